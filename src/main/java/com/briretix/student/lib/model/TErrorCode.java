/*
 * Maps the reply codes the app reacts to onto named constants. getValue gives the number to
 * compare with the envelope's code field.
 */
package com.briretix.student.lib.model;

/** Codes of the server's reply envelope that the app acts on. */
public enum TErrorCode {
    /** Wrong login name or password; the reply's obj says how many tries failed in a row. */
    TUSERSERVICE_NO_SUCH_USER(1001),
    /** The chosen organisation is not the account's. */
    TUSERSERVICE_ORG_MISMATCH(1002),
    /** Locked after too many wrong tries; obj.leftFreezeTime says for how long. */
    LOGIN_ERROR_TIMES_OUT(1003),
    /** The account has expired; obj.service_phone is whom to call. */
    TUSERSERVICE_USER_EXPIRED(1004),
    /** The session token is unknown or expired. */
    TOKEN_ERROR(401),
    /** The server no longer serves this version of the call. */
    OLD_INTERFACE(426);

    /**
     * Compare getValue() rather than ordinal(): TOKEN_ERROR has ordinal 4 but value 401.
     */
    private final int value;

    TErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
