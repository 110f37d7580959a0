package android;

import android.content.Context;
import android.content.Intent;

import net.sourceforge.gallarel.wxapi.PayActivity;

/**
 * 启动支付页面辅助类
 */
public class PayLauncher {
 /**
  * Keeps the refer of the most recent launch. It is still set even if the start fails afterward.
  */
 public static String lastRefer = "";

 public static void launchPay(String refer, boolean forceUseSDK, String extra, Context context) {
  if (context == null) {
   return;
  }

  lastRefer = refer;

  StatHelper.trackEvent("10000", refer);

  Intent intent = new Intent(context, PayActivity.class);
  intent.putExtra("refer", refer);
  intent.putExtra("lotteryCode", extra);
  // PayJsBridge passes the application context, outside any activity: the start needs a new task.
  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

  // Without forceUseSDK the activity is started directly. With it, tryStartActivity runs first,
  // and a direct start is the fallback only when that returns false.
  if (!forceUseSDK || !IntentUtils.tryStartActivity(context, intent)) {
   context.startActivity(intent);
  }
 }
}
