package com.calmeto.network.errorhandler;

/**
 * A server answer that is not a success: errCode is the body's (or the HTTP) code, msg its text.
 */
public class ResponseErrorException extends RuntimeException {
    private final int errCode;
    private final String msg;

    public ResponseErrorException(String message, int errCode, String msg) {
        super(message);
        this.errCode = errCode;
        this.msg = msg;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getMsg() {
        return msg;
    }
}
