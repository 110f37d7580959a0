package android;

public class UrlProvider {
    public static String getBaseUrl(int sex) {
        return "http://www.api-host.example:5883/";
    }
}
