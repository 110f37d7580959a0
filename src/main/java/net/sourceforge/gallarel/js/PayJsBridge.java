/*
 * Exposes two methods to JavaScript in a WebView that has this object registered. The first starts
 * the payment flow with a source and a coupon code. The second shows a short toast telling whether
 * a clipboard copy worked. Both take the application context from AppContextHolder instead of an
 * activity.
 */
package net.sourceforge.gallarel.js;

import android.AppContextHolder;
import android.PayLauncher;
import android.content.Context;
import android.Logger;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

public class PayJsBridge {
    @JavascriptInterface
    public void goPayAct(String refer,String lotteryCode){
        Logger.logDebug("pay","goPayAct==========refer=="+refer+"========lotteryCode=="+lotteryCode);
        // Always passes true as the second argument to launchPay.
        PayLauncher.launchPay(refer,true,lotteryCode, AppContextHolder.getAppContext());
    }

    @JavascriptInterface
    public void setClipBoardContent(boolean isCopySuccess,String success,String fail){
        Logger.logDebug("pay","setClipBoardContent==========isCopySuccess=="+isCopySuccess);
        Context context=AppContextHolder.getAppContext();
        // Picks the success or failure text by the flag. Both toasts use LENGTH_SHORT, so only the
        // message differs.
        Toast toast=isCopySuccess?Toast.makeText(context,success,Toast.LENGTH_SHORT):Toast.makeText(context,fail, Toast.LENGTH_SHORT);
        toast.show();
    }
}
