package android;

import com.brivinex.beauty.bean.Banner;

import javax.inject.Inject;

/**
 * Main screen presenter: loads the banner list and asks whether the free VIP offer is on.
 */
public class BannerPresenter extends BasePresenter2<BannerView, Banner> {

    @Inject
    TopicSource topicSource;

    @Inject
    ResultSource resultSource;

    @Inject
    public BannerPresenter() {
    }

    @Override
    public void onSuccess(Banner banner) {
        // The base class handles the result first, then the banner goes to the view.
        super.onSuccess(banner);
        view.showBanner(banner);
    }

    public void loadBanner() {
        // Loading shows before the request starts. The result comes back through onSuccess.
        showLoading();
        addDisposable(topicSource.fetchTopics(this));
    }

    /**
     * A true answer turns on the VIP override; a failure changes nothing.
     */
    public void checkFreeVip() {
        addDisposable(resultSource.fetchResults(new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean freeVip) {
                // Null and false leave the override untouched. Nothing here ever sets it back to
                // false.
                if (freeVip != null && freeVip) {
                    VipManager.setVipOverride(true);
                }
            }

            @Override
            public void onFailure(String error) {
            }
        }));
    }
}
