/*
 * Checks that remote config fetched at app start stores the new and old share base URLs and a
 * false force-H5 flag in AccountManager, polling until the asynchronous fetch lands.
 */
package com.velritia.rrdcustomize.home;

import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcustomize.AppTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class StartTest extends AppTestBase {

    @Test
    public void remoteConfigIsReadAtStart() {
        waitFor(() -> "https://shop.example/".equals(AccountManager.getInstance().getNewShareBaseUrl()));
        assertEquals("https://m.old-shop.example/", AccountManager.getInstance().getOldShareBaseUrl());
        assertFalse(AccountManager.getInstance().getForceShowH5());
    }
}
