package com.tomtaw.model.base.response;

import com.tomtaw.model.base.response.base.ApiDataResult;

/**
 * A failed request: the server's result code (-1 for a transport failure) and the message to show.
 */
public class HttpRespException extends RuntimeException {

    private final int code;

    public HttpRespException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    /**
     * Takes code and message from a result the server marked as failed.
     */
    public HttpRespException(ApiDataResult<?> result) {
        this(result.getCode(), result.getMsg());
    }

    public int getCode() {
        return code;
    }
}
