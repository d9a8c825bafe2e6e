/*
 * Covers MessageActivity's two tabs, reminders and notices, against messages MessageRoutes places
 * on the server for each test's login number. The test instance subscribes to EventBus itself to
 * count red-dot refresh events while the lists are read. Helpers open the activity from an intent,
 * wait until a list's adapter holds an exact row count, and read a row's title from its laid-out
 * view holder. Further tests check the tab a push intent picks, paging of notices by twenty, and
 * back from a notification. One test covers the logout that follows a token the server has
 * dropped.
 */
package com.velritia.rrdcustomize.message;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.event.RefreshMsgRedotEvent;
import com.velritia.rrdcustomize.AppTestBase;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcommon.base.app.App;
import com.velritia.rrdcustomize.main.view.activity.LoginActivity;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.message.view.activity.MessageActivity;
import com.velritia.stub.StubServer;
import com.velritia.stub.routes.MessageRoutes;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageCentreTest extends AppTestBase {

    /**
     * Counts RefreshMsgRedotEvent posts; it grows only while the instance is registered in the
     * first test.
     */
    private int redotEvents;

    @Subscribe
    public void onEvent(RefreshMsgRedotEvent event) {
        redotEvents++;
    }

    private static MessageActivity open(Intent intent) {
        return Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
    }

    private static RecyclerView list(MessageActivity activity, int id, int rows) {
        RecyclerView rv = activity.findViewById(id);
        // Waits for the exact count, so a list that loads more or fewer rows than expected fails
        // here by timeout.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
        // Lets the RecyclerView lay out its rows so that title can find their view holders.
        settle(100);
        return rv;
    }

    private static String title(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers
        // scroll to a row before reading it.
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title))
                .getText().toString();
    }

    @Test
    public void messageCentreShowsRemindersAndNoticesAndReadsThem() {
        String id = "13900001001";
        login(id);
        MessageRoutes.send(id, MessageRoutes.TYPE_REMIND, "订单已发货", "您的订单已发货", "");
        MessageRoutes.send(id, MessageRoutes.TYPE_REMIND, "积分到账", "您获得了20积分", "");
        MessageRoutes.send(id, MessageRoutes.TYPE_AD, "五一特惠", "全场满99减20", "message/may.jpg");
        assertTrue(MessageRoutes.hasUnread(id));
        // Registered for this test only and removed in finally, so a failed assertion does not
        // leave the instance subscribed for later tests.
        EventBus.getDefault().register(this);
        try {
            // as the home page's message button opens it
            MessageActivity activity = open(new Intent(App.getContext(), MessageActivity.class));
            assertEquals("我的消息", ((TextView) activity.findViewById(R.id.title)).getText().toString());
            ViewPager pager = activity.findViewById(R.id.vp_message);
            assertEquals(MessageActivity.TAB_INDEX_REMIND, pager.getCurrentItem());

            RecyclerView reminders = list(activity, R.id.rv_remind_message, 2);
            // Newest first: the second reminder sent is at position 0.
            assertEquals("积分到账", title(reminders, 0));
            assertEquals("订单已发货", title(reminders, 1));

            pager.setCurrentItem(MessageActivity.TAB_INDEX_MESSAGE);
            RecyclerView notices = list(activity, R.id.rv_ad_message, 1);
            assertEquals("五一特惠", title(notices, 0));

            // Reading the lists posted at least two refresh events and cleared the user's unread
            // state on the server.
            assertTrue(redotEvents >= 2);
            assertFalse(MessageRoutes.hasUnread(id));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void pushOpensTheNoticeTabAnotherPushSwitchesTabsAndBackGoesToTheMainScreen() {
        login("13900001002");
        Intent push = new Intent(App.getContext(), MessageActivity.class)
                .putExtra(MessageActivity.PARAM_MESSAGE_TAB_INDEX, MessageActivity.TAB_INDEX_MESSAGE);
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class, push).setup();
        MessageActivity activity = controller.get();
        settle(100);
        ViewPager pager = activity.findViewById(R.id.vp_message);
        assertEquals(MessageActivity.TAB_INDEX_MESSAGE, pager.getCurrentItem());
        // nothing for this user: the notice list says so
        waitFor(() -> activity.findViewById(R.id.tv_error_message) != null);

        Intent again = new Intent(App.getContext(), MessageActivity.class)
                .putExtra(MessageActivity.PARAM_MESSAGE_TAB_INDEX, MessageActivity.TAB_INDEX_REMIND);
        // newIntent reaches the running activity, which must switch to the reminder tab.
        controller.newIntent(again);
        settle(500);
        assertEquals(MessageActivity.TAB_INDEX_REMIND, pager.getCurrentItem());

        // opened alone by the notification: back goes to the main screen, not out of the app
        tap(activity.findViewById(R.id.left_icon));
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noticesPageByTwentyAsTheListIsScrolledToItsEnd() {
        String id = "13900001003";
        login(id);
        for (int i = 1; i <= 25; i++) {
            // Sent oldest first, so "公告25" is the newest notice and comes first.
            MessageRoutes.send(id, MessageRoutes.TYPE_AD, "公告" + i, "内容" + i, "");
        }
        MessageActivity activity = open(new Intent(App.getContext(), MessageActivity.class)
                .putExtra(MessageActivity.PARAM_MESSAGE_TAB_INDEX, MessageActivity.TAB_INDEX_MESSAGE));
        // The first page holds 20 of the 25 notices.
        RecyclerView notices = list(activity, R.id.rv_ad_message, 20);
        assertEquals("公告25", title(notices, 0));

        // Scrolling far past the end reaches the last row, which brings the next page; the list
        // then holds all 25.
        notices.scrollBy(0, 100000);
        list(activity, R.id.rv_ad_message, 25);
        // Row 24 is off screen until scrolled to, and it holds the oldest notice.
        notices.scrollToPosition(24);
        settle(100);
        assertEquals("公告1", title(notices, 24));
    }

    @Test
    public void aTokenTheServerNoLongerTakesLogsTheUserOut() {
        User user = login("13900001004");
        // the account logs out on another phone
        try {
            // Ending the session directly on the server leaves the app holding a token the server
            // no longer accepts.
            new OkHttpClient().newCall(new Request.Builder()
                    .url(StubServer.ensureStarted() + "/api/logout?token=" + user.getToken()).build()).execute().close();
        } catch (IOException e) {
            // Rethrown unchecked, as the test method declares no exceptions.
            throw new AssertionError(e);
        }
        MessageActivity activity = open(new Intent(App.getContext(), MessageActivity.class));
        // The first request with the dropped token ends the session in the app: the page finishes,
        // LoginActivity starts and the stored token is cleared.
        waitFor(activity::isFinishing);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(AccountManager.getInstance().getToken());
    }
}
