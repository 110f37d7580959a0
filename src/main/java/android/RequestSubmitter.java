/*
 * Contract for submitting an order request: it reports through a callback and returns a
 * Disposable.
 */
package android;

import io.reactivex.disposables.Disposable;

public interface RequestSubmitter<T> {
    Disposable submit(String pid, String channelInfo, int isPall, int isRenew, String subject, String lotteryCode, ResultCallback<T> callback);
}
