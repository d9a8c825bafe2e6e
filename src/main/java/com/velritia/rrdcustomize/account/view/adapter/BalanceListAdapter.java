/*
 * Lists balance entries in a RecyclerView. setData replaces the entries, addData appends to them,
 * and each row shows the memo, the signed amount, a type icon and the creation time. The cash
 * string is parsed to a float only to choose the color and the plus sign, and the type code string
 * picks the icon. Exceptions while binding are caught and printed, so one bad entry doesn't stop
 * the list from drawing.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.Balance;
import com.velritia.rrdcustomize.main.App.MyGuestApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户余额适配器
 */
public class BalanceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter owns this list. Callers' lists are copied in with addAll, so changing them later
     * leaves the rows alone until another setData or addData call.
     */
    private List<Balance> mDatas = new ArrayList<>();


    /**
     * Passing null clears the list, which gives an empty RecyclerView.
     */
    public void setData(List<Balance> balances) {
        mDatas.clear();
        if (balances != null) {
            mDatas.addAll(balances);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends after the current entries, for example the next page. Null adds nothing but still
     * triggers a full refresh.
     */
    public void addData(List<Balance> balances) {
        if (balances != null) {
            mDatas.addAll(balances);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_balance, parent, false);
        return new BalanceListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // If binding fails, the row keeps whatever its recycled views showed before.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BalanceListViewHolder) {
            BalanceListViewHolder viewHolder = (BalanceListViewHolder) holder;
            final Balance balance = mDatas.get(position);

            // A null entry leaves the row unchanged.
            if (balance != null) {
                viewHolder.txtBalanceName.setText(balance.getMemo());
                float money = StringUtil.parseFloat(balance.getCash());
                // Amounts above zero are red and start with "+". Zero or less uses light black
                // with no added sign. So cash "12.5" shows "+" plus parseAmountToStr("12.5"),
                // while "-3" shows parseAmountToStr("-3") unchanged.
                if(money > 0){
                    viewHolder.txtBalanceAmount.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.red));
                }else{
                    viewHolder.txtBalanceAmount.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.light_black));
                }

                if(money > 0){
                    viewHolder.txtBalanceAmount.setText("+" + StringUtil.parseAmountToStr(balance.getCash()));
                }else{
                    viewHolder.txtBalanceAmount.setText(StringUtil.parseAmountToStr(balance.getCash()));
                }

                viewHolder.imgBalance.setImageDrawable(MyGuestApp.getContext().getResources().getDrawable(getImgRes(balance.getType())));
                viewHolder.txtTime.setText(balance.getCreated_at());

            }

        }
    }

    /**
     * Maps a type code string to an icon: "0", "4" and "5" give gouwu; "1" and "8" give tuike;
     * "3", "30" and "9" give tixian; "10" gives hehuoren; "11" gives zhandui. Null or any other
     * code falls back to gouwu. Codes are compared as whole strings, so "03" does not match "3".
     */
    private int getImgRes(String rrdType){//按余额类型选择图标
        int imgRes = R.mipmap.gouwu;
        if (rrdType == null) {
            return imgRes;
        }
        switch (rrdType){
            case "0":
            case "4":
            case "5":
                imgRes = R.mipmap.gouwu;
                break;
            case "1":
            case "8":
                imgRes = R.mipmap.tuike;
                break;
            case "3":
            case "30":
            case "9":
                imgRes = R.mipmap.tixian;
                break;
            case "10":
                imgRes = R.mipmap.hehuoren;
                break;
            case "11":
                imgRes = R.mipmap.zhandui;
                break;
        }
        return imgRes;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }



    static class BalanceListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_balance)
        ImageView imgBalance;
        @BindView(R.id.txt_balance_name)
        TextView txtBalanceName;
        @BindView(R.id.txt_balance_amount)
        TextView txtBalanceAmount;
        @BindView(R.id.txt_time)
        TextView txtTime;


        /**
         * Binding the fields here means each holder looks up its views once, not on every bind.
         */
        BalanceListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
