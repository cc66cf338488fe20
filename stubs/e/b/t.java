// Stand-in for an obfuscated part of the Facebook SDK (served by no registry here): a server
// response, b its JSON body and c its error (null on success).
package e.b;

import org.json.JSONObject;

public final class t {
    public final JSONObject b;
    public final String c;

    public t(JSONObject body, String error) {
        b = body;
        c = error;
    }
}
