/*
 * Shows one row per property group of a product, with the group name and a chip-style nested list
 * whose values come from a SpecItemAdapter. Inner adapters are cached by row position, so a row
 * keeps its adapter and its selection when it is bound again. getSelectedProductBean reads the
 * selected value from each cached adapter and returns the first product variant whose props text
 * holds all of them.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.model.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示商品的规格
 */
public class SpecAdapter extends RecyclerView.Adapter<SpecAdapter.SpecHolder> {

    private List<Product.GoodsPropsBean> goodsPropsBeanList;
    /**
     * Keyed by adapter position and filled lazily in onBindViewHolder, so it only has entries for
     * rows that have been bound at least once.
     */
    private SparseArray<SpecItemAdapter> itemAdapters;
    private Product product;

    public SpecAdapter(Product product) {
        this.product = product;
        goodsPropsBeanList = product.getGoods_props();
        itemAdapters = new SparseArray<>();
    }

    @Override public SpecHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpecHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spec, parent, false));

    }

    @Override public void onBindViewHolder(SpecHolder holder, int position) {
        Context context = holder.itemView.getContext();
        Product.GoodsPropsBean goodsPropsBean = goodsPropsBeanList.get(position);
        holder.tvSpecType.setText(goodsPropsBean.getName());

        // A recycled holder already has its layout manager, so one is only built on the holder's
        // first bind.
        if (holder.rvSpecList.getLayoutManager() == null) {
            holder.rvSpecList.setLayoutManager(
                    ChipsLayoutManager.newBuilder(context).setOrientation(ChipsLayoutManager.HORIZONTAL)
                            .setScrollingEnabled(false).build());
        }
        // Reusing the cached adapter keeps a row's selection when it scrolls off and back; a new
        // adapter gets this SpecAdapter, the product and the group.
        if (itemAdapters.get(position) == null)
            itemAdapters.put(position, new SpecItemAdapter(this,product,goodsPropsBean));

        holder.rvSpecList.setAdapter(itemAdapters.get(position));
    }

    @Override public int getItemCount() {
        return goodsPropsBeanList.size();
    }

    class SpecHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_spec_type) TextView tvSpecType;
        @BindView(R.id.rv_spec_list) RecyclerView rvSpecList;

        SpecHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 获取当前产品
     */
    public Product.ProductsBean getSelectedProductBean() {
        List<String> propTextList = new ArrayList<>();
        // get(i) looks up by key, not by index, so this visits the cached adapters for positions
        // 0, 1, 2 and upward.
        for (int i = 0;i<itemAdapters.size();i++) {
            SpecItemAdapter itemAdapter = itemAdapters.get(i);
            Product.GoodsPropsBean.GpsBean gpsBean = itemAdapter.getSelGpsBean();
            // Returns null as soon as any group has no selection or its chosen value has a status
            // other than "1".
            if (gpsBean == null || !gpsBean.getStatus().equals("1")) {
                return null;
            }

            // Builds keys like "3:17" (parent id, value id), matched whole against the
            // ";"-separated entries of each product's props text.
            propTextList.add(gpsBean.getParentId() + ":" + gpsBean.getProp_vid());
        }

        List<Product.ProductsBean> products = product.getProducts();
        Product.ProductsBean tempProducts = null;
        for (Product.ProductsBean productsBean : products) {
            // a product matches only if it contains every selected prop
            boolean canAdd = true;
            for (String propId:propTextList) {
                // Wrapping both sides in ";" forces whole-entry matches: with props "3:17;4:2",
                // the key "3:1" fails because ";3:17;4:2;" does not contain ";3:1;".
                if (!(";" + productsBean.getProps() + ";").contains(";" + propId + ";")) {
                    canAdd = false;
                }
            }
            if (canAdd) {
                tempProducts = productsBean;
                break;
            }
        }
        // Null when no variant holds every selected key; otherwise the first match in list order.
        return tempProducts;
    }
}
