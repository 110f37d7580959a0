/*
 * Process-wide mutable holder for the signed-in user's platform profile, tokens and login flag.
 * ThirdPartyAuth's AuthListener overwrites every string field on each completed platform
 * authorization, and LoginClient reads them into the login form; nothing here is persisted or
 * synchronized, and clearLoginState resets only the flag.
 */
package android;

/**
 * 用户信息
 */
public class UserInfo2 {
    /**
     * Created on first use under the class lock; volatile so another thread never sees a
     * half-built object.
     */
    private static volatile UserInfo2 instance;
    private boolean loggedIn;

    private String uid;
    /**
     * Saved by ThirdPartyAuth as the user id after a successful login and sent as openid in the
     * login form.
     */
    private String openId;
    private String accessToken;
    private String refreshToken;
    /**
     * Holds the platform's unionid from the SDK map, unlike ThirdPartyAuth.getUnionId, which
     * returns the server token stored in preferences.
     */
    private String unionId;
    private String expiration;
    /**
     * Set by AuthListener from the string the caller passed to login; ThirdPartyAuth saves it
     * under P after a successful login.
     */
    private String platform;
    //名称，性别，头像，省份（如：四川），城市，vip，vip等级
    private String name;
    private String gender;
    private String icon;
    private String province;
    private String city;
    private String vip;
    private String level;

    /**
     * Private so getInstance is the only way to get an object.
     */
    private UserInfo2() {}

    public static UserInfo2 getInstance() {
        if (null == instance) {
            synchronized (UserInfo2.class) {
                if (null == instance) {
                    instance = new UserInfo2();
                }
            }
        }
        return instance;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isLoggedIn() {
        return false;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public String getUid() {
        return uid;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGender() {
        return gender;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getVip() {
        return vip;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel() {
        return level;
    }
}
