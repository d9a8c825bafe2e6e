/*
 * Shows MyTweet rows in an EZRecyclerView, filling each row from the tweet's getters and switching
 * the gold section by the type passed at construction. Type 0 hides the gold block. Any other type
 * shows it, and when the parsed available point value is above zero it offers an exchange button
 * that sends the tweet id to MyTweetPresenter. Tapping a row opens MyTweetDetailActivity with a
 * detail URL built from a base constant, an id, getTMid and the account token. Both click handlers
 * act only when AppTools.isFastDoubleClick returns false.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.MyTweet;
import com.velritia.rrdcustomize.account.presenter.MyTweetPresenter;
import com.velritia.rrdcustomize.account.view.activity.MyTweetDetailActivity;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyTweetAdapter extends EZRecyclerView.EZAdapter<MyTweet, MyTweetAdapter.MyTweetHolder> {
    /**
     * Fixed for the adapter's life; it decides both the gold-section layout and which id the
     * detail screen receives.
     */
    private int type;
    /**
     * Target of exchange requests from the row buttons; it is reached only when type is non-zero.
     */
    private MyTweetPresenter presenter;

    public MyTweetAdapter(int type, MyTweetPresenter presenter) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public MyTweetHolder ezOnCreateViewHolder(ViewGroup parent, int viewType, Context context) {
        // Inflating against parent without attaching gives the row the parent's layout params,
        // while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_tweet, parent, false);
        return new MyTweetHolder(view);
    }

    @Override
    public void ezOnBindViewHolder(final MyTweetHolder holder, int position, Context context, final MyTweet myTweet) {
        holder.sdvPhoto.setImageURI(Uri.parse(myTweet.getCstPhotoUrl()));
        holder.tvContent.setText(myTweet.getCstContent());
        holder.tvDate.setText(myTweet.getCstDate());
        // A null or empty push flag hides the label; the text is still set in both cases.
        holder.tvPushedFlag.setVisibility(TextUtils.isEmpty(myTweet.getCstPushFlag()) ? View.GONE : View.VISIBLE);
        holder.tvPushedFlag.setText(myTweet.getCstPushFlag());
        holder.tvReadCount.setText(myTweet.getCstReadCount());
        holder.tvPraiseCount.setText(myTweet.getCstPraiseCount());
        holder.tvGoldCount.setText(myTweet.getCstGoldCount());

        // type 0: tweets not yet pushed, no gold section
        if (type == 0) {
            // The whole block is hidden, so its child views are left untouched.
            holder.clGold.setVisibility(View.GONE);
        } else {
            holder.clGold.setVisibility(View.VISIBLE);
            holder.tvExchangeGold.setText(myTweet.getCstExchangeGold());
            holder.tvAvailableGold.setText(myTweet.getCstAvailableGold());
            // The button depends on getAvailable_point, not on the available-gold text shown
            // above. For example, "12" parses to 12 and shows the button, while 0 hides it.
            int availableGold = StringUtil.parseInt(myTweet.getAvailable_point());
            if (availableGold > 0) {
                holder.tvAvailableGold.setVisibility(View.VISIBLE);
                holder.bExchange.setVisibility(View.VISIBLE);
                holder.bExchange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!AppTools.isFastDoubleClick()) {
                            presenter.reqExchangeGold(myTweet.getId());
                        }
                    }
                });
            } else {
                holder.tvAvailableGold.setVisibility(View.GONE);
                holder.bExchange.setVisibility(View.GONE);
                // Rows are recycled, so this clears any listener a previous tweet left on the
                // button.
                holder.bExchange.setOnClickListener(null);
            }
        }
        // A new listener is set on every bind, capturing this row's tweet, so a recycled view
        // opens the tweet it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppTools.isFastDoubleClick()) {
                    Intent intent = new Intent(holder.itemView.getContext(), MyTweetDetailActivity.class);
                    String token = AccountManager.getInstance().getToken();
                    // Type 0 opens by getId and every other type by getArticle_id; the same id
                    // feeds both the extra and the URL.
                    String id = type == 0 ? myTweet.getId() : myTweet.getArticle_id();
                    intent.putExtra("id", String.valueOf(id));
                    // True for any non-zero type.
                    intent.putExtra("pushed", type != 0);
                    // With id "42" and getTMid "7", the URL is the base constant followed by
                    // 42?tMid=7&token= and the current token.
                    String url = URLConstant.TWEET_DETAILS_URL + id + "?tMid=" + myTweet.getTMid() + "&token=" + token;
                    intent.putExtra("param_url", url);
                    intent.putExtra("param_title", "推文详情");
                    holder.itemView.getContext().startActivity(intent);
                }
            }
        });

    }

    /**
     * Inner holder whose fields ButterKnife.bind fills in the constructor, before
     * ezOnBindViewHolder reads them.
     */
    class MyTweetHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_photo)
        SimpleDraweeView sdvPhoto;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_pushed_flag)
        TextView tvPushedFlag;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.tv_praise_count)
        TextView tvPraiseCount;
        @BindView(R.id.tv_gold_count)
        TextView tvGoldCount;
        @BindView(R.id.cl_gold)
        View clGold;
        @BindView(R.id.tv_exchange_gold)
        TextView tvExchangeGold;
        @BindView(R.id.tv_available_gold)
        TextView tvAvailableGold;
        @BindView(R.id.b_exchange)
        Button bExchange;

        MyTweetHolder(View itemView) {
            super(itemView);
            // After this call every annotated field below is set, so the holder is ready when
            // ezOnCreateViewHolder returns it.
            ButterKnife.bind(this, itemView);
        }
    }
}
