/*
 * Starts payments through WeChat, QQ wallet or Alipay. Each pay method first records the order in
 * shared static fields. It then asks the server, through RequestSubmitterImpl, for pay parameters
 * for that channel and passes them to the matching SDK. PayCallback.onSuccess means only that the
 * SDK was invoked, not that money moved. Alipay's outcome returns through PayResultHandler, which
 * opens PayResultActivity with a result code. The Handler binds to the constructing thread's
 * Looper, so instances must be created on a Looper thread such as the main thread.
 */
package android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.pay.PayApi;

import java.lang.ref.WeakReference;
import java.util.Map;

import net.sourceforge.gallarel.wxapi.PayResultActivity;

public class PaymentHelper {

    private Activity activity;
    private Handler handler;
    private String sourceId;
    private static final String logTag = "bgb";
    /**
     * Copied into PayApi.callbackScheme on every QQ payment.
     */
    String callbackScheme = "qwalletYOUR_QQ_APP_ID";

    /**
     * These statics are shared by all instances. Each pay method overwrites them and
     * reportPayResult reads them, so a report describes whichever payment started last. They stay
     * empty strings until the first payment.
     */
    public static String payOrderNo = "";
    public static String payObjectId = "";
    public static String payChannel = "";
    public static String payRemark = "";
    public static String payFromId="";

    /**
     * Forwards event id "10000" together with the channel, the caller's code and the stored order
     * data in this fixed order. Example: after payWithQQ("A1", 7, …, "r", …) this sends ("10000",
     * "QQ", code, sourceId, "A1", "7", "r").
     */
    public static void reportPayResult(String resultCode) {
        StatsHelper.onEvent(
                "10000",
                payChannel,
                resultCode,
                payFromId,
                payOrderNo,
                payObjectId,
                payRemark
        );
    }

    public interface PayCallback {
        void onSuccess();

        void onError(String errorMsg);
    }

    /**
     * Creating the PayResultHandler here is what ties Alipay results to this activity and to this
     * thread's Looper.
     */
    public PaymentHelper(Activity activity, String sourceId) {
        this.activity = activity;
        handler = new PayResultHandler(activity);
        this.sourceId = sourceId;
    }

    /**
     * Only RequestSubmitterImpl receives the application context. The WeChat, QQ and Alipay SDK
     * calls take the activity itself.
     */
    private Context getAppContext() {
        return activity.getApplicationContext();
    }

