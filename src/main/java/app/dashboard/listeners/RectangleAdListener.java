/*
 * Facebook ad listener that only logs the error code on failure; the other callbacks do nothing.
 */
package app.dashboard.listeners;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.syrara.autodialer.dashboard.HomeActivity;

public class RectangleAdListener implements AdListener {

    /**
     * The activity argument is accepted but not stored.
     */
    public RectangleAdListener(HomeActivity activity) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {

        Log.e("FBRECTANGLE+++", String.valueOf(adError.getErrorCode()));
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
