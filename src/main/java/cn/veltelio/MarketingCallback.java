/*
 * Keeps a MarketingHelper reference for a string response listener whose callbacks leave both the
 * helper and the reply untouched.
 */
package cn.veltelio;

import cn.veltelio.common.http.ResponseListener;

// Ignores both success and failure
class MarketingCallback implements ResponseListener<String> {
    final MarketingHelper helper;

    MarketingCallback(MarketingHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(String response) {

    }

    @Override
    public void onFailure(Exception exception) {

    }
}
