package android;

public class UrlProvider {
    /**
     * The system property app.server (e.g. http://127.0.0.1:5883/) points every server URL of the
     * app at one server; unset, each URL keeps its own host.
     */
    public static String getServer(String defaultUrl) {
        String server = System.getProperty("app.server");
        if (server == null || server.isEmpty()) {
            return defaultUrl;
        }
        return server.endsWith("/") ? server : server + "/";
    }

    public static String getBaseUrl(int sex) {
        return getServer("http://www.api-host.example:5883/");
    }

    public static String getHelpUrl(int pageCode) {
        return getServer("http://help.example:5883/") + "pageCode/" + pageCode;
    }

    public static String getReportUrl(int pageCode) {
        return getServer("http://www.report.example:5883/") + "pageCode/" + pageCode;
    }

    public static String getLotteryUrl() {
        return getServer("http://www.app.example:5980/") + "index.html";
    }
}
