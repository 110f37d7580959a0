// Stand-in for youth Banner OnBannerListener (com.youth.banner.listener, not served here): click
// on a banner page, by position in the image list.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
