/*
 * Value holder for the five identifier strings that ApdidCache copies in and out. Fields start as
 * empty strings, and each getter passes its field through StringUtils.safeString before returning
 * it.
 */
package android;

public final class ApdidInfo {
    private String apdid = "";
    private String apdidToken = "";
    private String umidToken = "";
    private String clientKey = "";
    private String clientData = "";


    /**
     * Leaves every field at its empty-string default.
     */
    public ApdidInfo() {
    }

    /**
     * Arguments are stored as given. ApdidCache.getSnapshot passes its fields in this same order,
     * so reordering the parameters would mix up the tokens.
     */
    public ApdidInfo(String apdid, String apdidToken, String umidToken, String clientKey, String clientData) {
        this.apdid = apdid;
        this.apdidToken = apdidToken;
        this.umidToken = umidToken;
        this.clientKey = clientKey;
        this.clientData = clientData;
    }

    public final String getApdid() {
        return StringUtils.safeString(this.apdid);
    }

    public final void setApdid(String apdid) {
        this.apdid = apdid;
    }

    public final String getApdidToken() {
        return StringUtils.safeString(this.apdidToken);
    }

    public final void setApdidToken(String apdidToken) {
        this.apdidToken = apdidToken;
    }

    public final String getClientKey() {
        return StringUtils.safeString(this.clientKey);
    }

    public final void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public final String getUmidToken() {
        return StringUtils.safeString(this.umidToken);
    }

    public final void setUmidToken(String umidToken) {
        this.umidToken = umidToken;
    }

    public final String getClientData() {
        return StringUtils.safeString(this.clientData);
    }

    public final void setClientData(String clientData) {
        this.clientData = clientData;
    }
}
