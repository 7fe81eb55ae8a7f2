// Stand-in for com.nuance.speechkit.a.a.a, the SDK-internal error of a failed interpretation of the Nuance speech SDK (not served by any registry).
package com.nuance.speechkit.a.a;

public class a extends Exception {
    public a(String message) {
        super(message);
    }
}
