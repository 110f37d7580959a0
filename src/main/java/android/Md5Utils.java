/*
 * MD5 helpers that return the digest either as lowercase hex (md5, with toHex doing the
 * formatting) or as URL-safe, unwrapped Base64 (md5Base64). md5 returns an empty string when MD5
 * is unavailable.
 */
package android;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {


    private static final String TAG = "dh";


    public static String md5(final String s) {

        try {

            // getBytes() encodes with the default charset; a null string throws here, and the
            // exception is not caught.
            byte[] btInput = s.getBytes();
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            return toHex(md);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";

    }

    public static String toHex(byte[] bytes) {
        if (bytes == null) return null;
        final char[] hexArray = "0123456789abcdef".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        int v;
        for (int j = 0; j < bytes.length; j++) {
            v = bytes[j] & 0xFF;
            // High nibble first, then low nibble: byte 0xA7 gives 'a' then '7'. Masking with 0xFF
            // first keeps negative bytes from producing a negative index.
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }


    /**
     * MD5摘要，URL安全且不换行的Base64编码
     */
    public static String md5Base64(byte[] bytesOfMessage) {
        byte[] digest = null;
        byte[] b64 = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            digest = md.digest(bytesOfMessage);
            // NO_WRAP omits line breaks and URL_SAFE uses '-' and '_' in place of '+' and '/', so
            // a 16-byte digest becomes 24 characters ending in "==".
            b64 = Base64.encode(digest, Base64.NO_WRAP | Base64.URL_SAFE);
        } catch (Throwable e) {
            Logger.logInfo(TAG, e.getMessage());
        }
        return new String(b64);
    }

}
