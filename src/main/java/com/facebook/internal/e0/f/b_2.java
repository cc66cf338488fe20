package com.facebook.internal.e0.f;

import java.util.Comparator;

/**
 * Orders reports newest first, so the cap on one upload keeps the latest ones.
 */
public final class b_2 implements Comparator<a> {
    @Override
    public int compare(a first, a second) {
        return second.c.compareTo(first.c);
    }
}
