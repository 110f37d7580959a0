// Stand-in for the Alipay UMID SDK (not served here): its timestamp is the current time in
// milliseconds.
package android;

public class UmidProvider {
    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }
}
