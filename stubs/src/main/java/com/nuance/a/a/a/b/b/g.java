// Stand-in for com.nuance.a.a.a.b.b.g, an SDK-internal error of a protocol command of the Nuance speech SDK (not served by any registry).
package com.nuance.a.a.a.b.b;

public class g extends Exception {
    public g(String message) {
        super(message);
    }
}
