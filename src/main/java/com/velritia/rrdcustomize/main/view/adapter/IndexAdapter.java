/*
 * Shows the native home page as a vertical list with one row per module. refreshData keeps only
 * modules whose type is slide, shopcase, goods or recommend, and stores them in mDatas.
 * onBindViewHolder then gives each row's nested RecyclerView a layout manager and an adapter
 * chosen by that type. Slide and shopcase modules become [image, link] pairs that the inner
 * ImageAdapter shows, and a tap opens the link through IndexUrlJumper. Goods go to a two-column
 * IndexGridGoodsAdapter and recommend to a vertical IndexListGoodsAdapter. The row title comes
 * from the module and is hidden when it is empty.
 */
package com.velritia.rrdcustomize.main.view.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velritia.rrdcommon.business.account.model.IndexBean;
import com.velritia.rrdcommon.business.account.model.ModulGoods;
import com.velritia.rrdcommon.business.account.model.ModulRecommend;
import com.velritia.rrdcommon.business.account.model.ModulShopcase;
import com.velritia.rrdcommon.business.account.model.ModulSlide;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.main.constant.URLConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * 原生首页：每个首页模块一行，按 type 显示：slide 轮播图、shopcase 图片橱窗、goods 商品宫格、
 * recommend 商品列表。未知类型的模块不显示。
 */
public class IndexAdapter extends RecyclerView.Adapter<IndexAdapter.BlockHolder> {
    /**
     * Matched with equals against bean.getType(), so the match is case-sensitive and a null type
     * matches none of them.
     */
    public static final String TYPE_SLIDE = "slide";
    public static final String TYPE_SHOPCASE = "shopcase";
    public static final String TYPE_GOODS = "goods";
    public static final String TYPE_RECOMMEND = "recommend";

    /**
     * Holds only modules of the four known types, which lets onBindViewHolder treat whatever is
     * not slide, shopcase or goods as recommend.
     */
    private List<IndexBean.DataBean> mDatas = new ArrayList<>();

    /**
     * Replaces the whole list, and null data leaves it empty. Unknown types are dropped, so
     * positions count only shown modules: input [slide, banner, goods] gives mDatas [slide, goods]
     * and an item count of 2.
     */
    public void refreshData(List<IndexBean.DataBean> data) {
        mDatas.clear();
        if (data != null) {
            for (IndexBean.DataBean bean : data) {
                String type = bean.getType();
                if (TYPE_SLIDE.equals(type) || TYPE_SHOPCASE.equals(type) || TYPE_GOODS.equals(type)
                        || TYPE_RECOMMEND.equals(type)) {
                    mDatas.add(bean);
                }
            }
        }
        // The full-change notice is used because no diff of old and new rows is computed.
        notifyDataSetChanged();
    }

    @Override
    public BlockHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout because getItemViewType is not overridden. A holder
        // bound for one type can therefore be reused for another, which is why each bind sets a
        // fresh layout manager and adapter.
        return new BlockHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_block, parent, false));
    }

    @Override
    public void onBindViewHolder(BlockHolder holder, int position) {
        IndexBean.DataBean bean = mDatas.get(position);
        String type = bean.getType();
        RecyclerView list = holder.rvBlock;
        // Starts null so that a slide row, which never sets a title, hides the title view.
        String title = null;
        if (TYPE_SLIDE.equals(type)) {
            ModulSlide slide = bean.getSlideBean();
            // Each entry is a two-element array, with the image at index 0 and the link at index
            // 1, as ImageAdapter reads them.
            List<String[]> images = new ArrayList<>();
            // A missing module or list gives an empty horizontal strip instead of an exception.
            if (slide != null && slide.getList() != null) {
                for (ModulSlide.ItemBean item : slide.getList()) {
                    images.add(new String[]{item.getImg(), item.getLink_url()});
                }
            }
            list.setLayoutManager(new LinearLayoutManager(list.getContext(), LinearLayoutManager.HORIZONTAL, false));
            list.setAdapter(new ImageAdapter(images, R.layout.item_index_slide));
        } else if (TYPE_SHOPCASE.equals(type)) {
            ModulShopcase shopcase = bean.getShopcaseBean();
            List<String[]> images = new ArrayList<>();
            if (shopcase != null && shopcase.getList() != null) {
                // The title is read only when the list is non-null, so a shopcase with a title but
                // no list shows no title.
                title = shopcase.getTitle();
                for (ModulShopcase.ItemBean item : shopcase.getList()) {
                    images.add(new String[]{item.getImg(), item.getLink_url()});
                }
            }
            // The span count equals the image count so all images sit in one row; 3 images give 3
            // columns. Math.max keeps it at 1 or more, because GridLayoutManager rejects a span
            // count below 1, so 0 images give one empty column.
            list.setLayoutManager(new GridLayoutManager(list.getContext(), Math.max(1, images.size())));
            list.setAdapter(new ImageAdapter(images, R.layout.item_index_shopcase));
        } else if (TYPE_GOODS.equals(type)) {
            ModulGoods goods = bean.getGoodsBean();
            IndexGridGoodsAdapter adapter = new IndexGridGoodsAdapter();
            // A null goods module leaves the adapter empty and the title hidden.
            if (goods != null) {
                title = goods.getTitle();
                adapter.refreshData(goods.getGoods_list());
            }
            list.setLayoutManager(new GridLayoutManager(list.getContext(), 2));
            list.setAdapter(adapter);
        } else {
            // Only recommend reaches this branch, because refreshData admits no other type.
            ModulRecommend recommend = bean.getRecommendBean();
            IndexListGoodsAdapter adapter = new IndexListGoodsAdapter();
            if (recommend != null) {
                title = recommend.getTitle();
                adapter.refreshData(recommend.getGoods_list());
            }
            list.setLayoutManager(new LinearLayoutManager(list.getContext()));
            list.setAdapter(adapter);
        }
        holder.txtTitle.setText(title);
        // setText(null) clears text left by a recycled row, and the view is hidden for both null
        // and empty titles.
        holder.txtTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class BlockHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        RecyclerView rvBlock;

        BlockHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt_block_title);
            rvBlock = itemView.findViewById(R.id.rv_block);
        }
    }

    /**
     * 轮播图和橱窗的图片，点击打开各自的链接
     */
    static class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Kept by reference; the outer adapter builds a new list on every bind, so nothing else
         * changes it.
         */
        private List<String[]> images;
        private int layoutId;

        ImageAdapter(List<String[]> images, int layoutId) {
            this.images = images;
            this.layoutId = layoutId;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to
            // wrap the inflated view.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // Casts the item root to SimpleDraweeView, so both slide and shopcase layouts must
            // have that view as their root.
            final String[] image = images.get(position);
            ((SimpleDraweeView) holder.itemView).setImageURI(URLConstant.parseImageUrl(image[0]));
            // The listener is replaced on each bind so that it captures the array for this
            // position and not for one bound earlier.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that AppTools.isFastDoubleClick reports as a fast repeat are ignored,
                    // so one quick double tap does not open the link twice.
                    if (!AppTools.isFastDoubleClick()) {
                        IndexUrlJumper.jump(holder.itemView.getContext(), image[1]);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
