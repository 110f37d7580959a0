/*
 * Fetches the report through the Text2VideoManager taken from the application's component,
 * converts the JSON reply to a ReportBean with the application's Gson, and delivers it on the main
 * thread to onSuccess, which runs the base handling before passing it to the view. A failure is
 * logged and its full stack trace text goes to onFailure.
 */
package android;

import android.content.Context;
import android.util.Log;

import com.brivinex.beauty.app.APPApplication;
import com.brivinex.beauty.bean.ReportBean;
import com.google.gson.JsonObject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Launch screen presenter: fetches the app's report (log hub settings, download link, support QQ)
 * from the server.
 */
public class ReportPresenter extends BasePresenter2<ReportView, ReportBean> {
    private static final String TAG = "ReportPresenter";

    private final Context context;

    @Inject
    public ReportPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(ReportBean reportBean) {
        super.onSuccess(reportBean);
        view.showReport(reportBean);
    }

    /**
     * The context is the application, whose app component holds the Text2VideoManager.
     */
    public void loadReport() {
        showLoading();
        // Throws ClassCastException if the application object is not an APPApplication.
        Text2VideoManager apiService = ((APPApplication) context.getApplicationContext()).getAppComponent().getText2VideoManager();
        // subscribeOn and the first observeOn put the request and the Gson mapping on io threads;
        // only the two callbacks move to the main thread, where the view is touched.
        addDisposable(apiService.requestReport()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<JsonObject, ReportBean>() {
                    @Override
                    public ReportBean apply(JsonObject jsonObject) {
                        // JSON fields whose names match no ReportBean field are ignored by Gson,
                        // and bean fields absent from the JSON keep their defaults.
                        return APPApplication.getGson().fromJson(jsonObject, ReportBean.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ReportBean>() {
                    @Override
                    public void accept(ReportBean reportBean) {
                        onSuccess(reportBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.logError(TAG, "report request failed", throwable);
                        // The failure path receives the whole stack trace text, not just the
                        // exception message.
                        onFailure(Log.getStackTraceString(throwable));
                    }
                }));
    }
}
