/*
 * Common presenter base that holds the attached view, collects request subscriptions for detach to
 * cancel, and acts as the request Callback itself. attachView must run first, because showLoading
 * and both callbacks call the view.
 */
package android;

import android.support.annotation.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter2<T extends BaseCallback, E> implements Callback<E>, BasePresenter {
    protected T view;
    CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void detach() {
        // A disposed CompositeDisposable disposes anything added later at once, so requests
        // started after detach are cancelled immediately.
        disposables.dispose();
    }

    public void addDisposable(Disposable subscription) {
        disposables.add(subscription);
    }

    @Override
    public void attachView(@NonNull BaseCallback view) {
        this.view = (T)view;
    }

    @Override
    public void onSuccess(E s) {
        view.onFinish2();
    }

    @Override
    public void onFailure(String msg) {
        view.onFinish2();
        view.onError2(msg);
    }

    public void showLoading(){
        view.onStart2();
    }
}
