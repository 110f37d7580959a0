/*
 * Result callback for coupon data: success carries a CouponInfo, failure a message.
 */
package android;

import net.sourceforge.gallarel.model.net.CouponInfo;

public interface CouponCallback {
    void onSuccess(CouponInfo object);

    void onError(String message);
}
