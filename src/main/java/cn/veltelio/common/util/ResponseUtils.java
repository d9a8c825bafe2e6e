package cn.veltelio.common.util;

import cn.veltelio.common.domain.response.MarketingResponse;

/**
 * Whether the service took a request: errcode 0.
 */
public final class ResponseUtils {

    private ResponseUtils() {
    }

    public static boolean isSuccess(MarketingResponse response) {
        // A null response counts as not taken.
        return response != null && response.getErrcode() == 0;
    }
}
