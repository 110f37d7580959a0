package net.sourceforge.gallarel.wxapi;

import android.Logger;
import com.almefen.texttopicture.R;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URISyntaxException;

import net.sourceforge.gallarel.js.PayJsBridge;

public class PayWebActivity extends BaseActivity
{
    protected WebView webView;
    /**
     * Read from the intent in initViews; when true, onStop finishes the activity.
     */
    private boolean shouldFinishOnStop;
    /**
     * Holds the dialog created by the most recent onPageStarted.
     */
    private ProgressDialog loadingDialog;
    ImageView refreshIcon;
    /**
     * Keeps its initial value when the URL extra is absent.
     */
    private String url = "";

    private void loadErrorPage(WebView webView)
    {
        // A null encoding means the data is not base64; the charset comes from the MIME type
        // string.
        webView.loadData("<html><body style='background-color:#e5e5e5;'><h2>网页无法打开</h2><h3>请检查您的网络状况</h3></body></html>", "text/html; charset=UTF-8", null);
    }

    /**
     * Sets up JavaScript, zoom, DOM storage, both clients and the JS bridge. It must run before
     * loadUrl so the first page is loaded with this configuration.
     */
    private void notifyFragmentsStateSaved()
    {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new PayWebViewClient());

        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(PayWebActivity.this);
                builder.setTitle("提示");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.dismiss();
                                if (result != null)
                                {
                                    result.confirm();
                                }
                            }
                        });
                // Not cancelable, so the dialog closes only through OK, which is the path that
                // calls confirm.
                builder.setCancelable(false);
                builder.create().show();
                return true;
            }
        });

        PayJsBridge jsBridge = new PayJsBridge();

        // Page scripts reach the bridge object as a global named "PayJsBridge".
        webView.addJavascriptInterface(jsBridge, "PayJsBridge");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // From API 21, HTTP resources are blocked on HTTPS pages; older versions keep the
            // platform default.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    @Override
    protected void initViews()
    {
        super.initViews();
        webView = (WebView) findViewById(R.id.id_webview);

        findViewById(R.id.help_icon).setVisibility(View.GONE);
        refreshIcon = (ImageView) findViewById(R.id.refresh_icon);
        refreshIcon.setVisibility(View.VISIBLE);
        refreshIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                webView.reload();
            }
        });


        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Steps back through web history first and closes the screen only when there is
                // none left.
                if (webView.canGoBack())
                {
                    webView.goBack();
                } else
                {
                    finish();
                }
            }
        });

        // When true, for example when opened from PayResultActivity's lottery icon, leaving this
        // screen closes it.
        shouldFinishOnStop = getIntent().getBooleanExtra("key_intent_should_finish_when_onstop", false);

        if (getIntent().getStringExtra("key_intent_url") != null)
        {
            String url = getIntent().getStringExtra("key_intent_url");
            this.url = url;
        }
        String titleStr =
                getIntent().getStringExtra("key_intent_toolbar_title") != null
                        ? getIntent().getStringExtra("key_intent_toolbar_title") : "";

        toolbarTitle.setText(titleStr);


        notifyFragmentsStateSaved();
        webView.loadUrl(url);
    }


    @Override
    protected void initImmersionBar()
    {
        super.initImmersionBar();
        try {
            immersionBar.barColor(R.color.main_color)
                    .fitsSystemWindows(true).init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_pay_web;
    }

    /**
     * Empties the window's decor view before the normal finish, so the content is taken off the
     * window as soon as finish is called, including when onStop calls it.
     */
    @Override
    public void finish()
    {
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        super.finish();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public void onDestroy()
    {
        // Detaches the WebView before destroying it, and nulls the field so the onPause and
        // onResume guards skip it. If it has no parent, neither step runs.
        if (webView != null && webView.getParent() != null)
        {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The hardware Back key mirrors the back icon: it goes back in history while possible and
        // otherwise uses the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
        {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Pauses and resumes the WebView along with the activity, and is skipped once onDestroy
        // has cleared the field.
        if (webView != null)
        {
            webView.onPause();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (webView != null)
        {
            webView.onResume();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        if (shouldFinishOnStop)
        {
            finish();
        }
    }

    class PayWebViewClient extends WebViewClient
    {
        @Override
        public void onPageFinished(WebView view, String url)
        {
            // The dialog exists only after the first onPageStarted, so the first callbacks may see
            // null.
            if (loadingDialog != null)
            {
                loadingDialog.dismiss();
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
            // A new dialog for every page start; it is cancelable, so the user can dismiss a slow
            // load.
            loadingDialog = ProgressDialog.show(PayWebActivity.this, null, "请稍候，页面正在加载中...");
            loadingDialog.setCancelable(true);
        }

        /**
         * Both error overloads dismiss the dialog and show the inline error page.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (loadingDialog != null)
            {
                loadingDialog.dismiss();
            }
            loadErrorPage(view);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
        {
            // Failures of subresources such as images or scripts are ignored, so only a main-frame
            // failure replaces the page.
            if (!request.isForMainFrame())
            {
                return;
            }
            if (loadingDialog != null)
            {
                loadingDialog.dismiss();
            }
            loadErrorPage(view);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
        {
            // 默认实现会取消加载证书有误的页面
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            Logger.logDebug("webview", "url=============" + PayWebActivity.this.url);
            //重定向拦截
            try
            {
                if (url.startsWith("intent://"))
                {
                    Intent intent;
                    try
                    {
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        intent.setSelector(null);
                        if (getPackageManager().queryIntentActivities(intent, 0).size() > 0)
                        {
                            // -1 requests no result; the intent starts only if it would not
                            // resolve to this activity.
                            startActivityIfNeeded(intent, -1);
                        }
                        return true;
                    } catch (URISyntaxException e)
                    {
                        e.printStackTrace();
                    }
                }
                // 处理非http请求
                if (!url.startsWith("http") && !url.startsWith("https"))
                {
                    Log.i("webview", "处理自定义scheme-->" + url);
                    String schemeUrl = url;
                    try
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schemeUrl));
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                        startActivity(intent);

                        return true;
                    } catch (Exception e)
                    {
                        // If starting fails, e.g. because no app handles the scheme, a toast is
                        // shown and true is still returned so the WebView does not try the URL.
                        e.printStackTrace();
                        Toast.makeText(PayWebActivity.this, "您所打开的第三方App未安装！", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }

            // http and https URLs fall through to the default handling, which loads them in this
            // WebView.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
