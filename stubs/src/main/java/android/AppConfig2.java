// Stand-in for the Alipay SDK (not served here): its global config; no Alipay app id is set
// here, so getAppId answers "".
package android;

public class AppConfig2 {
    private static final AppConfig2 instance = new AppConfig2();
    private String appId = "";

    public static AppConfig2 getInstance() {
        return instance;
    }

    public String getAppId() {
        return appId;
    }
}
