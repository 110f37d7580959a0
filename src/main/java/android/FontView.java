package android;

/**
 * View of a screen that fetches fonts; gets the local path of the downloaded font.
 */
public interface FontView extends BaseCallback {
    void onFontLoaded(String path);
}
