/*
 * Collects a number, the call count and interval from two seek bars, a SIM choice and an optional
 * extension, stores them in MyApplication.accountProvider and opens CallDialerActivity, resetting
 * the made-call counter that BaseCallReceiver later advances. onCreate asks for phone and contact
 * permissions, records the screen height for the floating view, wires the seek bars, the extension
 * switch and a back-button exit dialog, and loads a native ad into that dialog. Add and History go
 * through showInterstitial, which opens the screen named by state.
 */
package com.syrara.autodialer.dashboard;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.syrara.autodialer.MyApplication;
import com.syrara.autodialer.R;

import app.dashboard.listeners.AdHostActivity;
import app.dashboard.listeners.ExitDialogListener;
import app.dashboard.listeners.HomeDialogDismissListener;
import app.dashboard.listeners.HomeExtensionToggleListener;
import app.dashboard.listeners.HomeMenuListener;
import app.dashboard.listeners.IntervalSeekListener;
import app.dashboard.listeners.NativeAdLoadedListener;
import app.dashboard.listeners.NativeFallbackListener;
import app.dashboard.listeners.NumberOfCallSeekListener;

/**
 * The launcher screen: a number, how many times to call it and the interval between calls, the SIM
 * and an optional extension. Start saves them and opens the countdown. Its views and clicks are
 * wired by HomeActivity_ViewBinding.
 */
public class HomeActivity extends AdHostActivity {

    public ImageView sim1Image, sim2Image;
    public SeekBar numberOfCallSeekBar, intervalCallSeekBar;
    public TextView numberOfCall, intervalText;
    public EditText phoneNumber, extensionText;
    public LinearLayout extensionLayout, facebookBannerView, simLayout;
    public SwitchCompat switchCompat;
    public AdView bannerAdView;
    public RelativeLayout menuButton, customAdsBanner;

    /**
     * Index of the chosen SIM among the call-capable phone accounts.
     */
    public int simType = 0;
    /**
     * When false, Start stores an empty extension whatever the extension field holds.
     */
    public boolean extensionEnabled = false;

    /**
     * Built once in onCreate and shown by back; its yes button leaves the app and its no button
     * closes it.
     */
    public Dialog exitDialog;
    public UnifiedNativeAd nativeAd;
    public FrameLayout nativeAdContainer;
    public LinearLayout dialogBannerContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Fills the view fields and click handlers; every field use below depends on it running
        // first.
        ButterKnife.bind(this);

        applyStatusBarColor();

