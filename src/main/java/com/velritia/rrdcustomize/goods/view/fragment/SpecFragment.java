/*
 * Shows a full-screen dialog where the user picks a product variant and a purchase quantity, then
 * either hands the choice back to the cart or asks the presenter to add the goods. initView reads
 * the product JSON and options from the arguments and fills the header. It then wires a text
 * watcher and the adapter. Selection changes arrive as SpecEvent type 0. onEvent reads the
 * adapter's selected variant and refreshes price, stock, label and the plus/minus buttons. The
 * stock field is the shared upper bound: refreshQuantityView, onEvent and the watcher all keep the
 * typed count between 1 and that stock.
 */
package com.velritia.rrdcustomize.goods.view.fragment;

import android.net.Uri;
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
import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.event.ModifySpecEvent;
import com.velritia.rrdcommon.event.SpecConfirmEvent;
import com.velritia.rrdcommon.event.SpecEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.utils.TextFormatUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.model.Product;
import com.velritia.rrdcustomize.goods.presenter.SpecPresenter;
import com.velritia.rrdcustomize.goods.view.Iview.ISpecView;
import com.velritia.rrdcustomize.goods.view.adapter.SpecAdapter;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SpecFragment extends BaseFragment<ISpecView, SpecPresenter> implements ISpecView {

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.iv_reduce)
    ImageView ivReduce;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.rv_spec)
    RecyclerView rvSpec;
    @BindView(R.id.tv_buy_count)
    EditText tvBuyCount;
    @BindView(R.id.iv_plus)
    ImageView ivPlus;
    @BindView(R.id.b_confirm)
    Button bConfirm;
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.rl_content)
    View rlContent;
    @BindView(R.id.cl_content)
    View clContent;
    @BindView(R.id.tv_buy_count_label)
    TextView tvBuyCountLabel;
    @BindView(R.id.rl_buy_count)
    View rlBuyCount;
    /**
     * Selected variant as last read by onEvent; onViewClicked ignores this field and asks the
     * adapter again through a local of the same name.
     */
    private Product.ProductsBean productsBean;
    private Product product;
    private String selProductId;
    /**
     * Quantity ceiling checked by the text watcher. It starts as the product-level stock and is
     * replaced whenever refreshQuantityView runs or onEvent finds no variant selected.
     */
    private int stock;
    private SpecAdapter specAdapter;
    private final int MAX_STOCK = 999;
    /**
     * Copied from the "from" argument; the value "cart" makes confirm post a ModifySpecEvent
     * instead of calling the presenter.
     */
    private String from;

    /**
     * Setting the style here, before any dialog exists, makes the dialog use the full-screen
     * theme.
     */
    public SpecFragment() {
        // Required empty public constructor
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog);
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
        // Without arguments there is no product to show, so the dialog closes and none of the
        // views below are wired.
        if (getArguments() == null) {
            dismissAllowingStateLoss();
        } else {
            product = JSON.parseObject(getArguments().getString("js_product"), Product.class);
            selProductId = getArguments().getString("product_id");
            from = getArguments().getString("from");
            // Product-level stock is the ceiling until a variant is selected and onEvent swaps in
            // that variant's stock.
            stock = StringUtil.parseInt(product.getStock());
            String buyCount = getArguments().getString("buy_count");
            ivPhoto.setImageURI(Uri.parse(product.getCstPhotoUrl()));
            tvPrice.setText(product.getCstPrice());
            tvStock.setText(product.getCstStock());
            // The text is set before the watcher is attached, so it is not clamped here;
            // refreshQuantityView on the next line does that, e.g. buy_count "8" with stock 5
            // becomes "5".
            tvBuyCount.setText(StringUtil.isNotEmpty(buyCount) ? buyCount : "1");
            refreshQuantityView(stock);
            tvBuyCount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // Clamps every edit; with stock 5, typing 8 sets "5", which re-enters this method,
                // sees 5 is not above 5 and stops. A count below 1 is reset to "1". When stock is
                // 0 the upper clamp is skipped and only plus is disabled.
                @Override
                public void afterTextChanged(Editable s) {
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
                    // Keeps the cursor after the last digit, since setText would otherwise move it
                    // to the start.
                    tvBuyCount.setSelection(tvBuyCount.getText().length());
                }
            });
            if (!TextUtils.isEmpty(selProductId)) {
                // Called with the same product object the adapter is built from on the next lines,
                // before that adapter exists.
                mPresenter.selSpec(selProductId, product);
            }
            specAdapter = new SpecAdapter(product);
            rvSpec.setLayoutManager(new LinearLayoutManager(getContext()));
            rvSpec.setAdapter(specAdapter);
            if (!TextUtils.isEmpty(selProductId)) {
                rvSpec.post(new Runnable() {
                    @Override
                    public void run() {
                        // Posting to the view's queue delays the event until the current setup has
                        // finished, so onEvent finds specAdapter attached and reads its selection
                        // for a preselected product id.
                        EventBus.getDefault().post(new SpecEvent(0));
                    }
                });

            }
            rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppTools.isFastDoubleClick()) {
                        dismissAllowingStateLoss();
                    }

                }
            });
            // swallow clicks on the content so they don't reach rlContent and dismiss the dialog
            clContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

    }

    @OnClick({R.id.iv_reduce, R.id.iv_plus, R.id.b_confirm, R.id.rl_buy_count})
    public void onViewClicked(View view) {
        // Read fresh on every click, so the stock used below matches whatever variant is selected
        // in the adapter right now.
        Product.ProductsBean productsBean = specAdapter.getSelectedProductBean();
        switch (view.getId()) {
            case R.id.iv_reduce:
                int num = StringUtil.parseInt(tvBuyCount.getText().toString());
                num--;
                // Floors the count at 1, so pressing minus on 1 leaves 1.
                num = Math.max(1, num);
                tvBuyCount.setText(String.valueOf(num));
                tvBuyCount.setSelection(tvBuyCount.getText().length());
                refreshQuantityView(productsBean == null ? StringUtil.parseInt(product.getStock()) : StringUtil.parseInt(productsBean.getStock()));
                break;
            case R.id.iv_plus:
                num = StringUtil.parseInt(tvBuyCount.getText().toString());
                // The increment is not bounded here; refreshQuantityView then clamps it, e.g. 10
                // with stock 10 stays 10 and plus is disabled.
                num++;
                tvBuyCount.setText(String.valueOf(num));
                tvBuyCount.setSelection(tvBuyCount.getText().length());
                refreshQuantityView(productsBean == null ? StringUtil.parseInt(product.getStock()) : StringUtil.parseInt(productsBean.getStock()));
                break;
            case R.id.b_confirm:
                // On a fast repeat click no break is reached, so control falls through into the
                // rl_buy_count case, which only breaks.
                if (!AppTools.isFastDoubleClick()) {
                    if (productsBean == null) {
                        BaseToast.showShort("请选择规格");
                    } else {
                        // From the cart, the new goods id, product id and quantity go back to the
                        // cart over EventBus and the dialog closes at once, without a server call
                        // here.
                        if ("cart".equals(from)) {

                            ModifySpecEvent event = new ModifySpecEvent();
                            event.setGoods_id(productsBean.getGoods_id());
                            event.setQuantity(tvBuyCount.getText().toString());
                            event.setProduct_id(productsBean.getId());
                            EventBus.getDefault().post(event);
                            dismissAllowingStateLoss();
                        } else {
                            // Otherwise the presenter sends the add request; the dialog stays open
                            // until addGoodsSuccess is called.
                            mPresenter.reqAddGoods(productsBean.getGoods_id(), tvBuyCount.getText().toString(), "0", productsBean.getProps(), "");
                        }
                    }
                    break;
                }
            case R.id.rl_buy_count:
                break;
        }

    }


    /**
     * Handles only event type 0, the selection-changed signal; any other type is ignored.
     */
    @Subscribe
    public void onEvent(SpecEvent specEvent) {
        if (specEvent.getEventType() == 0) {
            productsBean = specAdapter.getSelectedProductBean();
            // With no variant selected, minus is enabled for any count other than exactly 1, and
            // the count is not clamped to stock here.
            if (productsBean == null) {
                stock = StringUtil.parseInt(product.getStock());
                int buyCount = StringUtil.parseInt(tvBuyCount.getText().toString());
                if (buyCount == 1) {
                    ivReduce.setEnabled(false);
                } else {
                    ivReduce.setEnabled(true);
                }
                if (buyCount < stock) {
                    ivPlus.setEnabled(true);
                } else {
                    ivPlus.setEnabled(false);
                }
            } else {
                // The local shadows the field, but refreshQuantityView writes it back to
                // this.stock, so the watcher sees the variant's stock.
                int stock = StringUtil.parseInt(productsBean.getStock());
                refreshQuantityView(stock);
            }

            // Header shows the variant's price, stock and property text when one is chosen, else
            // the product's values and a prompt to choose.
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
    }

    /**
     * Called after a successful add: the SpecConfirmEvent is posted before the dialog closes.
     */
    @Override
    public void addGoodsSuccess() {
        EventBus.getDefault().post(new SpecConfirmEvent());
        dismissAllowingStateLoss();
    }

    /**
     * Stores the new ceiling, then fixes the count and buttons. A stock below 2 forces "1" and
     * disables both buttons. Otherwise, with stock 10, a count of 12 becomes "10" and plus is
     * disabled, while a count of 3 enables both buttons.
     */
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
    }

}
