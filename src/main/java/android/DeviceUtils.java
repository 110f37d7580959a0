/*
 * Checks whether the manufacturer string contains "OPPO" or "oppo"; other casings such as "Oppo"
 * do not match.
 */
package android;

import android.os.Build;

/**
 * Device related util
 */
public class DeviceUtils {

    /**
     * 是否是oppo品牌手机
     */
    public static boolean isOppo(){
        return Build.MANUFACTURER.contains("OPPO")
                || Build.MANUFACTURER.contains("oppo");
    }

}
