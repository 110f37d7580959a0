/*
 * Collects a feedback message and a contact string from two text fields and sends them, together
 * with the current user id, through FeedbackApiClient. The submit handler checks both fields in
 * order, content first and then contact, and stops with a toast at the first empty one. The
 * request runs off the main thread, and its result comes back on the main thread as a toast. Both
 * fields are cleared only on success, and failures are written to the log. Most lifecycle hooks
 * from BaseActivity are left empty because the screen has no data to load.
 */
package com.brivinex.beauty.mvp.ui.activities;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import android.FeedbackApiClient;
import android.AppConfig;
import android.Presenter;
import io.reactivex.schedulers.Schedulers;
import android.Text2VideoLog;
import android.text.TextUtils;
import android.DialogHelper;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivinex.beauty.mvp.ui.activities.base.BaseActivity;
import com.google.gson.JsonObject;
import com.almefen.texttopicture.R;

public class FeedBackActivity extends BaseActivity<Presenter> {

    private static final String logTag = FeedBackActivity.class.getSimpleName();

    /**
     * Opens the screen with no extras, since the activity reads nothing from its intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.backIco)
    ImageView backIco;
    @BindView(R.id.feedback_content)
    EditText feedbackContent;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.feedback_contact)
    EditText feedbackContact;
    @BindView(R.id.submit_btn)
    TextView submitBtn;

    @Override
    public void injectDependencies() {
        // Registers this activity with the activity component so that the base class's injected
        // members are set before use.
        getActivityComponent().injectFeedBackActivity(this);
    }

    @Override
    public void initViews() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void onFinish2() {
    }

    @Override
    public void onError2(String error) {
    }

    @OnClick({R.id.backIco})
    public void onClickBack(){
        onBackPressed();
    }

    @OnClick({R.id.submit_btn})
    public void onClickSubmit(){
        // TextUtils.isEmpty treats only null or zero-length text as empty, so a message made only
        // of spaces passes this check.
        String content = feedbackContent.getText().toString();
        if ( TextUtils.isEmpty(content) ) {
            DialogHelper.showToast("反馈内容不能为空");
            return;
        }

        // The contact field is read only after the content check passes, so an empty message is
        // reported first even when both fields are empty.
        String contact = feedbackContact.getText().toString();
        if (TextUtils.isEmpty(contact)) {
            DialogHelper.showToast("请留下您的联系方式");
            return;
        }
        // The call is subscribed on the io scheduler and observed on the Android main thread, so
        // both consumers below can touch views directly; the resulting subscription is kept in the
        // base class's compositeSubscription field.
        compositeSubscription = FeedbackApiClient.getInstance(activity, 25).submitFeedback(
                AppConfig.getInstance().getUserId(), content, contact).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Consumer<JsonObject>() {

                    @Override
                    public void accept(JsonObject jsonObject) {
                        DialogHelper.showToast("反馈成功");
                        Text2VideoLog.writeLogLine(logTag, "feedback success");
                        // The fields are cleared only here, so after a failure the typed text
                        // stays in place for a retry.
                        feedbackContact.setText("");
                        feedbackContent.setText("");
                    }
                },
                new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) {
                        // The full stack trace is logged before the toast, and the input fields
                        // are left unchanged.
                        Text2VideoLog.writeLogMessage(logTag, Log.getStackTraceString(throwable));
                        DialogHelper.showToast("反馈失败,请稍后重试");
                    }
                });
    }
}
