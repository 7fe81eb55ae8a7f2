// Stand-in for com.nuance.a.a.a.b.a.a.b, the SDK-internal error of a session event written after its commit of the Nuance speech SDK (not served by any registry).
package com.nuance.a.a.a.b.a.a;

public class b extends Exception {
    public b(String message) {
        super(message);
    }
}
