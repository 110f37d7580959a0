/*
 * Empty generic marker interface that CouponProvider implements as a raw type.
 */
package android;

public interface CouponApi<T> {

}
