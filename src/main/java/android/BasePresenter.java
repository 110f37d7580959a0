/*
 * Presenter contract: attachView binds a BaseCallback view and detach releases the presenter's
 * work.
 */
package android;

import android.support.annotation.NonNull;

public interface BasePresenter {
    void detach();

    void attachView(@NonNull BaseCallback view);
}
