// Stand-in for com.nuance.a.a.a.b.b.e, an SDK-internal error of a protocol command of the Nuance speech SDK (not served by any registry).
package com.nuance.a.a.a.b.b;

public class e extends Exception {
    public e(String message) {
        super(message);
    }
}
