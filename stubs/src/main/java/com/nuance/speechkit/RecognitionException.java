// Stand-in for com.nuance.speechkit.RecognitionException (nothing recognised, or cancelled) of the Nuance speech SDK (not served by any registry).
package com.nuance.speechkit;

public class RecognitionException extends TransactionException {
    public RecognitionException(String message) {
        super(message);
    }
}
