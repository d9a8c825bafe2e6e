/*
 * Sends the user-related requests for lists, profile edits, orders and team data. Each method
 * starts from getCommonParams(), adds its own fields, and hands a BaseURLConstant endpoint, the
 * map and the caller's Callback to getClient() as a GET or POST, so every result arrives through
 * that Callback. Ids that belong in the path go into the URL first, either through MessageFormat
 * for {0} or through String.replace for a named placeholder. The constructor installs an
 * AccountTokenInfo before any request method can run.
 */
package com.velritia.rrdcustomize.account.model;

import com.velritia.rrdcommon.base.model.BaseBiz;
import com.velritia.rrdcommon.business.manager.AccountTokenInfo;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;

import java.text.MessageFormat;
import java.util.Map;

public class AccountBiz extends BaseBiz {

  /**
   * Set once here, so every request on this instance is made after this AccountTokenInfo is
   * installed.
   */
  public AccountBiz() {
    setAccountInfo(new AccountTokenInfo());
  }

  /**
   * 会员卡列表
   */
  public void reqMyCardList(int offset, int limit, Callback callBack) {
    // Paging values are sent as decimal strings; for example, offset 20 and limit 10 become "20"
    // and "10".
    Map<String, String> params = getCommonParams();
    params.put("offset", String.valueOf(offset));
    params.put("limit", String.valueOf(limit));
    getClient().sendGetRequest(BaseURLConstant.MY_CARD_LIST, params, callBack);
  }

  /**
   * 优惠券列表
   */
  public void reqMyCouponList(int offset, int limit, Callback callBack) {
    Map<String, String> params = getCommonParams();
    params.put("offset", String.valueOf(offset));
    params.put("limit", String.valueOf(limit));
    getClient().sendGetRequest(BaseURLConstant.MY_COUPON_LIST, params, callBack);
  }

  /**
   * 我的拼团
   */
  public void reqMyGroupList(int offset, int limit, Callback callBack) {
    Map<String, String> params = getCommonParams();
    params.put("offset", String.valueOf(offset));
    params.put("limit", String.valueOf(limit));
    getClient().sendGetRequest(BaseURLConstant.MY_GROUP_LIST, params, callBack);
  }

  /**
   * 我的拍卖
   */
  public void reqMyActionList(int type, int offset, int limit, Callback callBack) {
    Map<String, String> params = getCommonParams();
    // type is sent as a number string next to the paging fields.
    params.put("type", String.valueOf(type));
    params.put("offset", String.valueOf(offset));
    params.put("limit", String.valueOf(limit));
    getClient().sendGetRequest(BaseURLConstant.MY_AUCTION_LIST, params, callBack);
  }

  /**
   * 退回保证金
   */
  public void reqRefundEarnest(String id, Callback callBack) {
    Map<String, String> map = getCommonParams();
    // The id goes out under the key earnest_id, on a GET request.
    map.put("earnest_id", id);
    getClient().sendGetRequest(BaseURLConstant.REFUND_EARNEST, map, callBack);
  }


  /**
   * 阶梯购
   */
  public void reqStairBuyList(int offset, int limit, Callback callBack) {
    Map<String, String> params = getCommonParams();
    params.put("offset", String.valueOf(offset));
    params.put("limit", String.valueOf(limit));
    getClient().sendGetRequest(BaseURLConstant.STAIR_BUY_LIST, params, callBack);
  }

  /**
   * 积分记录
   */
  public void reqIntegralList(String type, String offset, Callback callBack) {
    // Unlike the other list calls, this one sends no limit. type and offset are put into the map
    // exactly as given.
    Map<String, String> params = getCommonParams();
    params.put("type", type);
    params.put("offset", offset);
    getClient().sendGetRequest(BaseURLConstant.INTEGRAL_RECORD_URL, params, callBack);
  }

  /**
   * 获取积分类型
   */
  public void reqIntegralType(Callback callBack) {
    getClient().sendGetRequest(BaseURLConstant.INTEGRAL_TYPE_URL, getCommonParams(), callBack);
  }

  /**
   * 获取余额类型
   */
  public void reqBalanceType(Callback callBack) {
    getClient().sendGetRequest(BaseURLConstant.GET_BALANCE_TYPE, getCommonParams(), callBack);
  }

  /**
   * 余额列表
   */
  public void getBalanceList(String offset, String type, String limit, Callback callback) {
    Map<String, String> params = getCommonParams();
    // String.valueOf on a String turns null into the text "null", so a null type or limit is sent
    // as "null", while offset is put in unchanged.
    params.put("type", String.valueOf(type));
    params.put("offset", offset);
    params.put("limit", String.valueOf(limit));
    getClient().sendGetRequest(BaseURLConstant.GET_BALANCE_LIST, params,
        callback);
  }

