/*
 * Shows a paged two-column grid of poster templates, opens the poster for a tapped template in a
 * dialog, and saves that poster to the photo gallery. initView wires the grid and the refresh and
 * load-more listeners, then autoRefresh starts the first request. The presenter answers through
 * onGetTemplateList, onGetTemplateListFail, onGetPoster and onGetPosterFail. A tap first looks the
 * template up in the poster list cached as JSON in AccountManager and only asks the presenter to
 * create a poster on a miss. Saving stores the URL in imgUrlToSave, launches a permission
 * activity, and downloads and saves the image only when onActivityResult reports RESULT_OK.
 */
package com.velritia.rrdcommon.business.account.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chinatelecom.dialoglibrary.listener.OnBtnClickL;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.base.view.activity.RequestPermissionActivity;
import com.velritia.rrdcommon.business.account.model.Poster;
import com.velritia.rrdcommon.business.account.model.TemplateBean;
import com.velritia.rrdcommon.business.account.presenter.TemplateListPresenter;
import com.velritia.rrdcommon.business.account.view.adapter.TemplateListAdapter;
import com.velritia.rrdcommon.business.account.view.iview.ITemplateView;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.BitmapDownloader;
import com.velritia.rrdcommon.utils.DialogUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CommonDialogsInBase;
import com.velritia.rrdcommon.widget.GridSpacingItemDecoration;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 功能：[模板选择]
 */
public class ChooseTemplateActivity extends BaseActivity<ITemplateView, TemplateListPresenter> implements ITemplateView {

    @BindView(R.id.list_template)
    RecyclerView mListTemplate;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayoutWrapper refreshLayout;

