/*
 * Single-method callback that receives a result of type T.
 */
package com.galnonex.sdk.client;

public interface  FontFaceCallBack<T> {
	void callBack(T result);
}
