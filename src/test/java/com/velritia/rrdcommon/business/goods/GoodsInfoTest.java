/*
 * Covers three outcomes of opening a goods detail page through GoodsTestSupport: a native layout
 * filled from the goods data, a switch to the goods web page in a WebView, and the no-data hint
 * for an unknown id. The native case also walks the page's secondary screens. These are the image
 * viewer opened from the banner, the params and service dialogs found as fragments by shown, the
 * share board read by reflection, and the home button's jump caught on EventBus.
 */
package com.velritia.rrdcommon.business.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseWebActivity;
import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.business.goods.view.fragment.GoodsParamsFragment;
import com.velritia.rrdcommon.business.goods.view.fragment.GoodsServiceFragment;
import com.velritia.rrdcommon.widget.infiniteviewpager.InfinitePagerAdapter;
import com.velritia.rrdcommon.widget.infiniteviewpager.InfiniteViewPager;
import com.velritia.rrdcommon.widget.uk.co.senab.photoview.activity.PicViewerActivity;
import com.velritia.rrdcustomize.main.constant.URLConstant;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods detail page as home cells, links and the cart open it. */
public class GoodsInfoTest extends GoodsTestSupport {

    /**
     * Reads the text of the TextView under root; the cast fails if the id names a view of another
     * type.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads the private share-board popup by reflection. getDeclaredField is called on
     * BaseWebActivity, where the field is declared, because it does not search superclasses, and
     * any reflection failure becomes an AssertionError that carries the cause.
     */
    private static android.widget.PopupWindow shareBoard(GoodsInfoActivity activity) {
        try {
            java.lang.reflect.Field f = BaseWebActivity.class.getDeclaredField("customShareBoard");
            f.setAccessible(true);
            return (android.widget.PopupWindow) f.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void nativeDetailShowsGoodsAndOpensParamsServiceAndHome() {
        login(SEED_MOBILE);
        GoodsInfoActivity activity = openNativeGoods("101");

        // Goods 101 is shown natively, so the native layout is visible and the web layout gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_primary).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_web).getVisibility());
        assertEquals("有机燕麦片 1kg", text(activity.getWindow().getDecorView(), R.id.txt_goods_name));
        assertEquals("39.90", text(activity.getWindow().getDecorView(), R.id.txt_price));
        // The current price is shown without a currency sign and the previous price with its label
        // in front.
        assertEquals("原价49.90", text(activity.getWindow().getDecorView(), R.id.txt_prev_price));
        assertEquals("库存120", text(activity.getWindow().getDecorView(), R.id.txt_stock));
        assertEquals("商品评价(12)", text(activity.getWindow().getDecorView(), R.id.tv_comment_num));
        assertEquals("享受会员9.5折", text(activity.getWindow().getDecorView(), R.id.tv_vip_discount));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_repurchase).getVisibility());
        // The banner's pager adapter and the comment preview each hold two entries.
        assertEquals(2, ((InfinitePagerAdapter) ((InfiniteViewPager) activity.findViewById(R.id.ivp)).getAdapter()).getItemCount());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.list_comment)).getAdapter().getItemCount());
        // The description HTML goes into the second WebView through loadDataWithBaseURL, which the
        // shadow records.
        assertTrue(shadowOf(activity.<android.webkit.WebView>findViewById(R.id.second_webview))
                .getLastLoadDataWithBaseURL().data.contains("燕麦片详情"));

        InfiniteViewPager banner = activity.findViewById(R.id.ivp);
        // Tapping the first banner page opens the image viewer with both images, and its index
        // label ends in the total of 2.
        tap(banner.getChildAt(0));
        PicViewerActivity viewer = next(activity, PicViewerActivity.class);
        assertEquals(2, viewer.getIntent().getStringArrayExtra("IMAGE_ARRAY").length);
        assertTrue(text(viewer.getWindow().getDecorView(), R.id.tv_index).endsWith("/2"));

        tap(activity.findViewById(R.id.txt_goods_params));
        GoodsParamsFragment params = shown(activity, GoodsParamsFragment.class);
        RecyclerView paramList = params.getView().findViewById(R.id.listGoodsPrams);
        assertEquals(2, paramList.getAdapter().getItemCount());
        tap(params.getView().findViewById(R.id.tv_complete));
        // Any of the three states counts as closed, since dismissing a dialog fragment may still
        // be under way when this is checked.
        assertTrue(params.isRemoving() || params.getDialog() == null || !params.getDialog().isShowing());

        tap(activity.findViewById(R.id.ll_service));
        GoodsServiceFragment service = shown(activity, GoodsServiceFragment.class);
        assertEquals(2, ((RecyclerView) service.getView().findViewById(R.id.listService)).getAdapter().getItemCount());

        tap(activity.findViewById(R.id.c_right_icon));
        assertTrue(shareBoard(activity).isShowing());

        // The Jumps constructor registers on the default bus, and stop unregisters it before the
        // check, so it collects only the events from the home tap; the first of these must have
        // action 22.
        Jumps jumps = new Jumps();
        tap(activity.findViewById(R.id.tv_home));
        jumps.stop();
        assertEquals(22, jumps.events.get(0).getAction());
    }

    /**
     * Goods 104 is not shown natively, so the page is expected to switch to its web layout and
     * load the detail URL built from the id.
     */
    @Test
    public void goodsNotShownNativelyOpensItsWebPage() {
        GoodsInfoActivity activity = openGoods("104");
        View web = activity.findViewById(R.id.layout_web);
        // The switch happens only after the goods load, hence the wait.
        waitFor(() -> web.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_primary).getVisibility());
        assertEquals(URLConstant.GOODS_DETAILS_URL + "104",
                shadowOf(activity.<android.webkit.WebView>findViewById(R.id.base_webview)).getLastLoadedUrl());
    }

    @Test
    public void unknownGoodsShowsTheNoDataHint() {
        // Id 999 is unknown to the stub, so the error frame must show the no-data message.
        GoodsInfoActivity activity = openGoods("999");
        View err = activity.findViewById(R.id.frame_show_err);
        waitFor(() -> err.getVisibility() == View.VISIBLE);
        assertEquals("暂无相关数据", text(err, R.id.tv_error_message));
    }
}
