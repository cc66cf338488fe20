// Stand-in for Facebook Audience Network (served by no registry here): SDK start-up, which needs
// nothing here.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
