// Stand-in for the Alipay SDK (not served here): its SDK settings; no product id is set here, so
// productId is "".
package android;

public class SdkConfig {
    private static final SdkConfig instance = new SdkConfig();
    public String productId = "";

    public static SdkConfig getInstance() {
        return instance;
    }
}
