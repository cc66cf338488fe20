/*
 * AdMob listener for the home screen's native ad request. On failure it logs the error code and
 * adds a Facebook rectangle ad, 250 high, to dialogBannerContainer, loaded with
 * RectangleAdListener. On success it makes nativeAdContainer visible.
 */
package app.dashboard.listeners;

import android.util.Log;
import android.view.View;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.syrara.autodialer.R;
import com.syrara.autodialer.dashboard.HomeActivity;

public class NativeFallbackListener extends AdListener {

    public final HomeActivity activity;

    public NativeFallbackListener(HomeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

        Log.e("ERRORCODENATIVE+++", String.valueOf(errorCode));
        AdView fb_rectangle = new AdView(activity, activity.getString(R.string.FACEBOOK_RECTANGLE_AD_ID), AdSize.RECTANGLE_HEIGHT_250);
        // The view is added before loading, so each failure adds one more rectangle view to the
        // container.
        activity.dialogBannerContainer.addView(fb_rectangle);
        AdSettings.addTestDevice("C76775D445540F1294BB3EEDC1B6C265");


        RectangleAdListener adListener = new RectangleAdListener(activity);

        fb_rectangle.loadAd(fb_rectangle.buildLoadAdConfig().withAdListener(adListener).build());
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();

        Log.e("NATIVE AD LOADED+++", "");
        activity.nativeAdContainer.setVisibility(View.VISIBLE);
    }
}
