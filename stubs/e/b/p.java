// Stand-in for an obfuscated part of the Facebook SDK (served by no registry here): a request to
// the SDK's server, of which only the response callback is used.
package e.b;

public final class p {
    private p() {
    }

    public interface c_2 {
        void a(t response);
    }
}
