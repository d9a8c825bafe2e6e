/*
 * Robolectric tests of the tweeter tab in the main screen and of the stand-alone centre screen.
 * Server state is set through TweeterRoutes before or during a test: the user's guider flag and
 * status, whether the threshold goods page is open, and whether its design is published. The
 * fragment under fl_fragment follows that state, being the apply web page, the threshold goods
 * page or the centre, and tests wait for the right fragment type before reading its views. Tests
 * that open the threshold or make the seed mobile a guider switch it back at the end.
 */
package com.velritia.rrdcustomize.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velritia.rrdcommon.base.view.activity.RequestPermissionActivity;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.business.account.view.activity.ChooseTemplateActivity;
import com.velritia.rrdcommon.business.account.view.fragment.MineFragment;
import com.velritia.rrdcommon.widget.webview.JSCallHandler;
import com.velritia.rrdcustomize.AppTestBase;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.BalanceActivity;
import com.velritia.rrdcustomize.account.view.activity.MyTeamActivity;
import com.velritia.rrdcustomize.account.view.activity.TweeterCenterActivity;
import com.velritia.rrdcustomize.account.view.fragment.TweeterApplyFragment;
import com.velritia.rrdcustomize.account.view.fragment.TweeterApplyGoodsFragment;
import com.velritia.rrdcustomize.account.view.fragment.TweeterCenterFragment;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.stub.routes.TweeterRoutes;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The tweeter tab (推客): application page, threshold goods, the centre, sharing and posters. */
public class TweeterTest extends AppTestBase {

    /** A user of this mobile logs in on a fresh install; with guider, as a tweeter of the shop. */
    private static void freshLogin(String mobile, boolean guider) {
        // The first login creates the account so setGuider has a user to change. The cache is then
        // cleared and the user logs in again, so the app reads the new guider state.
        login(mobile);
        TweeterRoutes.setGuider(mobile, String.valueOf(guider), "0");
        AccountManager.getInstance().cleanCache();
        login(mobile);
    }

    /** The main screen of a freshly logged-in user, on the tweeter tab. */
    private static MainActivity tweeterTab(String mobile, boolean guider) {
        freshLogin(mobile, guider);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment for the tab is chosen after this tap, so callers must wait on shown(main).
        tap(main.findViewById(R.id.rb_tweeter));
        return main;
    }

