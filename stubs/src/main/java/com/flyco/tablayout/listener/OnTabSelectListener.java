// Stand-in for FlycoTabLayout OnTabSelectListener (com.flyco.tablayout.listener, not served
// here): tab clicks.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
