/*
 * Four constants, each holding a fixed int code that differs from its ordinal.
 */
package app.codes;

public enum Level {

    L(1),
    M(0),
    Q(3),
    H(2);

    public final int code;

    Level(int code) {
        this.code = code;
    }
}
