package com.velritia.rrdcustomize.goods;

import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcustomize.AppTestBase;

import org.junit.Before;

import java.lang.reflect.Field;

/**
 * Base of the cart and order tests.
 */
public abstract class CartTestBase extends AppTestBase {

    /**
     * The app's double-tap guard keeps the last tap's time across tests while each test's clock
     * starts anew, so a first tap could count as a double tap of the previous test's last one.
     */
    @Before
    public void forgetLastTap() throws ReflectiveOperationException {
        Field last = AppTools.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }
}
