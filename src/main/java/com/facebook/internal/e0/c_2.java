/*
 * Runs only when enabled and e.b.k.a() is true. It reads report files from the directory given by
 * com.facebook.common.a.r(), keeps those with both a message and a timestamp, and sorts them. It
 * then passes up to 1000 of them to com.facebook.common.a.G under "error_reports", with a callback
 * built from the sorted list.
 */
package com.facebook.internal.e0;

import com.facebook.internal.k;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;

public final class c_2 implements k {
    @Override
    public void a(boolean enabled) {
        if (enabled && e.b.k.a()) {
            File directory = com.facebook.common.a.r();
            // A null directory gives an empty array, so no reports are collected and an empty
            // JSONArray is still passed on.
            File[] files = directory == null ? new File[0] : directory.listFiles(new com.facebook.internal.e0.f.d_2());
            ArrayList<com.facebook.internal.e0.f.a> reports = new ArrayList<>();
            for (File file : files) {
                com.facebook.internal.e0.f.a report = new com.facebook.internal.e0.f.a(file);
                // Files whose JSON could not be read leave both b and c null, and files without a
                // message leave b null, so either kind is skipped here.
                if (report.b != null && report.c != null) {
                    reports.add(report);
                }
            }
            Collections.sort(reports, new com.facebook.internal.e0.f.b_2());
            JSONArray array = new JSONArray();
            // Caps the batch at 1000 entries; with 1500 valid reports, only indices 0 to 999 are
            // put.
            for (int i = 0; i < reports.size() && i < 1000; i++) {
                array.put(reports.get(i));
            }
            com.facebook.common.a.G("error_reports", array, new com.facebook.internal.e0.f.c_2(reports));
        }
    }
}
