/*
 * Shows the goods of one discount activity as a paged list with pull-to-refresh and load-more. The
 * discount id read from the intent goes into every list request. The presenter reports the
 * activity text and link through onGetActivityInfo, and tapping the description opens that link as
 * a web page through an EventBus jump event. Adding to cart either asks the presenter for spec
 * data, which comes back in showGoodsSKU to open a spec picker, or adds one unit directly.
 */
package com.velritia.rrdcustomize.goods.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.goods.view.fragment.SpecFragment;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.model.Goods;
import com.velritia.rrdcustomize.goods.presenter.AddGoodsPresenter;
import com.velritia.rrdcustomize.goods.view.Iview.IAddGoodsView;
import com.velritia.rrdcustomize.goods.view.adapter.GoodsListAdapter;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.adapter.IndexUrlJumper;

import org.greenrobot.eventbus.EventBus;

/**
 * 凑单：购物车里满减/满件活动的“去凑单”打开（extras discount_id、discount_title），列出活动商品，
 * 顶部为活动说明（点击看活动页），可加入购物车。
 */
public class AddGoodsActivity extends BaseActivity<IAddGoodsView, AddGoodsPresenter>
        implements IAddGoodsView, GoodsListAdapter.OnGoodsClickListener {

    /**
     * Page size for every request; load-more uses the current item count as its offset, so the
     * second page of 20 starts at 20.
     */
    private static final int PAGE_SIZE = 20;

    private SmartRefreshLayoutWrapper refreshLayout;
    private View flList;
    private TextView tvDiscription;
    private GoodsListAdapter goodsAdapter;

    /**
     * Read once in getParameters; null when the extra is missing, and then passed to the presenter
     * unchanged.
     */
    private String discountId;
    private String discountTitle;
    /**
     * Set only by onGetActivityInfo; until then it is null, so a tap on the description does
     * nothing.
     */
    private String activityUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_goods;
    }

    @Override
    protected AddGoodsPresenter createPresenter() {
        return new AddGoodsPresenter();
    }

    @Override
    protected void getParameters() {
        discountId = getIntent().getStringExtra("discount_id");
        discountTitle = getIntent().getStringExtra("discount_title");
    }

    @Override
    protected void initView() {
        // Falls back to a fixed title when the extra is absent or empty.
        getBaseActionBar().customNavigationBarWithBackBtn(TextUtils.isEmpty(discountTitle) ? "凑单" : discountTitle);
        refreshLayout = findViewById(R.id.refresh_layout);
        flList = findViewById(R.id.fl_list);
        tvDiscription = findViewById(R.id.tv_discription);
        tvDiscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks must pass: rapid repeat taps and a missing link are ignored.
                if (!AppTools.isFastDoubleClick() && !TextUtils.isEmpty(activityUrl)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("param_url", activityUrl);
                    bundle.putString("param_title", "优惠活动");
                    EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_WebActivity, bundle));
                }
            }
        });

        goodsAdapter = new GoodsListAdapter(this);
        EZRecyclerView rvGoods = findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.setAdapter(goodsAdapter);
        // The wrapper gets this screen as its listener before the first automatic refresh starts.
        refreshLayout.setupRefreshAndLoadListener(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onGetActivityInfo(String discription, String activityUrl) {
        this.activityUrl = activityUrl;
        tvDiscription.setText(discription);
        // An empty description hides the header instead of leaving a blank row.
        tvDiscription.setVisibility(TextUtils.isEmpty(discription) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void refreshList() {
        mPresenter.reqGoodsList(true, discountId, null, null, null, 0, PAGE_SIZE);
    }

    @Override
    public void loadList() {
        // The offset is the number of items already shown: with 40 loaded, the next request asks
        // for items from 40 onward, 20 at a time.
        mPresenter.reqGoodsList(false, discountId, null, null, null, goodsAdapter.getList().size(), PAGE_SIZE);
    }

    @Override
    public void onRefreshComplete() {
    }

    @Override
    public void showGoodsSKU(String jsonProduct, String isSku) {
        // Opens the spec picker with the product JSON, type 0 and the isSku flag as arguments, and
        // shows it with no tag.
        SpecFragment specFragment = new SpecFragment();
        Bundle bundle = new Bundle();
        bundle.putString("js_product", jsonProduct);
        bundle.putInt("type", 0);
        bundle.putString("isSku", isSku);
        specFragment.setArguments(bundle);
        specFragment.show(getSupportFragmentManager(), null);
    }

    @Override
    public void onGoodsClick(Goods goods) {
        // The detail page URL is the fixed prefix followed by the goods id.
        IndexUrlJumper.jump(this, URLConstant.GOODS_DETAILS_URL + goods.getId());
    }

    @Override
    public void onAddCartClick(Goods goods) {
        // "1" means the goods has specs, so its spec data is fetched first; any other value,
        // including null, adds one unit at once.
        if ("1".equals(goods.getIs_sku())) {
            mPresenter.reqGoodsSKU(goods.getId(), goods.getIs_sku());
        } else {
            mPresenter.reqAddGoods(goods.getId(), "1", "0", null, null);
        }
    }

    @Override
    public View getErrorHintParent() {
        // Error hints use the list container as their parent.
        return flList;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public EZRecyclerView.EZAdapter getEzAdapter() {
        return goodsAdapter;
    }
}
