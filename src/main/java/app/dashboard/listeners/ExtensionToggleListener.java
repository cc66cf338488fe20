/*
 * Shows the add-contact extension layout while the switch is checked and sets it to GONE when
 * unchecked; only visibility changes and no other state is stored.
 */
package app.dashboard.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.syrara.autodialer.dashboard.AddContactActivity;

public class ExtensionToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final AddContactActivity activity;

    public ExtensionToggleListener(AddContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        activity.extensionLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
    }
}
