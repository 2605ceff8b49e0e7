/*
 * Checked exception with the four standard constructors, each passing its arguments straight to
 * Exception.
 */
package com.fendara.supei.Exception;

public class LMException extends Exception {

    public LMException() {
        super();
    }

    public LMException(String message, Throwable cause) {
        super(message, cause);
    }

    public LMException(String message) {
        super(message);
    }

    public LMException(Throwable cause) {
        super(cause);
    }
}
