// Stand-in for com.nuance.a.a.a.b.c.a.e, the SDK-internal error of closing a connection of the Nuance speech SDK (not served by any registry).
package com.nuance.a.a.a.b.c.a;

public class e extends RuntimeException {
    public e(String message) {
        super(message);
    }
}
