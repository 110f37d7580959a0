/*
 * Binds SaveGoVDialog's three image fields to views in the source hierarchy. It routes clicks on
 * the GIF and video views to onClickSave through debouncing listeners. A missing or wrongly typed
 * view makes construction throw with a message naming the field. unbind nulls the fields and
 * removes both listeners, and it may run only once.
 */
package com.brivinex.beauty.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almefen.texttopicture.R;

public class SaveGoVDialog_ViewBinding implements Unbinder {
  private SaveGoVDialog target;

  private View saveGifView;

  private View saveVideoView;

  @UiThread
  public SaveGoVDialog_ViewBinding(final SaveGoVDialog target, View source) {
    this.target = target;

    View view;
    // ivBack is bound as a field only, with no click listener attached.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.civSaveGif, "field 'civSaveGif' and method 'onClickSave'");
    target.civSaveGif = Utils.castView(view, R.id.civSaveGif, "field 'civSaveGif'", ImageView.class);
    saveGifView = view;
    // The debouncing wrapper ignores repeat taps until the first one is handled, so onClickSave
    // and its dismiss run once per burst.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civSaveVideo, "field 'civSaveVideo' and method 'onClickSave'");
    target.civSaveVideo = Utils.castView(view, R.id.civSaveVideo, "field 'civSaveVideo'", ImageView.class);
    saveVideoView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveGoVDialog target = this.target;
    // target is cleared before the fields, so a second call fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.civSaveGif = null;
    target.civSaveVideo = null;

    // Detaching the listeners drops the references the anonymous classes hold to the dialog.
    saveGifView.setOnClickListener(null);
    saveGifView = null;
    saveVideoView.setOnClickListener(null);
    saveVideoView = null;
  }
}
