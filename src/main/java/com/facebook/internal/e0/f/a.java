/*
 * Holds one error report: a message, a timestamp in seconds, and the file name it is stored under.
 * One constructor builds a new report from a message, the other fills the fields from a stored
 * file. toString renders the timestamp and message as JSON.
 */
package com.facebook.internal.e0.f;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class a {
  // error message
  public String b;

  // file name of the stored report
  public String a_4;
  // timestamp in seconds
  public Long c;

  @Override
  public String toString() {
    JSONObject json = new JSONObject();
    try {
      if (this.c != null) json.put("timestamp", this.c);

      json.put("error_message", this.b);
    } catch (JSONException e) {
      // Any put failure makes toString return null rather than partial JSON.
      json = null;
    }
    if (json == null) return null;

    return json.toString();
  }

  public a(String errorMessage) {
    this.c = Long.valueOf(System.currentTimeMillis() / 1000L);
    this.b = errorMessage;
    // The name comes from the seconds value: 12345678 ms gives c = 12345 and
    // "error_log_12345.json".
    this.a_4 = "error_log_" + this.c + ".json";
  }

  public a(File file) {
    this.a_4 = file.getName();
    JSONObject json = com.facebook.common.a.z(this.a_4, true);
    if (json != null) {
      // A missing timestamp reads as 0, while a null json leaves both c and b null.
      this.c = Long.valueOf(json.optLong("timestamp", 0L));
      this.b = json.optString("error_message", null);
    }
  }
}
