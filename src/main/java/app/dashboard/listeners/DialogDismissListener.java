/*
 * Click handler that only dismisses the dialog given to it.
 */
package app.dashboard.listeners;

import android.app.Dialog;
import android.view.View;

import com.syrara.autodialer.dashboard.AddContactActivity;

public class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    /**
     * The activity argument is accepted but not stored.
     */
    public DialogDismissListener(AddContactActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
