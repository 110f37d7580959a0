package android;

/**
 * The cover text editor's screen.
 */
public class ImageEditView {

    public interface Callback {
        /** The sticker's text has changed: its cover's font is requested for it. */
        void requestStickerFont();
    }
}
