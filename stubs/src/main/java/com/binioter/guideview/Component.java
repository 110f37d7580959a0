// Stand-in for binioter GuideView (com.binioter.guideview, not served here): a view placed next to
// the highlighted target of a guide; anchor, fit and offsets (in dp) say where.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    int FIT_START = 0x10;
    int FIT_CENTER = 0x20;
    int FIT_END = 0x30;

    int ANCHOR_LEFT = 0x01;
    int ANCHOR_TOP = 0x02;
    int ANCHOR_RIGHT = 0x03;
    int ANCHOR_BOTTOM = 0x04;
    int ANCHOR_OVER = 0x05;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
