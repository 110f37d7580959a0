/*
 * Shows purchasable VIP price items and three payment channels, applies an optional coupon
 * discount, and hands the chosen item to PaymentHelper. onCreate reads the refer and lotteryCode
 * extras, creates the PaymentHelper and calls fetchPrices. A successful or fallback load fills
 * priceList and copies it into originalPriceList, then loadCoupon verifies either the passed code
 * or a stored one. A valid coupon makes refreshPrices rescale priceList from that backup. The pay
 * button sends selectedPayType and the adapter's selected position to startPayment, which calls
 * one channel method; that method disables the button until payCallback re-enables it and sets
 * payStarted so that onStop closes the activity.
 */
package net.sourceforge.gallarel.wxapi;

import android.NetworkUtils;
import android.PaymentHelper;
import android.SampleProductFactory;
import android.CouponProvider;
import android.CouponCallback;
import android.StatHelper;
import android.CouponStorage;
import android.CouponDialogs;
import com.almefen.texttopicture.R;
import android.PriceRequesterImpl;
import android.PriceAdapter;
import android.AppConfig;
import android.ResultCallback;
import android.Logger;
import android.IntentUtils;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.sourceforge.gallarel.model.net.CouponInfo;
import net.sourceforge.gallarel.model.net.MyCouponInfo;
import net.sourceforge.gallarel.model.net.PriceResponse;

public class PayActivity extends BaseActivity{
    /**
     * Tag for this class's log lines, taken from the simple class name.
     */
    private static final String logTag = PayActivity.class.getSimpleName();

    /**
     * The three channel containers; selectPayType swaps their backgrounds to mark the chosen one.
     */
    private LinearLayout wxPayType;
    private LinearLayout aliPayType;
    private LinearLayout qqPayType;
    RecyclerView payTypeList;
    RecyclerView payItemList;
    ImageView payNowButton;
    PriceAdapter payItemAdapter;

    private PaymentHelper payManager;
    private String refer;
    ImageView backButton;
    private ImageView kefuButton;

    Context context;
    /**
     * Set once a channel call has been handed to payManager; from then on onStop finishes the
     * activity.
     */
    private boolean payStarted;

    private Dialog kefuDialog;
    private RelativeLayout couponLayout;
    private RelativeLayout vipProblemLayout;
    /**
     * Items shown by the adapter and read by the payment methods; applyDiscount overwrites their
     * prices in place.
     */
    ArrayList<PriceResponse.ResultBean.DataListBean> priceList = new ArrayList<>();
    /**
     * Separate copies made by backupPrices; the discount is always computed from these, so
     * applying a second coupon never compounds on the first (an original "30" with discount 8
     * becomes "24.00" each time, not 19.20).
     */
    ArrayList<PriceResponse.ResultBean.DataListBean> originalPriceList = new ArrayList<>();

