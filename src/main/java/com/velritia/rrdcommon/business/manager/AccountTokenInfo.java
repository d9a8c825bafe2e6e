package com.velritia.rrdcommon.business.manager;

/**
 * What a request needs of the account: its token, and the WeChat app id.
 */
public class AccountTokenInfo {

    /**
     * Nothing is cached here; each call reads AccountManager, so a new login shows at once.
     */
    public String getToken() {
        return AccountManager.getInstance().getToken();
    }

    public String getAppId() {
        return AccountManager.getInstance().getAppId();
    }
}
