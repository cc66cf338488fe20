// Stand-in for the AdMob SDK (served by no registry here): a banner view. A load reports loaded,
// later on the main looper, to the listener set at that time.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest request) {
        TestAdNetwork.later(() -> {
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }
}
