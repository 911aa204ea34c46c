/*
 * Dialog button handler whose behaviour is fixed by mode: mode 0 and any value other than 1 or 2
 * dismiss the dialog, while modes 1 and 2 leave it open and do nothing.
 */
package app.ui;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {

    public final int mode;

    public DialogButtonListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                return;
            case 2:
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
