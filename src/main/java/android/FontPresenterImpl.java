/*
 * Downloads a font through the injected FileSource. loadFont passes this presenter as callback, so
 * the path goes through showFont, which ends loading and calls the FontView's onFontLoaded;
 * requestFont uses an inner callback that hands the path to an ErrorView's showError. The attached
 * view must implement whichever interface the chosen method casts to.
 */
package android;

import javax.inject.Inject;

public class FontPresenterImpl extends BasePresenter2 implements FontPresenter {

    @Inject
    FileSource fontLoader;

    @Inject
    FontPresenterImpl() {

    }

    @Override
    public void onSuccess(Object path) {
        showFont((String) path);
    }

    @Override
    public void onFailure(String msg) {
        super.onFailure(msg);
    }

    public void loadFont(String name,String content){
        showLoading();
        addDisposable(fontLoader.downloadFile(name,content,this));
    }

    /**
     * For an ErrorView screen: the downloaded font's path goes to showError.
     */
    public void requestFont(String name,String content){
        showLoading();
        addDisposable(fontLoader.downloadFile(name, content, new Callback<String>() {
            @Override
            public void onSuccess(String path) {
                view.onFinish2();
                ((ErrorView) view).showError(path);
            }

            @Override
            public void onFailure(String msg) {
                // Failures go to the outer presenter, ending loading and reporting the message
                // just as in loadFont.
                FontPresenterImpl.this.onFailure(msg);
            }
        }));
    }

    public void showFont(String name){
        super.onSuccess(name);
        ((FontView) view).onFontLoaded(name);
    }
}
