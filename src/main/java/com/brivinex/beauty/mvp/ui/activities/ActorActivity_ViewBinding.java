/*
 * Connects ActorActivity's view fields and click handlers to the inflated layout and undoes that
 * on unbind. The constructor looks up each required view by id and casts it to the field's type.
 * It wraps the close and add views in debouncing listeners that call onClickClose and onClickAdd,
 * and keeps those two views so unbind can detach their listeners.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivinex.beauty.widget.ViewPagerSlide;
import com.flyco.tablayout.CommonTabLayout;
import com.almefen.texttopicture.R;

public class ActorActivity_ViewBinding implements Unbinder {

    private ActorActivity activity;

    @UiThread
    public ActorActivity_ViewBinding(ActorActivity activity, View view) {
        this.activity = activity;
        // The description strings name the field and method involved, so a missing view produces a
        // readable error.
        View ivCloseView = Utils.findRequiredView(view, R.id.ivClose, "field 'ivClose' and method 'onClickClose'");
        activity.ivClose = Utils.castView(ivCloseView, R.id.ivClose, "field 'ivClose'", ImageView.class);
        ivCloseButton = ivCloseView;
        ivCloseButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClickClose();
            }
        });
        activity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        activity.commonTabLayout = Utils.findRequiredViewAsType(view, R.id.tl_2, "field 'commonTabLayout'", CommonTabLayout.class);
        activity.viewPagerSlide = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'viewPagerSlide'", ViewPagerSlide.class);
        // ivAdd has no field in the activity, so only its click handler is bound.
        ivAddButton = Utils.findRequiredView(view, R.id.ivAdd, "method 'onClickAdd'");
        ivAddButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClickAdd();
            }
        });
    }

    private View ivAddButton;
    private View ivCloseButton;

    @CallSuper
    @Override
    public void unbind() {
        ActorActivity target = activity;
        // A second unbind call throws because the first call clears the activity reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;
        target.ivClose = null;
        target.tvTitle = null;
        target.recyclerView = null;
        target.commonTabLayout = null;
        target.viewPagerSlide = null;
        // Removing the listeners means the views no longer hold the anonymous listeners and,
        // through them, the activity.
        ivCloseButton.setOnClickListener(null);
        ivCloseButton = null;
        ivAddButton.setOnClickListener(null);
        ivAddButton = null;
    }
}
