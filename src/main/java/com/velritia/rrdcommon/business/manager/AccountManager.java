/*
 * Keeps the signed-in account's state in a key-value cache through CacheUtil, storing objects such
 * as account info, gift and index data as fastjson strings and reading them back. Parse failures
 * turn into null. One lazily created instance serves every caller. Guider status is combined from
 * the cached AccountInfo and the cached User. The check...Changed methods empty the stored poster
 * whenever the shop name, nickname or header URL differs from the last value recorded. cleanCache
 * clears the user cache, the account info and the region together.
 */
package com.velritia.rrdcommon.business.manager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velritia.rrdcommon.base.model.GiftBean;
import com.velritia.rrdcommon.business.account.model.AccountInfo;
import com.velritia.rrdcommon.business.account.model.IndexBean;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.login.model.UserCache;
import com.velritia.rrdcommon.utils.CacheUtil;
import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.velritia.rrdcommon.utils.StringUtil;

public class AccountManager {

	private static AccountManager mInstance;

	/**
	 * Created on the first call, with no locking; later calls return the same instance.
	 */
	public static AccountManager getInstance() {
		if (mInstance == null) {
			mInstance = new AccountManager();
		}
		return mInstance;
	}

	private AccountManager() {
	}

	public void cleanCache() {
		UserCache.clean();
		saveUserInfo(null);
		saveRegion(null);
	}

	public void saveRegion(String region) {
		CacheUtil.putCache("region", region);
	}

   public String getRegion(){
     return CacheUtil.getCache("region", "");
  }

	/**
	 * Before caching, the guider flag is copied onto the cached User, so the two sources that
	 * isTuike reads agree. With a null accountInfo the User is left alone and the "account_info"
	 * entry is overwritten.
	 */
	public void saveUserInfo(AccountInfo accountInfo) {
		User mUser = UserCache.get();
		if (mUser != null && accountInfo != null) {
			mUser.setIs_guider(accountInfo.getIs_guider());
			UserCache.save(mUser);
		}
		if (accountInfo == null) {
			CacheUtil.putCache("account_info", null);
		}
		CacheUtil.putCache("account_info", JSON.toJSONString(accountInfo));
	}

	/**
	 * Content that fails to parse is swallowed and yields null, so callers must handle a null
	 * AccountInfo.
	 */
	public AccountInfo getUserInfo() {
		String cache = CacheUtil.getCache("account_info", "");
		AccountInfo userinfo = null;
		try {
			userinfo = JSON.parseObject(cache, AccountInfo.class);
		} catch (Exception e) {

		}
		return userinfo;
	}
	public String getToken(){
    return UserCache.getToken();
  }
	/**
	 * True when either the cached AccountInfo or the cached User has is_guider equal to the string
	 * "true"; a missing object simply doesn't count.
	 */
	public boolean isTuike() {
    User user = UserCache.get();
    AccountInfo mAccountInfo = getUserInfo();
		return (mAccountInfo != null && "true".equals(mAccountInfo.getIs_guider()))
				|| (user != null && "true".equals(user.getIs_guider()));
	}

	/**
	 * 推客是否禁用
	 */
	public boolean isTuikeDisable() {
    User user = UserCache.get();
    AccountInfo mAccountInfo = getUserInfo();
    // Uses the same either-source rule as isTuike, but here the disabled flag is the string "1".
    return (mAccountInfo != null && "1".equals(mAccountInfo.getIs_guider_disable()))
        || (user != null && "1".equals(user.getIs_guider_disable()));
	}

	/**
	 * A null gift is stored as an empty string, which getGift treats as absent and returns null
	 * for.
	 */
	public void saveGift(GiftBean mGiftBean) {
		if (mGiftBean == null) {
			CacheUtil.putCache("gift_info", "");
		} else {
			CacheUtil.putCache("gift_info", JSON.toJSONString(mGiftBean));
		}
	}

	public GiftBean getGift() {
		String cache = CacheUtil.getCache("gift_info", "");
		GiftBean info = null;
		if (!StringUtil.isEmpty(cache)) {
			try {
				info = JSON.parseObject(cache, GiftBean.class);
			} catch (Exception e) {
        ExceptionUtil.showException(e);
			}
		}
		return info;
	}

	public String getAppId() {
		return CacheUtil.getCache("app_id", "");
	}

