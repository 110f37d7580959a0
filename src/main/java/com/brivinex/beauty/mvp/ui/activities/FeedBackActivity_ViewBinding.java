/*
 * Connects FeedBackActivity to its layout by looking up five views by id and storing them in the
 * activity's fields. Only the back icon and the submit button get debouncing click listeners,
 * which call onClickBack and onClickSubmit. The constructor must run on the UI thread. unbind
 * clears the fields and listeners and may run only once per binding.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almefen.texttopicture.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View backIcoView;

  private View submitBtnView;

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks this id, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.backIco, "field 'backIco' and method 'onClickBack'");
    target.backIco = Utils.castView(view, R.id.backIco, "field 'backIco'", ImageView.class);
    // The view is kept so that unbind can remove its listener later; the field on the target is
    // cleared as well.
    backIcoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.feedbackContent = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'feedbackContent'", EditText.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.feedbackContact = Utils.findRequiredViewAsType(source, R.id.feedback_contact, "field 'feedbackContact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClickSubmit'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // target is set to null before anything else is cleared, so a second unbind throws here
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIco = null;
    target.feedbackContent = null;
    target.tips = null;
    target.feedbackContact = null;
    target.submitBtn = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity through target.
    backIcoView.setOnClickListener(null);
    backIcoView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
