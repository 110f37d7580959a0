/*
 * Builds statistics log text out of comma-separated sections. The constructor fills the trace,
 * package, SDK, payment and system sections from the clock, package manager, fixed strings, config
 * singletons and DeviceHelper, with "-" for unknown values, and leaves the three extra sections as
 * "-". appendLog adds type, code, message and extra entries to log, joined by ^, and escapeField
 * rewrites separator characters inside free text.
 */
package android;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class StatisticsLogBuilder {
    String log = "";
    String traceInfo;
    String packageInfo;
    String sdkInfo;
    String paymentInfo;
    String systemInfo;
    String extraInfo1;
    String extraInfo2;
    String extraInfo3;
    String deviceInfo;

    public StatisticsLogBuilder(Context context) {
        // A null context is passed on unchanged; getPackageSummary catches the resulting failure
        // and reports dashes.
        if (context != null) {
            context = context.getApplicationContext();
        }

        this.traceInfo = String.format("123456789,%s", (new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss")).format(new Date()));
        this.packageInfo = getPackageSummary(context);
        this.sdkInfo = String.format("android,3,%s,%s,com.alipay.mcpay,5.0,-,-,-", escapeField("15.4.1"), escapeField("h.a.3.4.1"));
        // Only the product and app ids carry data; the last three fields are dash placeholders.
        this.paymentInfo = String.format("%s,%s,%s,%s,%s", new Object[]{escapeField(SdkConfig.getInstance().productId), escapeField(AppConfig2.getInstance().getAppId()), "-", "-", "-"});
        this.systemInfo = String.format("%s,%s,%s,%s,%s,%s,%s,%s,%s,%s", new Object[]{escapeField(DeviceHelper.getDeviceTag(context)), "android", escapeField(Build.VERSION.RELEASE), escapeField(Build.MODEL), "-", escapeField(DeviceHelper.getInstance(context).getDeviceId()), escapeField(DeviceHelper.getNetworkInfo(context).typeName), "gw", escapeField(DeviceHelper.getInstance(context).getClientId()), "-"});
        this.extraInfo1 = "-";
        this.extraInfo2 = "-";
        this.extraInfo3 = "-";
    }

    /**
     * Reads the package name and version, keeping "-" for whatever was not read: a null context
     * gives "-,-,-,-,-", and a failing version lookup keeps the name, as in "name,-,-,-,-".
     */
    private static String getPackageSummary(Context context) {
        String packageName = "-";
        String versionName = "-";

        String summary;
        try {
            Context appContext = context.getApplicationContext();
            packageName = appContext.getPackageName();
            versionName = appContext.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Throwable e) {
        }

        summary = String.format("%s,%s,%s,%s,%s", new Object[]{packageName, versionName, "-", "-", "-"});
        return summary;
    }

    // replaces the characters used as separators in the log
    static String escapeField(String value) {
        // Null or empty input returns "", so an absent value yields an empty field, not a dash.
        if (TextUtils.isEmpty(value)) {
            return "";
        } else {
            value = value.replace("[", "【").replace("]", "】");
            value = value.replace("(", "（").replace(")", "）");
            value = value.replace(",", "，");
            // A dash marks absent fields, so real dashes become =; for example "a-b,c" ends as
            // "a=b，c" after the comma step.
            value = value.replace("-", "=");
            return value.replace("^", "~");
        }
    }

    /**
     * Writes class:message, then every stack frame, each followed by " 》 "; null gives "", a null
     * message shows as null, and an error while reading keeps what was already built.
     */
    static String stackTraceToString(Throwable throwable) {
        if (throwable == null) {
            return "";
        } else {
            StringBuffer buffer = new StringBuffer();

            try {
                buffer.append(throwable.getClass().getName());
                buffer.append(":");
                buffer.append(throwable.getMessage());
                buffer.append(" 》 ");
                StackTraceElement[] stackTrace = throwable.getStackTrace();
                if (stackTrace != null) {
                    for (int i = 0; i < stackTrace.length; ++i) {
                        buffer.append(stackTrace[i].toString() + " 》 ");
                    }
                }
            } catch (Throwable e) {
            }

            return buffer.toString();
        }
    }

    public final void appendLog(String type, String code, String message) {
        this.appendLog(type, code, message, "-");
    }

    public final void appendLog(String type, String code, String message, String extra) {
        // ^ goes before every entry but the first, so two calls give "t,c,m,-^t2,c2,m2,-".
        String separator = "";
        if (!TextUtils.isEmpty(this.log)) {
            separator = separator + "^";
        }

        // Only message is escaped; type, code and extra go in as given, e.g. ("a","1","x,y") adds
        // "a,1,x，y,-".
        String entry = new StringBuilder().append(String.format("%s,%s,%s,%s", new Object[]{type, code, escapeField(message), extra})).toString();
        this.log = this.log + separator + entry;
    }

    public final void appendLog(String type, String code, Throwable throwable) {
        this.appendLog(type, code, stackTraceToString(throwable));
    }
}
