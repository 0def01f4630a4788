package com.lanrano.inapp;

/**
 * Holds a numeric code with its message; both fields are final.
 */
public final class ErrorResult {
    public final int code;
    public final String message;

    public ErrorResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
