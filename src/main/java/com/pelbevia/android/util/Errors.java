/*
 * Holds named constants for error header keys and for numeric API and REST error codes; the
 * private constructor blocks instantiation.
 */
package com.pelbevia.android.util;

public class Errors {

	/**
	 * Key names for an error message and for its numeric code.
	 */
	public static final String HEADER_KEY_ERROR = "error";
	public static final String HEADER_KEY_ERROR_CODE = "errorCode";

	// API return codes
	public static final int API_ERROR_INVALID_CLIENT = 1013;
	public static final int API_ERROR_SERVICE_DISABLED = 1023;
	public static final int API_ERROR_CALL_OUTDATED = 1024;

	// REST return codes
	public static final int REST_ERROR_SESSION_MISSING = 1003;
	public static final int REST_ERROR_INVALID_JSON = 1004;
	public static final int REST_ERROR_CONTENT_UPLOAD_FAILED = 1005;
	public static final int REST_ERROR_SESSION_INVALID = 1006;
	public static final int REST_INVALID_ALBUM_ID = 1008;
	public static final int REST_INVALID_REQUEST = 1009;
	public static final int REST_ERROR_EMAIL_ALREADY_USED = 1011;
	public static final int REST_ERROR_SHARING_ERROR = 1026;
	public static final int REST_ERROR_BINARY_MISSING = 1028;
	public static final int REST_ERROR_INVALID_BINARY = 1040;
	public static final int REST_ERROR_INVALID_SIZE = 1041;
	/**
	 * Listed out of numeric order; codes are compared by value, so the order has no effect.
	 */
	public static final int REST_ERROR_ZERO_LENGTH = 1038;
	public static final int REST_ERROR_INVALID_EMAIL = 1046;

	private Errors() {
	}

}
