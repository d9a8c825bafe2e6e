/*
 * Checks the points screen, opened by a plain intent the way JumpBusHandler opens it. The first
 * test checks the points and expected points, a paged record list that a popup of type tags can
 * filter, and the mall and rules web pages. The second test checks the no-data hint, then writes
 * twelve records through MeRoutes and checks that they load ten at a time. Rows are read by
 * forcing a layout, and answers from the server are awaited with waitFor.
 */
package com.velritia.rrdcustomize.account;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.IntegralActivity;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.stub.routes.MeRoutes;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Points (JumpEvent 16): points and expected points, records by type and paged, and the points
 * pages it opens.
 */
public class IntegralTest extends MeTestBase {

    /** The screen as JumpBusHandler starts it for JumpEvent 16. */
    static IntegralActivity open() {
        // setup drives the activity through create, start and resume and makes it visible, so its
        // first requests have been sent by the time get returns it.
        return Robolectric.buildActivity(IntegralActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntegralActivity.class)).setup().get();
    }

    /**
     * position is a child index, not an adapter index, and the two match only while every row fits
     * unscrolled. For example, the twelfth row is read as child 11, which exists only if twelve
     * rows fit in the height below.
     */
    static String row(RecyclerView list, int position, int id) {
        // A RecyclerView makes no child views until it is measured and laid out, so a fixed 1080
        // by 3000 box is forced here.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        return text(list.getChildAt(position), id);
    }

    @Test
    public void showsPointsByTypeAndOpensThePointsPages() {
        login(SEED_MOBILE);
        IntegralActivity points = open();
        View root = points.findViewById(android.R.id.content);
        RecyclerView list = points.findViewById(R.id.list_integral);
        // The seed user has five records, and the header values are read only once the list has
        // loaded.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("320", text(root, R.id.txt_balance));
        assertEquals("40", text(root, R.id.txt_wjs));
        assertEquals("+40", row(list, 0, R.id.txt_integral_num));

        // The tap is repeated on each poll: until the types have arrived a tap opens no popup, so
        // waitFor ends at the first tap that does.
        waitFor(() -> {
            // The types come in their own request; until then a tap only says they are missing.
            tap(points.findViewById(R.id.txt_select_type));
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // tagNamed returns the first TextView in the popup tree with exactly this text, or null
        // when there is none.
        tap(tagNamed(window, "消费"));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("积分抵现", row(list, 0, R.id.txt_integral_name));

        tap(points.findViewById(R.id.txt_integral_shangcheng));
        Intent mall = shadowOf(points).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), mall.getComponent().getClassName());
        assertEquals("https://shop.example/credit/mall", mall.getStringExtra("param_url"));
        // The rules page is opened from the action bar's right text and carries the URLConstant
        // address and its own title.
        tap(points.getBaseActionBar().getTvRightText());
        Intent rules = shadowOf(points).getNextStartedActivity();
        assertEquals(URLConstant.CREDIT_REGULAR_URL, rules.getStringExtra("param_url"));
        assertEquals("积分规则", rules.getStringExtra("param_title"));
    }

    @Test
    public void pagesByTenAndShowsNoDataForNone() {
        // A mobile with no records yet makes the screen show the error hint with its no-data
        // message.
        String mobile = "13900060041";
        login(mobile);
        IntegralActivity empty = open();
        waitFor(() -> empty.getErrorHintView().isShowing());
        assertEquals("暂无相关数据", text(empty.findViewById(R.id.view_err_parent), R.id.tv_error_message));

        StringBuilder records = new StringBuilder("{credit_records: [");
        for (int i = 1; i <= 12; i++) {
            // The day digit is i % 9 + 1, which stays between 1 and 9. For example, i = 8 gives 9,
            // i = 9 gives 1 and i = 12 gives 4, so appending it after "0" keeps a two-digit day.
            records.append(i > 1 ? "," : "").append("{type: '1', memo: '记录").append(i)
                    .append("', credit: '").append(i).append("', settled: '1', created_at: '2026-11-0").append(i % 9 + 1).append("'}");
        }
        // Stores the twelve built records for this mobile, so the screen opened next lists them.
        MeRoutes.setUp(mobile, records.append("]}").toString());
        IntegralActivity points = open();
        RecyclerView list = points.findViewById(R.id.list_integral);
        SmartRefreshLayoutWrapper refresh = points.findViewById(R.id.refresh_layout);
        // The first page holds ten records, and load more fetches the remaining two.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        refresh.autoLoadmore();
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // The last row shows credit 1, the record written with i = 1, so the list order runs
        // opposite to the order the records were written.
        assertEquals("+1", row(list, 11, R.id.txt_integral_num));
    }
}