    private TemplateListAdapter templateListAdapter;
    /**
     * Holds the poster dialog between calls, so showPoster can tell whether one is already on
     * screen and a tap on its container can dismiss it.
     */
    AlertDialog dialog;
    /**
     * Passed to the presenter as the poster type for every poster this screen creates.
     */
    private static final String TYPE_SHOP_QRCODE = "0";
    /**
     * Request code that onActivityResult matches to recognise the storage permission result.
     */
    private static final int REQUEST_PERMISSION = 2000;
    /**
     * Carries the poster URL across the permission round trip, because the permission activity's
     * result does not return it.
     */
    private String imgUrlToSave;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_template;
    }

    @Override
    protected TemplateListPresenter createPresenter() {
        return new TemplateListPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("模板选择");
        templateListAdapter = new TemplateListAdapter();
        // Two spans; the spacing decoration below is given the same column count so its gaps line
        // up with the grid.
        mListTemplate.setLayoutManager(new GridLayoutManager(this, 2));
        mListTemplate.setAdapter(templateListAdapter);
        mListTemplate.addItemDecoration(new GridSpacingItemDecoration(2, 12, false));
        templateListAdapter.setOnClickListener(new TemplateListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TemplateBean bean) {
                // The preview image URL doubles as the cache key and is compared with
                // Poster.getKey in getPosterFromCacheById.
                String key = bean.getPreview_img();
                String poster = getPosterFromCacheById(key);
                if (TextUtils.isEmpty(poster)) {
                    // Cache miss: the presenter builds the poster, and its URL comes back through
                    // onGetPoster, or onGetPosterFail shows a toast.
                    mPresenter.createPoster(bean.getTemplate_id(), TYPE_SHOP_QRCODE, key);
                } else {
                    onGetPoster(poster);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 0: refresh
                mPresenter.getTemplateList(mPresenter.REFRESH);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // 1: load more
                mPresenter.getTemplateList(mPresenter.LOAD_MORE);
            }
        });
        // Fires the onRefresh listener above, so the first page loads through the same path as a
        // pull to refresh.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onGetTemplateList(List<TemplateBean> list, int loadType) {
        // Clears an error view left by an earlier failed refresh.
        getErrorHintView().hiddenErrorHintView();
        if (loadType == mPresenter.REFRESH) {
            templateListAdapter.refreshData(list);
            // After a refresh replaces the data, a previous no-more-data state is reset so load
            // more works again.
            refreshLayout.resetNoMoreData();
        } else {
            templateListAdapter.addData(list);
        }

        // a page holds 10 items; fewer means no more data
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
                // For example, a refresh that returns 7 items stops the spinner and turns load
                // more off at once; a null list does the same.
                if (list == null || list.size() < 10) {
                    refreshLayout.setLoadmoreFinished(true);
                }
            } else if (refreshLayout.isLoading()) {
                // A load more that returns 10 items finishes normally; one with 9 finishes and
                // marks that no more data remains.
                if (list.size() < 10) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        }
    }

    @Override
    public void onGetTemplateListFail(int loadType, int code, String message) {
        if (loadType == mPresenter.LOAD_MORE) {
            // A failed load more only stops the loader and keeps the rows already shown.
            refreshLayout.finishLoadmore(true);
        }
        if (loadType == mPresenter.REFRESH) {
            // A failed refresh empties the grid before the error view for the code is shown.
            templateListAdapter.refreshData(null);
            showErrorHintView(code);
        }
    }

    @Override
    public void onReqComplete() {
        if (refreshLayout != null) {
            // Stops the refresh spinner whenever the presenter reports the request done, success
            // or not.
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onGetPoster(String poster) {
        // An empty poster URL shows nothing.
        if (!TextUtils.isEmpty(poster)) {
            showPoster(poster);
        }
    }

    @Override
    public void onGetPosterFail(int code, String message) {
        BaseToast.showShort("海报获取失败");
    }

    /**
     * 展示海报
     *
     * @param imgUrl
     */
    private void showPoster(final String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            // Inflated without a parent because the view becomes the dialog's content in
            // DialogUtil.getDialog.
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_poster, null);
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.img_template);
            simpleDraweeView.setImageURI(BaseURLConstant.parseImageUrl(imgUrl));
            // A long press opens a confirm dialog that runs the same save flow as the save button.
            simpleDraweeView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showDialog(imgUrl);
                    return true;
                }
            });
            view.findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Skips rapid repeat taps so one save does not launch several permission
                    // screens.
                    if (!AppTools.isFastDoubleClick()) {
                        imgUrlToSave = imgUrl;
                        requestStoragePermission();
                    }
                }
            });
            view.findViewById(R.id.view_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });

            // A new dialog is built only when none is showing; while one is up, the view inflated
            // above is discarded.
            if (dialog == null || !dialog.isShowing()) {
                dialog = DialogUtil.getDialog(ChooseTemplateActivity.this, view, Gravity.CENTER);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        }
    }

    /**
     * 保存图片申请存储权限
     */
    private void requestStoragePermission() {
        // Asks RequestPermissionActivity for storage access; the outcome returns to
        // onActivityResult under REQUEST_PERMISSION.
        Intent intent = new Intent(this, RequestPermissionActivity.class);
        intent.putExtra(RequestPermissionActivity.EXTRA_PERMISSION_ACTION, RequestPermissionActivity.ACTION_STORAGE);
        startActivityForResult(intent, REQUEST_PERMISSION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PERMISSION:
                // Any result other than RESULT_OK leaves imgUrlToSave set and saves nothing.
                if (RESULT_OK == resultCode) {
                    saveInGallery(imgUrlToSave);
                }
                break;
        }
    }

    /**
     * 保存图片到相册
     *
     * @param imgUrl
     */
    private void saveInGallery(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            // The progress HUD stays up until the download callback, which dismisses it first on
            // every outcome.
            getProgressHUD().showLoadingProgressHUD();
            BitmapDownloader bitmapDownloader = new BitmapDownloader();
            bitmapDownloader.download(imgUrl, new BitmapDownloader.ImageLoadedListener() {
                @Override
                public void imageLoaded(Bitmap bitmap) {
                    getProgressHUD().dismiss();
                    if (bitmap != null) {
                        // saveImageToGallery returns the saved path; an empty value is reported as
                        // a failed save.
                        String photoUrl = AppTools.saveImageToGallery(ChooseTemplateActivity.this, bitmap);
                        if (!TextUtils.isEmpty(photoUrl)) {
                            BaseToast.showShort("成功保存到相册.");
                        } else {
                            BaseToast.showShort("保存失败");
                        }
                    } else {
                        BaseToast.showShort("图片下载失败");
                    }
                }
            });
        }
    }

    /**
     * 展示选择
     *
     * @param imgUrl
     */
    private void showDialog(final String imgUrl) {
        CommonDialogsInBase commonDialogsInBase = new CommonDialogsInBase();
        // The cancel button only closes the dialog; confirm closes it and starts the same
        // permission and save flow as the save button.
        commonDialogsInBase.displayTwoBtnDialog(ChooseTemplateActivity.this, null, "取消", "确定",
                "保存到手机相册", new OnBtnClickL() {
                    @Override
                    public void onBtnClick(DialogInterface dialog) {
                        dialog.cancel();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick(DialogInterface dialog) {
                        dialog.cancel();
                        imgUrlToSave = imgUrl;
                        requestStoragePermission();
                    }
                }, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });
    }

    /**
     * 从分享海报缓存中根据图片id获取图片地址，不存在则返回null，应该进行网络请求
     *
     * @param key
     * @return
     */
    private String getPosterFromCacheById(String key) {
        // A null key counts as a cache miss, which makes the caller request a new poster.
        if (key == null) {
            return null;
        }
        // The cache is a JSON array string of Poster objects kept by AccountManager.
        String posterFromCache = AccountManager.getInstance().getPoster();
        if (!TextUtils.isEmpty(posterFromCache)) {
            List<Poster> posterList = null;
            try {
                // A parse error is swallowed and leaves posterList null, so a corrupt cache also
                // counts as a miss.
                posterList = JSON.parseArray(posterFromCache, Poster.class);
            } catch (Exception e) {
            }

            if (posterList != null) {
                // The first entry whose key equals the preview URL wins; for example, in
                // [{key:A},{key:B}] a lookup for B returns B's spread_img.
                for (int i = 0; i < posterList.size(); i++) {
                    if (key.equals(posterList.get(i).getKey())) {
                        return posterList.get(i).getSpread_img();
                    }
                }
            }
        }
        return null;
    }
}
