/*
 * Shows the pictures of one comment as a strip and opens PicViewerActivity on tap. Image addresses
 * load through Glide and other media through MediaDecoder. Every change to the list rebuilds urls,
 * the full-address array passed to the viewer, so a tap at position n opens the viewer at index n
 * of the same items. The Callback set by CommentAdapter is stored in mCallback, next to an
 * OnItemClickListener. The tap handler in bindItemView starts the viewer itself.
 */
package com.velritia.rrdcommon.business.goods.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.goods.model.GoodsCommentBean;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.velritia.rrdcommon.utils.MediaDecoder;
import com.velritia.rrdcommon.widget.uk.co.senab.photoview.activity.PicViewerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论图片适配器
 */
public class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty. After setData puts the caller's list here, refreshData and addData clear or
     * extend that caller's list itself.
     */
    private List<GoodsCommentBean.ImgBean> mDatas;//适配器数据
    private OnItemClickListener mOnClickListener;
    private int currentPosition = 0;

    public void setOnClickListener(OnItemClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(GoodsCommentBean.ImgBean imgBean);
    }

    //-------------------- 初始化方法 start --------------------

    public PicAdapter() {
        initData();
    }

    private void initData() {//初始化数据
        mDatas = new ArrayList<>();
    }

    /**
     * Keeps the caller's list and rebuilds urls, so the viewer opened on click matches the rows.
     */
    public void setData(List<GoodsCommentBean.ImgBean> data) {//设置数据
        mDatas = data;
        rebuildUrls();
        notifyDataSetChanged();
    }

    /**
     * Full image URLs handed to PicViewerActivity. They are rebuilt whenever mDatas changes and stay
     * index-aligned with mDatas.
     */
    private String[] urls;

    public void refreshData(List<GoodsCommentBean.ImgBean> images) {//刷新数据
        mDatas.clear();
        if (images != null) {
            mDatas.addAll(images);
        }
        rebuildUrls();
        notifyDataSetChanged();
    }

    /**
     * Appends images and rebuilds urls, so the viewer array covers every image in the list.
     */
    public void addData(List<GoodsCommentBean.ImgBean> images) {//添加数据
        // A null argument makes addAll throw before urls is rebuilt.
        mDatas.addAll(images);
        rebuildUrls();
        notifyDataSetChanged();
    }

    private void rebuildUrls() {//重建图片地址
        // When mDatas is null the previous urls stay. Entry i is parseImageUrl of item i, so two
        // images give a two-element array in list order.
        if (mDatas != null) {
            urls = new String[mDatas.size()];
            int index = 0;
            for (GoodsCommentBean.ImgBean imgsBean : mDatas) {
                urls[index++] = BaseURLConstant.parseImageUrl(imgsBean.getImg());
            }
        }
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
        ViewGroup itemView = (ViewGroup) mInflater.inflate(R.layout.item_pic, parent, false);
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
        // Exceptions while binding one picture go to ExceptionUtil.showException and do not leave
        // this method.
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
            GoodsCommentBean.ImgBean imgBean =
                    mDatas.get(position);
            // This is the same address rebuildUrls builds, so the shown image matches the viewer
            // entry at this position.
            String url = BaseURLConstant.parseImageUrl(imgBean.getImg());
            // AppTools.isPic chooses the path. Picture addresses load through Glide as a
            // center-cropped bitmap, using the application context. Any other address shows the
            // default icon until MediaDecoder delivers a frame.
            if (AppTools.isPic(url)) {
                Glide.with(viewHolder.itemView.getContext()
                        .getApplicationContext())
                        .load(url).asBitmap().centerCrop()
                        .placeholder(R.mipmap.ico_default).into(viewHolder.pic);
            } else {
                viewHolder.pic.setImageResource(R.mipmap.ico_default);
                // The tag records which address this view now shows, so a frame for an earlier
                // binding can be told apart.
                viewHolder.pic.setTag(url);
                MediaDecoder.create()
                        .setType(2)
                        .setListener(new MediaDecoder.OnMediaDecoderListener() {
                            @Override
                            public void onDecodeFrame(String key, Bitmap bitmap) {
                                String tag = (String) viewHolder.pic.getTag();
                                // A frame is drawn only if its key equals the current tag. A
                                // decode that finishes after the row was rebound to another
                                // address is dropped.
                                if (tag != null && tag.equals(key)) {
                                    viewHolder.pic.setImageBitmap(bitmap);
                                }
                            }
                        }).start(url);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Quick repeat taps are ignored, and the viewer opens only if at least one URL
                    // has been built.
                    if (!AppTools.isFastDoubleClick() && urls != null && urls.length > 0) {
                        Intent intent = new Intent(viewHolder.itemView.getContext(),
                                PicViewerActivity.class);
                        intent.putExtra("IMAGE_ARRAY", urls);
                        // position is the one captured at bind time. notifyDataSetChanged after
                        // each data change rebinds the rows, which refreshes it.
                        intent.putExtra("POSITION", position);
                        viewHolder.itemView.getContext().startActivity(intent);
                    }
                }
            });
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
        @BindView(R.id.pic)
        ImageView pic;

        ViewHolder(View itemView) {//构造方法
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Set by CommentAdapter on each comment row's strip.
     */
    private Callback mCallback;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Receives the tapped thumbnail, all thumbnails of the strip and their image addresses.
     */
    public interface Callback {
        void onThumbPictureClick(ImageView thumbView, List<ImageView> thumbViews,
                                 List<String> imageUrls);
    }
}
