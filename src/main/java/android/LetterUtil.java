package android;

import java.io.UnsupportedEncodingException;

/**
 * Index letter of a character for sorting by name: a Latin letter stands for itself, a common
 * Chinese character gives the first letter of its pinyin, anything else "#".
 */
public class LetterUtil {
    /**
     * GB2312 codes where the common characters (sorted by pinyin) of each initial begin; the last
     * entry ends the range.
     */
    private static final int[] GB_STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1,
            0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    /**
     * There is no I, U or V, since no pinyin syllable begins with them: 23 letters against 24
     * starts.
     */
    private static final String INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    public static String getLetters(char ch) {
        // Case is kept: 'b' gives "b", while Chinese characters give upper-case letters.
        if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')) {
            return String.valueOf(ch);
        }
        try {
            byte[] bytes = String.valueOf(ch).getBytes("GB2312");
            // Only two-byte codes can be Chinese; an unmappable character is encoded as a single
            // '?' byte and ends up as "#".
            if (bytes.length == 2) {
                int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
                for (int i = 0; i < INITIALS.length(); i++) {
                    // GB_STARTS[i + 1] is always in range, because GB_STARTS has one entry more
                    // than INITIALS.
                    if (code >= GB_STARTS[i] && code < GB_STARTS[i + 1]) {
                        return String.valueOf(INITIALS.charAt(i));
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            // GB2312 is always present on Android
        }
        return "#";
    }
}
