package com.tomtaw.model.base.response;

import com.tomtaw.model.base.response.base.ApiDataResult;

/**
 * Tells a successful server answer (code 0) from a failed one.
 */
public final class ResultCodeHelper {

    public static final int SUCCESS = 0;

    private ResultCodeHelper() {
    }

    /**
     * True when the result is present and its code is 0; also serves ApiPageListResult.
     */
    public static boolean success(ApiDataResult<?> result) {
        return result != null && result.getCode() == SUCCESS;
    }
}