	public String getMerchantId() {
		return CacheUtil.getCache("merchant_id", "");
	}

	public String getShopId() {
		return CacheUtil.getCache("shop_id", "");
	}

	public void savePoster(String shopId) {
		CacheUtil.putCache("poster", shopId);
	}

	public String getPoster() {
		return CacheUtil.getCache("poster", "");
	}

	public void clearPoster() {
		CacheUtil.putCache("poster", "");
	}

	/**
	 * The first non-empty name is stored without touching the poster. Example: with "A" cached,
	 * passing "B" stores "B" and empties the poster; passing "A" again changes nothing. An empty
	 * argument is ignored.
	 */
	public void checkShopnameChanged(String shopname) {
		if (!TextUtils.isEmpty(shopname)) {
			String existShopnameCache = CacheUtil.getCache("shopname", "");
			if (TextUtils.isEmpty(existShopnameCache)) {
				CacheUtil.putCache("shopname", shopname);
			} else {
				if (!existShopnameCache.equals(shopname)) {
					CacheUtil.putCache("shopname", shopname);
					clearPoster();
				}
			}
		}

	}

	/**
	 * Follows the same rule as checkShopnameChanged, under the "nickname" key.
	 */
	public void checkNicknameChanged(String nickname) {
		if (!TextUtils.isEmpty(nickname)) {
			String existShopnameCache = CacheUtil.getCache("nickname", "");
			if (TextUtils.isEmpty(existShopnameCache)) {
				CacheUtil.putCache("nickname", nickname);
			} else {
				if (!existShopnameCache.equals(nickname)) {
					CacheUtil.putCache("nickname", nickname);
					clearPoster();
				}
			}
		}
	}

	/**
	 * Follows the same rule again, under the "headerUrl" key.
	 */
	public void checkHeaderUrlChanged(String headerUrl) {
		if (!TextUtils.isEmpty(headerUrl)) {
			String existhHeaderUrlCache = CacheUtil.getCache("headerUrl", "");
			if (TextUtils.isEmpty(existhHeaderUrlCache)) {
				CacheUtil.putCache("headerUrl", headerUrl);
			} else {
				if (!existhHeaderUrlCache.equals(headerUrl)) {
					CacheUtil.putCache("headerUrl", headerUrl);
					clearPoster();
				}
			}
		}
	}

	public void setForceShowH5(boolean bool) {
		if (bool) {
			CacheUtil.putCache("ForceShowH5", "1");
		} else {
			CacheUtil.putCache("ForceShowH5", "0");
		}
	}

	/**
	 * Only the exact value "1" counts; a flag that was never set reads as empty and gives false.
	 */
	public boolean getForceShowH5() {
		String cache = CacheUtil.getCache("ForceShowH5", "");
		if (!TextUtils.isEmpty(cache) && "1".equals(cache)) {
			return true;
		}
		return false;
	}

	/**
	 * A null argument leaves the previously cached index data in place rather than clearing it.
	 */
	public void setIndexData(IndexBean data) {
		if (data == null) {
			return;
		}
		String jsonStr = JSON.toJSONString(data);
    CacheUtil.putCache("indexData", jsonStr);
	}

	public IndexBean getIndexData() {
    String cache = CacheUtil.getCache("indexData", "");
		IndexBean info = null;
		if (!TextUtils.isEmpty(cache)) {
			try {
				info = JSON.parseObject(cache, IndexBean.class);
			} catch (Exception e) {
        ExceptionUtil.showException(e);
			}
		}
		return info;
	}

  /**
   * Null is stored as an empty string, the same value the getter returns when nothing was saved.
   */
  public void setOldShareBaseUrl(String oldShareBaseUrl) {
	  if (oldShareBaseUrl == null){
      oldShareBaseUrl = "";
    }
    CacheUtil.putCache("OldShareBaseUrl", oldShareBaseUrl);
  }

  public String getOldShareBaseUrl(){
    return CacheUtil.getCache("OldShareBaseUrl", "");
  }

  public void setNewShareBaseUrl(String newShareBaseUrl){
    if (newShareBaseUrl == null){
      newShareBaseUrl = "";
    }
    CacheUtil.putCache("NewShareBaseUrl", newShareBaseUrl);
  }

  public String getNewShareBaseUrl(){
    return CacheUtil.getCache("NewShareBaseUrl", "");
  }
}
