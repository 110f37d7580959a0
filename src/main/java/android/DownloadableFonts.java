package android;

/**
 * Fonts fetched from the web-font service, index-matched: fontNames[i] is the shown name and the
 * file name without ".ttf" (the style list draws its sample from that asset; aapt takes only ASCII
 * asset names), fontKeys[i] the key sent to the service.
 */
public class DownloadableFonts {

    /**
     * Must keep the same length and order as fontNames; an entry added here needs its name at the
     * same index.
     */
    public static final String[] fontKeys = new String[]{
            "dejavu-sans",
            "dejavu-serif",
            "dejavu-sans-mono",
            "dejavu-serif-bold",
            "dejavu-sans-mono-bold"
    };

    /**
     * These double as asset file names, so they must stay ASCII.
     */
    public static final String[] fontNames = new String[]{
            "Sans",
            "Serif",
            "Mono",
            "SerifBold",
            "MonoBold"
    };
}
