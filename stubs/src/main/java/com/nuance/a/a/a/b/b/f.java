// Stand-in for com.nuance.a.a.a.b.b.f, an SDK-internal error of a protocol command of the Nuance speech SDK (not served by any registry).
package com.nuance.a.a.a.b.b;

public class f extends Exception {
    public f(String message) {
        super(message);
    }
}
