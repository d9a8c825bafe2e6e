/*
 * Shows a shopping cart as one flat RecyclerView list of goods rows, while the data arrives as
 * groups that may each carry a discount activity. setData stores the groups, and handleData
 * flattens their goods into goodsBeanList and records which flat rows open a qualifying group and
 * which rows close one. Each bind reads the row bean by position, maps the position back to its
 * group, and applies divider, discount header, layout mode and status in that order; later steps
 * can override views set by earlier ones. User actions on a row go to a single
 * OnItemClickListener, and type switches between the simple and the count-button layout.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.event.GetDiscountTitleEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.ShopCountButton;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.model.ShoppingCartBean;
import com.velritia.rrdcustomize.goods.view.activity.AddGoodsActivity;
import com.velritia.rrdcustomize.main.App.MyGuestApp;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @category 商品列表
 */

public class ShoppingCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only to start the two discount screens; row colours come from the application context
     * instead.
     */
    private Context mContext;
     //type:0简单模式  type:1复杂模式
    private int type = 0;
    /**
     * Groups in their given order; an index here is what getDiscountPosition returns.
     */
    private List<ShoppingCartBean> mDatas = new ArrayList<>();
    /**
     * Flattened goods rows: its size is the item count and its index is the adapter position.
     * addAll stores the same bean references as mDatas, so checked flags set here are seen through
     * the groups too.
     */
    private List<ShoppingCartBean.ListBean> goodsBeanList = new ArrayList<>();
    /**
     * Flat index one past the last row of each qualifying group, in group order.
     */
    private List<Integer> indexList = new ArrayList<>();
    /**
     * Flat index of the first row of each qualifying group, in group order.
     */
    private List<Integer> discountList = new ArrayList<>();

    public ShoppingCardAdapter(Context context) {
        mContext = context;
    }

    /**
     * type is read during binding and again at click time in the spec listener;
     * notifyDataSetChanged rebinds every row so the layout follows the new mode.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * 列表单击监听器
     */
    private OnItemClickListener mOnClickListener;


    /**
     * 设置监听器
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * 设置数据
     *
     * @param cartBeans
     */
    public void setData(List<ShoppingCartBean> cartBeans) {
        // All four lists are cleared first because handleData only appends; stale indexes would
        // otherwise still match positions in the new data.
        mDatas.clear();
        goodsBeanList.clear();
        indexList.clear();
        discountList.clear();

        // A null list leaves everything empty, so the adapter shows zero rows.
        if (cartBeans != null) {
            mDatas.addAll(cartBeans);
        }
        // Flattening must finish before notifyDataSetChanged, so getItemCount and the index lists
        // match the new data when rows rebind.
        handleData();
        notifyDataSetChanged();
    }

    /**
     * Sets the flag on every bean, including status "1" beans; binding still shows those
     * unchecked.
     */
    public void setCheckAll(boolean isChecked) {
        for (ShoppingCartBean.ListBean goodsBean : goodsBeanList) {
            goodsBean.setChecked(isChecked);
        }
        notifyDataSetChanged();
    }

    /**
     * Flattens every group's goods into goodsBeanList, which gives the adapter positions. For
     * groups that pass the check it records two flat indexes. discountList gets the group's first
     * row, which shows the discount header. indexList gets the index one past its last row, so the
     * row before it shows the divider. The counters advance for every group, so the indexes stay
     * flat positions. Example: sizes 2 (no activity) and 3 give discountList [2] and indexList [5].
     */
    private void handleData() {
        // NumForLines and dTotal always hold the same value: the number of rows in all groups
        // before the current one.
        int NumForLines = 0;
        int dTotal = 0;
        for (int i = 0; i < mDatas.size(); i++) {

            ShoppingCartBean shoppingCartBean = mDatas.get(i);
            goodsBeanList.addAll(shoppingCartBean.getList());
            String activityType = shoppingCartBean.getActivity_type();
            ShoppingCartBean.ActivityInfoBean activityInfoBean = shoppingCartBean.getActivity_info();

            /**
             * 活动类型不为-1 且活动信息不为空 且商品列表不为空时 计算线条索引
             */
            if (!"-1".equals(activityType) && activityInfoBean != null && shoppingCartBean.getList() != null) {

                //活动之和的索引
                discountList.add(dTotal);
                //线条之和的索引
                indexList.add(NumForLines + shoppingCartBean.getList().size());
            }
            NumForLines = NumForLines + shoppingCartBean.getList().size();
            dTotal = dTotal + shoppingCartBean.getList().size();

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, since viewType is never set to anything but the default.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopping_cart, parent, false);
        return new ShoppingCartViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Any exception while binding is printed and swallowed, so the row keeps whatever views
        // were set before the throw.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void bindItemView(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ShoppingCartViewHolder) {

            final ShoppingCartViewHolder viewHolder = (ShoppingCartViewHolder) holder;
            // The position indexes the flattened list, not the groups.
            final ShoppingCartBean.ListBean cartBean = goodsBeanList.get(position);

            final String status = cartBean.getStatus();
            String amount = "￥" + StringUtil.parseAmountToStr(cartBean.getPrice());
            String num = "x" + cartBean.getQuantity();
            // Stock caps the count button, and quantity sets its current count; both arrive as
            // strings and go through StringUtil.parseInt.
            int stock = StringUtil.parseInt(cartBean.getStock());
            String remarks = cartBean.getProp();

            viewHolder.txtGoodsName.setText(cartBean.getGoods_title());
            viewHolder.txtGoodsPrice.setText(amount);
            viewHolder.txtGoodsNum.setText(num);
            viewHolder.countButton.setMaxCount(stock);
            viewHolder.countButton.setCountNoEvent(StringUtil.parseInt(cartBean.getQuantity()));
            viewHolder.imgGoodsPic.setImageURI(URLConstant.parseImageUrl(cartBean.getImg()));
            //商品属性
            if (StringUtil.isNotEmpty(remarks)) {
                viewHolder.txtGoodsRemarks.setText(remarks);
                viewHolder.txtGoodsRemarks.setVisibility(View.VISIBLE);
                viewHolder.txtRemarksLabel.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the remarks space, so rows with and without
                // attributes keep the same layout.
                viewHolder.txtGoodsRemarks.setVisibility(View.INVISIBLE);
                viewHolder.txtRemarksLabel.setVisibility(View.INVISIBLE);
            }
            // Set before the check below, which a recycled holder would otherwise report to the
            // listener of the bean it showed before.
            viewHolder.checkGoods.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    cartBean.setChecked(isChecked);
                    if (mOnClickListener != null) {
                        mOnClickListener.onGoodsChecked(isChecked, cartBean);
                    }
                }
            });
            //商品选中
            if (cartBean.isChecked() && !"1".equals(status)) {
                viewHolder.checkGoods.setChecked(true);
            } else {
                viewHolder.checkGoods.setChecked(false);
            }

            // Listeners are replaced on every bind, so a recycled holder always reports the bean
            // it currently shows.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onItemClick(cartBean);
                    }
                }
            });

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onItemLongClick(cartBean);
                    }
                    // Returning true consumes the long press, so no click is delivered after it.
                    return true;
                }
            });

            List<ShoppingCartBean.ListBean.AttributesListBean> list = cartBean.getAttributes_list();
            if (list != null && !list.isEmpty()) {
                viewHolder.llRemarks.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The mode is checked at tap time, so in simple mode tapping the remarks
                        // area does nothing.
                        if (type == 1) {
                            if (mOnClickListener != null) {
                                mOnClickListener.onSpecClick(cartBean);
                            }
                        }
                    }
                });
            } else {
                // Rows without attributes get a null listener, so a recycled holder does not keep
                // the previous row's spec handler.
                viewHolder.llRemarks.setOnClickListener(null);
            }

            viewHolder.countButton.setOnCountChangeListener(new ShopCountButton.OnCountChangeListener() {
                @Override
                public void onCountChange(int count) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onGoodsNumChange(count, cartBean);
                    }
                }
            });

            // Order matters: setDividerAndView sets the discount header's visibility first, then
            // setDiscountInfo may hide it again for activity types other than "0" and "1".
            setDividerAndView(viewHolder, position);
            setDiscountInfo(viewHolder, position);
            setItemTypeMode(status, viewHolder, cartBean);
            setGoodsStatus(status, viewHolder);
        }
    }

    /**
     * Status "1" disables the checkbox, greys the texts and shows viewInvalid. Each branch sets
     * every view both ways because holders are recycled between rows of either status.
     */
    private void setGoodsStatus(String status, ShoppingCartViewHolder viewHolder) {
        if ("1".equals(status)) {
            viewHolder.checkGoods.setEnabled(false);
            viewHolder.txtGoodsName.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.high_gray_color));
            viewHolder.txtGoodsRemarks.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.more_high_gray_color));
            viewHolder.txtGoodsNum.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.high_gray_color));
            viewHolder.txtGoodsPrice.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.high_gray_color));
            viewHolder.viewInvalid.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkGoods.setEnabled(true);
            viewHolder.txtGoodsName.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.light_black));
            viewHolder.txtGoodsRemarks.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.light_gray));
            viewHolder.txtGoodsNum.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.light_black));
            viewHolder.txtGoodsPrice.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.light_black));
            viewHolder.viewInvalid.setVisibility(View.GONE);
        }
    }

    /**
     * The count-button layout is used only for type 1 and a status other than "1"; status "1" rows
     * keep the simple layout in both modes.
     */
    private void setItemTypeMode(String status, ShoppingCartViewHolder viewHolder, ShoppingCartBean.ListBean shoppingCartBean) {
        if (type == 1 && !"1".equals(status)) {
            viewHolder.txtGoodsName.setVisibility(View.GONE);
            viewHolder.countButton.setVisibility(View.VISIBLE);
            viewHolder.llGoodsInfo.setVisibility(View.GONE);
            List<ShoppingCartBean.ListBean.AttributesListBean> list = shoppingCartBean.getAttributes_list();
            if (list != null && !list.isEmpty()) {
                viewHolder.imgRemarks.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imgRemarks.setVisibility(View.GONE);
            }
        } else {
            viewHolder.txtGoodsName.setVisibility(View.VISIBLE);
            viewHolder.countButton.setVisibility(View.GONE);
            viewHolder.llGoodsInfo.setVisibility(View.VISIBLE);
            viewHolder.imgRemarks.setVisibility(View.GONE);
        }
    }

    /**
     * Runs for every row, not only header rows, so each row's hidden header views are also filled
     * with its group's data.
     */
    private void setDiscountInfo(ShoppingCartViewHolder viewHolder, int position) {
        int discountPosition = getDiscountPosition(position);
        // Maps the flat position to its group; with group sizes 2 and 3, row 3 resolves to group
        // 1.
        final ShoppingCartBean shoppingCartBean = mDatas.get(discountPosition);
        if (shoppingCartBean == null) return;
        final ShoppingCartBean.ActivityInfoBean infoBean = shoppingCartBean.getActivity_info();
        // Groups without activity info return here, leaving the texts and click listener from the
        // row the holder showed before.
        if (infoBean == null) return;
        viewHolder.txtDiscountName.setText(infoBean.getTitle());
        // Posted on every bind of every row whose group has activity info, so the same title and
        // id can be posted many times while scrolling.
        EventBus.getDefault().post(new GetDiscountTitleEvent(infoBean.getTitle(), infoBean.getId()));
        final String discountType = shoppingCartBean.getActivity_type();
        // A difference above zero picks the first label and the goods screen; zero, below zero or
        // an unparsed value picks the web page.
        final float difference = StringUtil.parseFloat(infoBean.getDifference());
        if ("0".equals(discountType)) {
            viewHolder.txtMj.setText("满减");
        } else if ("1".equals(discountType)) {
            viewHolder.txtMj.setText("满件");
        } else {
            // Other activity types hide the header even on the group's first row, overriding
            // setDividerAndView.
            viewHolder.llDiscountInfo.setVisibility(View.GONE);
        }

        //是否达到凑单
        if (difference > 0) {
            viewHolder.txtCoudan.setText("去凑单");
        } else {
            viewHolder.txtCoudan.setText("查看活动");
        }
           /*
        * 查看活动 或者去凑单
        * */
        viewHolder.txtCoudan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that AppTools.isFastDoubleClick flags are ignored, so a quick double tap
                // does not open two screens.
                if (!AppTools.isFastDoubleClick()) {
                    // Uses the difference captured at bind time, not a value read again at tap
                    // time.
                    if (difference > 0) {
                        Intent intent = new Intent(mContext, AddGoodsActivity.class);
                        intent.putExtra("discount_id", infoBean.getId());
                        intent.putExtra("discount_title",infoBean.getTitle() );
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("param_url", infoBean.getUrl());
                        intent.putExtra("param_title", "优惠活动");
                        mContext.startActivity(intent);
                    }
                }
            }
        });

    }

    /**
     * Adds group sizes until the running sum passes the position. Example: sizes 2 and 3, position
     * 3: the sum 2 is not above 3, the sum 5 is, so the result is 1. A position past every row
     * returns 0.
     */
    private int getDiscountPosition(int position) {
        int discountPosition = 0;
        int sum = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            sum += mDatas.get(i).getList().size();
            if (sum > position) {
                discountPosition = i;
                break;
            }
        }
        return discountPosition;
    }

    private void setDividerAndView(ShoppingCartViewHolder viewHolder, int position) {
        // The last row of a qualifying group shows the divider block, hides the thin line and
        // keeps the bottom line's space as INVISIBLE.
        if (isDividerShow(position)) {
            viewHolder.dividerView.setVisibility(View.VISIBLE);
            viewHolder.dividerLine.setVisibility(View.GONE);
            viewHolder.goodsBottomLine.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.dividerView.setVisibility(View.GONE);
            viewHolder.dividerLine.setVisibility(View.VISIBLE);
            viewHolder.goodsBottomLine.setVisibility(View.VISIBLE);
        }
        if (isDiscountShow(position)) {
            viewHolder.llDiscountInfo.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llDiscountInfo.setVisibility(View.GONE);
        }

    }

    /**
     * Example: indexList [5] makes only row 4 show the divider, since the check is against one
     * before each stored index.
     */
    private boolean isDividerShow(int position) {
        boolean isVisible = false;
        for (int i : indexList) {
            if (position == i - 1) {
                isVisible = true;
                break;
            }
        }
        return isVisible;
    }

    /**
     * Example: discountList [2] shows the header only on row 2, the first row of the second group.
     */
    private boolean isDiscountShow(int position) {
        boolean isVisible = false;
        for (int i : discountList) {
            if (position == i) {
                isVisible = true;
                break;
            }
        }
        return isVisible;
    }

    @Override
    public int getItemCount() {
        // The count is goods rows across all groups, not the number of groups.
        return goodsBeanList.size();
    }

    /**
     * Item点击、长按事件监听器
     */
    public interface OnItemClickListener {
        void onItemClick(ShoppingCartBean.ListBean shoppingCartBean);

        void onItemLongClick(ShoppingCartBean.ListBean shoppingCartBean);

        void onSpecClick(ShoppingCartBean.ListBean shoppingCartBean);

        void onGoodsNumChange(int count, ShoppingCartBean.ListBean cartBean);

        void onGoodsChecked(boolean isChecked, ShoppingCartBean.ListBean shoppingCartBean);

    }

    /**
     * Fields are package-private so the binding class can assign them; ButterKnife.bind fills them
     * in the constructor.
     */
    static class ShoppingCartViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_goods_name)
        TextView txtGoodsName;
        @BindView(R.id.txt_goods_remarks)
        TextView txtGoodsRemarks;
        @BindView(R.id.txt_goods_price)
        TextView txtGoodsPrice;
        @BindView(R.id.txt_goods_num)
        TextView txtGoodsNum;
        @BindView(R.id.img_goods_pic)
        SimpleDraweeView imgGoodsPic;
        @BindView(R.id.check_goods)
        CheckBox checkGoods;
        @BindView(R.id.txt_discount_name)
        TextView txtDiscountName;
        @BindView(R.id.txt_mj)
        TextView txtMj;
        @BindView(R.id.txt_coudan)
        TextView txtCoudan;
        @BindView(R.id.ll_discount_info)
        LinearLayout llDiscountInfo;
        @BindView(R.id.divider_view)
        View dividerView;
        @BindView(R.id.divider_line)
        View dividerLine;
        @BindView(R.id.goods_top_line)
        View goodsTopLine;
        @BindView(R.id.goods_bootom_line)
        View goodsBottomLine;
        @BindView(R.id.discount_line)
        View discountLine;
        @BindView(R.id.ll_remarks)
        LinearLayout llRemarks;
        @BindView(R.id.btn_goods_update)
        ShopCountButton countButton;
        @BindView(R.id.ll_goods_info)
        LinearLayout llGoodsInfo;
        @BindView(R.id.img_remarks)
        ImageView imgRemarks;
        @BindView(R.id.txt_remarks_label)
        TextView txtRemarksLabel;
        @BindView(R.id.view_invalid)
        View viewInvalid;

        ShoppingCartViewHolder(View itemView) {
            super(itemView);
            // Binding here makes every field non-null before onBindViewHolder first uses the
            // holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
