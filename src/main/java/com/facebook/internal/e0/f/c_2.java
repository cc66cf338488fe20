/*
 * Callback holding report objects; on a response with null c and a true "success" in b, it calls
 * com.facebook.common.a.m with each report's file name.
 */
package com.facebook.internal.e0.f;

import e.b.p;
import e.b.t;

import java.util.ArrayList;

import org.json.JSONException;

public final class c_2 implements p.c_2 {
    public final ArrayList<a> a_4;

    // Deletes the stored report files once the upload succeeded
    @Override
    public void a(t response) {
        try {
            if (response.c == null && response.b.getBoolean("success"))
                for (int i = 0; this.a_4.size() > i; i++)
                    com.facebook.common.a.m(this.a_4.get(i).a_4);
        } catch (JSONException jsonException) {
        }
    }

    public c_2(ArrayList<a> reports) {
        this.a_4 = reports;
    }
}
