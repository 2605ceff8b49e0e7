// Stand-in for Novate (com.tamic.novate): only the members supei calls.
package com.tamic.novate;

public class Throwable extends Exception {

    public Throwable(java.lang.Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
