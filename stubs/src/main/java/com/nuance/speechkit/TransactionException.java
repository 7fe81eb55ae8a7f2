// Stand-in for com.nuance.speechkit.TransactionException, the error a recognition transaction reports of the Nuance speech SDK (not served by any registry).
package com.nuance.speechkit;

public class TransactionException extends Exception {
    public TransactionException(String message) {
        super(message);
    }
}
