/*
 * Shows one row per property type of a product, and picks the product variant that matches the
 * user's choices. onBindViewHolder gives each row a wrapping chip layout and a SpecItemAdapter for
 * that type's values. These inner adapters are built once per position and kept in itemAdapters,
 * so a row's selection lasts when its view is recycled. getSelectedProductBean reads the choice
 * from each cached adapter, turns it into "parentId:prop_vid" pairs, and returns the first product
 * that has all of them.
 */
package com.velritia.rrdcommon.business.goods.adapter;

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
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.goods.model.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * 规格列表
 */
public class SpecAdapter extends RecyclerView.Adapter<SpecAdapter.SpecHolder> {
    private Product product;    //商品详情
    private List<Product.GoodsPropsBean> goodsPropsBeanList;    //商品属性类型
    /**
     * Keyed by adapter position, so key i holds the SpecItemAdapter for the i-th entry of
     * goodsPropsBeanList.
     */
    private SparseArray<SpecItemAdapter> itemAdapters;   //属性类型的参数

    public SpecAdapter(Product product) {
        this.product = product;
        this.goodsPropsBeanList = product.getGoods_props();
        itemAdapters = new SparseArray<>();
    }

    @Override
    public SpecHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpecHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spec, parent, false));
    }

    @Override
    public void onBindViewHolder(SpecHolder holder, int position) {
        Context context = holder.itemView.getContext();
        Product.GoodsPropsBean goodsPropsBean = goodsPropsBeanList.get(position);

        holder.tvSpecType.setText(goodsPropsBean.getName());    //设置规格类型（颜色，规格等）
        // A recycled row keeps its layout manager, so one is only built for a fresh view.
        if (holder.rvSpecList.getLayoutManager() == null) {
            holder.rvSpecList.setLayoutManager(ChipsLayoutManager.newBuilder(context)
                    .setOrientation(ChipsLayoutManager.HORIZONTAL)  //排列方式
                    .setScrollingEnabled(false) // 是否允许滑动
                    .build());
        }
        // The inner adapter is made only the first time a position is bound; later binds reuse it,
        // so the selection stored in it is kept.
        if (itemAdapters.get(position) == null) {
            itemAdapters.put(position, new SpecItemAdapter(this, product, goodsPropsBean));
        }
        holder.rvSpecList.setAdapter(itemAdapters.get(position));   //设置具体属性参数
    }

    @Override
    public int getItemCount() {
        return goodsPropsBeanList.size();
    }

    /**
     * 获取当前的商品对象
     *
     * @return ProductsBean
     */
    public Product.ProductsBean getSelectedProductBean() {
        List<String> propTextList = new ArrayList<>();
        // The cache is read by key i from 0 to size-1, matching the positions under which
        // onBindViewHolder stored the adapters.
        for (int i = 0; i < itemAdapters.size(); i++) {
            SpecItemAdapter adapter = itemAdapters.get(i);
            Product.GoodsPropsBean.GpsBean gpsBean = adapter.getSelGpsBean();
            // A type with no choice, or whose choice has a status other than "1", makes the whole
            // lookup return null at once.
            if (gpsBean != null && gpsBean.getStatus().equals("1")) {
                // With parentId 5 and prop_vid 12 the pair is "5:12".
                propTextList.add(gpsBean.getParentId()+":"+gpsBean.getProp_vid());
            } else {
                return null;    //有未选或不可选的属性
            }
        }
        // Products are checked in list order and the first holding every pair wins. If
        // propTextList is empty, the first product is returned; if no product matches, the result
        // is null.
        for (Product.ProductsBean bean : product.getProducts()) {
            boolean lacksPair = false;
            for (String partPropText : propTextList) {
                // The pair is matched whole, so a pair like "1:2" does not match inside "1:23".
                if (!bean.hasProp(partPropText)) {
                    lacksPair = true;
                    break;
                }
            }
            if (!lacksPair) {
                return bean;
            }
        }
        return null;
    }

    class SpecHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_spec_type)
        TextView tvSpecType;
        @BindView(R.id.rv_spec_list)
        RecyclerView rvSpecList;

        SpecHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
