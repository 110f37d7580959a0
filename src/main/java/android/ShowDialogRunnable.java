/*
 * Creates the owning LoadingDialog's inner dialog on first run and shows it unless it is already
 * showing, swallowing any show error.
 */
package android;

final class ShowDialogRunnable implements Runnable {

    final LoadingDialog outer;

    ShowDialogRunnable(final LoadingDialog outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        // The dialog is created once and then reused, so the owner's cancelable flag is applied
        // only at creation.
        if (this.outer.dialog == null) {
            this.outer.dialog = this.outer.new InnerDialog(this.outer.context);
            this.outer.dialog.setCancelable(this.outer.cancelable);
        }

        try {
            if (this.outer.dialog.isShowing() == false) {
                this.outer.dialog.show();
            }
        } catch (Exception ex) {
        }
    }
}
