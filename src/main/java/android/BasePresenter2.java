package android;

import android.support.annotation.NonNull;

public class BasePresenter2<T extends BaseCallback, E> implements Callback<E>, BasePresenter {
    protected T view;
    bci disposables = new bci();

    @Override
    public void detach() {
        disposables.O000000o();
    }

    public void addDisposable(bcj subscription) {
        disposables.O000000o(subscription);
    }

    @Override
    public void attachView(@NonNull BaseCallback view) {
        // Unchecked cast. A view of the wrong type fails only later, at its first use as T.
        this.view = (T)view;
    }

    @Override
    public void onSuccess(E s) {
        view.onFinish2();
    }

    @Override
    public void onFailure(String msg) {
        // Loading is ended before the error is shown.
        view.onFinish2();
        view.onError2(msg);
    }

    public void showLoading(){
        view.onStart();
    }
}