    /**
     * The money argument is not read. The order is identified to the server only by orderNo,
     * objectId, type, sourceId and refer.
     */
    public void payWithWeChat(String orderNo, int objectId, int type, float money, String refer, final PayCallback callback) {
        payOrderNo = orderNo;
        payObjectId = "" + objectId;
        payRemark = refer;
        payChannel = "WECHAT";
        payFromId = sourceId;
        Logger.logDebug(logTag, "get wxappid: " + AppConfig.getConfig().getWxAppId());
        final IWXAPI api = WXAPIFactory.createWXAPI(activity, AppConfig.getConfig().getWxAppId());

        // The registerApp result is only logged. The order request goes ahead even when it is
        // false.
        final boolean wxReg = api.registerApp(AppConfig.getConfig().getWxAppId());
        Logger.logDebug("pay-sdk", "registerApp result: " + wxReg);

        Logger.logInfo(logTag, "objectid = " + objectId + " " + type + " " + money);

        RequestSubmitter<JsonObject> submitter = new RequestSubmitterImpl(getAppContext());
        submitter.submit("WECHAT", orderNo, objectId, type, sourceId, refer, new ResultCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result) {
                JsonObject data = new JsonObject();

                // A non-object "result" makes getAsJsonObject throw IllegalStateException. The
                // caller then gets an error that includes the server's "msg", so "msg" has to be a
                // string in that case.
                try {
                    data = result.get("result").getAsJsonObject();
                } catch (IllegalStateException e) {
                    if (callback != null) {
                        callback.onError("返回错误" + result.get("msg").getAsString());
                    }
                    return;
                }
                // A payment goes ahead only when ret is 0 and the result contains payParam. Any
                // other combination reports the server msg.
                if (result.get("ret").getAsInt() == 0 && data.has("payParam")) {
                    JsonObject payData;
                    try {
                        payData = data.get("payParam").getAsJsonObject();
                    } catch (IllegalStateException e) {
                        Logger.logVerbose(logTag, Log.getStackTraceString(e));
                        if (callback != null) {
                            callback.onError("返回错误" + result.get("msg").getAsString());
                        }
                        return;
                    }
                    if (payData != null) {
                        // The appId comes from local config, while every other field is copied
                        // from lower-case payParam keys (partnerid, prepayid, noncestr, timestamp,
                        // package, sign). Each of these keys has to be present.
                        PayReq request = new PayReq();
                        request.appId = AppConfig.getConfig().getWxAppId();
                        request.partnerId = payData.get("partnerid").getAsString();
                        request.prepayId = payData.get("prepayid").getAsString();
                        request.nonceStr = payData.get("noncestr").getAsString();
                        request.timeStamp = payData.get("timestamp").getAsString();
                        request.packageValue = payData.get("package").getAsString();
                        request.sign = payData.get("sign").getAsString();
                        Logger.logDebug("pay-sdk", "appid " + request.appId);
                        Logger.logDebug("pay-sdk", "partnerId " + request.partnerId);
                        Logger.logDebug("pay-sdk", "prepayId " + request.prepayId);
                        Logger.logDebug("pay-sdk", "nonceStr " + request.nonceStr);
                        Logger.logDebug("pay-sdk", "timeStamp " + request.timeStamp);
                        Logger.logDebug("pay-sdk", "packageValue " + request.packageValue);
                        Logger.logDebug("pay-sdk", "sign " + request.sign);

                        Logger.logDebug("pay-sdk", "checkArgs " + request.checkArgs());

                        // The sendReq result is only logged. onSuccess fires whether or not WeChat
                        // accepted the request.
                        final boolean ret = api.sendReq(request);

                        Logger.logDebug("pay-sdk", "sendReq result:" + ret);

                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else {
                        Logger.logVerbose("PAY_GET", "data is empty");
                        if (callback != null) {
                            callback.onError("返回错误");
                        }

                    }
                } else {
                    Logger.logVerbose("PAY_GET", "返回错误" + result.get("msg").getAsString());
                    if (callback != null) {
                        callback.onError("返回错误" + result.get("msg").getAsString());
                    }
                }
            }

            // A failed order request is logged and passed to the caller's callback.
            @Override
            public void onError(String errorMsg) {
                Logger.logVerbose(logTag, errorMsg);
                if (callback != null) {
                    callback.onError("返回错误, 请稍后重试");
                }
            }
        });
    }

    /**
     * This static counter starts at 1 and advances once per QQ payment that reaches PayApi
     * construction. Within one process the first such payment is sent serial "1" and the next "2".
     */
    private static int serialCounter = 1;

    public void payWithQQ(String orderNo, int objectId, int type, float money, String refer, final PayCallback callback) {
        payOrderNo = orderNo;
        payObjectId = "" + objectId;
        payRemark = refer;
        payChannel = "QQ";
        payFromId = sourceId;
        // The app id is read once, so PayApi.appId and OpenApiFactory use the same value even if
        // the config changes while the request is in flight.
        String qqAppId = AppConfig.getConfig().getQqAppId();
        RequestSubmitter<JsonObject> submitter = new RequestSubmitterImpl(getAppContext());
        submitter.submit("QQ", orderNo, objectId, type, sourceId, refer, new ResultCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result) {
                JsonObject data;
                try {
                    // Uses the same shape rules as the WeChat path: result must be an object and
                    // contain payParam, and ret must be 0.
                    data = result.get("result").getAsJsonObject();
                } catch (IllegalStateException e) {
                    if (callback != null) {
                        callback.onError("返回错误" + result.get("msg").getAsString());
                    }
                    return;
                }
                if (result.get("ret").getAsInt() == 0 && data.has("payParam")) {
                    JsonObject payData;
                    try {
                        payData = data.get("payParam").getAsJsonObject();
                    } catch (IllegalStateException e) {
                        if (callback != null) {
                            callback.onError("返回错误" + result.get("msg").getAsString());
                        }
                        return;
                    }
                    if (payData != null) {

                        PayApi api = new PayApi();
                        api.appId = qqAppId;
                        api.serialNumber = "" + PaymentHelper.serialCounter++;
                        api.callbackScheme = PaymentHelper.this.callbackScheme;
                        // The payParam object must contain tokenId, pubAcc, nonce, bargainorId and
                        // sig. pubAccHint is fixed text and is not taken from the server.
                        api.tokenId = payData.get("tokenId").getAsString();
                        api.pubAcc = payData.get("pubAcc").getAsString();
                        api.pubAccHint = "更多有趣的玩法请关注微信公众号:示例乐园";
                        api.nonce = payData.get("nonce").getAsString();
                        // The timestamp is local time in whole seconds, not a server value. For
                        // example, 12,345,678 ms becomes 12,345.
                        api.timeStamp = System.currentTimeMillis() / 1000;
                        api.bargainorId = payData.get("bargainorId").getAsString();
                        api.sig = payData.get("sig").getAsString();
                        // The sig is labelled HMAC-SHA1, so the server-side signature has to be
                        // computed that way.
                        api.sigType = "HMAC-SHA1";
                        // When checkParams fails, control leaves this branch and reaches the
                        // shared error report below.
                        if (api.checkParams()) {
                            // The execApi result is only logged. As with WeChat, onSuccess means
                            // the request was handed to QQ.
                            final boolean ret = OpenApiFactory.getInstance(activity, qqAppId).execApi(api);
                            Logger.logDebug("pay-sdk", "sendReq result:" + ret);
                            if (callback != null) {
                                callback.onSuccess();
                            }
                            return;
                        } else {
                            Logger.logDebug("pay-sdk", "api param invalid");
                        }
                    } else {
                        Logger.logVerbose("pay-sdk", "date is empty");

                    }
                    // This is reached when checkParams rejects the parameters or payData is null,
                    // and the caller gets the bare error text.
                    if (callback != null) {
                        callback.onError("返回错误");
                    }
                } else {
                    Logger.logVerbose("pay-sdk", "返回错误" + result.get("msg").getAsString());
                    if (callback != null) {
                        callback.onError("返回错误" + result.get("msg").getAsString());
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                Logger.logVerbose(logTag, "send Pay Order Error :" + errorMsg);
                if (callback != null) {
                    callback.onError("返回错误, 请稍后重试");
                }
            }
        });

    }

    /**
     * Here the static order fields are set before the request, as in the other channels. Alipay is
     * the only channel whose result this class handles itself.
     */
    public void payWithAlipay(String orderNo, int objectId, int type, float money, String refer, final PayCallback callback) {
        RequestSubmitter<JsonObject> submitter = new RequestSubmitterImpl(getAppContext());
        payOrderNo = orderNo;
        payObjectId = "" + objectId;
        payRemark = refer;
        payChannel = "ALIPAY";
        payFromId = sourceId;
        submitter.submit("ALIPAY", orderNo, objectId, type, sourceId, refer, new ResultCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result) {
                try {
                    JsonObject data = result.get("result").getAsJsonObject();
                    // Unlike WeChat and QQ, payParam is read here as one order string. A missing
                    // key or wrong type throws, and the catch below reports the bare error text.
                    final String orderInfo = data.get("payParam").getAsString();

                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // PayTask.pay blocks until the Alipay flow returns, so it runs on its
                            // own thread. Its result map reaches the handler as message.obj.
                            PayTask alipay = new PayTask(activity);
                            Map<String, String> result = alipay.pay(orderInfo, true);

                            Log.i("msp", result.toString());

                            Message msg = new Message();
                            // what = 1 is the only value PayResultHandler acts on. Any other value
                            // would be dropped.
                            msg.what = 1;
                            msg.obj = result;
                            handler.sendMessage(msg);
                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();

                    // This fires as soon as the thread starts, before Alipay has returned
                    // anything.
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onError("返回错误");
                    }
                }

            }

            @Override
            public void onError(String errorMsg) {
                Logger.logDebug(logTag, "errorMsg: " + errorMsg);
                if (callback != null) {
                    callback.onError("返回错误, 请稍后重试");
                }
            }
        });
    }

    /**
     * Runs on the Looper of the thread that built PaymentHelper. It holds the activity weakly, so
     * if the activity has been collected by the time the message arrives, the result is discarded
     * without opening PayResultActivity.
     */
    class PayResultHandler extends Handler {
        WeakReference<Activity> activityRef;

        PayResultHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (activityRef.get() == null) {
                        return;
                    }
                    // AliPayResult splits the returned map into the result text and the status
                    // string that drives the branches below.
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    Logger.logDebug(logTag, "ali pay resutlInfo:" + resultInfo);

                    // On devices where DeviceUtils.isOppo() is true, the Looper thread blocks for
                    // 1000 ms before the result screen opens.
                    if (DeviceUtils.isOppo()) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                    // Status mapping, where every intent carries payType 2. "6001" maps to
                    // errorCode -2. "9000" maps to 9000 plus outTradeNo, or to -998 if the result
                    // JSON has the wrong shape. Any other status, including null, maps to -999.
                    if (TextUtils.equals(resultStatus, "6001")) {
                        Intent intent = new Intent(activityRef.get(), PayResultActivity.class);
                        intent.putExtra("payType", 2);
                        intent.putExtra("errorCode", -2);
                        // The weak reference is checked again because it can be cleared after the
                        // check at the top of this case.
                        if (activityRef.get() != null) {

                            activityRef.get().startActivity(intent);
                        }
                        Logger.logDebug(logTag, "交易已取消");
                        return;
                    } else if (TextUtils.equals(resultStatus, "9000")) {
                        try {
                            JsonParser parser = new JsonParser();
                            JsonObject result = parser.parse(resultInfo).getAsJsonObject();
                            // The trade number is read from a nested path. For example,
                            // {"alipay_trade_app_pay_response":{"out_trade_no":"N1"}} yields "N1".
                            String outTradeNo = result.get("alipay_trade_app_pay_response").getAsJsonObject().get("out_trade_no").getAsString();
                            Intent intent = new Intent(activityRef.get(), PayResultActivity.class);
                            intent.putExtra("payType", 2);
                            intent.putExtra("errorCode", 9000);
                            intent.putExtra("outTradeNo", outTradeNo);
                            if (activityRef.get() != null) {

                                activityRef.get().startActivity(intent);
                            }
                            Logger.logDebug(logTag, "支付成功");
                            return;
                        } catch (IllegalStateException e) {
                            Intent intent = new Intent(activityRef.get(), PayResultActivity.class);
                            intent.putExtra("payType", 2);
                            intent.putExtra("errorCode", -998);
                            if (activityRef.get() != null) {
                                activityRef.get().startActivity(intent);

                            } else {
                                Logger.logDebug(logTag, "支付失败");
                                return;
                            }
                        }
                    } else {
                        Intent intent = new Intent(activityRef.get(), PayResultActivity.class);
                        intent.putExtra("payType", 2);
                        intent.putExtra("errorCode", -999);
                        if (activityRef.get() != null) {
                            activityRef.get().startActivity(intent);
                        }
                    }
                    Logger.logDebug(logTag, "支付失败");

                    break;
                default:
                    break;
            }
        }
    }
}
