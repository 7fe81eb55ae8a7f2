// Stand-in for com.nuance.speechkit.ServerException (the service answered with an error) of the Nuance speech SDK (not served by any registry).
package com.nuance.speechkit;

public class ServerException extends TransactionException {
    public ServerException(String message) {
        super(message);
    }
}
