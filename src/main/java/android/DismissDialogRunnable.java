/*
 * Dismisses the owning LoadingDialog's dialog when run; it does nothing if no dialog was created
 * and swallows dismiss errors.
 */
package android;

final class DismissDialogRunnable implements Runnable {
    final LoadingDialog outer;

    DismissDialogRunnable(final LoadingDialog outer) {
        super();
        this.outer = outer;
    }

    @Override
    public final void run() {
        if (this.outer.dialog != null) {
            try {
                this.outer.dialog.dismiss();
            } catch (Exception ex) {
            }
        }
    }
}
