/*
 * Unchecked exception that carries a numeric errorType alongside the readable message; the type is
 * meant to be one of the eight ERROR_ constants.
 */
package com.lanrano.playdownloader;

public class PlayDownloadManagerException extends RuntimeException {
	public static final int ERROR_NO_STORAGE = 1;
	public static final int ERROR_NO_PERMISSION = 2;
	public static final int ERROR_NO_INTERNET = 3;
	public static final int ERROR_CELLULAR_NOT_ALLOWED = 4;
	public static final int ERROR_ROAMING_NOT_ALLOWED = 5;
	public static final int ERROR_AEP_DENIED = 6;
	public static final int ERROR_NO_SPACE = 7;
	public static final int ERROR_AEP_MISSING = 8;

	public final int errorType;
	
	public PlayDownloadManagerException(final int errorType, final String message) {
		super(message);
		// errorType is not validated; any int is accepted.
		this.errorType = errorType;
	}
}
