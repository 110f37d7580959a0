package android;

/**
 * Fonts fetched from the web-font service, index-matched: fontNames[i] is the shown name and the
 * file name without ".ttf", fontKeys[i] the key sent to the service. The first commit does not
 * hold the list, so it is empty.
 */
public class DownloadableFonts {

    public static final String[] fontKeys = new String[]{};

    public static final String[] fontNames = new String[]{};
}