  /**
   * 我的精选，分享，赞过
   */
  public void reqMyTweetList(int type, int offset, int limit, Callback callBack) {
    Map<String, String> params = getCommonParams();
    params.put("type", String.valueOf(type));
    params.put("offset", String.valueOf(offset));
    params.put("limit", String.valueOf(limit));
    getClient().sendGetRequest(BaseURLConstant.MY_TWEET_LIST, params, callBack);
  }

  /**
   * 兑换金币
   */
  public void reqExchangeGold(String id, Callback callBack) {
    // MessageFormat puts id where the pattern has {0}; for example, id "12" fills that slot with
    // 12. The same id is also sent as a parameter.
    String url = MessageFormat.format(BaseURLConstant.EXCHANGE_GOLD, id);
    Map<String, String> params = getCommonParams();
    params.put("id", id);
    getClient().sendGetRequest(url, params, callBack);
  }

  /**
   * 分享详情
   */
  public void reqMyTweetDetail(String id, Callback callBack) {
    String url = MessageFormat.format(BaseURLConstant.MY_TWEET_DETAIL, id);
    getClient().sendGetRequest(url, getCommonParams(), callBack);
  }

  /**
   * 点击分享
   */
  public void reqMyTweetShared(String id, String tMid, Callback callBack) {
    // id fills {0} in the path and is also sent with tMid as parameters.
    String url = MessageFormat.format(BaseURLConstant.MY_TWEET_SHARED, id);
    Map<String, String> params = getCommonParams();
    params.put("id", id);
    params.put("tMid", tMid);
    getClient().sendGetRequest(url, params, callBack);
  }

  /**
   * 我的竞猜
   */
  public void reqMyGuessList(int offset, int limit, Callback callBack) {
    Map<String, String> params = getCommonParams();
    params.put("offset", String.valueOf(offset));
    params.put("limit", String.valueOf(limit));
    getClient().sendGetRequest(BaseURLConstant.MY_GUESS_LIST, params, callBack);
  }

  /**
   * 获取我的卡
   */
  public void getUserCard(Callback callback) {
    getClient().sendGetRequest(BaseURLConstant.GET_USER_CARD,
        getCommonParams(), callback);
  }


  /**
   * 获取会员卡列表
   */
  public void getVipCardList(Callback callback) {
    Map<String, String> params = getCommonParams();
    // No fields are added beyond the common ones.
    getClient().sendGetRequest(BaseURLConstant.GET_VIP_CARD_LIST, params, callback);
  }


  /**
   * 购买会员卡
   */
  public void createVipCardOrder(String vipcard_id, String member_time, String price,
      String payment_id, Callback callback) {
    // The four order fields are posted exactly as given.
    Map<String, String> params = getCommonParams();
    params.put("vipcard_id", vipcard_id);
    params.put("member_time", member_time);
    params.put("price", price);
    params.put("payment_id", payment_id);
    getClient().sendPostRequest(BaseURLConstant.CREATE_VIP_CARD_ORDER, params, callback);
  }

  /**
   * 获取个人信息
   */
  public void getUserInfo(Callback callback) {
    getClient().sendGetRequest(BaseURLConstant.GET_USER_INFO,
        getCommonParams(), callback);
  }

  /**
   * 推客中心
   */
  public void reqTweetCenter(Callback callback) {
    getClient().sendGetRequest(BaseURLConstant.TWEETER_CENTER,
        getCommonParams(), callback);
  }

  /**
   * 修改昵称
   */
  public void modifyNickName(String nickName, Callback callback) {
    // The other fields are null, and modifyUserInfo leaves out empty values, so only name is
    // posted.
    modifyUserInfo(nickName, null, null, null, null, callback);
  }

  /**
   * 修改地区
   */
  public void modifyAddress(String country, String province, String city, Callback callback) {
    // Only the non-empty parts of the area are posted; for example, ("X", null, "Y") sends country
    // and city only.
    modifyUserInfo(null, null, country, province, city, callback);
  }

  /**
   * 修改头像
   */
  public void uploadImg(String headPicUrl, Callback callback) {
    // Only avatar is posted.
    modifyUserInfo(null, headPicUrl, null, null, null, callback);
  }

  /**
   * 更换手机号
   */
  public void modifyPhone(String phone, String code, Callback callback) {
    // The new number goes under mobile and the code under sms_str, in a POST.
    Map<String, String> map = getCommonParams();
    map.put("mobile", phone);
    map.put("sms_str", code);
    getClient().sendPostRequest(BaseURLConstant.MODIFY_PHONE, map, callback);
  }

  /**
   * 修改推送状态
   */
  public void changeNotifyState(String status, Callback callback) {
    Map<String, String> params = getCommonParams();
    params.put("status", status);
    getClient().sendPostRequest(BaseURLConstant.CHANGE_NOTIFY_STATUS, params, callback);
  }

