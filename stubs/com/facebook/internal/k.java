// Stand-in for an obfuscated part of the Facebook SDK (served by no registry here): the callback
// the SDK invokes when a feature's enabled state is known.
package com.facebook.internal;

public interface k {
    void a(boolean enabled);
}
