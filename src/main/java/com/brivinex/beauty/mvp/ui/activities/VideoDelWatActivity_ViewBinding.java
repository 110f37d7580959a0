/*
 * Connects views inside source to VideoDelWatActivity's fields and routes clicks on six of them to
 * the activity's handler methods. The constructor looks up each id with Utils.findRequiredView or
 * findRequiredViewAsType, which throw if the view is missing or has the wrong type, and casts it
 * before storing it on the target. For each clickable view it also keeps its own reference and
 * attaches a DebouncingOnClickListener that calls one target method. unbind reverses this and may
 * run only once: it nulls the eleven target fields, then detaches the listeners from the kept
 * views.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivinex.beauty.crop.CropImageLayout;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.almefen.texttopicture.R;

public class VideoDelWatActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields are filled in. unbind sets it to null, and a second unbind
     * call detects that null.
     */
    private VideoDelWatActivity target;

    /**
     * These are this class's own references to the clicked views, kept apart from the target
     * fields so unbind can still remove listeners after those fields are nulled. For tvFinish this
     * is the only reference, because the activity has no field for it.
     */
    private View viewIvClose;
    private View viewTvCrop;
    private View viewTvDelogo;
    private View viewIvAddDelogo;
    private View viewTvFinish;
    private View viewIvCenter;

    @UiThread
    public VideoDelWatActivity_ViewBinding(VideoDelWatActivity target, View source) {
        this.target = target;

        View view;
        // If the id is absent, the description string goes into the exception message, naming both
        // the field and the click method that depend on the view.
        view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClickClose'");
        target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDelogo, "field 'tvDelogo' and method 'onClickDelogo'");
        target.tvDelogo = Utils.castView(view, R.id.tvDelogo, "field 'tvDelogo'", TextView.class);
        viewTvDelogo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDelogo();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCrop, "field 'tvCrop' and method 'onClickCrop'");
        target.tvCrop = Utils.castView(view, R.id.tvCrop, "field 'tvCrop'", TextView.class);
        viewTvCrop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCrop();
            }
        });
        // Views that need no listener go through findRequiredViewAsType, which does the lookup and
        // the cast in one step.
        target.llHeaderContent = Utils.findRequiredViewAsType(source, R.id.ll_header_content, "field 'llHeaderContent'", LinearLayout.class);
        target.mVidioView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVidioView'", VideoView.class);
        target.cropImageLayout = Utils.findRequiredViewAsType(source, R.id.cropImageLayout, "field 'cropImageLayout'", CropImageLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivAddDelogo, "field 'ivAddDelogo' and method 'onClickAddDelogo'");
        target.ivAddDelogo = Utils.castView(view, R.id.ivAddDelogo, "field 'ivAddDelogo'", ImageView.class);
        viewIvAddDelogo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAddDelogo();
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tvTotalTime, "field 'tvTotalTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivCenter, "field 'ivCenter' and method 'onClickCenter'");
        target.ivCenter = Utils.castView(view, R.id.ivCenter, "field 'ivCenter'", ImageView.class);
        viewIvCenter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCenter();
            }
        });
        // tvFinish only gets a click handler and no target field, so unbind detaches its listener
        // but nulls no field for it.
        view = Utils.findRequiredView(source, R.id.tvFinish, "method 'onClickFinish'");
        viewTvFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFinish();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoDelWatActivity target = this.target;
        // A second call throws here instead of failing with a null pointer on the listener views
        // that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.tvDelogo = null;
        target.tvCrop = null;
        target.llHeaderContent = null;
        target.mVidioView = null;
        target.cropImageLayout = null;
        target.llBottom = null;
        target.ivAddDelogo = null;
        target.tvTime = null;
        target.tvTotalTime = null;
        target.ivCenter = null;

        // Removing each listener drops the anonymous class that captures target, so the views no
        // longer hold the activity.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewTvDelogo.setOnClickListener(null);
        viewTvDelogo = null;
        viewTvCrop.setOnClickListener(null);
        viewTvCrop = null;
        viewIvAddDelogo.setOnClickListener(null);
        viewIvAddDelogo = null;
        viewIvCenter.setOnClickListener(null);
        viewIvCenter = null;
        viewTvFinish.setOnClickListener(null);
        viewTvFinish = null;
    }
}
