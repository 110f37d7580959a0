/*
 * Base64-encodes a byte array into a string with Android's DEFAULT flags.
 */
package android;

import android.util.Base64;

public class Base64Util {

    public static String encodeBase64(byte[] encoderByte) {
        String encoderStr;
        encoderStr = new String(Base64.encode(encoderByte, Base64.DEFAULT));
        return encoderStr;
    }

}