        // Dialing, reading the SIM accounts and picking contacts each need one of these.
        String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS};
        // One request covers all three as soon as any is missing; the break stops a second request
        // in the same pass.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 1);
                break;
            }
        }

        // The floating view places itself from this height.
        MyApplication.accountProvider.setDeviceHeight(getResources().getDisplayMetrics().heightPixels);

        numberOfCallSeekBar.setOnSeekBarChangeListener(new NumberOfCallSeekListener(this));
        intervalCallSeekBar.setOnSeekBarChangeListener(new IntervalSeekListener(this));
        // Seek bar listeners fire only on change, so the labels are set from the initial progress
        // here.
        numberOfCall.setText(String.valueOf(numberOfCallSeekBar.getProgress()));
        intervalText.setText(String.valueOf(intervalCallSeekBar.getProgress()));
        switchCompat.setOnCheckedChangeListener(new HomeExtensionToggleListener(this));

        exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.dialog_exit);
        nativeAdContainer = exitDialog.findViewById(R.id.fl_native_ad);
        dialogBannerContainer = exitDialog.findViewById(R.id.ll_rectangle_ad);
        exitDialog.findViewById(R.id.tv_yes).setOnClickListener(new ExitDialogListener(this));
        exitDialog.findViewById(R.id.tv_no).setOnClickListener(new HomeDialogDismissListener(this));

        // The native ad fills the exit dialog's ad container; on failure the fallback listener
        // puts a banner in the rectangle container instead.
        new AdLoader.Builder(this, getString(R.string.NATIVE_AD_ID))
                .forUnifiedNativeAd(new NativeAdLoadedListener(this))
                .withAdListener(new NativeFallbackListener(this))
                .build()
                .loadAd(new AdRequest.Builder().build());

        loadBannerAd(facebookBannerView, bannerAdView, customAdsBanner);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The launcher applies the stored theme on every resume, as the scheduling form does, so a
        // new start shows the theme chosen in Settings.
        applyTheme();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; leaving goes through the dialog's yes button.
        exitDialog.show();
    }

    public void onClickMore() {
        // The menu hangs from the more button; its items go to HomeMenuListener.
        PopupMenu popupMenu = new PopupMenu(this, menuButton);
        popupMenu.getMenuInflater().inflate(R.menu.menu_home, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new HomeMenuListener(this));
        popupMenu.show();
    }

    public void customBannerClick() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.speechtotext"));
        startActivity(intent);
    }

    public void onClickSim1() {
        // Index 0 is the first phone account; the check mark moves so only the chosen SIM shows
        // one.
        simType = 0;
        sim1Image.setVisibility(View.VISIBLE);
        sim2Image.setVisibility(View.GONE);
    }

    public void onClickSim2() {
        simType = 1;
        sim1Image.setVisibility(View.GONE);
        sim2Image.setVisibility(View.VISIBLE);
    }

    /**
     * Saves the run and opens the countdown; the count of calls made starts again at 0.
     */
    public void onClickStart() {
        // Trimmed first, so a number of only spaces counts as empty and nothing is saved.
        String number = phoneNumber.getText().toString().trim();
        if (number.isEmpty()) {
            Toast.makeText(this, R.string.error_no_number_selected, Toast.LENGTH_LONG).show();
            return;
        }
        MyApplication.accountProvider.setPhoneNumber(number);
        // Progress values are stored as they stand, so the seek bar ranges set the limits of count
        // and interval.
        MyApplication.accountProvider.setCallCount(numberOfCallSeekBar.getProgress());
        MyApplication.accountProvider.setTimeoutInterval(intervalCallSeekBar.getProgress());
        MyApplication.accountProvider.setSimType(simType);
        MyApplication.accountProvider.setExtension(extensionEnabled ? extensionText.getText().toString() : "");
        // Resetting to 0 lets BaseCallReceiver count this run: with a count of 3, the first two
        // ended calls raise it to 1 and 2 and start the next countdown, and the third raises it to
        // 3 and starts none.
        MyApplication.accountProvider.countIncrement(0);
        startActivity(new Intent(this, CallDialerActivity.class));
    }

    public void onClickGetNumber() {
        // Only the contacts permission is checked here; without it the request goes out and the
        // picker waits for a later tap.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS}, 1);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // The phone-item type makes the picker return a phone row, whose URI the NUMBER projection
        // in onActivityResult can read.
        intent.setType("vnd.android.cursor.dir/phone_v2");
        startActivityForResult(intent, 100);
    }

    /**
     * A picked contact's number fills the number field.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER};
            // loadInBackground is called directly, so the query runs at once on the calling
            // thread.
            Cursor cursor = new CursorLoader(this, data.getData(), projection, null, null, null).loadInBackground();
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Only the first row's number is used.
                    phoneNumber.setText(cursor.getString(0));
                }
                cursor.close();
            }
        }
    }

    public void onClickAdd() {
        // The add state is fixed before showInterstitial, which may open the screen only once a
        // loaded ad closes.
        editData = false;
        alarmId = -1;
        state = AdState.ADD_CONTACT;
        showInterstitial();
    }

    public void onClickHistory() {
        // With a loaded ad the history screen opens after it closes; without one it opens at once.
        state = AdState.HISTORY;
        showInterstitial();
    }

    public void onClickLeftCall() {
        // SeekBar clamps the value to its range, so pressing left at 0 or right at the maximum
        // changes nothing.
        numberOfCallSeekBar.setProgress(numberOfCallSeekBar.getProgress() - 1);
    }

    public void onClickRightCall() {
        numberOfCallSeekBar.setProgress(numberOfCallSeekBar.getProgress() + 1);
    }

    public void onClickLeftInterval() {
        // The same clamping applies to the interval bar.
        intervalCallSeekBar.setProgress(intervalCallSeekBar.getProgress() - 1);
    }

    public void onClickRightInterval() {
        intervalCallSeekBar.setProgress(intervalCallSeekBar.getProgress() + 1);
    }
}
