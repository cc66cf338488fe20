package com.facebook.internal.e0.f;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Picks the stored error reports, named "error_log_" + timestamp + ".json".
 */
public final class d_2 implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return name.matches("^error_log_[0-9]+\\.json$");
    }
}
