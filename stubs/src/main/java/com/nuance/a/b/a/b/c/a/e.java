// Stand-in for com.nuance.a.b.a.b.c.a.e, the SDK-internal error of closing a connection (second protocol stack) of the Nuance speech SDK (not served by any registry).
package com.nuance.a.b.a.b.c.a;

public class e extends RuntimeException {
    public e(String message) {
        super(message);
    }
}
