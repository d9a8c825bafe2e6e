/*
 * Robolectric tests of the gift offer that opening the main screen triggers. The main screen
 * starts QueryGiftService. giftQuery pulls that service's Intent from the app's started-services
 * queue, and runGiftQuery runs the service and waits for the activity it starts. The test first
 * checks the gift screen's text and a first claim. It then checks that a repeat claim is refused,
 * and that a later query finding no gift clears the stored one and opens nothing.
 */
package com.velritia.rrdcustomize.home;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.model.GiftBean;
import com.velritia.rrdcommon.business.account.view.activity.GiftActivity;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.update.QueryGiftService;
import com.velritia.rrdcustomize.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class GiftTest extends AppTestBase {

    /** The gift query that the main screen's opening sets going, run. */
    static Intent runGiftQuery() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(QueryGiftService.class, giftQuery()).create().startCommand(0, 1);
        // A one-slot array lets the polling lambda hand back the Intent it found, since a lambda
        // can only capture effectively final locals.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The gift query the main screen asked for. */
    static Intent giftQuery() {
        Application app = RuntimeEnvironment.getApplication();
        Intent service;
        // Pops started services in order, discarding any that are not the gift query, so earlier
        // services started by the app do not get in the way.
        do {
            service = shadowOf(app).getNextStartedService();
        } while (!QueryGiftService.class.getName().equals(service.getComponent().getClassName()));
        assertEquals(QueryGiftService.ACTION_QUERY_GIFT, service.getAction());
        return service;
    }

    @Test
    public void giftFoundWhenTheMainScreenOpensIsShownAndClaimedOnce() {
        login("13900030001");
        // Empties the started-services queue so that giftQuery only sees what the following
        // openMain starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        IndexTest.openMain();
        Intent intent = runGiftQuery();
        assertEquals(GiftActivity.class.getName(), intent.getComponent().getClassName());
        assertNotNull(AccountManager.getInstance().getGift());

        // setup drives the activity through create, start and resume, so its views are filled from
        // the Intent the query produced.
        GiftActivity gift = Robolectric.buildActivity(GiftActivity.class, intent).setup().get();
        assertEquals("新人礼包", ((TextView) gift.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("使用时间: 2026-12-01 - 2027-01-31", ((TextView) gift.findViewById(R.id.txt_time)).getText().toString());
        tap(gift.findViewById(R.id.btn_get));
        TextView result = gift.findViewById(R.id.txt_result_desc);
        // The claim result arrives asynchronously; the test polls until the result text is no
        // longer empty.
        waitFor(() -> result.getText().length() > 0);
        assertEquals("领取成功，礼包已放入您的账户", result.getText().toString());
        assertNull(AccountManager.getInstance().getGift());

        // claimed: a second claim is refused and the gift is no longer offered
        tap(gift.findViewById(R.id.btn_get));
        waitFor(() -> result.getText().toString().equals("您已领取过该礼包"));

        // the next start finds no gift: the kept one is cleared and nothing opens
        GiftBean old = new GiftBean();
        old.setId("9");
        AccountManager.getInstance().saveGift(old);
        IndexTest.openMain();
        Robolectric.buildService(QueryGiftService.class, giftQuery()).create().startCommand(0, 1);
        waitFor(() -> AccountManager.getInstance().getGift() == null);
        // Gives any late activity launch time to happen, so the null check below covers it.
        settle(500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
