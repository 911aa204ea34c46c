package app.ui;

import android.content.DialogInterface;

import me.caldedor.chatgptdetector.activities.MainActivity;

public final class DialogButtonListener implements DialogInterface.OnClickListener {

    public final int mode;

    public DialogButtonListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                int i2 = MainActivity.DEFAULT_VALUE;
                dialogInterface.dismiss();
                return;
            case 1:
                int i3 = MainActivity.DEFAULT_VALUE;
                return;
            case 2:
                int i4 = MainActivity.DEFAULT_VALUE;
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
