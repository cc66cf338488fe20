/*
 * Shows an about screen with a fixed version label and a banner ad, which the base activity's
 * loadBannerAd places using three ad views.
 */
package com.syrara.autodialer.dashboard;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.syrara.autodialer.R;

import app.dashboard.listeners.AdHostActivity;

public class AboutActivity extends AdHostActivity {

    @BindView(R.id.custom_banner)
    public RelativeLayout customAdsBanner;

    @BindView(R.id.banner_container)
    public LinearLayout facebookBannerView;

    @BindView(R.id.tv_version_name)
    public TextView versionName;

    @BindView(R.id.av_banner)
    public AdView bannerAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // Binding has to follow setContentView, because the annotated views must already exist in
        // the inflated layout.
        ButterKnife.bind(AboutActivity.this);

        versionName.setText("Version : 1.0.6");

        // All three banner views are handed over, and loadBannerAd decides how they are used.
        loadBannerAd(facebookBannerView, bannerAdView, customAdsBanner);
    }
}
