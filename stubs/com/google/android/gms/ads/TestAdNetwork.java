// Stand-in for the AdMob SDK (served by no registry here): a test-mode network that always fills.
// It reaches no network; each answer is posted to the main looper, never given inside the call.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class TestAdNetwork {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TestAdNetwork() {
    }

    static void later(Runnable answer) {
        MAIN.post(answer);
    }
}
