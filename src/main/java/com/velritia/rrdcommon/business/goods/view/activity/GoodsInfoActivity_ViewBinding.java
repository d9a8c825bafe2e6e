/*
 * Binds the goods-detail activity's views to its fields and click handlers, and later undoes that
 * binding. The constructor looks up each view under a source view by resource id with
 * ButterKnife's Utils helpers, which throw if a view is missing or has the wrong type. Views that
 * receive a click listener are also kept in this object's private view fields so that unbind can
 * remove the listeners later. The constructor has to run before unbind. unbind may run only once,
 * because it clears the target and a second call throws.
 */
package com.velritia.rrdcommon.business.goods.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.NoTouchRecyclerView;
import com.velritia.rrdcommon.widget.infiniteviewpager.CirclePageIndicator;
import com.velritia.rrdcommon.widget.infiniteviewpager.InfiniteViewPager;
import com.velritia.rrdcommon.widget.webview.BaseWebView;

public class GoodsInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the views; unbind sets it to null, and that null is how a repeated unbind
     * is detected.
     */
    private GoodsInfoActivity target;

    /**
     * Each of these fields holds a view that was given a click listener, kept only so unbind can
     * detach it; views bound to plain fields are not held here.
     */
    private View view2131493512;
    private View view2131493236;
    private View view2131493251;
    private View view2131493449;
    private View view2131493471;
    private View view2131492957;
    private View view2131492958;
    private View view2131493453;

    /**
     * Searches the whole window decor view, so the activity's layout must already be set,
     * otherwise the first required lookup throws.
     */
    @UiThread
    public GoodsInfoActivity_ViewBinding(GoodsInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup below searches under source, and the target's fields are written as each view
     * is found.
     */
    @UiThread
    public GoodsInfoActivity_ViewBinding(final GoodsInfoActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text only names the field or method in the exception message thrown when the
        // id is absent under source.
        target.llPrimary = Utils.findRequiredView(source, R.id.layout_primary, "field 'llPrimary'");
        target.llWeb = Utils.findRequiredView(source, R.id.layout_web, "field 'llWeb'");
        target.secondWebview = Utils.findRequiredViewAsType(source, R.id.second_webview, "field 'secondWebview'", BaseWebView.class);
        // Pattern used for each clickable field: the one view goes into the target field and into
        // a private field, then gets a listener that calls the target's handler.
        view = Utils.findRequiredView(source, R.id.txt_goods_params, "field 'txtGoodsParams' and method 'toGoodsPrams'");
        target.txtGoodsParams = view;
        view2131493512 = view;
        // ButterKnife's debouncing listener drops clicks that come in quick succession, so a fast
        // double tap calls toGoodsPrams once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toGoodsPrams();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_goods_comment, "field 'llGoodsComment' and method 'toGoodsComment'");
        target.llGoodsComment = view;
        view2131493236 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toGoodsComment();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'toServiceList'");
        target.llService = view;
        view2131493251 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toServiceList();
            }
        });
        // Unlike findRequiredView, this variant also casts to the given class and throws if the
        // found view is of another type.
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mNestedScrollView'", NestedScrollView.class);
        target.ivp = Utils.findRequiredViewAsType(source, R.id.ivp, "field 'ivp'", InfiniteViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'tvPrice'", TextView.class);
        target.txtPrevPrice = Utils.findRequiredViewAsType(source, R.id.txt_prev_price, "field 'txtPrevPrice'", TextView.class);
        target.txtDeliveryPrice = Utils.findRequiredViewAsType(source, R.id.txt_delivery_price, "field 'txtDeliveryPrice'", TextView.class);
        target.txtStock = Utils.findRequiredViewAsType(source, R.id.txt_stock, "field 'txtStock'", TextView.class);
        target.txtSalesVolume = Utils.findRequiredViewAsType(source, R.id.txt_sales_volume, "field 'txtSalesVolume'", TextView.class);
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
        target.tv_repurchase_discount = Utils.findRequiredViewAsType(source, R.id.tv_repurchase_discount, "field 'tv_repurchase_discount'", TextView.class);
        target.tv_vip_discount = Utils.findRequiredViewAsType(source, R.id.tv_vip_discount, "field 'tv_vip_discount'", TextView.class);
        target.llVip = Utils.findRequiredView(source, R.id.ll_vip, "field 'llVip'");
        target.llRepurchase = Utils.findRequiredView(source, R.id.ll_repurchase, "field 'llRepurchase'");
        target.llcx = Utils.findRequiredView(source, R.id.ll_cx, "field 'llcx'");
        target.llmby = Utils.findRequiredView(source, R.id.ll_mby, "field 'llmby'");
        view = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'tvAddCart' and method 'addCart'");
        // The raw view is still needed for the listener, so castView only checks and casts it for
        // the TextView-typed field.
        target.tvAddCart = Utils.castView(view, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);
        view2131493449 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addCart();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home, "field 'vHome' and method 'tohome'");
        target.vHome = view;
        view2131493471 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tohome();
            }
        });
        target.mTagRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_tag, "field 'mTagRecyclerView'", NoTouchRecyclerView.class);
        target.mDiscountRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_discount_info, "field 'mDiscountRecyclerView'", RecyclerView.class);
        target.mFeepostRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_fee_post, "field 'mFeepostRecyclerView'", RecyclerView.class);
        target.mCommentRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_comment, "field 'mCommentRecyclerView'", RecyclerView.class);
        target.viewErrParent = Utils.findRequiredViewAsType(source, R.id.frame_show_err, "field 'viewErrParent'", FrameLayout.class);
        // These three views are bound only for their click methods; the target has no field for
        // them, so unbind has nothing to null on the activity for them.
        view = Utils.findRequiredView(source, R.id.c_left_icon, "method 'cBack'");
        view2131492957 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.c_right_icon, "method 'cShare'");
        view2131492958 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_buy, "method 'buy'");
        view2131493453 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buy();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsInfoActivity target = this.target;
        // A second call, or a call after a failed bind that never set target, ends here with an
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so even if a later step throws, the bindings count as
        // released.
        this.target = null;

        // Dropping these references lets the view tree be freed while the activity object lives
        // on.
        target.llPrimary = null;
        target.llWeb = null;
        target.secondWebview = null;
        target.txtGoodsParams = null;
        target.llGoodsComment = null;
        target.llService = null;
        target.mNestedScrollView = null;
        target.ivp = null;
        target.indicator = null;
        target.tvGoodsName = null;
        target.tvPrice = null;
        target.txtPrevPrice = null;
        target.txtDeliveryPrice = null;
        target.txtStock = null;
        target.txtSalesVolume = null;
        target.tvCommentNum = null;
        target.tv_repurchase_discount = null;
        target.tv_vip_discount = null;
        target.llVip = null;
        target.llRepurchase = null;
        target.llcx = null;
        target.llmby = null;
        target.tvAddCart = null;
        target.vHome = null;
        target.mTagRecyclerView = null;
        target.mDiscountRecyclerView = null;
        target.mFeepostRecyclerView = null;
        target.mCommentRecyclerView = null;
        target.viewErrParent = null;

        // Each listener holds the activity through target, so removing it stops the views from
        // keeping the activity reachable.
        view2131493512.setOnClickListener(null);
        view2131493512 = null;
        view2131493236.setOnClickListener(null);
        view2131493236 = null;
        view2131493251.setOnClickListener(null);
        view2131493251 = null;
        view2131493449.setOnClickListener(null);
        view2131493449 = null;
        view2131493471.setOnClickListener(null);
        view2131493471 = null;
        view2131492957.setOnClickListener(null);
        view2131492957 = null;
        view2131492958.setOnClickListener(null);
        view2131492958 = null;
        view2131493453.setOnClickListener(null);
        view2131493453 = null;
    }
}
