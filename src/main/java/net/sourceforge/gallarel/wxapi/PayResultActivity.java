/*
 * Shows the result of a payment three seconds after opening, choosing a handler by the integer
 * "payType" extra (1, 2 or 3). Each handler reads "errorCode" from the same extras and maps it to
 * a success or failure screen through showResult. It then reports the code to PaymentHelper and
 * StatHelper under its own event id. showResult switches between the loading, success and error
 * layouts and posts a FlagHolder on RxBus2 that carries the outcome. On the success layout, the
 * lottery icon opens PayWebActivity with a URL from UserApiClient and closes this screen.
 */
package net.sourceforge.gallarel.wxapi;

import android.FlagHolder;
import android.PaymentHelper;
import android.PayLauncher;
import com.almefen.texttopicture.R;
import android.CouponStorage;
import android.RxBus2;
import android.StatHelper;
import android.UrlProvider;
import android.UserApiClient;
import android.VipManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PayResultActivity extends BaseActivity
{
    ImageView payResultImg;
    TextView payResultTip;
    TextView returnBtn;
    LinearLayout loadingLayout;
    ImageView goLotteryIcon;
    //支付成功时显示
    LinearLayout resultLayout;

    //支付失败时显示
    LinearLayout resultErrorLayout;

    ImageView backIcon;
    TextView toolbarTitle;
    TextView noticeText;


    /**
     * Set from the extras only on the success branches of the handlers.
     */
    private String prepayId;
    private String outTradeNo;

    /**
     * 支付方式, 1:微信支付 2:支付宝 3:QQ钱包
     */
    private int payType = 0;

    @Override
    protected void initData()
    {
        super.initData();
    }

    @Override
    protected void initViews()
    {
        super.initViews();

        backIcon = (ImageView) findViewById(R.id.back_icon);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        noticeText = (TextView) findViewById(R.id.shuoming);
        // INVISIBLE rather than GONE, so the hidden notice still takes its place in the toolbar
        // layout.
        noticeText.setVisibility(View.INVISIBLE);
        toolbarTitle.setText("支付结果");
        findViewById(R.id.help_icon).setVisibility(View.GONE);
        payResultImg = (ImageView) findViewById(R.id.pay_result_img);
        payResultTip = (TextView) findViewById(R.id.pay_result_tip);
        returnBtn = (TextView) findViewById(R.id.return_btn);
        loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        resultErrorLayout = (LinearLayout) findViewById(R.id.layout_result_error);
        resultLayout = (LinearLayout) findViewById(R.id.layout_result);
        goLotteryIcon = (ImageView) findViewById(R.id.iv_go_lottery);
        // Opens the lottery page and then finishes this screen, so going back from the web page
        // does not return to this result.
        goLotteryIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String url = UserApiClient.getInstance(PayResultActivity.this, 4)
                        .buildUrlWithParams(UrlProvider.getLotteryUrl());
                Intent intent = new Intent(PayResultActivity.this, PayWebActivity.class);
                intent.putExtra("key_intent_url", url);
                intent.putExtra("key_intent_toolbar_title", "优惠折扣即刻领取");
                // Makes PayWebActivity finish itself in its onStop.
                intent.putExtra("key_intent_should_finish_when_onstop", true);
                startActivity(intent);
                StatHelper.trackEvent("10300");
                finish();
            }
        });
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
    protected void initListeners()
    {
        super.initListeners();
        backIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        returnBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.pay_result;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        final Bundle extras = getIntent().getExtras();

        // Without extras nothing is scheduled, so the loading layout stays on screen and nothing
        // is reported.
        if (null == extras)
        {
            return;
        }

        // Runs on the main looper after 3000 ms. A payType other than 1, 2 or 3, including the 0
        // that getInt returns when the key is missing, leaves the loading layout visible.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                payType = extras.getInt("payType");
                if (payType == 1)
                {
                    handleWxResult(extras);
                } else if (payType == 2)
                {
                    handleAlipayResult(extras);
                } else if (payType == 3)
                {
                    handleUnionResult(extras);
                }
            }
        }, 3000);
    }

    private void handleWxResult(Bundle bundle)
    {
        int errCode;
        if (null == bundle)
        {
            errCode = -2;
        } else
        {
            // A missing key yields -999, which matches neither branch below, so nothing is shown
            // but the code is still reported.
            errCode = bundle.getInt("errorCode", -999);
        }
        boolean isSucc = false;
        String tips = "";
        // Only -2 and 0 change the screen. For example, -1 skips both branches, keeps the loading
        // layout and goes straight to reporting.
        if (errCode == -2)
        {
            isSucc = false;
            tips = "交易取消";
            showResult(isSucc, tips);
        } else if (errCode == 0)
        {
            prepayId = bundle.getString("prepayId");
            outTradeNo = bundle.getString("outTradeNo");
            isSucc = true;
            tips = "支付成功";
            showResult(isSucc, tips);//支付成功
        }
        // Reports every code as a string, including codes that showed nothing, e.g. "-2" or
        // "-999".
        PaymentHelper.reportPayResult(errCode + "");
        //统计微信支付结果
        StatHelper.trackEvent("10101", String.valueOf(errCode), PayLauncher.lastRefer);
    }

    private void showResult(boolean isSucc, String desc)
    {
        // Success also clears the stored coupon, and the posted FlagHolder(true) lets subscribers
        // react to the paid state.
        if (isSucc)
        {
            payResultImg.setImageResource(R.drawable.success);
            CouponStorage.clearCoupon(this);
            payResultTip.setText(desc);
            loadingLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            resultErrorLayout.setVisibility(View.GONE);
            RxBus2.getInstance().post(new FlagHolder(true));
        } else
        {
            payResultImg.setImageResource(R.drawable.fail);
            payResultTip.setText(desc);
            loadingLayout.setVisibility(View.GONE);
            // The lottery icon is hidden only on failure.
            goLotteryIcon.setVisibility(View.GONE);
            resultErrorLayout.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);
            RxBus2.getInstance().post(new FlagHolder(false));
        }

    }

    private void handleAlipayResult(Bundle bundle)
    {
        // Only 9000 counts as success. Every other code, including the -999 default, shows the
        // failure screen, and -2 gets the cancel text, so this handler always replaces the loading
        // layout.
        int errCode = bundle.getInt("errorCode", -999);
        if (errCode == 9000)
        {
            outTradeNo = bundle.getString("outTradeNo");
            showResult(true, "支付成功");
        } else
        {
            showResult(false, errCode == -2 ? "交易已取消" : "支付失败");
        }

        PaymentHelper.reportPayResult(errCode + "");
        //统计支付宝支付结果
        StatHelper.trackEvent("10102", String.valueOf(errCode), PayLauncher.lastRefer);
    }

    private void handleUnionResult(Bundle bundle)
    {
        int errCode;
        if (null == bundle)
        {
            errCode = -2;
        } else
        {
            errCode = bundle.getInt("errorCode", -999);
        }
        boolean isOk = false;
        String text;
        // -1001 is what QPayCallbackActivity sends when the response retCode is -1. Codes such as
        // -1000, -1002 or other retCodes show nothing here and are only reported.
        if (errCode == -1001)
        {
            text = "交易取消";
            isOk = false;
            showResult(isOk, text);
        } else if (errCode == 0)
        {
            prepayId = bundle.getString("prepayId");
            outTradeNo = bundle.getString("outTradeNo");
            isOk = true;
            text = "支付成功";
            showResult(isOk, text);
        }

        PaymentHelper.reportPayResult(errCode + "");
        //统计QQ钱包支付结果
        StatHelper.trackEvent("10103", String.valueOf(errCode), PayLauncher.lastRefer);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Clears VIP info on every resume, including the first one after onCreate.
        VipManager.clearVipInfo();
    }
}
