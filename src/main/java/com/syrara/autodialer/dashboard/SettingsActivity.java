package com.syrara.autodialer.dashboard;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.syrara.autodialer.MyApplication;
import com.syrara.autodialer.R;

import app.dashboard.listeners.AdHostActivity;
import app.dashboard.listeners.OverlayPermissionListener;

/**
 * Settings: the floating view switch and its position, the theme, and links to rate, share, more
 * apps, the privacy policy and About. The clicks are wired by SettingsActivity_ViewBinding.
 */
public class SettingsActivity extends AdHostActivity {

    public SwitchCompat switchCompat;
    public AdView bannerAdView;
    public LinearLayout facebookBannerView;
    public RelativeLayout customAdsBanner;

    public Dialog themeDialog;
    public Dialog floatingTypeDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);

        applyStatusBarColor();

        // The stored choice is shown before the listener is set, so showing it asks for nothing.
        switchCompat.setChecked(MyApplication.accountProvider.getFloatingViewEnable());
        switchCompat.setOnCheckedChangeListener(new OverlayPermissionListener(this));

        loadBannerAd(facebookBannerView, bannerAdView, customAdsBanner);
    }

    /**
     * Request 100 is the overlay permission screen that the floating-view switch opens: once the
     * permission is granted there, the switch's state is stored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && Settings.canDrawOverlays(this)) {
            MyApplication.accountProvider.setFloatingViewEnable(switchCompat.isChecked());
        }
    }
}
