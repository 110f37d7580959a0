/*
 * Callback through which a view receives a Banner to display.
 */
package android;

import com.brivinex.beauty.bean.Banner;

public interface BannerView extends BaseCallback {
    void showBanner(Banner banners);
}
