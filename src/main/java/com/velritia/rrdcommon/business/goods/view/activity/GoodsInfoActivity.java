/*
 * Shows a product-detail screen. It reads the goods id and the threshold flag from the launching
 * Intent, asks the presenter for the goods info, and renders it either in a native layout or in
 * the web layout, depending on app_show and an account-level force-H5 flag. The presenter answers
 * through the IGoodsInfoView callbacks: onGetGoodsInfo fills the views and the share board,
 * showGoodsSKU opens the spec dialog, onSettlementSuccess posts a jump to the confirm-order page,
 * and onGetFail shows an error view. The cart and buy buttons store the chosen action in type
 * before requesting the SKU, so showGoodsSKU can forward it. A scroll listener fades in the custom
 * title bar, and the image banner opens a full-screen viewer over all image URLs.
 */
package com.velritia.rrdcommon.business.goods.view.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseWebActivity;
import com.velritia.rrdcommon.business.account.model.GoodsInfo;
import com.velritia.rrdcommon.business.goods.adapter.CommentAdapter;
import com.velritia.rrdcommon.business.goods.adapter.DiscountInfoAdapter;
import com.velritia.rrdcommon.business.goods.adapter.FeePostAdapter;
import com.velritia.rrdcommon.business.goods.adapter.PicAdapter;
import com.velritia.rrdcommon.business.goods.adapter.TagAdapter;
import com.velritia.rrdcommon.business.goods.presenter.GoodsInfoPresenter;
import com.velritia.rrdcommon.business.goods.view.fragment.GoodsParamsFragment;
import com.velritia.rrdcommon.business.goods.view.fragment.GoodsServiceFragment;
import com.velritia.rrdcommon.business.goods.view.fragment.SpecFragment;
import com.velritia.rrdcommon.business.goods.view.iview.IGoodsInfoView;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.event.ReadingGoodsEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.CommonStatusBar;
import com.velritia.rrdcommon.widget.CustomShareBoard;
import com.velritia.rrdcommon.widget.NoTouchRecyclerView;
import com.velritia.rrdcommon.widget.RecyclerViewDivider;
import com.velritia.rrdcommon.widget.byc.imagewatcher.ImageWatcher;
import com.velritia.rrdcommon.widget.infiniteviewpager.CirclePageIndicator;
import com.velritia.rrdcommon.widget.infiniteviewpager.InfinitePagerAdapter;
import com.velritia.rrdcommon.widget.infiniteviewpager.InfiniteViewPager;
import com.velritia.rrdcommon.widget.uk.co.senab.photoview.activity.PicViewerActivity;
import com.velritia.rrdcommon.widget.webview.BaseWebView;
import com.velritia.rrdcommon.widget.webview.helper.InterceptStrategy;
import com.velritia.rrdcommon.widget.webview.helper.JumpStrategy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the view the presenter reports to and as the callback target for comment images; the
 * thumbnail-click and long-press callbacks have empty bodies.
 */
