/*
 * Bridges the shop's order and account data to an external customer-service chat by building
 * URL-encoded ecInfo JSON strings. A lazily created singleton registers itself with the default
 * EventBus, so onEvent can record the last viewed goods that transfer2ChatEcInfo later embeds.
 * update fetches a short order list, then requests each order's detail, converts it through
 * transfer2EcInfo and posts it as a status update. sendNewOrder does the same for one order id
 * taken from a link. Network results arrive through Callback objects from OrderBiz, whose failures
 * are only logged or ignored.
 */
package com.velritia.rrdcustomize.kefu;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.business.account.model.AccountInfo;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.ReadingGoodsEvent;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcustomize.goods.model.OrderBean;
import com.velritia.rrdcustomize.goods.model.OrderBiz;
import com.velritia.rrdcustomize.goods.model.OrderDetailBeanForKst;
import com.velritia.rrdcustomize.kefu.model.ChatBean;
import com.velritia.rrdcustomize.kefu.model.EcInfoBean;
import com.velritia.rrdcustomize.main.constant.URLConstant;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JsManager {
    private final String TAG = "JsManager";

    /**
     * Created on first getInstance call and kept for the life of the process.
     */
    private static JsManager instance;

    private OrderBiz mOrderBiz;
    /**
     * Last goods seen in a ReadingGoodsEvent, overwritten by each event and read by
     * transfer2ChatEcInfo; all are null until the first event arrives.
     */
    private String goodsNo;
    private String goodsName;
    private String goodsPrice;
    private String goodsPhoto;
    private String attribute;
    private String goodsLinks;

    /**
     * The outer null test skips the lock once the instance exists, and the inner test stops two
     * threads that both saw null from each building an instance.
     */
    public static JsManager getInstance() {
        if (instance == null) {
            synchronized (JsManager.class) {
                if (instance == null) {
                    instance = new JsManager();
                }
            }
        }
        return instance;
    }

    private JsManager() {
        // Registering here is what lets onEvent receive ReadingGoodsEvent; it happens once,
        // because the private constructor runs only through getInstance.
        EventBus.getDefault().register(this);
        mOrderBiz = new OrderBiz();
    }

    public void init() {

    }


    /**
     * Refreshes the chat-side status of recent orders; KefuActivity.initView calls this each time
     * its view is set up.
     */
    public void update() {
        getOrderList();
    }


    public void getOrderList() {

        // Requests the order list with an empty first argument, "0" and "5"; only errcode 0 with a
        // non-null data object goes on to handleResult, and every other outcome is dropped
        // silently.
        mOrderBiz.getOrderList("", String.valueOf(0), "5", new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject response) {
                int code = response.getIntValue("errcode");
                if (code == 0) {
                    JSONObject dataObj = response.getJSONObject("data");
                    if (dataObj != null) {
                        handleResult(dataObj);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {

            }

            @Override
            public void onStop() {

            }
        });

    }

    /**
     * Expects the list as a JSON array string under a second, nested "data" key
     * (response.data.data); an empty string, null or an empty array stops here.
     */
    private void handleResult(JSONObject response) {
        String data = response.getString("data");
        if (StringUtil.isNotEmpty(data)) {
            List<OrderBean> orderlist = JSON.parseArray(data, OrderBean.class);
            if (null != orderlist && !orderlist.isEmpty()) {
                handleOrderList(orderlist);
            }
        }
    }

    private void handleOrderList(List<OrderBean> orderlist) {

        if (null != orderlist) {

            // Sends one detail request per order; the callbacks are independent, so updates may
            // reach the chat service in any order and one failure does not affect the others.
            for (OrderBean order : orderlist) {
                String orderId = order.getId();

                mOrderBiz.getOrderDetail(orderId, new Callback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        int code = response.getIntValue("errcode");
                        if (code == 0) {
                            JSONObject dataObj = response.getJSONObject("data");
                            if (dataObj != null) {
                                OrderDetailBeanForKst kstBean = JSON.toJavaObject(dataObj, OrderDetailBeanForKst.class);

                                //数据转换为客时通  需要的ecInfo
                                String ecInfo = transfer2EcInfo(kstBean);
                                // A null ecInfo, returned when conversion throws, is skipped
                                // inside updateOrderStatus.
                                updateOrderStatus(ecInfo);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {

                    }

                    @Override
                    public void onStop() {

                    }
                });

            }


        }

    }

    /**
     * 订单状态转换 本地订单->客时通
     *
     * @param refundStatus
     * @param order
     */
    private void transferOrderStatusTokstStatus(String refundStatus, OrderDetailBeanForKst order) {
        // Called once per goods line from transfer2EcInfo, and each call rewrites statusForKst on
        // the shared order; this early return makes a refund status ("6" or "7") sticky, so later
        // goods lines cannot overwrite it.
        String statusForKst = order.getStatusForKst();
        String orderRefundStatus = order.getRefund_status();
        String orderStatus = order.getStatus();
        //以下为退款的订单状态
        if ("6".equals(statusForKst) || "7".equals(statusForKst)) {
            //该订单已经修改过 直接返回
            return;
        }
        // 1-已付款、2-已发货、3-已收货、4-重复下单、5-交易关闭、6-退款中、7-已退款
        String statusKst = "1";
        // Order refund_status "0" means the per-goods refundStatus is ignored and the order status
        // decides: "31" gives "2", "50" gives "3", and an unlisted value such as "60" keeps the
        // default "1".
        if ("0".equals(orderRefundStatus)) {//下单以后正常的状态
            if ("19".equals(orderStatus) || "20".equals(orderStatus)) {//已支付
                statusKst = "1";
            }
            if ("30".equals(orderStatus) || "31".equals(orderStatus) || "32".equals(orderStatus)) {//已发货
                statusKst = "2";
            }
            if ("40".equals(orderStatus)) {//已收货
                statusKst = "3";
            }
            if ("50".equals(orderStatus)) {//已完成
                //确认销售订单号(订单详情) 50-已完成
                statusKst = "3";
            }
            if ("10".equals(orderStatus) || "11".equals(orderStatus) || "12".equals(orderStatus) || "13".equals(orderStatus)) {//已关闭
                statusKst = "5";
            }
        } else {//退款退货退款充值
            // Any other order refund_status uses this goods line's refundStatus: "31" gives "7",
            // the six listed codes give "6", and anything else, including null, leaves "1".
            if ("10".equals(refundStatus) || "11".equals(refundStatus) || "12".equals(refundStatus) || "20".equals(refundStatus) || "22".equals(refundStatus) || "30".equals(refundStatus)) {//退款中
                statusKst = "6";
            }
            if ("31".equals(refundStatus)) {//已退款
                statusKst = "7";
            }
        }
        order.setStatusForKst(statusKst);
    }

    /**
     * 更新订单状态
     *
     * @param ecInfo
     */
    public void updateOrderStatus(String ecInfo) {

        // Empty or null ecInfo, which transfer2EcInfo returns when conversion fails, sends
        // nothing.
        if (!TextUtils.isEmpty(ecInfo)) {
            LogUtils.i(TAG, "updateOrderStatus--ecInfo:" + ecInfo);
            mOrderBiz.sendUpdateOrderStatus(ecInfo, new Callback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(JSONObject response) {

                }

                @Override
                public void onFail(int errorCode, String errorMessage) {
                    LogUtils.e(TAG, "onFail" + errorMessage + errorCode);
                }

                @Override
                public void onStop() {

                }
            });


        }


    }

    /**
     * 根据新订单链接中的 order_id 获取订单详情并发送给客时通
     */
    public void sendNewOrder(String newOrderUrl) {

        // A null id, meaning the link has no usable order_id parameter, ends here without any
        // request.
        String orderId = parseOrderId(newOrderUrl);

        if (!TextUtils.isEmpty(orderId)) {
            LogUtils.i(TAG, "sendNewOrder--orderId:" + orderId);
            mOrderBiz.getOrderDetail(orderId, new Callback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(JSONObject response) {

                    int code = response.getIntValue("errcode");
                    if (code == 0) {
                        JSONObject dataObj = response.getJSONObject("data");
                        if (dataObj != null) {
                            OrderDetailBeanForKst orderBean = JSON.toJavaObject(dataObj, OrderDetailBeanForKst.class);
                            String ecInfo = transfer2EcInfo(orderBean);
                            sendNewOrderToKst(ecInfo);
                        }

                    }



                }

                @Override
                public void onFail(int errorCode, String errorMessage) {

                }

                @Override
                public void onStop() {

                }
            });

        }

    }


    /**
     * 数据转换为客时通  需要的ecInfo
     * @param orderDetailBean
     * @return
     */
    private String transfer2EcInfo(OrderDetailBeanForKst orderDetailBean){
        // Stays null when anything below throws, for example when getUserInfo returns null and the
        // dereference fails; callers treat null as nothing to send.
        String result =null;
        try {
            //订单号
            // 确认销售订单号(订单详情)
            // 添加订单时间()
            // 商品总价
            // 终端类型()
            // 收件人姓名()
            // 收件人地址()
            // 付款方式()
            // 收件人手机号()

            EcInfoBean ecInfoBean = new EcInfoBean();

            EcInfoBean.EcvBean ecvBean = new EcInfoBean.EcvBean();
            EcInfoBean.EcoBean ecoBean = new EcInfoBean.EcoBean();

            ecInfoBean.setEcv(ecvBean);
            ecInfoBean.setEco(ecoBean);

            // vipNo is the member account prefixed with "vip", so account 1001 gives "vip1001";
            // transfer2ChatEcInfo uses the same scheme.
            String vipNo = "vip"+ AccountManager.getInstance().getUserInfo().getMember_account();
            ecvBean.setVipNo(vipNo);
            String vipName = AccountManager.getInstance().getUserInfo().getName();
            ecvBean.setVipName(vipName);


            ecoBean.setOrderNo(orderDetailBean.getOrder_sn());
            ecoBean.setAddTime(orderDetailBean.getCreated_at());

            ecoBean.setTotalPrice(orderDetailBean.getAmount());
            ecoBean.setTerminalType("tt_mb");
            ecoBean.setRecName(orderDetailBean.getConsignee());

            // Plain concatenation with no separators; a null part becomes the text "null".
            ecoBean.setRecAddress(orderDetailBean.getCity_name()+orderDetailBean.getDistrict_name()+orderDetailBean.getAddress());
            ecoBean.setPayWay(orderDetailBean.getPayment_name());
            ecoBean.setRecPhone(orderDetailBean.getMobile());

            List<EcInfoBean.EcoBean.GoodsBean> goods = new ArrayList<>();

            List<OrderDetailBeanForKst.OrderGoodsBean> goodsAll = new ArrayList<>();
            List<OrderDetailBeanForKst.OrderGoodsBean> order_package_goods = orderDetailBean.getOrder_package_goods();
            List<OrderDetailBeanForKst.OrderGoodsBean> order_goods = orderDetailBean.getOrder_goods();

            // Package goods come first, then ordinary goods; either list may be null or empty.
            if (order_package_goods != null && order_package_goods.size() > 0 ){
                goodsAll.addAll(order_package_goods);
            }
            if (order_goods != null && order_goods.size() > 0){
                goodsAll.addAll(order_goods);
            }

            // With no goods lines the status converter never runs, so the status sent is whatever
            // statusForKst the parsed detail already held.
            if (goodsAll.size()>0){
                for (OrderDetailBeanForKst.OrderGoodsBean orderGoodsBean :goodsAll){
                    EcInfoBean.EcoBean.GoodsBean goodsBean = new EcInfoBean.EcoBean.GoodsBean();
                    goodsBean.setGoodsName(orderGoodsBean.getGoods_name());
                    goodsBean.setGoodsNo(orderGoodsBean.getGoods_id());

                    goodsBean.setGoodsAttr(orderGoodsBean.getProps());
                    goodsBean.setGoodsNum(orderGoodsBean.getQuantity());
                    goodsBean.setGoodsPhoto(URLConstant.parseImageUrl(orderGoodsBean.getGoods_img()));
                    goodsBean.setGoodsPrice(orderGoodsBean.getPrice());

                    goodsBean.setIsComplete("true");
                    goods.add(goodsBean);

                    //订单状态转换
                    transferOrderStatusTokstStatus(orderGoodsBean.getRefund_status(),orderDetailBean);

                }
            }

            ecoBean.setGoods(goods);
            // Read only after the loop, so it reflects the last goods line processed, or the first
            // refund status reached.
            ecoBean.setStatus(orderDetailBean.getStatusForKst());


            String jsonString = JSONObject.toJSONString(ecInfoBean);
            // Encoded with UrlDeal.encodeURIComponent so the JSON can travel as a single URL or
            // request parameter value.
            result = UrlDeal.encodeURIComponent(jsonString);

        }catch (Exception e){

        }
        return result;
    }


    /**
     * 发送新的订单
     *
     * @param ecInfo
     */
    private void sendNewOrderToKst(String ecInfo) {

        if (!TextUtils.isEmpty(ecInfo)) {

            LogUtils.i(TAG, "sendNewOrderToKst-ecInfo:" + ecInfo);

            mOrderBiz.sendNewOrder(ecInfo, new Callback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(JSONObject response) {

                }

                @Override
                public void onFail(int errorCode, String errorMessage) {
                    LogUtils.e(TAG, "onFail" + errorMessage + errorCode);
                }

                @Override
                public void onStop() {

                }
            });

        }

    }

    /**
     * 解析订单 id 方法 依赖于网页给出的解析规则
     * @param newOrderUrl
     * @return
     */
    private String parseOrderId(String newOrderUrl) {
        String orderId = null;

        // The contains check is only a quick filter: it also matches "order_id" in the path, and
        // then the map has no such key and null is returned.
        if (StringUtil.isNotEmpty(newOrderUrl) && newOrderUrl.contains("order_id")) {

            Map<String, String> urlParam = decodeUrl(newOrderUrl);

            orderId = urlParam.get("order_id");

        }

        return orderId;
    }

    /**
     * Splits a URL at its first "?": the part before it is stored, decoded, under "functionName",
     * and each "&"-separated pair becomes a key mapped to its decoded value. For example,
     * "a/b?order_id=12&x=c%20d" gives functionName "a/b", order_id "12" and x "c d". Keys are not
     * decoded, a repeated key keeps its last value, "k=v=w" yields the value "v=w", and a URL with
     * no "?" yields an empty map.
     */
    public static Map<String, String> decodeUrl(String url) {
        Map<String, String> map = null;

        if (TextUtils.isEmpty(url)) {
            // Returns null only for null or empty input; parseOrderId never gets here with such
            // input because it checks the URL first.
            return null;
        }

        map = new HashMap<String, String>();
        if (url.contains("?")) {
            String funName = url.substring(0, url.indexOf("?"));
            String temp = url.substring(url.indexOf("?")
                    + 1, url.length());
            if (!TextUtils.isEmpty(funName)) {
                map.put("functionName", URLDecoder.decode(funName));
            }
            if (!TextUtils.isEmpty(temp)) {
                String[] params = temp.split("&");
                if (params != null && params.length != 0) {

                    String key;
                    String value;
                    for (String param : params) {
                        //没有 "=" 的参数无法拆分为键值对，跳过
                        if (param.indexOf("=") < 0) {
                            continue;
                        }
                        key = param.substring(0, param.indexOf("="));
                        value = param.substring(param.indexOf("=") + 1,
                                param.length());
                        map.put(key, URLDecoder.decode(value));
                    }
                }
            }
        }

        return map;
    }


    /**
     * Runs on the main thread; other BaseEvent types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event){
        if(event instanceof ReadingGoodsEvent){
            ReadingGoodsEvent readingGoodsEvent =(ReadingGoodsEvent) event;
            goodsNo = readingGoodsEvent.getGoodsNo();
            goodsName = readingGoodsEvent.getGoodsName();
            goodsPrice = readingGoodsEvent.getGoodsPrice();
            goodsPhoto = readingGoodsEvent.getGoodsPhoto();
            attribute = readingGoodsEvent.getAttribute();
            goodsLinks = readingGoodsEvent.getGoodsLinks();
        }
    }


    /**
     * 在线咨询的数据转换
     * @return
     */
    public String transfer2ChatEcInfo(){
        // Returns null when no user is logged in, or when building the JSON throws.
        String result = null;
        AccountInfo userInfo = AccountManager.getInstance().getUserInfo();
        if(userInfo == null){
            return result;
        }

        try {

            ChatBean ecInfoBean = new ChatBean();

            ChatBean.EcvBean ecvBean = new ChatBean.EcvBean();
            ChatBean.EcgBean ecgBean = new ChatBean.EcgBean();


            ecInfoBean.setEcv(ecvBean);
            ecInfoBean.setEcg(ecgBean);

            String vipNo = "vip"+ userInfo.getMember_account();
            ecvBean.setVipNo(vipNo);
            String vipName = userInfo.getName();
            ecvBean.setVipName(vipName);

            // Gender code "1" maps to 男, "2" maps to 女, and anything else maps to an empty string.
            if ("1".equals(userInfo.getGender())){
                ecvBean.setGender("男");
            }else if ("2".equals(userInfo.getGender())){
                ecvBean.setGender("女");
            }else{
                ecvBean.setGender("");
            }

            ecvBean.setAddress(userInfo.getCity());
            ecvBean.setPhone(userInfo.getMobile());
            //最后登录时间    注册时间    生日：    isComplete    true表示数据完整，false表示部分数据丢失
            ecvBean.setLastLoginTime("");
            ecvBean.setBirthday("");
            ecvBean.setRegTime("");

            ecvBean.setIsComplete("true");
            // The goods block is filled only when number, name, price and photo are all non-empty;
            // otherwise ecg stays a fresh bean. goodsLinks is not checked and may be null.
            if(StringUtil.isNotEmpty(goodsNo) &&StringUtil.isNotEmpty(goodsName) &&
                    StringUtil.isNotEmpty(goodsPrice) &&StringUtil.isNotEmpty(goodsPhoto)){
                ecgBean.setGoodsNo(goodsNo);
                ecgBean.setGoodsName(goodsName);
                ecgBean.setGoodsPhoto(goodsPhoto);
                ecgBean.setGoodsPrice(goodsPrice);
                //商品属性：
                ecgBean.setAttribute("");
                //商品url
                ecgBean.setGoodsLinks(goodsLinks);
                ecgBean.setIsComplete("true");
            }

            String jsonString = JSONObject.toJSONString(ecInfoBean);

            Log.e("tttt",""+jsonString);
            // Encoded so that KefuActivity can append the result directly as the ecInfo query
            // value.
            result = UrlDeal.encodeURIComponent(jsonString);

        }catch (Exception e){

        }
        return result;
    }

}
