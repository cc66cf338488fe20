/*
 * Handles the Facebook banner that loadBannerAd creates after an AdMob banner failure. When it
 * loads, the Facebook container is shown while the AdMob banner and the placeholder are hidden. On
 * error the container is hidden and the activity is asked to load the AdMob banner again.
 */
package app.dashboard.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class BannerFallbackListener implements AdListener {

    public final AdHostActivity activity;
    public final LinearLayout container;
    public final com.google.android.gms.ads.AdView banner;
    public final RelativeLayout placeholder;

    public BannerFallbackListener(AdHostActivity activity, LinearLayout adContainer, com.google.android.gms.ads.AdView banner, RelativeLayout relativeLayout) {
        this.activity = activity;
        this.container = adContainer;
        this.banner = banner;
        placeholder = relativeLayout;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        container.setVisibility(View.GONE);
        // Retrying AdMob restarts the cycle, because another AdMob failure builds a new Facebook
        // banner.
        activity.loadBannerAd(container, banner, placeholder);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        banner.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        placeholder.setVisibility(View.GONE);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