public class GoodsInfoActivity extends BaseWebActivity<IGoodsInfoView, GoodsInfoPresenter>
        implements IGoodsInfoView, ImageWatcher.OnPictureLongPressListener, PicAdapter.Callback {
    @BindView(R.id.ll_mdhome)
    View vHome;
    @BindView(R.id.secondwebview)
    BaseWebView secondWebview;
    @BindView(R.id.tv_addCart)
    TextView tvAddCart;
    @BindView(R.id.ll_comment)
    View llPrimary;
    @BindView(R.id.ll_goods_comment)
    View llGoodsComment;
    @BindView(R.id.ll_web)
    View llWeb;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.txt_prev_price)
    TextView txtPrevPrice;
    @BindView(R.id.txt_delivery_price)
    TextView txtDeliveryPrice;
    @BindView(R.id.txt_stock)
    TextView txtStock;
    @BindView(R.id.txt_sales_volume)
    TextView txtSalesVolume;
    @BindView(R.id.txt_goods_params)
    View txtGoodsParams;
    @BindView(R.id.ll_service)
    View llService;
    @BindView(R.id.tag_recycler)
    NoTouchRecyclerView mTagRecyclerView;
    /**
     * Created in initView and filled with the goods labels only when the native layout is used;
     * the other three adapters follow the same pattern with their own lists.
     */
    TagAdapter mTagAdapter;
    @BindView(R.id.ll_cx)
    View llcx;
    @BindView(R.id.discount_recycler)
    RecyclerView mDiscountRecyclerView;
    DiscountInfoAdapter mDiscountAdapter;
    @BindView(R.id.goods_comment_recycler)
    RecyclerView mCommentRecyclerView;
    CommentAdapter mCommentAdapter;
    @BindView(R.id.ll_mby)
    View llmby;
    @BindView(R.id.feepost_recycler)
    RecyclerView mFeepostRecyclerView;
    FeePostAdapter mFeePostAdapter;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.tv_commentnum)
    TextView tvCommentNum;
    @BindView(R.id.ll_vip)
    View llVip;
    @BindView(R.id.tv_vip_discount)
    TextView tv_vip_discount;
    /**
     * Set only in onGetGoodsInfo; the service, params, comment, cart and buy handlers all read it,
     * so they assume the goods info has already loaded.
     */
    GoodsInfo mInfo;
    @BindView(R.id.ll_repurchase)
    View llRepurchase;
    @BindView(R.id.tv_repurchase_discount)
    TextView tv_repurchase_discount;
    @BindView(R.id.ivp)
    InfiniteViewPager ivp;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.viewErrParent)
    FrameLayout viewErrParent;

    @Override
    protected GoodsInfoPresenter createPresenter() {
        return new GoodsInfoPresenter();
    }

    @Override
    protected JumpStrategy getJumpStrategy() {
        return null;
    }

    @Override
    protected InterceptStrategy getInterceptStrategy() {
        return null;
    }

    /**
     * Compared only against the string "1"; any other value, including null when the extra is
     * absent, is treated as a purchase.
     */
    private String threshold;//是否是领取商品，0是购买，1是领取
    /**
     * Stays -1 until a cart or buy button is pressed; showGoodsSKU copies it into the spec
     * dialog's arguments.
     */
    private int type = -1;//0加入购物车  1加立即购买

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_info;
    }

    @Override
    protected void getParameters() {
        super.getParameters();
        threshold = getIntent().getStringExtra("threshold");
        // A claim hides the add-to-cart button and the home shortcut, so only the buy path can
        // reach the spec dialog.
        if ("1".equals(threshold)) {
            tvAddCart.setVisibility(View.GONE);
            vHome.setVisibility(View.GONE);//成为领取就隐藏加入购物车
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // onGetGoodsInfo sets this back to true only when it chooses the web layout; the native
        // layout keeps it false.
        titleAutoChanged=false;
        getBaseActionBar().getTvTitle().setText("商品详情");
        // Kept hidden until onGetGoodsInfo has built the share board, and made visible there.
        getBaseActionBar().getIvRightIcon().setVisibility(View.INVISIBLE);
        initTitleBar();
        mTagAdapter = new TagAdapter();
        // Each list sits inside the NestedScrollView; refusing vertical scrolling here leaves all
        // scrolling to the outer scroll view. The same override is repeated for the other three
        // lists.
        mTagRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL,
                false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mTagRecyclerView.setAdapter(mTagAdapter);
        mDiscountAdapter = new DiscountInfoAdapter();
        mDiscountRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,
                false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mDiscountRecyclerView.setAdapter(mDiscountAdapter);
        mFeePostAdapter = new FeePostAdapter();
        mFeepostRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,
                false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mFeepostRecyclerView.setAdapter(mFeePostAdapter);
        mCommentAdapter = new CommentAdapter();
        // Image taps inside comments are reported back to this activity through
        // PicAdapter.Callback.
        mCommentAdapter.setImageClickListener(this);
        mCommentRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView
                .VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mCommentRecyclerView.addItemDecoration(new RecyclerViewDivider(this));
        mCommentRecyclerView.setAdapter(mCommentAdapter);
        // The answer arrives later through onGetGoodsInfo on success or onGetFail on error.
        String goodsId = getIntent().getStringExtra("goodsId");
        mPresenter.getGoodsInfo(goodsId, threshold);
    }

    /**
     * Ties the custom title bar's look to how far the page has scrolled.
     */
    private void initTitleBar() {
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView
                .OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int
                    oldScrollX, int oldScrollY) {
                // The fade distance is 300dp in pixels. For example, if 300dp is 900px, scrollY
                // 270 gives 0.3 and the bar stays transparent; scrollY 450 gives 0.5, so the bar
                // turns white at alpha 0.5; from scrollY 900 on, alpha is clamped to 1.
                int height = AppTools.dp2Px(GoodsInfoActivity.this, 300);
                float percent = (float) scrollY / (float) height;
                // Near the top, the bar view is fully opaque but its background is clear, it shows
                // round icons over the banner, and the title is hidden.
                if (percent <= 0.3) {
                    //透明
                    findViewById(R.id.ll_mycustombar).setAlpha(1.0f);
                    findViewById(R.id.ll_mycustombar).setBackgroundColor(0x00000000);
                    ((ImageView) findViewById(R.id.c_left_icon)).setImageResource(R.mipmap
                            .ic_back_round);
                    ((ImageView) findViewById(R.id.c_right_icon)).setImageResource(R.mipmap
                            .ic_share_round);
                    findViewById(R.id.c_title).setVisibility(View.INVISIBLE);
                } else {
                    // Past 30%, the alpha grows with the scroll and the white background, plain
                    // icons and title appear.
                    findViewById(R.id.ll_mycustombar).setAlpha(percent > 1.0 ? 1.0f : percent);
                    findViewById(R.id.ll_mycustombar).setBackgroundColor(0xffffffff);
                    findViewById(R.id.c_title).setVisibility(View.VISIBLE);
                    ((ImageView) findViewById(R.id.c_left_icon)).setImageResource(R.mipmap
                            .nav_back);
                    ((ImageView) findViewById(R.id.c_right_icon)).setImageResource(R.mipmap
                            .fenxiang);
                }
            }
        });
    }

    /**
     * A null list leaves the banner without an adapter; otherwise the indicator is bound to the
     * pager and follows each page selection.
     */
    private void setBanner(List<GoodsInfo.ImgsBean> imgsBeans) {
        if (imgsBeans != null) {
            ViewPageAdapter viewPageAdapter = new ViewPageAdapter(imgsBeans);
            ivp.setAdapter(viewPageAdapter);
            indicator.setViewPager(ivp);
            ivp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int
                        positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Guarded because the listener may fire while the bound views are no longer
                    // available.
                    if (indicator != null) {
                        indicator.setCurrentItem(position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    @OnClick(R.id.c_left_icon)
    void cBack() {
        finish();
    }

    @OnClick(R.id.c_right_icon)
    void cShare() {
        // The share board is only created in onGetGoodsInfo, so tapping share before the info
        // loads does nothing.
        if (customShareBoard != null) {
            customShareBoard.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    @OnClick(R.id.ll_service)
    void toServiceList() {
        // Ignores rapid repeat taps so the dialog is not opened twice.
        if (!AppTools.isFastDoubleClick()) {
            // Shows the same label list that fills the tag row in the native layout.
            GoodsServiceFragment goodsServiceFragment = GoodsServiceFragment.newInstance(mInfo
                    .getGoods_label());
            goodsServiceFragment.show(getSupportFragmentManager(), "");
        }
    }

    @OnClick(R.id.txt_goods_params)
    void toGoodsPrams() {
        if (!AppTools.isFastDoubleClick()) {
            GoodsParamsFragment goodsParamsFragment = GoodsParamsFragment.newInstance(mInfo
                    .getGoods_props());
            goodsParamsFragment.show(getSupportFragmentManager(), "");
        }
    }

    @OnClick(R.id.ll_goods_comment)
    void toGoodsComment() {
        if (!AppTools.isFastDoubleClick()) {
            Intent intent = new Intent(this, GoodsCommentActivity.class);
            intent.putExtra("GoodsInfo", mInfo);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ll_mdhome)
    void tohome() {
        if (!AppTools.isFastDoubleClick()) {
            // The jump to the main screen is handled by whoever subscribes to JumpEvent; this
            // screen only posts it.
            EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_MainActivity));
        }
    }

    @OnClick(R.id.tv_addCart)
    void addCart() {
        // Both branches set the same action and make the same request; the is_sku value is only
        // passed on later, in showGoodsSKU.
        if ("1".equals(mInfo.getIs_sku())) {
            type = 0;
            mPresenter.reqGoodsSKU(mInfo.getId(), threshold);
        } else {
            //加入购物车与立即购买,视为加入购物车
            type = 0;
            mPresenter.reqGoodsSKU(mInfo.getId(), threshold);
        }
    }

    @OnClick(R.id.tv_buy)
    void buy() {
        // As with add-to-cart, the result comes back in showGoodsSKU, which forwards type 1 as the
        // buy action.
        if ("1".equals(mInfo.getIs_sku())) {
            type = 1;
            mPresenter.reqGoodsSKU(mInfo.getId(), threshold);
        } else {
            type = 1;
            mPresenter.reqGoodsSKU(mInfo.getId(), threshold);
        }
    }

    @Override
    public void onGetGoodsInfo(GoodsInfo info) {
        mInfo = info;
        // The browsing record is posted before any rendering, whichever layout is chosen.
        updateReadGoodsForKst(mInfo);
        getBaseActionBar().getIvRightIcon().setVisibility(View.VISIBLE);
        // Stores the page URL from the base activity on the info object before that object is
        // handed to the share board.
        info.setH5Url(url);
        customShareBoard = new CustomShareBoard(GoodsInfoActivity.this, false, true);
        customShareBoard.setInfo(mInfo);
        String image = mInfo.getImg();
        String shareUrl = mInfo.getUrl();
        String title = mInfo.getTitle();
        String desc = mInfo.getIntro();
        // Gives the share text a fixed placeholder when the goods has no intro.
        if (TextUtils.isEmpty(desc)) {
            desc = "暂无说明";
        }
        customShareBoard.setSharecontent(shareUrl, image, title, desc);
        // The native layout is used only when app_show is exactly "1" and the force-H5 flag is
        // off. For example, app_show "0" or null, or the flag on, selects the web layout.
        if (!"1".equals(mInfo.getApp_show()) || AccountManager.getInstance().getForceShowH5()) {
            setStatusBar();
            llWeb.setVisibility(View.VISIBLE);
            llPrimary.setVisibility(View.GONE);
            titleAutoChanged=true;
        } else {
            titleAutoChanged=false;
            //改变按钮颜色
            CommonStatusBar.setStatusBarByTransparent(this, true);
            getBaseActionBar().getTvTitle().setText(info.getTitle());
            ((TextView) findViewById(R.id.c_title)).setText(info.getTitle());
            // The custom bar's title copy stays hidden until the scroll listener passes the 30%
            // mark.
            findViewById(R.id.c_title).setVisibility(View.INVISIBLE);
            setBanner(info.getImgs());
            tvGoodsName.setText(info.getTitle());
            tvPrice.setText(info.getPrice());
            // The original price is shown only when it parses to a positive number. For example,
            // "59.9" is shown struck through, while "0" or a value that cannot be parsed (which
            // throws and is caught) hides it.
            if (TextUtils.isEmpty(info.getOriginal_price())) {
                txtPrevPrice.setVisibility(View.INVISIBLE);
            } else {
                try {
                    if (Double.valueOf(info.getOriginal_price()) > 0) {
                        txtPrevPrice.setVisibility(View.VISIBLE);
                        // setFlags replaces all of the paint's current flags with strike-through
                        // alone.
                        txtPrevPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        txtPrevPrice.setText("原价" + info.getOriginal_price());
                    } else {
                        txtPrevPrice.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    txtPrevPrice.setVisibility(View.INVISIBLE);
                }
            }
            txtDeliveryPrice.setText("运费￥" + info.getPostage());
            txtStock.setText("库存" + info.getStock());
            txtSalesVolume.setText("销量" + info.getTotal_csale());
            // This and each of the following sections are shown only for a non-null, non-empty
            // list, and are hidden otherwise.
            if (mInfo.getGoods_props() != null && mInfo.getGoods_props().size() != 0) {
                txtGoodsParams.setVisibility(View.VISIBLE);
            } else {
                txtGoodsParams.setVisibility(View.GONE);
            }
            if (info.getGoods_label() != null && info.getGoods_label().size() != 0) {
                llService.setVisibility(View.VISIBLE);
                mTagAdapter.setData(info.getGoods_label());
            } else {
                llService.setVisibility(View.GONE);
            }
            if (info.getDiscount_info() != null && info.getDiscount_info().size() != 0) {
                llcx.setVisibility(View.VISIBLE);
                mDiscountAdapter.setData(info.getDiscount_info());
            } else {
                llcx.setVisibility(View.GONE);
            }
            if (info.getFee_postage() != null && info.getFee_postage().size() != 0) {
                llmby.setVisibility(View.VISIBLE);
                mFeePostAdapter.setData(info.getFee_postage());
            } else {
                llmby.setVisibility(View.GONE);
            }
            // The section needs a non-empty comment list, but the heading shows the server's
            // comment_count, which can differ from the number of comments listed.
            if (mInfo.getComment() != null && mInfo.getComment().getComment_list() != null &&
                    mInfo.getComment().getComment_list().size() != 0) {
                llGoodsComment.setVisibility(View.VISIBLE);
                tvCommentNum.setText("商品评价(" + info.getComment().getComment_count() + ")");
                mCommentAdapter.setGoodsInfoComments(info.getComment().getComment_list());
            } else {
                llGoodsComment.setVisibility(View.GONE);
            }
            // Hidden only for exactly "0"; any other value, including null, shows the discount
            // line.
            if ("0".equals(info.getVip())) {
                llVip.setVisibility(View.GONE);
            } else {
                tv_vip_discount.setText("享受会员" + info.getVip_discount() + "折");
                llVip.setVisibility(View.VISIBLE);
            }
            // A repurchase offer also replaces the price set above with the repurchase price.
            if ("0".equals(info.getRepurchase())) {
                llRepurchase.setVisibility(View.GONE);
            } else {
                tv_repurchase_discount.setText("复购价" + info.getRepurchase_price() + "元");
                tvPrice.setText(info.getRepurchase_price());
                llRepurchase.setVisibility(View.VISIBLE);
            }
            // Rich detail HTML is rendered inline in the second web view, scaled to the screen
            // width in a single column.
            String html = mInfo.getComponent_data();
            if (!TextUtils.isEmpty(html)) {
                findViewById(R.id.ll_detail_h5).setVisibility(View.VISIBLE);
                secondWebview.setVerticalScrollBarEnabled(false);
                WebSettings mWebSettings = secondWebview.getSettings();
                mWebSettings.setUseWideViewPort(true);
                mWebSettings.setLoadWithOverviewMode(true);
                mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                // Above API 19 the fragment is wrapped in a full document whose CSS stretches
                // images to the container; otherwise only a viewport meta tag is prepended.
                if (Build.VERSION.SDK_INT > 19) {
                    html = "<!DOCTYPE HTML><html><head><style>img{ max-width:100%;width:100%;max-height:100%;height:100%;}</style></head><body>" + html + "</body></html>";
                } else {
                    html = "<meta id=\"viewport\" name=\"viewport\" content=\"width=device-width,initial-scale=1.0,minimum-scale=1.0,maximum-scale=1.0\">" + html;
                }
                // A null base URL means relative links in the fragment are not resolved against
                // any site.
                secondWebview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            } else {
                findViewById(R.id.ll_detail_h5).setVisibility(View.GONE);
            }
            llWeb.setVisibility(View.GONE);
            llPrimary.setVisibility(View.VISIBLE);
            // Posted to the handler so the bottom bar appears on a later pass of the main loop,
            // after the layout switch above has been applied.
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onReqStop() {
    }

    @Override
    public void onThumbPictureClick(ImageView imageView, List<ImageView> imageGroupList,
                                    List<String> urlList) {
    }

    @Override
    public void onPictureLongPress(ImageView v, String url, int pos) {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void showGoodsSKU(String jsonProduct) {
        // The spec dialog gets the raw product JSON, the pending action from type and the is_sku
        // flag.
        SpecFragment specFragment = new SpecFragment();
        Bundle bundle = new Bundle();
        bundle.putString("js_product", jsonProduct);
        bundle.putInt("type", type);
        bundle.putString("isSku", mInfo.getIs_sku());
        // Only a claim ("1") locks the spec dialog's quantity; "0" is a purchase.
        if ("1".equals(threshold)) {
            bundle.putString("threshold", "1");
        }
        specFragment.setArguments(bundle);
        specFragment.show(getSupportFragmentManager(), null);
    }

    /**
     * Opens the confirm-order web page for the new order by posting a JumpEvent with the order id
     * and page title.
     */
    @Override
    public void onSettlementSuccess(String order_id) {
        Bundle bundle = new Bundle();
        bundle.putInt(JumpEvent.KEY_WEB_UEL, JumpEvent.DATA_CONFIRM_ORDER_URL);
        bundle.putString("order_id", order_id);
        bundle.putString("param_title", "确认订单");
        EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_WebActivity, bundle));
    }

    @Override
    public void onGetFail(int code, String message) {
        // The error hint is drawn inside viewErrParent using the failure code.
        viewErrParent.setVisibility(View.VISIBLE);
        getErrorHintView().showErrorHintView(viewErrParent, code);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Builds banner pages from the goods images and, up front, the full list of resolved URLs that
     * the picture viewer receives.
     */
    private class ViewPageAdapter extends InfinitePagerAdapter {
        List<GoodsInfo.ImgsBean> images;
        String[] urls;

        public ViewPageAdapter(List<GoodsInfo.ImgsBean> list) {
            this.images = list;
            if (images != null) {
                // urls is parallel to images, so a page's position is also its index in urls.
                urls = new String[images.size()];
                int i = 0;
                for (GoodsInfo.ImgsBean item : images) {
                    urls[i++] = BaseURLConstant.parseImageUrl(item.getImg());
                }
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup container) {
            SimpleDraweeView imageView = null;
            // With an empty list no view is built and null is returned; getItemCount is zero in
            // that case.
            if (images.size() != 0) {
                imageView = (SimpleDraweeView) LayoutInflater.from(container.getContext()).inflate(
                        R.layout.banner, null);
                GoodsInfo.ImgsBean image = images.get(position);
                imageView.setImageURI(BaseURLConstant.parseImageUrl(image.getImg()));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!AppTools.isFastDoubleClick()) {
                            if (urls != null && urls.length > 0) {
                                Intent intent = new Intent(GoodsInfoActivity.this,
                                        PicViewerActivity.class);
                                intent.putExtra("IMAGE_ARRAY", urls);
                                // The viewer opens on the tapped image within the whole URL array.
                                intent.putExtra("POSITION", position);
                                startActivity(intent);
                            }
                        }
                    }
                });
            }
            return imageView;
        }

        @Override
        public int getItemCount() {
            // images is non-null here, because setBanner only builds this adapter for a non-null
            // list.
            return images.size();
        }
    }

    /**
     * 发布最近浏览商品的事件
     */
    private void updateReadGoodsForKst(GoodsInfo goodsInfo) {
        // A null info posts nothing.
        if (goodsInfo != null) {
            String goodsId = goodsInfo.getId();
            String title = goodsInfo.getTitle();
            String price = goodsInfo.getPrice();
            String imgUrl = goodsInfo.getImg();
            // Uses the page URL from the base activity rather than the goods info's own url field.
            String goodsUrl = url;
            String goodsContent = goodsInfo.getDescription();
            EventBus.getDefault().post(new ReadingGoodsEvent(goodsId, title, price, imgUrl,
                    goodsUrl, goodsContent));
        }
    }
}
