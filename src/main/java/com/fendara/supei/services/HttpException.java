/*
 * Checked exception that carries only a message string.
 */
package com.fendara.supei.services;

public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }
}
