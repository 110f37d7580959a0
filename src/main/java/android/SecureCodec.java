package android;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of stored values: the text is Base64 of a random 16-byte IV followed by the
 * AES/CBC/PKCS5 cipher text, under the first 16 bytes of the SHA-256 of the key.
 */
public final class SecureCodec {
    private static final String KEY = "ApdidStorage";

    public static String getKey() {
        return KEY;
    }

    /**
     * Throws on failure; callers keep the old value then.
     */
    public static String encrypt(String key, String value) {
        try {
            byte[] iv = new byte[16];
            // A fresh IV on each call makes the same value encrypt to different text. decrypt
            // reads the IV back from the first 16 bytes.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(value.getBytes("UTF-8"));
            // For example, a 5-byte value pads to one 16-byte block, so out is 32 bytes and the
            // Base64 text is 44 characters.
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("encrypt failed", e);
        }
    }

    /**
     * Null when the text is not something encrypt made with this key.
     */
    public static String decrypt(String key, String value) {
        try {
            byte[] in = Base64.decode(value, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Bad Base64 or input under 16 bytes throws, and a wrong key usually fails the padding
            // check. Every failure ends as null.
            cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private static SecretKeySpec secretKey(String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
        // Only the first 16 of the 32 digest bytes are used, giving an AES-128 key.
        return new SecretKeySpec(digest, 0, 16, "AES");
    }
}
