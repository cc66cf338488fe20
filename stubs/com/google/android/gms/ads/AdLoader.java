// Stand-in for the AdMob SDK (served by no registry here): loads a native ad. A load hands a
// test-mode UnifiedNativeAd to the native listener, then reports loaded, later on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        nativeListener = builder.nativeListener;
        adListener = builder.adListener;
    }

    /**
     * The request is ignored and no load can fail here, so onAdFailedToLoad never runs, unlike the
     * SDK, which fetches from its servers.
     */
    public void loadAd(AdRequest request) {
        TestAdNetwork.later(() -> {
            if (nativeListener != null) {
                nativeListener.onUnifiedNativeAdLoaded(new TestNativeAd());
            }
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        /**
         * Both arguments are ignored in this stub, whereas the SDK's builder uses the ad unit ID
         * to choose which ads to request.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    /** The test-mode creative: every asset present. */
    private static final class TestNativeAd extends UnifiedNativeAd {
        @Override
        public String getHeadline() {
            return "Test Ad";
        }

        @Override
        public String getBody() {
            return "Test mode native ad";
        }

        @Override
        public String getCallToAction() {
            return "Open";
        }

        @Override
        public NativeAd.Image getIcon() {
            return new NativeAd.Image() {
                @Override
                public Drawable getDrawable() {
                    return new ColorDrawable(Color.rgb(255, 111, 0));
                }
            };
        }

        @Override
        public String getStore() {
            return "Store";
        }

        @Override
        public Double getStarRating() {
            return 4.0;
        }

        @Override
        public String getAdvertiser() {
            return "Test advertiser";
        }
    }
}
