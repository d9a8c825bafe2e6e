/*
 * Builds a full-screen share popup whose content comes from setSharecontent, which strips the
 * token parameter from the URL and then rewrites any configured old base URL to the new one. The
 * popup is its own click listener, and onClick routes each tile. The two WeChat tiles share
 * through ShareSDK, and QQ, QZone and SMS go to the permission listener. Other tiles copy the URL
 * to the clipboard, call the poster listener or open the save-QR dialog. Every tile handled by
 * onClick dismisses the popup afterwards. The poster and QR tiles are shown or hidden from flags
 * read in initView, so the flags must be set before it runs.
 */
package com.velritia.rrdcommon.widget;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.app.App;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.account.model.GoodsInfo;
import com.velritia.rrdcommon.business.goods.view.fragment.SaveQrDialog;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.List;

/**
 * Popup inflated from R.layout.app_share; it handles the clicks of the nine share tiles registered
 * in initView.
 */
public class CustomShareBoard extends PopupWindow implements
		View.OnClickListener {
	
	//二维码的介绍
	private String descOfQRCode;
	//向QQ 和 QZone 分享 需要监听
	private onRequestPermissionListener mListener;
	/**
	 * 填充值
	 */
	private BaseActivity mActivity;
	/**
	 * Share fields start empty rather than null; showShare refuses to share while url is still
	 * empty.
	 */
	private String image = "";
	private String title = "";
	private String intro = "";
	private String url = "";
	//微信分享
	private IWXAPI api;
	/**
	 * Assigned only inside copy(), so it stays null until the copy tile has been clicked once.
	 */
	private ClipboardManager clipboard;
	private CreatePosterLisenter createPosterLisenter;
	/**
	 * 是否有创建海报的功能,默认没有
	 */
	private boolean hasCreatPoster;
	
	//是否有生成二维码的功能,默认没有
	private boolean hasSaveQrcode;
	
	/**
	 * Goods passed to SaveQrDialog; while null, the save-QR tile only dismisses the popup.
	 */
	private GoodsInfo info;
	//结束分享
	private Button cancelButton;
	//二维码按钮
	private RelativeLayout rlQrCode;
	
	/**
	 * Gets onFail from the ShareSDK error callback and onSuccess from the completion callback in
	 * showShare.
	 */
	private ShareCallback shareCallback;
	
	
	/**
	 * 设置分享的回调
	 */
	public void setShareCallback(ShareCallback shareCallback) {
		this.shareCallback = shareCallback;
	}
	
	public onRequestPermissionListener getListener() {
		return mListener;
	}
	
	public void setListener(onRequestPermissionListener mListener) {
		this.mListener = mListener;
	}
	
	/**
	 * Implemented by the host screen; the QQ and SMS tiles call onShareToQQ and the QZone tile
	 * calls onShareToQZone, each only when a listener is set.
	 */
	public interface onRequestPermissionListener {
		void onShareToQQ();
		
		void onShareToQZone();
	}
	
	/**
	 * Call before any share tile is clicked; the token is removed first, then the domain is
	 * swapped, so the swap sees the token-free URL.
	 */
	public void setSharecontent(String url, String image, String title, String intro) {
		this.image = image;
		this.title = title;
		this.intro = intro;
		//去掉无用token,在URL里面"token=xxx&"  在URL里面最后一个"&token=xxx"
		this.url = AppTools.removeUrlParams(url, "token");
		this.url = replaceBaseUrl(this.url);
	}
	
	/**
	 * 旧版域名兼容
	 */
	private String replaceBaseUrl(String url) {
		// Empty or null URLs come back unchanged, as they do when either configured base URL is
		// empty.
		if (!TextUtils.isEmpty(url)) {
			String oldBaseUrl = AccountManager.getInstance().getOldShareBaseUrl();
			String newBaseUrl = AccountManager.getInstance().getNewShareBaseUrl();
			if (!TextUtils.isEmpty(oldBaseUrl) && !TextUtils.isEmpty(newBaseUrl)) {
				// The old base URLs are a comma-separated list; empty entries such as the middle
				// one in "A,,B" are skipped.
				String[] oldUrls = oldBaseUrl.split(",");
				if (oldUrls != null && oldUrls.length >= 1) {
					for (String oldUrl : oldUrls) {
						if (!TextUtils.isEmpty(oldUrl) && url.contains(oldUrl)) {
							// Only the first listed entry found in the URL is replaced, but
							// String.replace swaps every occurrence of it. For example, with old
							// "A,B" and a URL containing B twice, both B's become the new base.
							return url.replace(oldUrl, newBaseUrl);
						}
					}
				}
			}
		}
		return url;
	}
	
	/**
	 * Both tile flags stay false here, so the poster and QR tiles start hidden.
	 */
	public CustomShareBoard(BaseActivity context) {
		super(context);
		this.mActivity = context;
		initView(context);
	}
	
	/**
	 * The QR tile stays hidden after this constructor; call setHasSaveQrcode(true) to show it.
	 */
	public CustomShareBoard(BaseActivity context, boolean hasCreatPoster) {
		super(context);
		this.mActivity = context;
		this.hasCreatPoster = hasCreatPoster;
		this.hasSaveQrcode = hasSaveQrcode;
		initView(context);
	}
	
	/**
	 * Flags are assigned before initView because initView reads them to set tile visibility.
	 */
	public CustomShareBoard(BaseActivity context, boolean hasCreatPoster, boolean hasSaveQrcode) {
		super(context);
		this.mActivity = context;
		this.hasCreatPoster = hasCreatPoster;
		this.hasSaveQrcode = hasSaveQrcode;
		initView(context);
	}
	
	/**
	 * The end_share button has its own listener that only dismisses; all other tiles go through
	 * onClick.
	 */
	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View rootView = inflater.inflate(R.layout.app_share, null);
		rootView.findViewById(R.id.rl_wechat_circle).setOnClickListener(this);
		rootView.findViewById(R.id.rl_wechat).setOnClickListener(this);
		rootView.findViewById(R.id.qq).setOnClickListener(this);
		rootView.findViewById(R.id.sms).setOnClickListener(this);
		rootView.findViewById(R.id.rl_com).setOnClickListener(this);
		rootView.findViewById(R.id.qzone).setOnClickListener(this);
		rootView.findViewById(R.id.QuickResponseCode).setOnClickListener(this);
		rootView.findViewById(R.id.rl_create_poster).setOnClickListener(this);
		rootView.findViewById(R.id.rl_save_qrcode).setOnClickListener(this);
		
		if (hasCreatPoster) {
			rootView.findViewById(R.id.rl_create_poster).setVisibility(View.VISIBLE);
		} else {
			rootView.findViewById(R.id.rl_create_poster).setVisibility(View.GONE);
		}
		rlQrCode = (RelativeLayout) rootView.findViewById(R.id.rl_save_qrcode);
		if (hasSaveQrcode) {
			rlQrCode.setVisibility(View.VISIBLE);
		} else {
			rlQrCode.setVisibility(View.GONE);
		}
		// 设置PopupWindow的View
		this.setContentView(rootView);
		// The alpha byte 0xb0 is 176 of 255, so the backdrop is black at about 69% opacity.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// Focusable so the popup takes key input and the back key can close it.
		this.setFocusable(true);
		this.setTouchable(true);
		
		// 点击分享面板以外的区域时关闭
		rootView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// y is relative to the root view, which fills the screen. With the panel top at
				// 800, lifting a finger at y=300 dismisses the popup and y=900 does not.
				int panelTop = v.findViewById(R.id.share_rl).getTop();
				int y = (int) event.getY();
				
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < panelTop) {
						CustomShareBoard.this.dismiss();
					}
				}
				// Consuming every event keeps touches on the backdrop from reaching anything
				// behind it.
				return true;
			}
		});
		
		cancelButton = (Button) rootView.findViewById(R.id.end_share);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CustomShareBoard.this.dismiss();
			}
		
		});
		
	}
	
	@Override
	public void onClick(View v) {
		// An empty intro falls back to the title, and the field keeps that value for later clicks.
		if (TextUtils.isEmpty(intro)) {
			
			intro = title;
		}
		// Both WeChat tiles check that the app is installed before sharing; otherwise they only
		// show a toast.
		if (v.getId() == R.id.rl_wechat_circle) {
			if (isWechatAvilible(mActivity)) {
				showShare(WechatMoments.NAME);
			} else {
				BaseToast.showShort(AppTools.getString(R.string.no_wx));
			}
		} else if (v.getId() == R.id.rl_wechat) {
			//微信分享
			if (isWechatAvilible(mActivity)) {
				showShare(Wechat.NAME);
			} else {
				BaseToast.showShort("未安装微信");
			}
			
		} else if (v.getId() == R.id.qq) {
			if (mListener != null) {
				mListener.onShareToQQ();
			}
			
		} else if (v.getId() == R.id.sms) {
			if (mListener != null) {
				mListener.onShareToQQ();
			}
			
		} else if (v.getId() == R.id.rl_com) {  //复制到剪贴板
			// copy must run before showDialog, because showDialog reads the clipboard that copy
			// assigns.
			copy(url);
			showDialog(v);
			
		} else if (v.getId() == R.id.qzone) {
			if (mListener != null) {
				mListener.onShareToQZone();
			}
		} else if (v.getId() == R.id.QuickResponseCode) {
			// 无操作,仅关闭面板
		} else if (v.getId() == R.id.rl_create_poster) {
			toChooseTemplate();
		} else if (v.getId() == R.id.rl_save_qrcode) {
			showSaveQrDialog();
		}
		// Runs after every branch, so even the QR-code tile, which has no action, closes the
		// panel.
		this.dismiss();
	}
	
	//是否安装微信
	public boolean isWechatAvilible(Context context) {
		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
		boolean installed=false;
		try
		{
			  Intent localIntent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
		        List<ResolveInfo> localList = packageManager.queryIntentActivities(localIntent, PackageManager.MATCH_DEFAULT_ONLY);
			   if (localList.size() > 0) {
				   installed = true;
		        }
		     
		} catch (Exception e) {
				e.printStackTrace();
			
		}
		return installed;
	}
	
	@SuppressWarnings("deprecation")
	private void showShare(String platform) {//正式的微信朋友圈分享 target=WechatMoments.NAME  target=Wechat.NAME
		// With no URL yet, this shows a toast and nothing is sent to ShareSDK.
		if (StringUtil.isEmpty(url)) {
			BaseToast.showShort("分享数据没有准备好.");
		} else {
		
		Platform.ShareParams sp = new Platform.ShareParams();
		
		sp.setShareType(Platform.SHARE_WEBPAGE);
		sp.setTitle(title);
		sp.setText(intro);
		sp.setImageUrl(image);
		// The token is stripped again, although setSharecontent has already removed it.
		sp.setUrl(AppTools.removeUrlParams(url, "token"));
			
			// The platform is looked up by name, and the listener set on it replaces any listener
			// set by an earlier share.
			Platform plat = ShareSDK.getPlatform(platform);

		plat.setPlatformActionListener(new PlatformActionListener() {
			
			@Override
			public void onError(Platform sharedTo, int action, Throwable error) {
				if (shareCallback != null) shareCallback.onFail();
				//失败的回调，sharedTo:平台对象，action:表示当前的动作，error:异常信息
				BaseToast.showShort( "分享失败");
			}
			
			@Override
			public void onComplete(Platform sharedTo, int action, HashMap<String, Object> result) {

					// The toast is shown before the optional success callback runs.
					BaseToast.showShort("分享成功");
			if (shareCallback != null) shareCallback.onSuccess();
				//分享成功的回调
			}
			
			@Override
			public void onCancel(Platform sharedTo, int action) {
				BaseToast.showShort("分享取消");
				//取消分享的回调
			}
		});
		//执行图文分享
            plat.share(sp);
        }
		}
	
	/**
	 * content must not be null, because trim() is called on it before it is stored.
	 */
	public void copy(String content) {
		// 得到剪贴板管理器
		clipboard = (ClipboardManager) App.getContext()
				.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(content.trim());
	}
	
	/**
	 * This must run after copy(), because clipboard is set only there. clipboard.getText() returns a
	 * CharSequence, not a String.
	 */
	public void showDialog(View view) {
		if (!"".equals(clipboard.getText()))
			BaseToast.showShort("复制成功");
		else
			BaseToast.showShort("复制失败");
	}
	
	public String getDescOfQRCode() {
		return descOfQRCode;
	}
	
	public void setDescOfQRCode(String descOfQRCode) {
		this.descOfQRCode = descOfQRCode;
	}
	
	/**
	 * Invoked through toChooseTemplate when the poster tile is clicked.
	 */
	public void setCreatePosterLisenter(CreatePosterLisenter createPosterLisenter) {
		this.createPosterLisenter = createPosterLisenter;
	}
	
	public interface CreatePosterLisenter {
		void onClick();
	}
	
	/**
	 * 创建海报
	 */
	private void toChooseTemplate() {
		if (createPosterLisenter != null) {
			createPosterLisenter.onClick();
		}
	}
	
	/**
	 * 收藏二维码商品信息
	 */
	public void setInfo(GoodsInfo info) {
		this.info = info;
	}
	
	/**
	 * 显示保存二维码dialof
	 */
	private void showSaveQrDialog() {
		// Without goods info nothing opens; the dialog is attached to the activity's support
		// fragment manager with an empty tag.
		if (info != null) {
			SaveQrDialog saveQrDialog = new SaveQrDialog();
			saveQrDialog.setmInfo(info);
			saveQrDialog.show(mActivity.getSupportFragmentManager(), "");
		}
	}
	/**
	 * Callers implement it to learn the share result.
	 */
	public interface ShareCallback {
		void onSuccess();
		
		void onFail();
		
		void onCancel();
	}
	
	/**
	 * Updates the field and the tile at once; rlQrCode is always assigned in initView, so the tile
	 * changes immediately after construction.
	 */
	public void setHasSaveQrcode(boolean hasSaveQrcode) {
		this.hasSaveQrcode = hasSaveQrcode;
		if (rlQrCode != null) {
			if (hasSaveQrcode) {
				rlQrCode.setVisibility(View.VISIBLE);
			} else {
				rlQrCode.setVisibility(View.GONE);
			}
		}
	}
}
