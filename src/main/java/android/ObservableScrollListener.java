/*
 * Callbacks for ObservableScrollView: state changes, offset changes with a dragging flag, settled
 * direction.
 */
package android;

import com.brivinex.beauty.media.video.ObservableScrollView;

public interface ObservableScrollListener {
    void onScrollStateChanged(int newState);

    void onScrollChanged(ObservableScrollView who, int l, int t, int oldl, int oldt, boolean dragging);

    void onScrollSettled(int scrollDirection);
}
