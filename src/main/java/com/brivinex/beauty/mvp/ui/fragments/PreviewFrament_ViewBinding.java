/*
 * Butter Knife binding for PreviewFrament. The constructor finds the player and layout views in
 * the inflated view and assigns them to the fragment's fields, and unbind nulls both fields again.
 */
package com.brivinex.beauty.mvp.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivinex.anima.player.PreviewPlayer;
import com.almefen.texttopicture.R;

public class PreviewFrament_ViewBinding implements Unbinder {
    private PreviewFrament target;

    @UiThread
    public PreviewFrament_ViewBinding(PreviewFrament target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so the
        // layout must contain both views.
        target.previewPlayer = Utils.findRequiredViewAsType(source, R.id.previewPlayer, "field 'previewPlayer'", PreviewPlayer.class);
        target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PreviewFrament target = this.target;
        // The first call clears target, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.previewPlayer = null;
        target.constraintLayout = null;
    }
}
