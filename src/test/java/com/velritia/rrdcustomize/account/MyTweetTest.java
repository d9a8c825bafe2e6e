/*
 * Checks the tweets screen, whose two MyTweetFragment pages are told apart by "type": 0 for all
 * tweets and 1 for pushed tweets. It checks the count line, the row texts and flags, and the
 * detail intent's id, pushed flag, url and title. It also checks the prompt dialog, and that a
 * pushed tweet's points can be exchanged once, against the user's credit on the server.
 * MyTweetDetailTest also uses page and the fixed-count wait of list.
 */
package com.velritia.rrdcustomize.account;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;

import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.MyTweetActivity;
import com.velritia.rrdcustomize.account.view.activity.MyTweetDetailActivity;
import com.velritia.rrdcustomize.account.view.fragment.MyTweetFragment;
import com.velritia.rrdcustomize.account.view.fragment.MyTweetPromptFragment;
import com.velritia.stub.routes.ActivityRoutes;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My tweets (JumpEvent 5): all and pushed tweets, exchanging points, opening a tweet. */
public class MyTweetTest extends ActivityListTestBase {

    /** The page of the given type ("type" argument). */
    static View page(MyTweetActivity screen, int type) {
        // Both pages must be attached before searching; otherwise the search could throw for a
        // page that is still being added.
        waitFor(() -> screen.getSupportFragmentManager().getFragments().size() == 2);
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyTweetFragment && f.getArguments().getInt("type") == type) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type);
    }

    /**
     * Waits for exactly this many rows, so the row counts that follow are read from a loaded list.
     */
    static EZRecyclerView list(View page, int rows) {
        EZRecyclerView list = page.findViewById(R.id.rv_tweet_list);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    @Test
    public void allTweetsShowTheCountsAndOpenTheDetailPage() {
        login(SEED_MOBILE);
        MyTweetActivity screen = jump(MyTweetActivity.class).get();
        View all = page(screen, 0);
        EZRecyclerView list = list(all, 3);
        // The seed user has three tweets, one of which is pushed.
        assertEquals("共3篇推文，我已推1篇", text(all, R.id.tv_push_description));

        View newest = row(list, 0);
        assertEquals("春季囤货清单", text(newest, R.id.tv_content));
        assertEquals("2024-05-01", text(newest, R.id.tv_date));
        assertEquals("阅读 88", text(newest, R.id.tv_read_count));
        // A tweet that is not pushed hides both the pushed flag and the points block.
        assertEquals(View.GONE, newest.findViewById(R.id.tv_pushed_flag).getVisibility());
        assertEquals(View.GONE, newest.findViewById(R.id.cl_gold).getVisibility());
        assertEquals("已推", text(row(list, 2), R.id.tv_pushed_flag));

        tap(newest);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyTweetDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The newest row is article 3.
        assertEquals("3", detail.getStringExtra("id"));
        // The default is true, so false proves that the extra was set to false.
        assertFalse(detail.getBooleanExtra("pushed", true));
        // The url ends with the current account's token, read at assertion time.
        assertEquals("https://shop.example/article/3?tMid=1&token=" + AccountManager.getInstance().getToken(),
                detail.getStringExtra("param_url"));
        assertEquals("推文详情", detail.getStringExtra("param_title"));

        // The prompt opens as a top-level fragment of the screen, so it is searched in the
        // screen's manager, not inside a page.
        tap(all.findViewById(R.id.tv_push_spec));
        DialogFragment prompt = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyTweetPromptFragment) {
                prompt = (DialogFragment) f;
            }
        }
        assertTrue(prompt.getDialog().isShowing());
    }

    @Test
    public void pushedTweetPointsAreExchangedOnce() {
        String user = freshUser();
        // Of 20 total points, 5 have been exchanged and 15 remain, which the row shows and the
        // exchange then takes.
        ActivityRoutes.add("spreads", "{id:'200" + user + "', member_id:'" + user + "', article_id:'2', tMid:'" + user
                + "', total_browse:'40', total_favority_count:'2', total_point:'20', exchange_point:'5',"
                + " available_point:'15', created_at:'2024-06-01 10:00:00'}");
        MyTweetActivity screen = jump(MyTweetActivity.class).get();
        View pushed = page(screen, 1);
        EZRecyclerView list = list(pushed, 1);
        assertEquals("共3篇推文，我已推1篇", text(pushed, R.id.tv_push_description));
        View row = row(list, 0);
        assertEquals("在家手冲咖啡入门", text(row, R.id.tv_content));
        assertEquals("已兑换积分 5", text(row, R.id.tv_exchange_gold));
        assertEquals("可兑换积分 15", text(row, R.id.tv_available_gold));
        // The credit before the exchange is read as text and parsed below, so it must be a whole
        // number.
        String credit = ActivityRoutes.field("users", "id", user, "credit");

        tap(row.findViewById(R.id.b_exchange));
        waitFor(() -> "成功兑换15积分".equals(lastToast()));
        // The credit grows by exactly the 15 available; for example, "100" becomes "115".
        assertEquals(String.valueOf(Integer.parseInt(credit) + 15), ActivityRoutes.field("users", "id", user, "credit"));
        // the list reloads: nothing is left to exchange
        waitFor(() -> text(row(list, 0), R.id.tv_exchange_gold).equals("已兑换积分 20"));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.b_exchange).getVisibility());

        tap(row(list, 0));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals("2", detail.getStringExtra("id"));
        // The default is false, so true proves that a row from the pushed page marks the intent as
        // pushed.
        assertTrue(detail.getBooleanExtra("pushed", false));
    }
}
