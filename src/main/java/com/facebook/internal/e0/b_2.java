/*
 * Installs a default uncaught-exception handler when called with true, and does nothing when
 * called with false. It locks on the handler class, so concurrent calls cannot both install one.
 * The new handler wraps whatever default handler was already set.
 */
package com.facebook.internal.e0;

import android.util.Log;

import com.facebook.internal.k;

public final class b_2 implements k {
    @Override
    public void a(boolean enabled) {
        if (enabled) {
            synchronized (com.facebook.internal.e0.e.a.class) {
                // The static a() call runs only when e.b.k.a() returns true, and always before the
                // install check below.
                if (e.b.k.a()) {
                    com.facebook.internal.e0.e.a.a();
                }
                // A non-null static c marks an earlier install, so a repeated call only logs a
                // warning and does not stack a second handler.
                if (com.facebook.internal.e0.e.a.c != null) {
                    Log.w(com.facebook.internal.e0.e.a.b, "Already enabled!");
                } else {
                    // Wrap the current default handler so it is still called after ours
                    Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                    com.facebook.internal.e0.e.a handler = new com.facebook.internal.e0.e.a(defaultUncaughtExceptionHandler);
                    com.facebook.internal.e0.e.a.c = handler;
                    Thread.setDefaultUncaughtExceptionHandler(handler);
                }
            }
        }
    }
}
