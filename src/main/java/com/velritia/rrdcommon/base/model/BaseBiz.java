package com.velritia.rrdcommon.base.model;

import android.text.TextUtils;

import com.velritia.rrdcommon.business.manager.AccountTokenInfo;
import com.velritia.rrdcommon.net.RequestClient;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

/**
 * Model base: the HTTP client and the parameters every request carries (the account's token).
 */
public class BaseBiz {

    /**
     * Starts with an empty account so getToken always has an object. setAccountInfo must get a
     * non-null value, since getCommonParams calls it unchecked.
     */
    private AccountTokenInfo mAccountInfo = new AccountTokenInfo();

    public void setAccountInfo(AccountTokenInfo accountInfo) {
        mAccountInfo = accountInfo;
    }

    /**
     * A new map on each call, which the caller adds its own parameters to.
     */
    protected Map<String, String> getCommonParams() {
        Map<String, String> params = new HashMap<>();
        String token = mAccountInfo.getToken();
        // With no token the parameter is left out rather than sent empty.
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        return params;
    }

    protected FormBody.Builder getCommonRequestBody() {
        // The caller adds its own fields and then calls build().
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : getCommonParams().entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return builder;
    }

    protected RequestClient getClient() {
        return RequestClient.getInstance();
    }
}
