// Stand-in for com.nuance.a.b.a.b.b.e, an SDK-internal error of a protocol command (second protocol stack) of the Nuance speech SDK (not served by any registry).
package com.nuance.a.b.a.b.b;

public class e extends Exception {
    public e(String message) {
        super(message);
    }
}
