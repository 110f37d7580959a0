package android;

import com.brivinex.beauty.fmod.bean.MmEffBean;

import java.util.List;

import javax.inject.Inject;

/**
 * Preview screen presenter: fetches a font for the text and loads the voice effects.
 */
public class SearchPresenter extends BasePresenter2<EffectView, List<MmEffBean>> implements SearchPresenter2 {

    @Inject
    FileSource fontSource;

    @Inject
    ValueSource valueSource;

    @Inject
    public SearchPresenter() {
    }

    @Override
    public void onSuccess(List<MmEffBean> effects) {
        super.onSuccess(effects);
        // The base handling runs before the effects reach the view.
        view.showEffects(effects);
    }

    /**
     * The downloaded font's path goes to showError, as in the other string results.
     */
    public void loadFont(String name, String content) {
        showLoading();
        addDisposable(fontSource.downloadFile(name, content, new Callback<String>() {
            @Override
            public void onSuccess(String path) {
                view.onFinish2();
                view.showError(path);
            }

            @Override
            public void onFailure(String msg) {
                // Qualified so the presenter's onFailure runs, not this callback's own.
                SearchPresenter.this.onFailure(msg);
            }
        }));
    }

    public void loadEffects() {
        // The presenter is itself the callback, so the effects arrive in onSuccess above.
        addDisposable(valueSource.fetchValues(this));
    }
}
