// Stand-in for an obfuscated part of the Facebook SDK (served by no registry here): the SDK's
// settings; a() tells whether automatic logging is on (on unless switched off).
package e.b;

public final class k {
    public static volatile boolean autoLogEnabled = true;

    private k() {
    }

    public static boolean a() {
        return autoLogEnabled;
    }
}
