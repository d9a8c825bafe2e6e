/*
 * Full-screen picture viewer. getParameters reads the IMAGE_ARRAY extra, using an empty array when
 * it is absent. initView builds a pager with one SimpleDraweeView per address, each fitted to the
 * screen, and a tap on any picture closes the screen. An index label follows the selected page,
 * and showIndex is also called once directly, so the label is set even when no page change is
 * reported for the starting page.
 */
package com.velritia.rrdcommon.widget.uk.co.senab.photoview.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;

/**
 * 图片浏览：extras IMAGE_ARRAY（图片地址）与 POSITION（先显示第几张），左右滑动切换，点击图片关闭。
 */
public class PicViewerActivity extends BaseActivity {

    private String[] urls;
    private TextView tvIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_viewer;
    }

    @Override
    protected void getParameters() {
        urls = getIntent().getStringArrayExtra("IMAGE_ARRAY");
        // A missing extra becomes an empty array, so getCount and the label read a length instead
        // of dereferencing null.
        if (urls == null) {
            urls = new String[0];
        }
    }

    @Override
    protected void initView() {
        ViewPager vpPic = findViewById(R.id.vp_pic);
        tvIndex = findViewById(R.id.tv_index);
        vpPic.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new view is built each time a page is created and is never reused; destroyItem
                // removes it from the pager.
                SimpleDraweeView imageView = new SimpleDraweeView(container.getContext());
                imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                imageView.setImageURI(urls[position]);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        vpPic.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // The starting picture defaults to the first one when POSITION is absent.
        int position = getIntent().getIntExtra("POSITION", 0);
        vpPic.setCurrentItem(position, false);
        showIndex(position);
    }

    private void showIndex(int position) {
        // The label counts from 1: page 0 of 5 reads 1/5.
        tvIndex.setText((position + 1) + "/" + urls.length);
    }
}
