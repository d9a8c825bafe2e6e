/*
 * Shows a single-choice list of payment types, each row with a name, an icon and a check box.
 * currentPosition holds the chosen row. Each bind checks and disables the box at that index and
 * unchecks and enables the others, so the chosen box cannot be unticked by tapping it again. A tap
 * that ticks a box moves currentPosition, reports the PayType to the registered listener and
 * redraws the whole list. setData replaces the rows and setCurrentPosition moves the selection;
 * both refresh every row.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.PayType;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class PayTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PayType> mDatas;
    /**
     * Index into mDatas of the selected row. It starts at 0, so the first type is preselected; if
     * it lies outside the list, no row appears checked.
     */
    private int currentPosition = 0;

    private OnItemClickListener mOnClickListener;

    public PayTypeAdapter() {
        mDatas = new ArrayList<>();
    }

    public interface OnItemClickListener {
        void onItemClick(PayType payType);
    }

    public void setOnClickListener(OnItemClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to payTypes do not
     * show; null leaves the list empty.
     */
    public void setData(List<PayType> payTypes) {
        mDatas.clear();
        if (payTypes != null) {
            mDatas.addAll(payTypes);
        }
        notifyDataSetChanged();
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pay_type, parent, false);
        RecyclerView.ViewHolder holder = new PayTypeViewHolder(viewGroup);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is caught and passed to ExceptionUtil.showException instead
        // of escaping from onBindViewHolder.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            ExceptionUtil.showException(e);
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PayTypeViewHolder) {
            final PayTypeViewHolder viewHolder = (PayTypeViewHolder) holder;
            // A null entry keeps the name and icon the recycled row already had, but still gets
            // the check box handling below.
            final PayType payType = mDatas.get(position);
            if (payType != null) {
                viewHolder.txtPayType.setText(payType.getName());
                viewHolder.imgPayType.setImageURI(URLConstant.parseImageUrl(payType.getIcon()));
            }

            // The listener is replaced on every bind and captures this position and payType.
            viewHolder.checkPayType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckBox toggles before onClick runs, so isChecked is the new state: true
                    // means the user just ticked this row.
                    if (viewHolder.checkPayType.isChecked()){
                        currentPosition = position;
                        if (mOnClickListener != null){
                            mOnClickListener.onItemClick(payType);
                        }
                        viewHolder.checkPayType.setEnabled(false);
                    } else{
                        viewHolder.checkPayType.setEnabled(true);
                    }
                    // The full refresh lets the bind rule below uncheck and re-enable the
                    // previously selected row.
                    notifyDataSetChanged();
                }
            });
            // The check state comes only from currentPosition, which overrides whatever state a
            // recycled row carried.
            if (currentPosition == position){
                viewHolder.checkPayType.setChecked(true);
                viewHolder.checkPayType.setEnabled(false);
            } else {
                viewHolder.checkPayType.setChecked(false);
                viewHolder.checkPayType.setEnabled(true);
            }
        }
    }

    static class PayTypeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_pay_type)
        SimpleDraweeView imgPayType;
        @BindView(R.id.txt_pay_type)
        TextView txtPayType;
        @BindView(R.id.check_pay_type)
        CheckBox checkPayType;

        PayTypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Maps a payment code to a drawable: "alipay" and "wxpay3" each have their own icon, any other
     * code gets the default one, and a null PayType gives 0.
     */
    private int getPayTypeRes(PayType payType) {
        if (payType == null) return 0;

        if ("alipay".equals(payType.getCode())) {
            return R.mipmap.zhifubao;
        } else if ("wxpay3".equals(payType.getCode())) {
            return R.mipmap.weixin;
        }
        return R.mipmap.daofu;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
