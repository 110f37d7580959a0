package android;

/**
 * Answer of a two-button confirm dialog.
 */
public interface ConfirmListener {
    void onConfirm();

    /**
     * DialogHelper calls this only from the negative button, not on back or an outside touch.
     */
    void onCancel();
}
