// Stand-in for com.nuance.speechkit.AudioException (recording failed) of the Nuance speech SDK (not served by any registry).
package com.nuance.speechkit;

public class AudioException extends TransactionException {
    public AudioException(String message) {
        super(message);
    }
}