    private static Fragment shown(MainActivity main) {
        // Returns whichever fragment fills fl_fragment, or null while none does.
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void applicationPageUntilTheShopApprovesThenTheCentreAfterTheMeTabReloads() {
        TweeterRoutes.setThresholdOpen(false);
        MainActivity main = tweeterTab("13900000861", false);
        waitFor(() -> shown(main) instanceof TweeterApplyFragment);
        View apply = shown(main).getView();
        // The check reads the last URL the web view loaded, through the WebView shadow.
        waitFor(() -> URLConstant.TWEETER_APPLY_URL.equals(shadowOf((WebView) apply.findViewById(R.id.webview)).getLastLoadedUrl()));
        assertEquals("推客申请", text(apply, R.id.title));

        // Approving the user at the server does not change the tab by itself. The Me tab's first
        // refresh is waited out, then it is refreshed again so the user is reloaded.
        TweeterRoutes.setGuider("13900000861", "true", "0");
        tap(main.findViewById(R.id.rb_mine));
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MineFragment) {
                SmartRefreshLayout mine = tab.getView().findViewById(R.id.refresh_layout);
                waitFor(() -> !mine.isRefreshing());
                mine.autoRefresh();
            }
        }
        tap(main.findViewById(R.id.rb_tweeter));
        // After the reload the tab shows the centre, with the shop named "用户" plus the last four
        // digits and "的小店".
        waitFor(() -> shown(main) instanceof TweeterCenterFragment
                && "用户0861的小店".equals(text(shown(main).getView(), R.id.tv_tweeter_name)));
        // After a further second the centre must still be the one shown, rather than being swapped
        // back by a later load.
        settle(1000);
        assertEquals(TweeterCenterFragment.class, shown(main).getClass());
    }

    @Test
    public void thresholdGoodsPageWhenTheShopOpensIt() {
        // With the threshold open, a user who is not a guider gets the goods page instead of the
        // apply page.
        TweeterRoutes.setThresholdOpen(true);
        MainActivity main = tweeterTab("13900000862", false);
        waitFor(() -> shown(main) instanceof TweeterApplyGoodsFragment);
        View page = shown(main).getView();
        RecyclerView goods = page.findViewById(R.id.rv_goods_list);
        waitFor(() -> goods.getAdapter().getItemCount() == 1);
        assertEquals("成为推客", text(page, R.id.title));
        assertEquals("用户0862", text(page, R.id.txt_name));
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_header).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_footer).getVisibility());
        // The threshold is closed again, so later tests get the apply page.
        TweeterRoutes.setThresholdOpen(false);
    }

    @Test
    public void centreFiguresShareAndPosterSavedToTheGallery() {
        MainActivity main = tweeterTab(SEED_MOBILE, true);
        waitFor(() -> shown(main) instanceof TweeterCenterFragment
                && "小林的小店".equals(text(shown(main).getView(), R.id.tv_tweeter_name)));
        View centre = shown(main).getView();
        // The centre shows the same settled 11.00 and unsettled 12.50 that the team summary reads
        // for the seed user.
        assertEquals("11.00", text(centre, R.id.tv_amount));
        assertEquals("12.50", text(centre, R.id.tv_open_amount));
        assertEquals("普通推客", text(centre, R.id.tv_tweeter_type));
        assertEquals(4, ((RecyclerView) centre.findViewById(R.id.rv_tweeter_center)).getAdapter().getItemCount());
        tap(centre.findViewById(R.id.tv_amount));
        assertEquals(BalanceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The tweet button shows a share board popup, and its create-poster item opens the
        // template chooser.
        tap(centre.findViewById(R.id.b_tweet));
        PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(board.getContentView().findViewById(R.id.rl_create_poster));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        ChooseTemplateActivity choose = next(main, ChooseTemplateActivity.class);
        RecyclerView list = choose.findViewById(R.id.list_template);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The list is laid out before child 1 is read, since no children exist before layout.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        tap(list.getChildAt(1).findViewById(R.id.view_mask));
        // Tapping a template's mask builds the poster in a dialog, so the test waits until a
        // dialog carrying a save button is the latest one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_save) != null);
        Dialog poster = ShadowDialog.getLatestDialog();
        tap(poster.findViewById(R.id.btn_save));
        // Saving first asks for permission through RequestPermissionActivity, and the toast
        // confirms the save only after that result returns OK.
        Intent permission = shadowOf(choose).getNextStartedActivityForResult().intent;
        assertEquals(RequestPermissionActivity.class.getName(), permission.getComponent().getClassName());
        shadowOf(choose).receiveResult(permission, Activity.RESULT_OK, null);
        waitFor(() -> "成功保存到相册.".equals(lastToast()));
        // The seed mobile is made a non-guider again for later tests.
        TweeterRoutes.setGuider(SEED_MOBILE, "false", "0");
    }

    @Test
    public void centreScreenOpensTheTeamAndADisabledTweeterSeesTheNotice() {
        freshLogin("13900000863", true);
        TweeterCenterActivity activity = Robolectric.buildActivity(TweeterCenterActivity.class).setup().get();
        // The centre fragment is added asynchronously. centreOf gives null until it exists, and
        // the grid counts as ready at 4 entries.
        waitFor(() -> centreOf(activity) != null
                && ((RecyclerView) centreOf(activity).findViewById(R.id.rv_tweeter_center)).getAdapter().getItemCount() == 4);
        View centre = centreOf(activity);
        // Unlike the tab, the stand-alone centre screen shows a back icon.
        assertEquals(View.VISIBLE, centre.findViewById(R.id.iv_back).getVisibility());
        RecyclerView grid = centre.findViewById(R.id.rv_tweeter_center);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // The first grid entry opens MyTeamActivity.
        tap(grid.getChildAt(0));
        next(activity, MyTeamActivity.class);

        // The third argument is set to "1" and the centre is refreshed. The error panel with the
        // disabled notice then replaces the content.
        TweeterRoutes.setGuider("13900000863", "true", "1");
        ((SmartRefreshLayout) centre.findViewById(R.id.fl_refresh)).autoRefresh();
        waitFor(() -> centre.findViewById(R.id.ll_err).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, centre.findViewById(R.id.nsv_content).getVisibility());
        assertEquals("对不起，您的推客身份已被禁用，\n如有疑问，请联系商家", text(centre, R.id.tv_error_message));
    }

    private static View centreOf(TweeterCenterActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        // Returns null while the fragment is missing or is of another type.
        return fragment instanceof TweeterCenterFragment ? fragment.getView() : null;
    }

    @Test
    public void unpublishedThresholdPageShowsNoDataAndRetryLoadsItOncePublished() {
        TweeterRoutes.setThresholdOpen(true);
        // With the design unpublished, the goods page shows the no-data hint instead of its list.
        TweeterRoutes.publishDesign(false);
        MainActivity main = tweeterTab("13900000864", false);
        waitFor(() -> shown(main) instanceof TweeterApplyGoodsFragment
                && shown(main).getView().findViewById(R.id.errParent).getVisibility() == View.VISIBLE);
        View page = shown(main).getView();
        assertEquals("暂无相关数据", text(page, R.id.tv_error_message));

        TweeterRoutes.publishDesign(true);
        // Tapping the error icon retries the load, which now finds the published design and fills
        // the goods list.
        tap(page.findViewById(R.id.iv_imageView_icon));
        waitFor(() -> ((RecyclerView) page.findViewById(R.id.rv_goods_list)).getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.llParent).getVisibility());
        TweeterRoutes.setThresholdOpen(false);
    }

    @Test
    public void theApplicationPageOpensTheCentreWhenTheApplicationIsDone() {
        TweeterRoutes.setThresholdOpen(false);
        MainActivity main = tweeterTab("13900000865", false);
        waitFor(() -> shown(main) instanceof TweeterApplyFragment);
        WebView page = shown(main).getView().findViewById(R.id.webview);
        // The page reaches the app through the JSCallHandler registered on the web view under
        // "WebviewContainer", and the test calls it as the page's script would.
        JSCallHandler bridge = (JSCallHandler) shadowOf(page).getJavascriptInterface("WebviewContainer");

        TweeterRoutes.setGuider("13900000865", "true", "0");
        // The openPage call names TweeterCenterActivity. Because the server now marks the user a
        // guider, the tab ends on the centre.
        bridge.callNative("dodopay_openPage?pageName=" + TweeterCenterActivity.class.getName());
        waitFor(() -> shown(main) instanceof TweeterCenterFragment
                && "用户0865的小店".equals(text(shown(main).getView(), R.id.tv_tweeter_name)));
    }
}