  /**
   * 获取省
   */
  public void getRegionList(Callback callback) {
    Map<String, String> params = getCommonParams();
    // The fixed parent id "1" is used twice: it replaces {parent_id} in the URL and is sent as
    // parent_id. wbdebug "1" is always added.
    String parentId = "1";
    params.put("parent_id", parentId);
    params.put("wbdebug", "1");
    String url = BaseURLConstant.GET_REGION_LIST;
    url = url.replace("{parent_id}", parentId);
    getClient().sendGetRequest(url, params, callback);
  }


  /**
   * 我的团队
   */
  public void getMyTeamData(Callback callback) {
    getClient().sendGetRequest(BaseURLConstant.MY_TEAM_DATA, getCommonParams(), callback);
  }

  public void getMyTeamMember(Callback callback) {
    getClient().sendGetRequest(BaseURLConstant.MY_TEAM_MEMBER, getCommonParams(), callback);
  }

  /**
   * Unlike the other list calls, this one takes limit before offset, so callers must pass them in
   * that order.
   */
  public void getSubTeamMember(int limit, int offset, Callback callback) {
    Map<String, String> map = getCommonParams();
    map.put("limit", String.valueOf(limit));
    map.put("offset", String.valueOf(offset));
    getClient().sendGetRequest(BaseURLConstant.SUBORDINATE_TEAM, map, callback);
  }

  /**
   * 获取七牛token
   */
  public void getQiNiuToken(Callback callback) {
    getClient().sendGetRequest(BaseURLConstant.QI_NIU_TOKEN, getCommonParams(), callback);
  }

  public void logout(Callback callback) {
    getClient().sendGetRequest(BaseURLConstant.LOGOUT, getCommonParams(), callback);
  }

  /**
   * 修改用户信息
   */
  public void modifyUserInfo(String nickName, String headPicUrl, String Country, String province,
      String city, Callback callback) {
    // Each field is added only when StringUtil.isNotEmpty accepts it, so an empty or null value is
    // left out rather than sent blank.
    Map<String, String> params = getCommonParams();

    if (StringUtil.isNotEmpty(nickName)) {
      params.put("name", nickName);
    }

    if (StringUtil.isNotEmpty(headPicUrl)) {
      params.put("avatar", headPicUrl);
    }

    if (StringUtil.isNotEmpty(Country)) {
      // The parameter Country is sent under the lower-case key country.
      params.put("country", Country);
    }

    if (StringUtil.isNotEmpty(province)) {
      params.put("province", province);
    }

    if (StringUtil.isNotEmpty(city)) {
      params.put("city", city);
    }

    getClient().sendPostRequest(BaseURLConstant.MODIFY_USER_INFO, params, callback);
  }

  /**
   * 裂变 - 获取订单详情
   */
  public void getTeamOrderDetail(String id, String offset, String limit, Callback callback) {
    Map<String, String> map = getCommonParams();
    map.put("offset", offset);
    // String.valueOf turns a null limit into "null", while offset is put in as given.
    map.put("limit", String.valueOf(limit));
    // String.replace throws on a null replacement, so id must not be null here.
    String url = BaseURLConstant.TEAMFISSION_ORDER_DETAIL.replace("{id}", id);
    getClient().sendGetRequest(url, map, callback);
  }

  /**
   * 裂变 - 获取订单列表
   */
  public void getTeamOrderList(String type, String state, String offset, String limit,
      Callback callback) {
    Map<String, String> params = getCommonParams();
    // Each filter is optional and is sent only when non-empty. state goes out under the key
    // status.
    if (StringUtil.isNotEmpty(type)) {
      params.put("type", type);
    }
    if (StringUtil.isNotEmpty(state)) {
      params.put("status", state);
    }
    if (StringUtil.isNotEmpty(offset)) {
      params.put("offset", offset);
    }
    if (StringUtil.isNotEmpty(limit)) {
      params.put("limit", limit);
    }

    getClient().sendGetRequest(BaseURLConstant.TEAM_ORDER_LIST, params, callback);
  }

  /**
   * 判断裂变入口阀值开关
   */
  public void checkThresholdIsOpen(Callback callback) {
    Map<String, String> params = getCommonParams();
    // Only the common fields are sent.
    getClient().sendGetRequest(BaseURLConstant.TWEETER_SWITCH, params, callback);
  }

  /**
   * 获取裂变设计
   */
  public void getDesign(Callback callback) {
    Map<String, String> map = getCommonParams();
    // Every call adds v with the value "2".
    map.put("v", "2");
    getClient().sendGetRequest(BaseURLConstant.TWEETER_DESIGHN, map, callback);
  }

  /**
   * 获取提现方式
   */
  public void getWithdrawMethods(Callback callback) {
    // Only the common fields are sent.
    getClient().sendGetRequest(BaseURLConstant.GET_WITHDRAW_METHOD,
        getCommonParams(), callback);
  }
}
