/*
 * Shows a web page in a WebView with a progress bar, and the back key steps through the page
 * history. initViews takes the URL and title from the tool_url and tool_title extras, records the
 * start time, configures the WebView and loads the page. If the URL equals
 * UrlProvider.getReportUrl(1014), onDestroy sends the time spent on the page to StatsHelper. Pause
 * and resume are forwarded to the WebView and its timers. On destroy the WebView is hidden and
 * destroyed after the zoom-controls timeout.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.AppLog;
import android.Presenter;
import android.StatsHelper;
import android.UrlProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivinex.beauty.mvp.ui.activities.base.BaseActivity;
import com.almefen.texttopicture.R;

import java.util.Timer;
import java.util.TimerTask;

public class WebActivity extends BaseActivity<Presenter> {

    final private static String TAG = WebActivity.class.getSimpleName();

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ll_header_content)
    LinearLayout llHeaderContent;
    @BindView(R.id.id_webview)
    WebView mWebView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Used only when the tool_url extra is null.
     */
    String url = "http://www.baidu.com";
    private long startTime;
    /**
     * True only when the URL is exactly the report URL; it decides whether onDestroy logs the stay
     * time.
     */
    private boolean shouldReport;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("tool_url", url);
        intent.putExtra("tool_title", title);
        context.startActivity(intent);
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().injectWebActivity(this);
    }

    @Override
    public void onError2(String text) {

    }

    @Override
    public void initViews() {
        // A null extra keeps the default, but an empty string replaces it.
        if (getIntent().getStringExtra("tool_url") != null) {
            url = getIntent().getStringExtra("tool_url");
        }
        // A missing or empty title leaves the title from the layout unchanged.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tool_title"))) {
            tvTitle.setText(getIntent().getStringExtra("tool_title"));
        }

        shouldReport = TextUtils.equals(url, UrlProvider.getReportUrl(1014));
        // Marks the start of the stay interval that onDestroy subtracts from.
        startTime = System.currentTimeMillis();
        initWebSettings();
        AppLog.log(TAG, "url:" + url);
        mWebView.loadUrl(url);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onFinish2() {

    }

    @Override
    public void finish() {
        super.finish();
    }

    @OnClick(R.id.ivBack)
    public void onClickBack() {
        onBackPressed();
    }

    private void initWebSettings() {
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);//设置是否允许执行JavaScript脚本，默认不允许执行
        webSetting.setSupportZoom(true);// 设置用户限制适应显示支持缩放。
        webSetting.setBuiltInZoomControls(true);// 显示控件同时启方向手势缩放网页内容。
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // 5.0以上禁止在https页面中加载http资源(5.0以下默认允许，5.0+默认禁止)
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSetting.setBlockNetworkImage(false);// 表明browser加载资源文件全部
        webSetting.setDomStorageEnabled(true);

        // The clients are set here, before loadUrl in initViews, so the first load already uses
        // them.
        mWebView.setWebViewClient(new WebClient());
        mWebView.setWebChromeClient(new ChromeClient());
    }

    @Override
    public void onDestroy() {
        // 上报页面停留时长
        if (shouldReport) {
            // Example: opened at 10000 ms and destroyed at 25500 ms, this reports "15500" as the
            // event value.
            long stayTime = System.currentTimeMillis() - startTime;
            StatsHelper.onEvent("100323", stayTime + "");
        }
        if (mWebView != null) {
            // The WebView is hidden at once and its destroy is put off by the system zoom-controls
            // timeout. The TimerTask runs on the timer's own thread, so it posts destroy back to
            // the UI thread.
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.setVisibility(View.GONE);
            long timeout = ViewConfiguration.getZoomControlsTimeout();
            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.destroy();
                        }
                    });
                }
            };
            timer.schedule(task, timeout);
        }
        super.onDestroy();
    }

    class WebClient extends WebViewClient {
        private WebClient() {}

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {//使用webview显示html代码
            AppLog.log(TAG, "shouldOverrideUrlLoading : " + url);
            // Returning false makes the WebView load every link itself rather than handing it to
            // another app.
            return false;
        }
    }

    class ChromeClient extends WebChromeClient {
        private ChromeClient() {}

        @Override
        public void onProgressChanged(WebView webView, int progress) {
            // Example: progress 45 shows the bar at 45, while 80 or more hides it before the page
            // reaches 100.
            if (progress >= 80) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first; the key reaches the activity only when there is no
        // history left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
        // pauseTimers applies to every WebView in the process, and onResume turns the timers back
        // on.
        mWebView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.resumeTimers();
        mWebView.onResume();
    }

}
