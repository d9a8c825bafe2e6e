/*
 * Shows a list of goods comments, each row with nickname, time, text, avatar and a horizontal
 * strip of pictures. The list arrives either directly as GoodsCommentBean items or converted from
 * the comment list of a GoodsInfo. Each replacement calls notifyDataSetChanged, so all rows
 * rebind. Every bound row gets a fresh PicAdapter for its picture strip, carrying the image-click
 * callback held here at that moment.
 */
package com.velritia.rrdcommon.business.goods.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.account.model.GoodsInfo;
import com.velritia.rrdcommon.business.goods.model.GoodsCommentBean;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list so getItemCount works before any data arrives. setData swaps in the
     * caller's list itself, while refreshData and addData change whatever list is currently held.
     */
    private List<GoodsCommentBean> mDatas;//适配器数据
    private int currentPosition = 0;

    /**
     * Read at bind time and handed to each row's PicAdapter, so rows bound before a change keep
     * the earlier value until they rebind.
     */
    private PicAdapter.Callback onImageClickListener;

    public void setImageClickListener(PicAdapter.Callback onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    //-------------------- 初始化方法 start --------------------

    public CommentAdapter() {
        initData();
    }

    private void initData() {//初始化数据
        mDatas = new ArrayList<>();
    }

    public void setData(List<GoodsCommentBean> data) {//设置数据
        mDatas = data;
        notifyDataSetChanged();
    }

    /**
     * Copies each GoodsInfo comment into a new GoodsCommentBean, so the adapter holds its own
     * list. A null argument is ignored and the current rows stay.
     */
    public void setGoodsInfoComments(List<GoodsInfo.CommentBean.CommentListBean> data) {
        if (data != null) {
            List<GoodsCommentBean> goodsCommentBeans = new ArrayList<>();
            for (GoodsInfo.CommentBean.CommentListBean comment : data) {
                GoodsCommentBean bean = new GoodsCommentBean();
                bean.setNickname(comment.getNickname());
                bean.setContent(comment.getContent());
                bean.setCreated_at(comment.getCreated_at());
                bean.setPortrait(comment.getPortrait());
                // Pictures are copied only when the whole list has at most two comments. With two
                // comments each keeps its images; with three, none of them gets an image list set
                // here.
                if (data.size() <= 2) {
                    if (comment.getImg() != null) {
                        List<GoodsCommentBean.ImgBean> imgBeans = new ArrayList<>();
                        for (GoodsInfo.CommentBean.CommentListBean.ImgBean img : comment.getImg()) {
                            GoodsCommentBean.ImgBean imgBean = new GoodsCommentBean.ImgBean();
                            imgBean.setImg(img.getImg());
                            imgBeans.add(imgBean);
                        }
                        bean.setImg(imgBeans);
                    }
                }
                goodsCommentBeans.add(bean);
            }
            this.mDatas = goodsCommentBeans;
            notifyDataSetChanged();
        }
    }

    /**
     * Clears and refills the held list in place; a null argument leaves the adapter empty.
     */
    public void refreshData(List<GoodsCommentBean> goodsCommentBeans) {//刷新数据
        mDatas.clear();
        if (goodsCommentBeans != null) {
            mDatas.addAll(goodsCommentBeans);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the held list; a null argument makes addAll throw.
     */
    public void addData(List<GoodsCommentBean> goodsCommentBeans) {//添加数据
        mDatas.addAll(goodsCommentBeans);
        notifyDataSetChanged();
    }

    public void setCurrentPosition(int currentPosition) {//设置当前位置
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }

    //-------------------- 初始化方法 end --------------------

    /**
     * 创建ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建布局
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        ViewGroup itemView = (ViewGroup) mInflater.inflate(R.layout.item_comment_list, parent, false);
        //创建ViewHolder
        ViewHolder viewHolder = new ViewHolder(itemView);
        //返回ViewHolder
        return viewHolder;
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An exception while binding one row is passed to ExceptionUtil.showException instead of
        // leaving this method.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            ExceptionUtil.showException(e);
        }
    }

    /**
     * 绑定每项布局的控件
     */
    private void bindItemView(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            /** 获取Item数据 */
            final GoodsCommentBean comment = mDatas.get(position);
            /** 数据绑定 */
            viewHolder.txtNickName.setText(comment.getNickname());
            viewHolder.txtCommentTime.setText(comment.getCreated_at());
            viewHolder.txtContent.setText(comment.getContent());
            viewHolder.head.setImageURI(BaseURLConstant.parseImageUrl(comment.getPortrait()));
            // A new picture adapter and horizontal layout manager are made on every bind, so a
            // reused row never shows the images of its previous comment.
            final PicAdapter picAdapter = new PicAdapter();
            picAdapter.setCallback(onImageClickListener);
            viewHolder.listPic.setLayoutManager(
                    new LinearLayoutManager(viewHolder.itemView.getContext(),
                            LinearLayoutManager.HORIZONTAL, false));
            viewHolder.listPic.setAdapter(picAdapter);
            // If the comment has no image list, PicAdapter.refreshData only clears, leaving the
            // strip empty.
            picAdapter.refreshData(comment.getImg());
        }
    }

    /**
     * 返回列表长度
     */
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * ViewHolder
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_nick_name)
        TextView txtNickName;
        @BindView(R.id.img_account_head)
        SimpleDraweeView head;
        @BindView(R.id.txt_comment_time)
        TextView txtCommentTime;
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.list_pic)
        RecyclerView listPic;

        ViewHolder(View itemView) {//构造方法
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
