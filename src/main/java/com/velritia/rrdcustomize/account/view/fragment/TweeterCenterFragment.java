/*
 * Runs the tweeter center screen: a header with avatar, name, level badge and two commission
 * amounts, a three-column grid of entries, and a share button. Pull-to-refresh, which starts
 * automatically in initView, posts a ModifyUserInfoEvent and asks the presenter for data. The
 * presenter answers through the ITweeterCenterView callbacks, which fill the header and grid, show
 * a disabled notice, or put placeholder dashes in the header. showTweeterInfo keeps the share
 * title, text, image and link that the share button reads later. A poster opened from the share
 * board can be saved to the gallery once a storage permission screen returns, and imgUrlToSave
 * carries its URL across that round trip.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chinatelecom.dialoglibrary.listener.OnBtnClickL;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.base.view.activity.RequestPermissionActivity;
import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.business.account.view.activity.ChooseTemplateActivity;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.event.ModifyUserInfoEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.BitmapDownloader;
import com.velritia.rrdcommon.utils.DialogUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CommonDialogsInBase;
import com.velritia.rrdcommon.widget.CustomShareBoard;
import com.velritia.rrdcommon.widget.RrdDraweeView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.TweeterCenter;
import com.velritia.rrdcustomize.account.model.TweeterCenterInfo;
import com.velritia.rrdcustomize.account.presenter.TweetCenterPresenter;
import com.velritia.rrdcustomize.account.view.Iview.ITweeterCenterView;
import com.velritia.rrdcustomize.account.view.activity.BalanceActivity;
import com.velritia.rrdcustomize.account.view.activity.TweeterCenterActivity;
import com.velritia.rrdcustomize.account.view.adapter.TweeterCenterAdapter;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TweeterCenterFragment extends BaseFragment<ITweeterCenterView, TweetCenterPresenter> implements ITweeterCenterView {

    @BindView(R.id.cl_action_bar)
    RelativeLayout clActionBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.fl_refresh)
    SmartRefreshLayoutWrapper flRefresh;
    @BindView(R.id.iv_tweet)
    ImageView ivTweet;
    @BindView(R.id.iv_tweeter_avatar)
    RrdDraweeView ivTweeterAvatar;
    @BindView(R.id.tv_tweeter_name)
    TextView tvTweeterName;
    @BindView(R.id.tv_tweeter_type)
    TextView tvTweeterType;
    @BindView(R.id.tv_amount_label)
    TextView tvAmountLabel;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_open_amount)
    TextView tvOpenAmount;
    @BindView(R.id.nsv_content)
    NestedScrollView nsvContent;
    @BindView(R.id.fl_error_hint)
    View flErrorHint;
    @BindView(R.id.rv_tweeter_center)
    RecyclerView rvTweeterCenter;
    @BindView(R.id.b_tweet)
    Button bTweet;
    @BindView(R.id.ll_err)
    FrameLayout llError;
    /**
     * Created in initView and refilled as a whole by showTweeterCenterList on each refresh.
     */
    private TweeterCenterAdapter tweeterCenterAdapter;
    /**
     * Static holder for the single shared instance. It is cleared when that instance is destroyed;
     * until then a reused instance keeps its field values, including title and desc, across attachments.
     */
    private static TweeterCenterFragment mInstance;
    /**
     * Share data written by showTweeterInfo and read by the share button. While title is still
     * empty, the share board does not open.
     */
    String title = "";
    String desc = "";
    String image = "";
    String shareUrl = "";
    /**
     * Request code that lets onActivityResult match the permission screen's result to a pending
     * gallery save.
     */
    private static final int REQUEST_PERMISSION = 2000;
    /**
     * URL of the poster waiting to be saved. It is set just before the permission screen opens,
     * because onActivityResult takes the URL from here and not from the result data.
     */
    private String imgUrlToSave;
    /**
     * Poster dialog. showPoster builds a new one only when none is showing, so repeated poster
     * replies do not stack dialogs.
     */
    AlertDialog dialog;

    public TweeterCenterFragment() {

    }

    /**
     * Returns the held instance, creating a new one on the first call or after onDestroy has
     * cleared the previous one.
     */
    public static TweeterCenterFragment getInstance(){
        if (mInstance == null){
            mInstance = new TweeterCenterFragment();
        }
        return mInstance;
    }

    @Override
    protected TweetCenterPresenter createPresenter() {
        return new TweetCenterPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tweeter_center;
    }

    @Override
    protected void initView() {
        super.initView();
        // Content stays hidden until onTweeterDisabled decides whether the content or the disabled
        // notice is shown.
        nsvContent.setVisibility(View.GONE);
        flRefresh.useGrayStyle();
        // Only pull-down refresh is used, and each refresh replaces the grid as a whole.
        flRefresh.setEnableLoadmore(false);
        flRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                EventBus.getDefault().post(new ModifyUserInfoEvent());
                // A pull therefore requests both the header info and the grid. Each of the two
                // replies stops the refresh spinner.
                mPresenter.reqTweetCenter();
            }
        });
        tweeterCenterAdapter = new TweeterCenterAdapter();
        // Grid of three entries per row.
        rvTweeterCenter.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvTweeterCenter.setAdapter(tweeterCenterAdapter);
        // The back arrow appears only when TweeterCenterActivity hosts this fragment. In any other
        // host it stays hidden.
        if (getActivity() instanceof TweeterCenterActivity) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.GONE);
        }
        getErrorHintView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppTools.isFastDoubleClick()) {
                    flRefresh.autoRefresh();
                }
            }
        });
        // Starts the first load through the refresh listener above, so the first load and later
        // pulls take the same path.
        flRefresh.autoRefresh();
        ivTweeterAvatar.setFocusable(true);
        ivTweeterAvatar.setFocusableInTouchMode(true);
        // Moves focus to the avatar at the top of the content.
        ivTweeterAvatar.requestFocus();
        // This listener is set last, so tapping the error hint posts the event and calls the
        // presenter directly, without animating the refresh header.
        getErrorHintView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ModifyUserInfoEvent());
                mPresenter.reqTweetCenter();
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static holder is cleared only if it still points at this instance, so destroying an
        // older copy does not drop a newer one.
        if (mInstance == this) {
            mInstance = null;
        }
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return flRefresh;
    }

    @Override
    public View getErrorHintParent() {
        return flErrorHint;
    }

    @Override
    public void showTweeterInfo(final TweeterCenterInfo info) {
        // Whichever of this reply and showTweeterCenterList arrives first stops the spinner. The
        // second reply finds it already stopped.
        if (flRefresh.isRefreshing()) {
            flRefresh.finishRefresh();
        }
        //share
        title = info.getShop_name();
        desc = info.getShare_content();
        image = info.getShare_img();
        shareUrl = info.getShare_url();
        ivTweeterAvatar.setImageURI(URLConstant.parseImageUrl(info.getLogo()));
        tvTweeterName.setText(info.getShop_name());
        // Passes the fresh shop name to AccountManager, so it can compare it with the name it
        // already holds.
        AccountManager.getInstance().checkShopnameChanged(info.getShop_name());
        // The level badge is hidden when the level name is null or empty.
        tvTweeterType.setVisibility(TextUtils.isEmpty(info.getLevel_name()) ? View.GONE : View.VISIBLE);
        tvTweeterType.setText(info.getLevel_name());
        // The listeners are set again on every call, so each click uses the info from the most
        // recent reply.
        tvTweeterType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppTools.isFastDoubleClick()) {
                    Intent intent = new Intent(getContext(), WebActivity.class);
                    // WebActivity receives the level page URL, no share option, and a fixed page
                    // title.
                    intent.putExtra("param_url", info.getLevel_url());
                    intent.putExtra("param_support_share", false);
                    intent.putExtra("param_title", "推客中心");
                    getContext().startActivity(intent);
                }
            }
        });
        tvAmount.setText(info.getTotal_comission());
        // Tapping the total commission opens BalanceActivity, while the expected commission below
        // opens its own web page.
        tvAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppTools.isFastDoubleClick()) {
                    Intent intent = new Intent(getContext(), BalanceActivity.class);
                    startActivity(intent);
                }
            }
        });
        tvOpenAmount.setText(info.getExpect_comission());
        tvOpenAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppTools.isFastDoubleClick()) {
                    Intent intent = new Intent(getContext(), WebActivity.class);
                    intent.putExtra("param_url", info.getExpect_comission_url());
                    intent.putExtra("param_support_share", false);
                    intent.putExtra("param_title", "推客中心");
                    getContext().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void showTweeterCenterList(List<TweeterCenter> tweeterCenterList) {
        if (flRefresh.isRefreshing()) {
            flRefresh.finishRefresh();
        }
        tweeterCenterAdapter.refresh(tweeterCenterList);
    }

    @Override
    public void showErrorHint(int errCode, String errMsg) {
        // Only the header is reset. title, desc, image and shareUrl keep the values of the last
        // successful reply, so sharing still works after a failed refresh.
        tvTweeterName.setText("--");
        tvTweeterType.setText("--");
        tvTweeterType.setVisibility(View.GONE);
        tvAmount.setText("--");
        tvOpenAmount.setText("--");
    }

    @Override
    public void onTweeterDisabled(String isDisable) {
        // Only the exact string "1" disables the page. Null or any other value shows the content
        // and hides the notice.
        if ("1".equals(isDisable)) {
            nsvContent.setVisibility(View.GONE);
            getErrorHintView().showErrorHintView(llError, R.mipmap.ic_notice,"对不起，您的推客身份已被禁用，\n如有疑问，请联系商家");
            // Gray refresh styling goes with the notice and white styling with the content,
            // matching the two states.
            flRefresh.useGrayStyle();
            llError.setVisibility(View.VISIBLE);
        } else {
            nsvContent.setVisibility(View.VISIBLE);
            getErrorHintView().hiddenErrorHintView();
            flRefresh.useWhiteStyle();
            llError.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTemplateListMoreThan2() {
        Intent intent = new Intent(getContext(), ChooseTemplateActivity.class);
        getContext().startActivity(intent);
    }

    @Override
    public void onGetPoster(String poster) {
        // An empty poster URL is ignored without a message.
        if (!TextUtils.isEmpty(poster)) {
            showPoster(poster);
        }
    }

    @Override
    public void onGetPosterFail(int code, String message) {
        BaseToast.showShort("海报获取失败");
    }

    @OnClick({R.id.iv_back, R.id.b_tweet})
    public void onViewClicked(View view) {
        // This time check runs after the click listener's own debounce has already let the click
        // through.
        if (!AppTools.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.iv_back:
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    break;
                case R.id.b_tweet:
                    // The share board opens only after showTweeterInfo has stored a non-empty shop
                    // name. An empty description is replaced with a placeholder text first.
                    if (!TextUtils.isEmpty(title)) {
                        if ("".equals(desc)) desc = "暂无说明";
                        // The host activity must be a BaseActivity, otherwise this cast throws
                        // ClassCastException.
                        CustomShareBoard customShareBoard = new CustomShareBoard((BaseActivity) getActivity(), true);
                        customShareBoard.setSharecontent(shareUrl, image, title, desc);
                        customShareBoard.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                        // None of the share outcomes triggers anything on this screen.
                        customShareBoard.setShareCallback(new CustomShareBoard.ShareCallback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onFail() {
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        customShareBoard.setCreatePosterLisenter(new CustomShareBoard.CreatePosterLisenter() {
                            @Override
                            public void onClick() {
                                // The poster button on the share board asks the presenter for the
                                // template list.
                                mPresenter.getTemplateList();
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void showPoster(final String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        // The view is inflated with no parent because the dialog attaches it later. If a dialog is
        // already showing, this view is simply dropped.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_poster, null);
        SimpleDraweeView simpleDraweeView = ((SimpleDraweeView) view.findViewById(R.id.img_template));
        simpleDraweeView.setImageURI(URLConstant.parseImageUrl(imgUrl));
        // Returning true consumes the long press, so no click follows it. The press opens a
        // confirm dialog that asks whether to save the image.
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
                if (!AppTools.isFastDoubleClick()) {
                    // The URL is stored before the permission screen opens, because the result
                    // arrives later in onActivityResult.
                    imgUrlToSave = imgUrl;
                    requestStoragePermission();
                }
            }
        });
        // Tapping the container around the image closes whichever poster dialog the field holds at
        // that moment.
        view.findViewById(R.id.view_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        if (dialog == null || !dialog.isShowing()) {
            dialog = DialogUtil.getDialog(getActivity(), view, Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    private void requestStoragePermission() {
        Intent mIntent = new Intent(getContext(), RequestPermissionActivity.class);
        mIntent.putExtra(RequestPermissionActivity.EXTRA_PERMISSION_ACTION, RequestPermissionActivity.ACTION_STORAGE);
        // The result comes back to onActivityResult with the REQUEST_PERMISSION code.
        startActivityForResult(mIntent, REQUEST_PERMISSION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PERMISSION:
                // The image is saved only when the permission screen returns RESULT_OK. Any other
                // result leaves imgUrlToSave set but unused.
                if (Activity.RESULT_OK == resultCode) {
                    saveInGallery(imgUrlToSave);
                }
                break;
        }
    }

    private void saveInGallery(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        // The loading indicator covers the download and is dismissed as soon as the listener is
        // called, whatever the outcome.
        getProgressHUD().showLoadingProgressHUD();
        BitmapDownloader bitmapDownloader = new BitmapDownloader();
        bitmapDownloader.download(imgUrl, new BitmapDownloader.ImageLoadedListener() {
            @Override
            public void imageLoaded(final Bitmap bitmap) {
                getProgressHUD().dismiss();
                if (bitmap != null) {
                    // An empty path returned from the gallery save counts as a failure. A null
                    // bitmap means the download itself failed.
                    String photoUrl = AppTools.saveImageToGallery(getContext(), bitmap);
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

    private void showDialog(final String imgUrl) {
        CommonDialogsInBase commonDialogsInBase = new CommonDialogsInBase();
        // Arguments are: no title, cancel and confirm labels, then the message. Confirm closes the
        // dialog and starts the same permission and save path as the save button.
        commonDialogsInBase.displayTwoBtnDialog(getActivity(), null, "取消", "确定", "保存到手机相册", new OnBtnClickL() {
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
}
