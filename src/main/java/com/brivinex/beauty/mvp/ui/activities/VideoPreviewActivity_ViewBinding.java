/*
 * Binds the videoView in the layout to VideoPreviewActivity.mVidioView and throws if it is missing
 * or is not an ExoMedia VideoView. unbind clears that field and may run only once; a second call
 * throws IllegalStateException.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.almefen.texttopicture.R;

public class VideoPreviewActivity_ViewBinding implements Unbinder {
    private VideoPreviewActivity target;

    @UiThread
    public VideoPreviewActivity_ViewBinding(VideoPreviewActivity target, View source) {
        this.target = target;

        target.mVidioView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVidioView'", VideoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoPreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVidioView = null;
    }
}
