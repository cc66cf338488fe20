package app.dashboard.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.CompoundButton;

import com.syrara.autodialer.MyApplication;
import com.syrara.autodialer.dashboard.SettingsActivity;

public class OverlayPermissionListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsActivity activity;

    public OverlayPermissionListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

        // On API 23+ without overlay permission, this opens the system screen for this package
        // with request code 100. SettingsActivity.onActivityResult saves the preference once the
        // permission is granted there; the switch is not reverted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, 100);
        } else {
            // Below API 23 the permission comes from the manifest, so the choice is saved
            // directly.
            MyApplication.accountProvider.setFloatingViewEnable(checked);
        }
    }
}
