/*
 * A full-screen dialog in which the user picks a product spec and a quantity, then adds to the
 * cart, changes a cart line, or buys now. initView reads the product JSON and options from the
 * arguments, fills the header, attaches a quantity watcher and builds the SpecAdapter. Spec
 * changes arrive as SpecEvent type 0 in onEvent, which refreshes price, stock and the plus/minus
 * buttons. The shared stock field caps the quantity in the watcher, the buttons and onEvent.
 * Confirm hands the request to SpecPresenter, whose ISpecView success callbacks close the dialog
 * and post follow-up events.
 */
package com.velritia.rrdcommon.business.goods.view.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.business.goods.adapter.SpecAdapter;
import com.velritia.rrdcommon.business.goods.model.Product;
import com.velritia.rrdcommon.business.goods.presenter.SpecPresenter;
import com.velritia.rrdcommon.business.goods.view.iview.ISpecView;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcommon.event.ModifySpecEvent;
import com.velritia.rrdcommon.event.SpecConfirmEvent;
import com.velritia.rrdcommon.event.SpecEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.utils.TextFormatUtil;
import com.velritia.rrdcommon.widget.BaseToast;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SpecFragment extends BaseFragment<ISpecView, SpecPresenter> implements ISpecView {

    @BindView(R2.id.rl_content)
    View rlContent;

    @BindView(R2.id.cl_content)
    View clContent;

    @BindView(R2.id.tv_price)
    TextView tvPrice;

    @BindView(R2.id.tv_stock)
    TextView tvStock;

    @BindView(R2.id.tv_spec)
    TextView tvSpec;

    @BindView(R2.id.v_divider)
    View vDivider;

    @BindView(R2.id.iv_photo)
    ImageView ivPhoto;

    @BindView(R2.id.rv_spec)
    RecyclerView rvSpec;

    @BindView(R2.id.tv_buy_count_label)
    TextView tvBuyCountLabel;

    @BindView(R2.id.iv_reduce)
    ImageView ivReduce;

    @BindView(R2.id.tv_buy_count)
    EditText tvBuyCount;

    @BindView(R2.id.iv_plus)
    ImageView ivPlus;

    @BindView(R2.id.rl_buy_count)
    View rlBuyCount;

    @BindView(R2.id.b_confirm)
    Button bConfirm;

    private Product product;
    private SpecAdapter specAdapter;
    private String selProductId;
    private Product.ProductsBean productsBean;
    private String from;
    /**
     * Shared cap read by the text watcher; refreshQuantityView and onEvent replace it with the
     * selected spec's stock, or the product's stock when nothing is selected.
     */
    private int stock;//该型商品的库存
    private final int MAX_STOCK = 999;
    private int type = 0;//0：加入购物车，1：立即购买
    private String isSku = "1"; //(0单品,1多规格),如果为1则根据规格id显示对应数据
    /**
     * When "1", manual typing and the plus button are disabled, and the value is forwarded to
     * buyNow and the order page.
     */
    private String threshold; //0否1是限时全价购限制购买数量

    public SpecFragment() {
        // Style 0 is DialogFragment's normal style, combined with a full-screen theme.
        setStyle(0, R.style.FullScreenDialog);
    }

    @Override
    protected SpecPresenter createPresenter() {
        return new SpecPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_spec;
    }

    @Override
    protected void initView() {
        super.initView();
        // Without arguments there is no product to show, so the dialog closes before any view is
        // filled.
        if (getArguments() == null) {
            dismissAllowingStateLoss();
        } else {
            // Every later step dereferences product, so js_product must hold a parsable Product.
            product = JSON.parseObject(getArguments().getString("js_product"), Product.class);
            selProductId = getArguments().getString("product_id");
            from = getArguments().getString("from");
            stock = StringUtil.parseInt(product.getStock());//该型商品的库存
            String buyCount = getArguments().getString("buy_count");
            type = getArguments().getInt("type", 0);
            isSku = getArguments().getString("isSku", "1");
            if ("1".equals(isSku)) {
                tvSpec.setVisibility(View.VISIBLE);
            } else {
                tvSpec.setVisibility(View.INVISIBLE);
            }
            threshold = getArguments().getString("threshold");

            ivPhoto.setImageURI(Uri.parse(product.getCstPhotoUrl()));
            tvPrice.setText(product.getCstPrice());
            tvStock.setText(product.getCstStock());
            // An empty buy_count falls back to a quantity of 1.
            tvBuyCount.setText(StringUtil.isNotEmpty(buyCount) ? buyCount : "1");
            // Clamps the initial quantity to stock before the watcher is attached, so these
            // setText calls do not pass through it.
            refreshQuantityView(stock);
            // A "1" threshold locks the field so the quantity can only come from buy_count.
            if ("1".equals(threshold)) {
                tvBuyCount.setEnabled(false);
            } else {
                tvBuyCount.setEnabled(true);
            }
            tvBuyCount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clamps typed input: below 1 resets to "1"; above a positive stock resets to
                    // the stock, e.g. stock 5 and typed 8 gives "5" with plus disabled. Each
                    // setText re-enters this method with the clamped value, which then passes
                    // unchanged. A stock of 0 sets no upper clamp.
                    int buyCount = StringUtil.parseInt(s.toString());
                    if (buyCount < 2) {
                        ivReduce.setEnabled(false);
                        if (buyCount < 1) {
                            tvBuyCount.setText("1");
                        }
                    } else {
                        ivReduce.setEnabled(true);
                    }
                    if (buyCount < stock) {
                        ivPlus.setEnabled(true);
                    } else {
                        ivPlus.setEnabled(false);
                        if (stock > 0 && buyCount > stock) {
                            tvBuyCount.setText(String.valueOf(stock));
                        }
                    }
                    // Rewriting the text moves the cursor, so it is put back at the end.
                    tvBuyCount.setSelection(tvBuyCount.getText().length());
                }
            });
            // Runs before SpecAdapter is built from the same product.
            if (!TextUtils.isEmpty(selProductId)) {
                mPresenter.selSpec(selProductId, product);
            }
            specAdapter = new SpecAdapter(product);
            rvSpec.setLayoutManager(new LinearLayoutManager(getContext()));
            rvSpec.setAdapter(specAdapter);
            if (!TextUtils.isEmpty(selProductId)) {
                // Posting defers SpecEvent(0) until the view's message queue runs it, after
                // initView has finished, so onEvent reads the preselected spec and refreshes
                // price, stock and buttons.
                rvSpec.post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new SpecEvent(0));
                    }
                });
            }
            // Taps on the outer area close the dialog; clContent's empty listener takes clicks on
            // the panel itself so they do not reach rlContent.
            rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppTools.isFastDoubleClick()) {
                        dismissAllowingStateLoss();
                    }
                }
            });
            clContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

    }

    /**
     * Lowers the quantity with a floor of 1 (3 becomes 2, 1 stays 1), then recomputes the buttons
     * against the selected spec's stock, or the product's stock when none is selected.
     */
    @OnClick(R2.id.iv_reduce)
    void iv_reduce() {
        Product.ProductsBean productsBean = specAdapter.getSelectedProductBean();
        int num = StringUtil.parseInt(tvBuyCount.getText().toString());
        num--;
        num = Math.max(1, num);
        tvBuyCount.setText(String.valueOf(num));
        tvBuyCount.setSelection(tvBuyCount.getText().length());
        refreshQuantityView(productsBean == null ? StringUtil.parseInt(product.getStock()) : StringUtil.parseInt(productsBean.getStock()));
    }

    //更新加减按钮状态
    private void refreshQuantityView(int stock) {
        this.stock = stock;
        int buyCount = StringUtil.parseInt(tvBuyCount.getText().toString());
        if (stock < 2) {
            ivReduce.setEnabled(false);
            ivPlus.setEnabled(false);
            tvBuyCount.setText("1");
        } else {
            if (buyCount < 2) {
                ivReduce.setEnabled(false);
            } else {
                ivReduce.setEnabled(true);
            }
            if (buyCount < stock) {
                ivPlus.setEnabled(true);
            } else {
                ivPlus.setEnabled(false);
                tvBuyCount.setText(String.valueOf(stock));
            }
        }
        tvBuyCount.setSelection(tvBuyCount.getText().length());
        if ("1".equals(threshold)) {
            ivPlus.setEnabled(false);
        }
    }

    @OnClick(R2.id.tv_buy_count)
    void tv_buy_count() {
    }

    /**
     * Raises the quantity with no cap here; refreshQuantityView then clamps it to the stock, e.g.
     * stock 4 and count 4 becomes 5, then is set back to "4" with plus disabled.
     */
    @OnClick(R2.id.iv_plus)
    void iv_plus() {
        Product.ProductsBean productsBean = specAdapter.getSelectedProductBean();
        int num = StringUtil.parseInt(tvBuyCount.getText().toString());
        num++;
        tvBuyCount.setText(String.valueOf(num));
        tvBuyCount.setSelection(tvBuyCount.getText().length());
        refreshQuantityView(productsBean == null ? StringUtil.parseInt(product.getStock()) : StringUtil.parseInt(productsBean.getStock()));
    }

    /**
     * With type 0 the goods go to the cart and with type 1 they are bought now; any other type
     * does nothing. Multi-spec goods need a selected spec first. From the cart, a ModifySpecEvent
     * carries goods id, quantity and spec id, and the dialog closes without calling the presenter.
     * Single items send the product id with null props.
     */
    @OnClick(R2.id.b_confirm)
    void b_confirm() {
        if (!AppTools.isFastDoubleClick()) {
            if (type == 0) {
                if ("1".equals(isSku)) {
                    Product.ProductsBean productsBean = specAdapter.getSelectedProductBean();
                    if (productsBean == null) {
                        BaseToast.showShort("请选择规格");
                    } else {
                        if ("cart".equals(from)) {
                            ModifySpecEvent event = new ModifySpecEvent();
                            event.setGoods_id(productsBean.getGoods_id());
                            event.setQuantity(tvBuyCount.getText().toString());
                            event.setProduct_id(productsBean.getId());
                            EventBus.getDefault().post(event);
                            dismissAllowingStateLoss();
                        } else {
                            mPresenter.reqAddGoods(productsBean.getGoods_id(), tvBuyCount.getText().toString(), "0",productsBean.getProps(),"");
                        }
                    }
                } else {
                    mPresenter.reqAddGoods(product.getId(), tvBuyCount.getText().toString(), "0",null,null);
                }
            } else if (type == 1) {
                if ("1".equals(isSku)) {
                    Product.ProductsBean productsBean = specAdapter.getSelectedProductBean();
                    if (productsBean == null) {
                        BaseToast.showShort("请选择规格");
                    } else {
                        mPresenter.buyNow(productsBean.getGoods_id(), tvBuyCount.getText().toString(),productsBean.getProps(),"",threshold);
                    }
                } else {
                    mPresenter.buyNow(product.getId(), tvBuyCount.getText().toString(),null,null,threshold);
                }
            }

        }
    }

    /**
     * Only type 0 refreshes the quantity and header, but the threshold check at the end runs for
     * every event type.
     */
    @Subscribe
    public void onEvent(SpecEvent specEvent) {
        if (specEvent.getEventType() == 0) {
            productsBean = specAdapter.getSelectedProductBean();
            // With no spec selected, the product's stock is used and the buttons are recomputed
            // without rewriting the text, unlike refreshQuantityView. Minus is disabled only when
            // the count is exactly 1.
            if (productsBean == null) {
                this.stock = StringUtil.parseInt(product.getStock());
                int buyCount = StringUtil.parseInt(tvBuyCount.getText().toString());
                if (buyCount == 1) {
                    ivReduce.setEnabled(false);
                } else {
                    ivReduce.setEnabled(true);
                }
                if (buyCount < this.stock) {
                    ivPlus.setEnabled(true);
                } else {
                    ivPlus.setEnabled(false);
                }
            } else {
                int stock = StringUtil.parseInt(productsBean.getStock());
                refreshQuantityView(stock);
            }

            // A selected spec shows its own price, stock and props text; otherwise the product's
            // values are shown with a prompt to choose a spec.
            if (productsBean != null) {
                tvPrice.setText(TextFormatUtil.formatPrice(productsBean.getPrice()));
                tvStock.setText(MessageFormat.format("库存：{0}", productsBean.getStock()));
                tvSpec.setText("已选：" + productsBean.getProps_str());
            } else {
                tvPrice.setText(TextFormatUtil.formatPrice(product.getPrice()));
                tvStock.setText(MessageFormat.format("库存：{0}", product.getStock()));
                tvSpec.setText("请选择规格");
            }
        }

        if ("1".equals(threshold)) {
            ivPlus.setEnabled(false);
        }

    }

    /**
     * Reached through ISpecView after reqAddGoods succeeds; SpecConfirmEvent tells subscribers the
     * cart changed, then the dialog closes.
     */
    @Override
    public void addGoodsSuccess() {
        EventBus.getDefault().post(new SpecConfirmEvent());
        dismissAllowingStateLoss();
    }

    /**
     * Closes the dialog and asks, via JumpEvent, for the web page that confirms the order with
     * this id. The threshold flag is added only when it is "1".
     */
    @Override
    public void onBuyNowSuccess(String orderid) {
        dismissAllowingStateLoss();
        Bundle bundle = new Bundle();
        bundle.putInt(JumpEvent.KEY_WEB_UEL, JumpEvent.DATA_CONFIRM_ORDER_URL);
        bundle.putString("order_id", orderid);
        bundle.putString("param_title", "确认订单");
        if ("1".equals(threshold)) {
            bundle.putBoolean("threshold", true);
        }
        EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_WebActivity, bundle));
    }
}
