/*
 * Shows one spec group's values as TextViews inside the SpecAdapter that lists every group. A
 * value is enabled when it is selected, or when isAvailable finds an in-stock product that has
 * this value together with each other group's current choice. A click toggles the value within its
 * group, then refreshes the whole SpecAdapter so that every group checks its availability again,
 * and posts a SpecEvent for the dialog.
 */
package com.velritia.rrdcommon.business.goods.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.goods.model.Product;
import com.velritia.rrdcommon.event.SpecEvent;
import com.velritia.rrdcommon.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 一个规格组的规格值：点选（再点取消）一个值，通知规格弹窗（SpecEvent 0）并刷新各组；
 * 与其他组已选值组合后无库存的值不可选。
 */
public class SpecItemAdapter extends RecyclerView.Adapter<SpecItemAdapter.ItemHolder> {
    /**
     * The parent adapter. It is refreshed on each click, because a choice in one group changes
     * which values are enabled in the others.
     */
    private SpecAdapter specAdapter;
    /**
     * The full SKU data that isAvailable searches for products and other groups' choices.
     */
    private Product product;
    private Product.GoodsPropsBean goodsPropsBean;

    public SpecItemAdapter(SpecAdapter specAdapter, Product product, Product.GoodsPropsBean goodsPropsBean) {
        this.specAdapter = specAdapter;
        this.product = product;
        this.goodsPropsBean = goodsPropsBean;
        // Tags each value with its group's id once, so that any code holding only a GpsBean can
        // tell which group it belongs to.
        for (Product.GoodsPropsBean.GpsBean gpsBean : goodsPropsBean.getGps()) {
            gpsBean.setParentId(goodsPropsBean.getId());
        }
    }

    /**
     * 本组已选的规格值，未选为 null
     */
    public Product.GoodsPropsBean.GpsBean getSelGpsBean() {
        // Returns the first value whose status is "1"; the click handler keeps at most one such
        // value per group.
        for (Product.GoodsPropsBean.GpsBean gpsBean : goodsPropsBean.getGps()) {
            if ("1".equals(gpsBean.getStatus())) {
                return gpsBean;
            }
        }
        return null;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spec_value, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final Product.GoodsPropsBean.GpsBean gpsBean = goodsPropsBean.getGps().get(position);
        TextView tvValue = (TextView) holder.itemView;
        tvValue.setText(gpsBean.getProp_value());
        boolean selected = "1".equals(gpsBean.getStatus());
        tvValue.setSelected(selected);
        // A selected value stays enabled even when no stock is left for it, so the user can still
        // tap it to clear it.
        tvValue.setEnabled(selected || isAvailable(gpsBean));
        tvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before the reset below, which sets every status in the group to "0".
                boolean wasSelected = "1".equals(gpsBean.getStatus());
                // Clearing the whole group and then setting only the clicked value gives single
                // choice with toggle: clicking the chosen value leaves the group empty, and
                // clicking another value moves the choice.
                for (Product.GoodsPropsBean.GpsBean bean : goodsPropsBean.getGps()) {
                    bean.setStatus("0");
                }
                if (!wasSelected) {
                    gpsBean.setStatus("1");
                }
                // Notifies the parent, not this adapter, so the other groups redraw and recompute
                // their enabled state.
                specAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new SpecEvent(SpecEvent.SPEC_CHANGED));
            }
        });
    }

    /**
     * 该值与其他组的已选值同属一个有库存的款式时可选
     */
    private boolean isAvailable(Product.GoodsPropsBean.GpsBean gpsBean) {
        // Collects "groupId:valueId" entries that an in-stock product must all carry.
        List<String> props = new ArrayList<>();
        // The candidate's own pair comes first. This group's current choice is left out, because
        // the candidate would replace it.
        props.add(goodsPropsBean.getId() + ":" + gpsBean.getProp_vid());
        for (Product.GoodsPropsBean group : product.getGoods_props()) {
            // Compares by reference to skip this adapter's own group object.
            if (group == goodsPropsBean) {
                continue;
            }
            for (Product.GoodsPropsBean.GpsBean bean : group.getGps()) {
                if ("1".equals(bean.getStatus())) {
                    props.add(group.getId() + ":" + bean.getProp_vid());
                }
            }
        }
        // Example: this value is "1:3" and the other group has "2:5" chosen, so props is [1:3,
        // 2:5]. A product with props "1:3;2:5" and stock 4 makes the value available.
        for (Product.ProductsBean productsBean : product.getProducts()) {
            // Products whose stock parses to 0 or less can never make a value available.
            if (StringUtil.parseInt(productsBean.getStock()) <= 0) {
                continue;
            }
            // Splitting on ";" compares whole entries, so "2:1" does not match "2:15".
            List<String> own = Arrays.asList(productsBean.getProps().split(";"));
            if (own.containsAll(props)) {
                return true;
            }
        }
        // Reached when no in-stock product matches, and also when the product list is empty.
        return false;
    }

    @Override
    public int getItemCount() {
        return goodsPropsBean.getGps().size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        ItemHolder(View itemView) {
            super(itemView);
        }
    }
}
