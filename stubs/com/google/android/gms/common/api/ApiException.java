// Stand-in for Play services' failure carrying a status.
package com.google.android.gms.common.api;

public final class ApiException extends Exception {
    public final Status status;

    public ApiException(Status status) {
        super(status.d + ": " + status.message);
        this.status = status;
    }
}
