package com.facebook.internal.e0.e;

import com.facebook.internal.e0.c_2;

/**
 * The process-wide crash handler that b_2 installs. Each uncaught exception is handed on to the
 * handler that was the default before it.
 */
public final class a implements Thread.UncaughtExceptionHandler {

    public static final String b = a.class.getCanonicalName();

    // The installed handler, or null until b_2 enables it.
    public static a c;

    public final Thread.UncaughtExceptionHandler previousHandler;

    public a(Thread.UncaughtExceptionHandler previous) {
        this.previousHandler = previous;
    }

    // Sends the reports already stored, as the error-report feature does.
    public static void a() {
        new c_2().a(true);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
