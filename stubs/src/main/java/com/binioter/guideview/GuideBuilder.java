// Stand-in for binioter GuideView (com.binioter.guideview, not served here): collects the target
// view, mask alpha, highlight corner and padding, touch behaviour, components and listener, and
// makes the Guide that shows them.
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {
    View targetView;
    int alpha = 255;
    int corner;
    int padding;
    boolean overlayTarget;
    boolean outsideTouchable;
    boolean autoDismiss = true;
    List<Component> components = new ArrayList<Component>();
    OnVisibilityChangedListener listener;

    public GuideBuilder setTargetView(View view) {
        targetView = view;
        return this;
    }

    /**
     * Mask opacity, 0 (clear) to 255 (opaque); other values count as 0.
     */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha < 0 || alpha > 255 ? 0 : alpha;
        return this;
    }

    public GuideBuilder setHighTargetCorner(int corner) {
        this.corner = Math.max(0, corner);
        return this;
    }

    public GuideBuilder setHighTargetPadding(int padding) {
        this.padding = Math.max(0, padding);
        return this;
    }

    /**
     * True covers the target with the mask too, instead of leaving it clear.
     */
    public GuideBuilder setOverlayTarget(boolean overlay) {
        overlayTarget = overlay;
        return this;
    }

    /**
     * True lets touches pass through the mask to the screen below.
     */
    public GuideBuilder setOutsideTouchable(boolean touchable) {
        outsideTouchable = touchable;
        return this;
    }

    /**
     * True dismisses the guide on a tap or Back.
     */
    public GuideBuilder setAutoDismiss(boolean dismiss) {
        autoDismiss = dismiss;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Setters still work after this and change the Guide made here, since it shares these fields.
     * binioter's builder throws BuildException instead.
     */
    public Guide createGuide() {
        return new Guide(this);
    }

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }
}
