// Stand-in for an obfuscated part of the Facebook SDK (served by no registry here): the store of
// error reports on disk, and the upload to the SDK's server, which is not rebuilt: G sends nothing
// and answers with a success response.
package com.facebook.common;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import e.b.p;
import e.b.t;

public final class a {
    /** The folder that holds the stored reports. */
    public static File reportsDir = new File(System.getProperty("java.io.tmpdir"), "instrument");

    private a() {
    }

    public static File r() {
        if (!reportsDir.exists() && !reportsDir.mkdirs()) {
            return null;
        }
        return reportsDir;
    }

    /** The stored report's JSON, or null when it is missing or not JSON. */
    public static JSONObject z(String name, boolean deleteOnError) {
        File file = new File(reportsDir, name);
        try {
            return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            if (deleteOnError) {
                file.delete();
            }
            return null;
        }
    }

    public static boolean m(String name) {
        return new File(reportsDir, name).delete();
    }

    public static void G(String path, JSONArray array, p.c_2 callback) {
        try {
            callback.a(new t(new JSONObject().put("success", true), null));
        } catch (JSONException e) {
            callback.a(new t(null, e.getMessage()));
        }
    }
}
