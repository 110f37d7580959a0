/*
 * Holds one process-wide set of configuration strings and builds full server URLs from a base
 * address. getInstance and getConfig return the same lazily created object. Its fields are filled
 * by setAll and the single-value setters and read back through the getters. The URL getters read
 * none of these fields: each joins UrlProvider's base for index 0 with a fixed path. The app ids
 * come from system properties, with placeholder defaults.
 */
package android;

/**
 * App配置类
 */

public class AppConfig {

    /**
     * volatile so a thread that reads a non-null instance without taking the lock also sees a
     * fully constructed object, which the double check in getInstance relies on.
     */
    private static volatile AppConfig instance;

    private AppConfig() {
    }

    public
    static AppConfig getInstance() {
        // The outer check skips locking once the instance exists; the inner one, inside the lock,
        // stops two threads that both saw null from each creating an object.
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Fields with no access modifier are package-private, so classes in this package can read and
     * write them directly without going through setAll.
     */
    String endpoint;
    String userAgent = "";
    String sdkVersion = "";
    String region = "";
    String project ;
    String bucket = "";
    String name = "";
    String description = "";
    String owner = "";
    String topic = "";
    String source = "";
    String logStore = "";
    String host = "";
    String callback = "";
    String proxy = "";
    String deviceId = "";
    String timeout = "";
    String retryCount = "";
    String version = "";
    String appId = "";
    String channel = "";
    String locale = "";
    String extraA = "";
    String extraB = "";
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    public String getEndpointValue() {
        return accessKeyId;
    }

    public void setEndpointValue(String param) {
        this.accessKeyId = param;
    }

    private String extraC = "";
    String extraD = "";
    String extraE = "";
    String extraF = "";
    String extraG = "";
    String extraH = "";
    String extraI = "";
    String extraJ = "";
    String extraK = "";
    String extraL = "";
    String extraM = "";
    String extraN = "";

    /**
     * Overwrites eighteen fields in one call, by argument position, with no null checks.
     * accessKeyId, accessKeySecret and securityToken are not touched and keep what their own
     * setters stored.
     */
    public void setAll(String endpoint, String ua, String sv, String r, String bk, String i, String prj, String
            secret, String st, String o, String l, String s, String name, String dp, String cbk, String dd, String t1, String
            t2) {
        this.endpoint = endpoint;
        userAgent = ua;
        sdkVersion = sv;
        region = r;
        bucket = bk;
        this.name = i;
        extraA = prj;
        extraB = secret;
        description = st;
        owner = o;
        extraC = l;
        source = s;
        project = name;
        extraD = dp;
        extraE = cbk;
        extraF = dd;
        extraG = t1;
        extraH = t2;
    }

    public String getAccessKeyId() {
        return accessKeySecret;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeySecret = accessKeyId;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getRegion() {
        return extraD;
    }

    public String getBucket() {
        return extraF;
    }

    public String getName() {
        return endpoint;
    }

    public String getDescription() {
        return project;
    }

    public String getTopic() {
        return userAgent;
    }

    public String getVersion() {
        return sdkVersion;
    }

    public String getSource() {
        return owner;
    }

    public String getLogStore() {
        return extraC;
    }

    public String getCallback() {
        return extraH;
    }

    public String getHost() {
        return topic;
    }

    public String getProxy() {
        return extraI;
    }

    /**
     * Returns the same singleton as getInstance.
     */
    public static AppConfig getConfig() {
        return getInstance();
    }

    /**
     * Full URLs on the app's server (UrlProvider, system property app.server).
     */
    public String getLoginUrl() {
        // The path is appended with no separator, so the base from UrlProvider must end with '/';
        // a base ending in "api/" gives "api/user/login".
        return UrlProvider.getBaseUrl(0) + "user/login";
    }

    public String getLogoutUrl() {
        return UrlProvider.getBaseUrl(0) + "user/logout";
    }

    public String getAuthErrorReportUrl() {
        return UrlProvider.getBaseUrl(0) + "report/authError";
    }

    public String getConfigUrl() {
        return UrlProvider.getBaseUrl(0) + "config/coupon";
    }

    public String getFeedbackUrl() {
        return UrlProvider.getBaseUrl(0) + "feedback";
    }

    public String getPriceUrl() {
        return UrlProvider.getBaseUrl(0) + "pay/price";
    }

    /**
     * The URL orders are posted to (RequestSubmitterImpl).
     */
    public String getAppKey() {
        return UrlProvider.getBaseUrl(0) + "pay/order";
    }

    /**
     * The feedback URL: FeedBackActivity passes it to submitFeedback as the URL.
     */
    public String getUserId() {
        return getFeedbackUrl();
    }

    /**
     * Placeholder ids unless the system properties app.wxAppId / app.qqAppId give others.
     */
    public String getWxAppId() {
        // The property is read on each call, so setting it later changes the result.
        return System.getProperty("app.wxAppId", "YOUR_WECHAT_APP_ID");
    }

    public String getQqAppId() {
        return System.getProperty("app.qqAppId", "YOUR_QQ_APP_ID");
    }

    /**
     * The QQ app id: QPayCallbackActivity opens the QQ wallet OpenApi with it.
     */
    public String getAppId() {
        return getQqAppId();
    }

    /**
     * Delegates to AppContextHolder; this class stores no context of its own.
     */
    public android.content.Context getAppContext() {
        return AppContextHolder.getAppContext();
    }
}