    /**
     * Gate checked by startPayment; set only after fetchPrices or useDefaultPrices has filled
     * priceList.
     */
    public boolean priceLoaded;
    private NestedScrollView scrollView;
    /**
     * Coupon code passed with every payment call; empty means no coupon. It comes from the extras
     * or from a coupon that verified successfully.
     */
    private String lotteryCode = "";
    private Handler handler = new Handler();
    /**
     * Index of the chosen channel: 0 for the pay_type_wx layout, 1 for pay_type_ali and 2 for
     * pay_type_qq, matching startPayment's switch.
     */
    private int selectedPayType = 0;
    /**
     * Shared by all three channel layouts; any view id other than the wx and ali ones maps to 2.
     */
    private View.OnClickListener payTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            int payType = 0;
            if (id == R.id.pay_type_wx) {
                payType = 0;
            } else if (id == R.id.pay_type_ali) {
                payType = 1;
            } else {
                payType = 2;
            }
            PayActivity.this.selectPayType(payType);
        }
    };
    /**
     * Both outcomes record event 10003 with a success flag before the gone check, so the stat is
     * sent even after the activity has closed; UI updates are then posted through the handler
     * created with the activity.
     */
    private PaymentHelper.PayCallback payCallback = new PaymentHelper.PayCallback() {
        @Override
        public void onSuccess() {
            StatHelper.trackEvent("10003", refer, String.valueOf(true));
            if (isActivityGone()) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    payNowButton.setEnabled(true);
                }
            });
        }

        @Override
        public void onError(final String errorMsg) {
            StatHelper.trackEvent("10003", refer, String.valueOf(false));
            if (isActivityGone()) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(PayActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    payNowButton.setEnabled(true);
                }
            });
        }
    };

    /**
     * The discount is on a scale of ten: price = discount * original / 10. For example, discount 8
     * on an original "25" gives 20 and is stored as "20.00". Items are matched by index, so
     * originalPriceList must hold at least as many items as priceList.
     */
    private void applyDiscount(float discount) {
        if (priceList == null || priceList.size() <= 0) {
            return;
        }
        int count = priceList.size();
        for (int i = 0; i < count; i++) {
            PriceResponse.ResultBean.DataListBean newItem = priceList.get(i);
            PriceResponse.ResultBean.DataListBean originalItem = originalPriceList.get(i);
            Float fee = discount * Float.valueOf(originalItem.getPrice()) / 10f;
            // The "0.00" pattern always yields two decimals, e.g. 8 * 9.9 / 10 gives "7.92" and
            // 19.9 gives "19.90".
            DecimalFormat format = new DecimalFormat("0.00");
            String priceString = format.format(fee);
            newItem.setPrice(priceString);
            Logger.logVerbose(logTag, "折扣后的价钱==" + priceString);
        }
    }

    private void selectPriceItem(int index) {
        payItemAdapter.selectItem(index);
    }

    /**
     * Checks run in order: network first, then prices. If prices are still missing, it starts
     * another fetch and returns, so the user must tap again once they arrive. An index outside 0–2
     * records event 10002 but starts no payment.
     */
    private void startPayment(int paymentIndex, int priceIndex) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.open_network_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!priceLoaded) {
            Toast.makeText(this, "正在获取价格", Toast.LENGTH_LONG).show();
            fetchPrices();
            return;
        }
        StatHelper.trackEvent("10002", refer, String.valueOf(paymentIndex));
        switch (paymentIndex) {
            case 0:
                payWithWechat(priceIndex);
                break;
            case 1:
                payWithAlipay(priceIndex);
                break;
            case 2:
                payWithQq(priceIndex);
                break;
        }
    }

    /**
     * The lotteryCode extra is always put as an empty string, so the new activity's loadCoupon
     * falls back to the stored coupon.
     */
    public static void launch(Context context, String refer, String couponCode) {
        Intent startIntent = new Intent(context, PayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("refer", refer);
        bundle.putString("lotteryCode", "");
        startIntent.putExtras(bundle);
        context.startActivity(startIntent);
    }

    /**
     * 处理优惠信息
     *
     * @param coupon     优惠券代码
     * @param resultBean 优惠券
     */
    private void useCoupon(String coupon, CouponInfo.ResultBean resultBean) {
        new CouponDialogs().showSuccessDialog(PayActivity.this);
        lotteryCode = coupon;
        // Only status 0 is stored. showCouponDialog reaches here only after rejecting statuses -1
        // and 1 and past expiry times, so this filters any other status value.
        if (resultBean.getStatus() == 0) {
            saveCoupon(coupon, resultBean);
        }
        // Applies the coupon's discount to priceList and resets the selection.
        refreshPrices(resultBean);
    }

    /**
     * Used for codes from the extras (shouldSave true) and for stored codes (false, since they are
     * already saved). An expired or non-zero-status result clears the stored coupon whatever the
     * code's source, and leaves lotteryCode and the prices unchanged.
     */
    private void verifyCoupon(final String coupon, final boolean shouldSave) {
        new CouponProvider(getApplicationContext()).getCoupon(coupon, new CouponCallback() {
            @Override
            public void onError(final String errorMsg) {
                Toast.makeText(PayActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(final CouponInfo couponInfo) {
                if (isActivityGone()) {
                    return;
                }
                Long nowTime = System.currentTimeMillis();
                CouponInfo.ResultBean resultBean = couponInfo.getResult();
                // A response without a result leaves prices and storage as they are.
                if (resultBean == null) {
                    return;
                }
                // Expiry is compared against the device clock in milliseconds.
                if (nowTime > resultBean.getExpireTime() || resultBean.getStatus() != 0) {
                    CouponStorage.clearCoupon(PayActivity.this);
                } else {
                    PayActivity.this.lotteryCode = coupon;
                    PayActivity.this.refreshPrices(couponInfo.getResult());
                    if (shouldSave) {
                        PayActivity.this.saveCoupon(coupon, couponInfo.getResult());
                    }
                }
            }
        });
    }

    /**
     * Builds new item objects field by field, so the later setPrice calls on priceList items never
     * alter the backup. A null or empty input keeps the previous backup, and exceptions during
     * copying are only printed.
     */
    private void backupPrices(ArrayList<PriceResponse.ResultBean.DataListBean> prices){
        if (prices == null) {
          return;
        }

        try {
            int count = prices.size();
            if (count > 0) {
               originalPriceList.clear();
               for (int i = 0; i < count; i++) {
                  PriceResponse.ResultBean.DataListBean sourceItem = prices.get(i);
                  PriceResponse.ResultBean.DataListBean newItem = new PriceResponse.ResultBean.DataListBean();
                  newItem.setId(sourceItem.getId());
                  newItem.setPrice(sourceItem.getPrice());
                  newItem.setSpriceDesc(sourceItem.getSpriceDesc());
                  newItem.setName(sourceItem.getName());
                  newItem.setSprice(sourceItem.getSprice());
                  newItem.setPriceDesc(sourceItem.getPriceDesc());
                  newItem.setPriceType(sourceItem.getPriceType());
                  newItem.setSelected(sourceItem.isSelected());
                  originalPriceList.add(newItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null coupon shows the undiscounted backup; otherwise priceList is rescaled and shown.
     * Either way the selection returns to the first item.
     */
    private void refreshPrices(CouponInfo.ResultBean couponInfo) {
        if (couponInfo == null) {
            payItemAdapter.setItems(originalPriceList);
        } else {
            applyDiscount(Float.valueOf(couponInfo.getDiscount()));
            payItemAdapter.setItems(priceList);
        }
        selectPriceItem(0);
        selectPriceItem(0);
    }

    /**
     * All three backgrounds are reset before one is highlighted, so exactly one channel looks
     * selected for indices 0–2. initViews highlights wx at start to match the initial
     * selectedPayType of 0.
     */
    private void selectPayType(int payType) {
        selectedPayType = payType;
        aliPayType.setBackgroundResource(R.drawable.bg_paytype);
        wxPayType.setBackgroundResource(R.drawable.bg_paytype);
        qqPayType.setBackgroundResource(R.drawable.bg_paytype);
        switch (payType) {
            case 0:
                wxPayType.setBackgroundResource(R.drawable.bg_paytype_f);
                break;
            case 1:
                aliPayType.setBackgroundResource(R.drawable.bg_paytype_f);
                break;
            case 2:
                qqPayType.setBackgroundResource(R.drawable.bg_paytype_f);
                break;
        }
    }

    /**
     * Stores the code, discount, name and expiry time that loadSavedCoupon later reads back and
     * re-verifies; storage failures are only printed.
     */
    private void saveCoupon(String coupon, CouponInfo.ResultBean resultBean) {
        MyCouponInfo couponInfo = new MyCouponInfo();
        couponInfo.setLotteryCode(coupon);
        couponInfo.setDiscount(resultBean.getDiscount());
        couponInfo.setName(resultBean.getName());
        couponInfo.setExpireTime(resultBean.getExpireTime());
        try {
            CouponStorage.saveCoupon(this, couponInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the com.tencent.mm package is missing, a non-cancelable notice with a no-op button is
     * shown and nothing else changes. Otherwise the button stays disabled until payCallback
     * reports back.
     */
    private void payWithWechat(int index) {
        if (!IntentUtils.isAppInstalled(this, "com.tencent.mm")) {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("请先安装微信")
                    .setCancelable(false)
                    .setPositiveButton("确定",
                            null)
                    .show();
            return;
        }
        payNowButton.setEnabled(false);
        PriceResponse.ResultBean.DataListBean item = priceList.get(index);
        int id = item.getId();
        String priceType = item.getPriceType();
        // The price comes from priceList, so it is the discounted string when a coupon was
        // applied, parsed back to a float.
        float price = Float.valueOf(item.getPrice());
        payManager.payWithWeChat("VIP", id, 1, price, lotteryCode, payCallback);
        payStarted = true;
    }

    /**
     * Unlike the other two channels, there is no app-installed check before paying.
     */
    private void payWithAlipay(int index) {
        Logger.logDebug(logTag, "pay in alipay..id:" + AppConfig.getInstance().getAppContext());
        PriceResponse.ResultBean.DataListBean priceBean = priceList.get(index);
        String priceType = priceBean.getPriceType();
        float price = Float.valueOf(priceBean.getPrice());
        int id = priceBean.getId();
        payNowButton.setEnabled(false);
        payManager.payWithAlipay("VIP", id, 1, price, lotteryCode, payCallback);
        payStarted = true;
    }

    private void payWithQq(int index) {
        // Same flow as the wx channel, but with the QQ install check from IntentUtils.
        if (!IntentUtils.isQqInstalled(this)) {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("请先安装QQ")
                    .setCancelable(false)
                    .setPositiveButton("确定",
                            null)
                    .show();
            return;
        }
        PriceResponse.ResultBean.DataListBean priceBean = priceList.get(index);
        String priceType = priceBean.getPriceType();
        float price = Float.valueOf(priceBean.getPrice());
        int id = priceBean.getId();
        payNowButton.setEnabled(false);
        payManager.payWithQQ("VIP", id, 1, price, lotteryCode, payCallback);
        payStarted = true;
    }

    /**
     * Fallback used when the request fails, the response is rejected, or the list is empty. It
     * offers a single sample product, then follows the same backup-then-coupon order as a normal
     * load.
     */
    private void useDefaultPrices() {
        priceLoaded = true;
        priceList.clear();
        priceList.add(SampleProductFactory.createDoubleElevenMember());
        backupPrices(priceList);
        loadCoupon();
        selectPriceItem(0);
    }

    /**
     * The JSON result is mapped with Gson. A null response or a ret other than 0 uses the
     * defaults, as does an empty data list. Backup must precede loadCoupon because a coupon's
     * discount is computed from originalPriceList.
     */
    private void fetchPrices() {
        PriceRequesterImpl priceRequester = new PriceRequesterImpl(this);
        priceRequester.requestPrice(refer, new ResultCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result) {
                Log.e(logTag, "PayActivity==getPrice==" + result.toString());
                PriceResponse priceResponse = new Gson().fromJson(result, PriceResponse.class);
                if (priceResponse == null || priceResponse.getRet() != 0) {
                    useDefaultPrices();
                    return;
                }

                List<PriceResponse.ResultBean.DataListBean> list = priceResponse.getResult().getDataList();
                if (list.size() > 0) {
                    priceList.clear();
                    priceList.addAll(list);
                    backupPrices(priceList);
                    priceLoaded = true;
                    loadCoupon();
                    selectPriceItem(0);
                } else {
                    useDefaultPrices();
                }
            }

            @Override
            public void onError(String error) {
                useDefaultPrices();
            }
        });
    }

    /**
     * A code from the extras takes precedence over any stored coupon.
     */
    private void loadCoupon() {
        if (TextUtils.isEmpty(lotteryCode)) {
            loadSavedCoupon();
        } else {
            verifyCoupon(lotteryCode, true);
        }
    }

    /**
     * An expired stored coupon is cleared locally without a network call. An unexpired one is
     * re-verified with the server and not saved again.
     */
    private void loadSavedCoupon() {
        MyCouponInfo savedCoupon = CouponStorage.getCoupon(this);
        if (savedCoupon != null) {
            if (System.currentTimeMillis() > savedCoupon.getExpireTime()) { // already expired
                CouponStorage.clearCoupon(this);
            } else {
                verifyCoupon(savedCoupon.getLotteryCode(), false);
            }
        }
    }

    /**
     * Static, so it is shared by every instance. When it is true at onResume the activity closes
     * itself; onCreate resets it so a new instance stays open.
     */
    public static boolean shouldFinish = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getIntent().getExtras();
        // "0" applies only when there are no extras at all. With extras but no refer key, refer
        // becomes "".
        refer = "0";
        if(bundle != null){
            // Any exception while reading the extras is ignored, leaving the defaults in place.
            try{
                refer = bundle.getString("refer", "");
                lotteryCode = bundle.getString("lotteryCode", "");
            }catch(Exception e){

            }
        }
        context = this;
        // Created before fetchPrices and carries refer into every payment call.
        payManager = new PaymentHelper(this, refer);

        fetchPrices();
        StatHelper.trackEvent("10001", refer);
        shouldFinish = false;
    }

    /**
     * The dialog is built once and reused on later taps. The QQ number comes from the default
     * SharedPreferences key qq_kefu, with a built-in fallback. Window attributes are changed after
     * show(), giving a full-width window 180 dip tall with a transparent background.
     */
    private void showKefuDialog() {
        if (kefuDialog == null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            final String kefuQQ = prefs.getString("qq_kefu", "123456789");

            final View customView = LayoutInflater.from(this).inflate(R.layout.dialog_goto_kefu, null);
            kefuDialog = new AlertDialog.Builder(this)
                    .setView(customView)
                    .show();
            WindowManager.LayoutParams params = kefuDialog.getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = dipToPx(this, 180.0F);
            kefuDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            kefuDialog.getWindow().setAttributes(params);
            final TextView qq = (TextView) customView.findViewById(R.id.tvKefuqq);
            qq.setText("企业客服QQ:" + kefuQQ);

            View ivGotoKefu = customView.findViewById(R.id.ivGotoKefu);
            ivGotoKefu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the goto view copies the same number shown in the dialog.
                    copyQqToClipboard(kefuQQ);
                }
            });
        } else {
            kefuDialog.show();
        }
    }

    /**
     * Blank input is ignored. The server result is checked in order: status -1, status 1, then an
     * expiry time earlier than now. Each failure shows its message in the dialog and disables
     * commit; only a result that passes all three closes the dialog and applies the coupon.
     */
    private void showCouponDialog() {
        new CouponDialogs().showExchangeDialog(this, new CouponDialogs.CouponExchangeListener() {
            @Override
            public void onExchange(final CouponDialogs dialog, final android.support.v7.app.AlertDialog alertDialog, final String coupon) {
                if (TextUtils.isEmpty(coupon)) {
                    return;
                }
                CouponProvider couponProvider = new CouponProvider(getApplicationContext());
                couponProvider.getCoupon(coupon, new CouponCallback() {
                    @Override
                    public void onError(String errorMsg) {
                        // Request errors close the dialog and show the error text as a toast.
                        alertDialog.dismiss();
                        Toast.makeText(PayActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(CouponInfo couponInfo) {
                        CouponInfo.ResultBean resultBean = couponInfo.getResult();
                        if (resultBean == null) {
                            alertDialog.dismiss();
                            Toast.makeText(PayActivity.this, "出错了，请稍后重试...", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String errorMsg = "";
                        if (resultBean.getStatus() == -1) {
                            errorMsg = "无法识别的验证码";

                        } else if (resultBean.getStatus() == 1) {
                            errorMsg = "此优惠劵已失效";

                        } else if (resultBean.getExpireTime() < System.currentTimeMillis()) {
                            errorMsg = "此优惠劵已过期";

                        } else {
                            alertDialog.dismiss();
                            useCoupon(coupon, resultBean);
                            return;
                        }

                        dialog.handleResult(PayActivity.this, true, errorMsg);
                        dialog.setCommitEnabled(false);
                    }

                });
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

    }

    /**
     * Puts the number on the clipboard as plain text and confirms with a toast.
     */
    public void copyQqToClipboard(String qq) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", qq);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(this, "客服qq成功添加到剪切板", Toast.LENGTH_SHORT ).show();
    }


    /**
     * The adapter wraps priceList itself, so its contents follow the in-place changes made by
     * fetchPrices and applyDiscount.
     */
    @Override
    protected void initViews() {
        super.initViews();
        backButton = (ImageView) findViewById(R.id.ivBack);
        payTypeList = (RecyclerView) findViewById(R.id.pay_type_list);
        payNowButton = (ImageView) findViewById(R.id.pay_now);
        qqPayType = (LinearLayout) findViewById(R.id.pay_type_qq);
        aliPayType = (LinearLayout) findViewById(R.id.pay_type_ali);
        wxPayType = (LinearLayout) findViewById(R.id.pay_type_wx);
        couponLayout = (RelativeLayout) findViewById(R.id.rlYouhui);
        vipProblemLayout = (RelativeLayout) findViewById(R.id.rlVipProblem);
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        wxPayType.setBackgroundResource(R.drawable.bg_paytype_f);


        payItemList = (RecyclerView) findViewById(R.id.pay_item_list);
        // use a linear layout manager
        payItemAdapter = new PriceAdapter(priceList);
        payItemList.setAdapter(payItemAdapter);
        // Horizontal list with nested scrolling off, so vertical scrolling is left to the
        // enclosing NestedScrollView.
        LinearLayoutManager lManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        payItemList.setLayoutManager(lManager);
        payItemList.setNestedScrollingEnabled(false);

        kefuButton = (ImageView) findViewById(R.id.ivKefu);
        kefuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKefuDialog();
            }
        });

        // The listener is never removed, so every layout pass posts a full scroll down and the
        // page returns to its bottom after each layout change.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Exceptions from the immersion bar setup are printed and otherwise ignored.
        try {
            immersionBar.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        payNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the channel and the selected item at click time, so the latest choices are
                // used.
                startPayment(selectedPayType, payItemAdapter.getSelectedPosition());
            }
        });

        qqPayType.setOnClickListener(payTypeClickListener);
        wxPayType.setOnClickListener(payTypeClickListener);
        aliPayType.setOnClickListener(payTypeClickListener);

        // Clicking an item in the price list moves the adapter's selection to it.
        payItemAdapter.setOnItemClickListener(new PriceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectPriceItem(position);
            }
        });
        couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCouponDialog();
            }
        });
        vipProblemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipBuyQuestionActivity.start(PayActivity.this);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_t2v;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A static shouldFinish set while this screen was hidden closes it as soon as it comes
        // back.
        if (shouldFinish) {
            finish();
            return;
        }
        // Only warns; the page stays usable, and startPayment repeats the check.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.open_network_tip, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Once a payment has started, any stop, including one caused by another screen covering
        // this one, closes the activity.
        if (payStarted) {
            finish();
        }
    }

}
