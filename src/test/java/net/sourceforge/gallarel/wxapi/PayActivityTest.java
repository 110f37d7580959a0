/*
 * Drives the app under Robolectric from launch through the VIP purchase screens, against a local
 * stub API server, and checks prices, coupon redemption, recorded orders and the result screen.
 * Each test starts the server and app through AppDriver and logs in. The helpers do the rest:
 * loginAndOpenPay reaches PayActivity once prices load, redeem submits a code in the coupon
 * dialog, awaitOrder waits for an exact number of server-side orders, followWhenStarted follows
 * the next started activity, and resultTip waits out PayResultActivity's delayed text. Waits poll
 * with a 10 second limit.
 */
package net.sourceforge.gallarel.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.CouponStorage;
import android.ThirdPartyAuth;
import android.VipManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.almefen.texttopicture.R;
import com.alipay.sdk.app.PayTask;
import com.brivinex.beauty.AppDriver;

import net.sourceforge.gallarel.bean.PrivilegePayInfoBean;
import net.sourceforge.gallarel.js.PayJsBridge;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import stubserver.ApiStubServer;

/** Buying VIP from the Me page's gate: prices and coupons from the server, orders, results. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    @After
    public void stopServer() {
        // Runs what a click left posted (ButterKnife re-enables clicks on the next loop).
        AppDriver.idle();
        ApiStubServer.stop();
        // The session lives in process-wide singletons; the next test starts logged out.
        ThirdPartyAuth.getInstance(RuntimeEnvironment.getApplication()).logout();
    }

    @Test
    public void theGateOpensPayWithTheServersPricesAndACouponDiscountsTheOrder() throws Exception {
        // The gate passes refer "1000", and the server's list has exactly two plans: index 0 at
        // 12.00 and index 1 at 68.00, the baseline the coupon later reduces.
        PayActivity pay = loginAndOpenPay();
        assertEquals("1000", pay.getIntent().getStringExtra("refer"));
        assertEquals(2, pay.priceList.size());
        assertEquals("月度会员", pay.priceList.get(0).getName());
        assertEquals("12.00", pay.priceList.get(0).getPrice());
        assertEquals("68.00", pay.priceList.get(1).getPrice());
        AppDriver.screen(pay, "PayActivity-prices");

        // redeem only submits the code; the discount comes back asynchronously from the server, so
        // the test waits on the first plan's price instead of asserting at once.
        redeem(pay, "SAVE20");
        // Worked: 12.00 at discount 8 gives 12.00 × 8 / 10 = 9.60, and likewise 68.00 × 0.8 =
        // 54.40 for the second plan.
        AppDriver.waitUntil(() -> "9.60".equals(pay.priceList.get(0).getPrice()), 10000);
        // applyDiscount: discount 8 on the original price, on a ten-point scale.
        assertEquals("54.40", pay.priceList.get(1).getPrice());
        // The accepted coupon is kept in CouponStorage, and the order below carries its code as
        // lotteryCode.
        assertEquals("SAVE20", CouponStorage.getCoupon(pay).getLotteryCode());
        AppDriver.screen(pay, "PayActivity-coupon");

        // Alipay: the stand-in answers "6001" (cancelled).
        pay.findViewById(R.id.pay_type_ali).performClick();
        pay.findViewById(R.id.pay_now).performClick();
        // The order's amount is the discounted 9.60, not the list 12.00, and refer passes through
        // from the intent; status stays UNPAID because no payment completes.
        Map<String, String> order = awaitOrder(1);
        assertEquals("ALIPAY", order.get("paymentType"));
        assertEquals("101", order.get("objectId"));
        assertEquals("1000", order.get("refer"));
        assertEquals("SAVE20", order.get("lotteryCode"));
        assertEquals("9.60", order.get("amount"));
        assertEquals("UNPAID", order.get("status"));
        // A cancel answer still opens the result screen, here with errorCode -2 and the cancelled
        // tip, and VIP status stays off.
        Activity result = followWhenStarted(pay);
        assertEquals(-2, result.getIntent().getIntExtra("errorCode", 0));
        assertEquals("交易已取消", resultTip(result));
        assertFalse(VipManager.isVip());
    }

    @Test
    public void emptyUnknownAndExpiredCouponsAreRefusedAndTheFaqCopiesTheSupportQq() throws Exception {
        PayActivity pay = loginAndOpenPay();
        // Input of only spaces counts as empty.
        Dialog exchange = redeem(pay, "   ");
        AppDriver.idle();
        // An empty code is ignored: no request, the exchange dialog stays the latest one.
        assertTrue(exchange.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() == exchange);

        // Each refused code puts a new error dialog on top. The loop waits for the latest dialog
        // to change and checks that it is not the exchange dialog (it has no coupon field). It
        // also checks that the exchange dialog stays open with its submit button disabled, then
        // closes the error.
        for (String code : new String[]{"NOPE", "OLD10"}) {
            final Dialog before = ShadowDialog.getLatestDialog();
            ((EditText) exchange.findViewById(R.id.et_coupon)).setText(code);
            exchange.findViewById(R.id.iv_commit).performClick();
            AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != before, 10000);
            Dialog error = ShadowDialog.getLatestDialog();
            assertNull(error.findViewById(R.id.et_coupon));
            assertTrue(error.isShowing());
            assertTrue(exchange.isShowing());
            assertFalse(exchange.findViewById(R.id.iv_commit).isEnabled());
            error.findViewById(R.id.iv_commit).performClick();
        }
        // After both refusals the first plan keeps its list price of 12.00 and no coupon is
        // stored.
        assertEquals("12.00", pay.priceList.get(0).getPrice());
        assertNull(CouponStorage.getCoupon(pay));
        exchange.dismiss();

        // The problem row opens VipBuyQuestionActivity; its support button shows a dialog with the
        // QQ number, and the dialog's button copies it to the clipboard.
        pay.findViewById(R.id.rlVipProblem).performClick();
        Activity faq = AppDriver.follow(pay);
        assertTrue(faq instanceof VipBuyQuestionActivity);
        faq.findViewById(R.id.ivKefu).performClick();
        Dialog kefu = ShadowDialog.getLatestDialog();
        // The support QQ the server's settings gave at the start.
        assertEquals("企业客服QQ:10000", ((TextView) kefu.findViewById(R.id.tvKefuqq)).getText().toString());
        kefu.findViewById(R.id.ivGotoKefu).performClick();
        ClipboardManager clipboard = (ClipboardManager) faq.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("10000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void eachMethodMakesAnUnpaidOrderAndOnlyTheTestsOwnSuccessReachesTheSuccessPathAndTheLotteryPage() throws Exception {
        // Registered before loginAndOpenPay, so the package manager already lists both packages
        // when PayActivity opens.
        install("com.tencent.mm");
        install("com.tencent.mobileqq");
        PayActivity pay = loginAndOpenPay();

        // WeChat (selected first) while the server refuses the order: the button comes back.
        ApiStubServer.answerErrors(true);
        pay.findViewById(R.id.pay_now).performClick();
        // The button coming back enabled marks the end of the failed request, so the toast read
        // next is the one it raised.
        AppDriver.waitUntil(() -> pay.findViewById(R.id.pay_now).isEnabled(), 10000);
        assertEquals("返回错误, 请稍后重试", ShadowToast.getTextOfLatestToast());
        // Errors are switched off before the next click so the retry reaches the order endpoint.
        ApiStubServer.answerErrors(false);

        // WeChat: the order is made; with no real WeChat the SDK's own answer
        // stands and no result screen follows.
        pay.findViewById(R.id.pay_now).performClick();
        // awaitOrder(1) applies because the refused attempt recorded no order.
        assertEquals("WECHAT", awaitOrder(1).get("paymentType"));
        assertEquals("UNPAID", ApiStubServer.getOrders().get(0).get("status"));
        AppDriver.waitUntil(() -> pay.findViewById(R.id.pay_now).isEnabled(), 10000);
        // getNextStartedActivity takes from the queue; null means nothing was started after the
        // WeChat order.
        assertNull(shadowOf(pay).getNextStartedActivity());

        // QQ Wallet: the stand-in answers through the callback scheme with a cancel.
        pay.findViewById(R.id.pay_type_qq).performClick();
        pay.findViewById(R.id.pay_now).performClick();
        assertEquals("QQ", awaitOrder(2).get("paymentType"));
        // peek leaves the intent queued, so getNextStartedActivity can take it on the next line.
        AppDriver.waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null, 10000);
        Intent answer = shadowOf(pay).getNextStartedActivity();
        // Resolving through the package manager shows that the callback intent routes to
        // QPayCallbackActivity; setClassName then makes it explicit so Robolectric can build that
        // activity with it.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(answer, 0);
        assertEquals(QPayCallbackActivity.class.getName(), target.activityInfo.name);
        answer.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        Activity callback = Robolectric.buildActivity(QPayCallbackActivity.class, answer).setup().get();
        Activity qqResult = AppDriver.follow(callback);
        // The QQ cancel gives errorCode -1001 and a tip that differs from the ALIPAY cancel's.
        assertEquals(-1001, qqResult.getIntent().getIntExtra("errorCode", 0));
        assertEquals("交易取消", resultTip(qqResult));

        // Alipay with a success answer set by this test: the success path clears the coupon.
        redeem(pay, "SAVE20");
        // Waiting for a stored coupon, not for a price, confirms the redemption before paying.
        AppDriver.waitUntil(() -> CouponStorage.getCoupon(pay) != null, 10000);
        Map<String, String> success = new HashMap<>();
        success.put("resultStatus", "9000");
        success.put("result", "{\"alipay_trade_app_pay_response\":{\"out_trade_no\":\"test-trade\"}}");
        // Only the next PayTask.pay call uses this map: resultStatus 9000 and a result JSON
        // holding out_trade_no.
        PayTask.setNextResultForTest(success);
        pay.findViewById(R.id.pay_type_ali).performClick();
        pay.findViewById(R.id.pay_now).performClick();
        // Third order: the WeChat and QQ attempts made the first two.
        assertEquals("ALIPAY", awaitOrder(3).get("paymentType"));
        Activity result = followWhenStarted(pay);
        assertEquals("支付成功", resultTip(result));
        assertEquals(View.VISIBLE, result.findViewById(R.id.layout_result).getVisibility());
        // The success path has removed the stored coupon, read here through the result activity's
        // context.
        assertNull(CouponStorage.getCoupon(result));
        AppDriver.screen(result, "PayResultActivity-success");
        // Client-side success does not touch the server: all three orders remain UNPAID, and VIP
        // status stays off.
        for (Map<String, String> order : ApiStubServer.getOrders()) {
            assertEquals("UNPAID", order.get("status"));
        }
        assertFalse(VipManager.isVip());

        // The lottery icon: the server's lottery page with the device's fields.
        result.findViewById(R.id.iv_go_lottery).performClick();
        PayWebActivity web = (PayWebActivity) AppDriver.follow(result);
        // The URL is the server's base plus index.html with imei first, then packageName and the
        // first login's openid as query parameters.
        String url = shadowOf(web.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(ApiStubServer.getBaseUrl() + "index.html?imei="));
        assertEquals(pay.getPackageName(), Uri.parse(url).getQueryParameter("packageName"));
        assertEquals(ApiStubServer.getLogins().get(0).get("openid"), Uri.parse(url).getQueryParameter("openid"));
        // The page is fetched from the stub server; with \A as its delimiter, Scanner returns the
        // whole stream as one token.
        String page = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page, page.contains("onclick='PayJsBridge.goPayAct(\"2001\", \"LUCKY50\")'"));
        // The page's button (Robolectric's WebView runs no script): the bridge the screen added.
        ((PayJsBridge) shadowOf(web.webView).getJavascriptInterface("PayJsBridge")).goPayAct("2001", "LUCKY50");
        final PayActivity lotteryPay = (PayActivity) AppDriver.follow(web);
        assertEquals("2001", lotteryPay.getIntent().getStringExtra("refer"));
        // Waits for both the load flag and the first plan at 6.00, the price that goes with
        // LUCKY50.
        AppDriver.waitUntil(() -> lotteryPay.priceLoaded && "6.00".equals(lotteryPay.priceList.get(0).getPrice()), 10000);
        AppDriver.screen(lotteryPay, "PayActivity-lottery");
        lotteryPay.findViewById(R.id.pay_now).performClick();
        // Fourth order; it carries refer 2001 and code LUCKY50 from the bridge call, not the
        // earlier screen's values.
        Map<String, String> order = awaitOrder(4);
        assertEquals("2001", order.get("refer"));
        assertEquals("LUCKY50", order.get("lotteryCode"));
        assertEquals("6.00", order.get("amount"));
        assertEquals("UNPAID", order.get("status"));
    }

    @Test
    public void thePrivilegeDetailListsThePrivilegesAndBuysWithItsBean() throws Exception {
        AppDriver.startServer();
        Activity main = AppDriver.startApp();
        // Login here starts from the main screen's picture button rather than the Me page.
        AppDriver.logIn(main, R.id.ivPicAddText);
        // Nothing in the app starts this screen: started as its code expects.
        Intent intent = new Intent(main, VipPrivilegeDetailActivity.class).putExtra("intent_key_privilege_pay_info_bean",
                new PrivilegePayInfoBean(102, 1, "VIP", "3001", 68f, null));
        Activity detail = Robolectric.buildActivity(VipPrivilegeDetailActivity.class, intent).setup().get();
        AppDriver.screen(detail, "VipPrivilegeDetailActivity");
        RecyclerView list = detail.findViewById(R.id.recyclerview_detail);
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("语聊变声", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // payType 1: Alipay, whose stand-in answers cancelled.
        detail.findViewById(R.id.tv_buy_now).performClick();
        Map<String, String> order = awaitOrder(1);
        assertEquals("ALIPAY", order.get("paymentType"));
        assertEquals("102", order.get("objectId"));
        assertEquals("3001", order.get("refer"));
        assertEquals("68.00", order.get("amount"));
        assertEquals("UNPAID", order.get("status"));
        assertEquals("交易已取消", resultTip(followWhenStarted(detail)));
        assertFalse(VipManager.isVip());
    }

    /** From the app's start: the Me page, login through its dialog, then its VIP gate. */
    private static PayActivity loginAndOpenPay() throws Exception {
        AppDriver.startServer();
        Activity main = AppDriver.startApp();
        main.findViewById(R.id.ivCenter).performClick();
        Activity mine = AppDriver.follow(main);
        // Logged out, the gate opens the login dialog instead.
        AppDriver.logIn(mine, R.id.rlVip);
        mine.findViewById(R.id.rlVip).performClick();
        final PayActivity pay = (PayActivity) AppDriver.follow(mine);
        // Returning only after priceLoaded lets callers index priceList right away.
        AppDriver.waitUntil(() -> pay.priceLoaded, 10000);
        return pay;
    }

    private static Dialog redeem(PayActivity pay, String code) {
        // The coupon row opens the exchange dialog, and idling lets it show so that
        // getLatestDialog returns it.
        pay.findViewById(R.id.rlYouhui).performClick();
        AppDriver.idle();
        Dialog exchange = ShadowDialog.getLatestDialog();
        ((EditText) exchange.findViewById(R.id.et_coupon)).setText(code);
        exchange.findViewById(R.id.iv_commit).performClick();
        // Returns without waiting for the server, so each caller waits for the outcome it expects.
        return exchange;
    }

    private static Map<String, String> awaitOrder(final int count) throws Exception {
        // Waiting for at least count and then asserting exactly count also catches an extra order;
        // for example, awaitOrder(3) returns index 2, the newest.
        AppDriver.waitUntil(() -> ApiStubServer.getOrders().size() >= count, 10000);
        List<Map<String, String>> orders = ApiStubServer.getOrders();
        assertEquals(count, orders.size());
        return orders.get(count - 1);
    }

    private static Activity followWhenStarted(final Activity from) throws Exception {
        // Polls with peek so the intent stays queued for AppDriver.follow.
        AppDriver.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null, 10000);
        return AppDriver.follow(from);
    }

    /** PayResultActivity shows its result 3 s after it opens. */
    private static String resultTip(Activity result) throws Exception {
        assertTrue(result instanceof PayResultActivity);
        // Idling 4 s moves the main looper past the 3 s delay, so the tip read next is the final
        // text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        TextView tip = result.findViewById(R.id.pay_result_tip);
        assertNotNull(tip);
        // The screenshot's name includes the tip text, so each result gets its own image.
        AppDriver.screen(result, "PayResultActivity-" + tip.getText());
        return tip.getText().toString();
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // Not the maker's certificate.
        info.signatures = new Signature[]{new Signature("0102030405")};
        // Installs into the package manager of the Robolectric application, where the app's own
        // lookups see it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
