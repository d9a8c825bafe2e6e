/*
 * Drives a shopping cart screen: it loads the cart from the server, keeps the item check marks the
 * user sets, and turns those marks into delete, amount and settlement requests through GoodsBiz. A
 * loaded cart is stored twice: once as the server's groups and once as one flattened list of the
 * same item objects, rebuilt after each load. Every selection query and id string is computed from
 * that flat list, so the list must be loaded before they give anything but zero or an empty
 * string. Each change request ends by reloading the list and, in most paths, asking the server for
 * the amount of the checked goods. Every view call after a network reply is guarded against a
 * detached view.
 */
package com.velritia.rrdcustomize.goods.presenter;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.model.GoodsBiz;
import com.velritia.rrdcustomize.goods.model.ShoppingCartBean;
import com.velritia.rrdcustomize.goods.view.Iview.IShoppingCartView;
import com.velritia.rrdcustomize.main.constant.URLConstant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShoppingCartPresenter extends BasePresenter<IShoppingCartView> {

    public int currentMode = 0;
    private GoodsBiz mGoodsBiz;
    /**
     * Holds the groups as parsed from the last non-empty reply; handleData flattens them into
     * goodsBeanList, whose entries are the same objects, so a check mark set on one is seen
     * through both lists until the next reload replaces them with newly parsed objects.
     */
    private List<ShoppingCartBean> cartBeanList;
    private List<ShoppingCartBean.ListBean> goodsBeanList;

    public ShoppingCartPresenter() {
        mGoodsBiz = new GoodsBiz();
        cartBeanList = new ArrayList<>();
        goodsBeanList = new ArrayList<>();
    }

    /**
     * 获取购物车列表
     */
    public void getShoppingCartList() {
        // Hides any earlier error hint before the request so a stale empty or error state does not
        // stay on screen while the new result loads.
        if (getView() != null) {
            getView().getErrorHintView().hiddenErrorHintView();
        }
        mGoodsBiz.getShoppingCartList(new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject response) {
                if (response == null || getView() == null) {
                    return;
                }
                String code = response.getString("errcode");
                JSONObject data = response.getJSONObject("data");
                if (data != null) {
                    // The item groups sit in a second "data" field inside the outer "data" object,
                    // as a JSON array string; when that string is empty, both lists and the view
                    // are left as they were.
                    String goodsListStr = data.getString("data");
                    if (StringUtil.isNotEmpty(goodsListStr)) {
                        List<ShoppingCartBean> goodsList = JSON.parseArray(goodsListStr, ShoppingCartBean.class);
                        if (getView() == null || goodsList == null || goodsList.isEmpty()) {
                            cartBeanList.clear();
                            goodsBeanList.clear();
                            getView().onGetShoppingCartFail();
                            getView().showErrorHintView(R.mipmap.ic_shopping_empty, "购物车竟然是空的");
                        } else {
                            // The old groups are replaced by the new result. An empty cart
                            // clears both lists above.
                            cartBeanList.clear();
                            cartBeanList.addAll(goodsList);
                            // handleData must run before the view is told, so counts and id
                            // strings asked for by the view already reflect the new groups.
                            handleData();
                            getView().onGetShoppingCartList(goodsList);
                        }
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // A network failure tells the view the load failed and shows the hint for that
                // error code; the lists keep their previous contents.
                if (getView() != null) {
                    getView().onGetShoppingCartFail();
                    getView().showErrorHintView(errorCode);

                }
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().onReqListStop();
                }
            }
        });
    }

    /**
     * 处理shoppingCartBeanList数据，将各分组商品合并为一个列表
     */
    private void handleData() {
        // Rebuilds the flat list from scratch on each call, so items never pile up across reloads;
        // a group whose list is null adds nothing.
        goodsBeanList.clear();
        for (ShoppingCartBean shoppingCartBean : cartBeanList) {
            if (shoppingCartBean.getList() != null) {
                goodsBeanList.addAll(shoppingCartBean.getList());
            }
        }
    }

    /**
     * 跳转商品详情
     *
     * @param goodsId
     */
    public void toGoodsDetails(String goodsId) {
        // The detail page gets the goods id twice, once appended to the details URL and once as
        // its own extra; this needs an attached activity.
        Intent intent = new Intent(getActivity(), GoodsInfoActivity.class);
        intent.putExtra("param_url", URLConstant.GOODS_DETAILS_URL + goodsId);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("param_support_share", true);
        getActivity().startActivity(intent);
    }

    /**
     * 删除选择的商品
     */
    public void deleteGoodsList() {
        // Deletes only goods that are both checked and valid, as one comma-joined id string.
        deleteGoods(getCheckedGoodsId());
    }

    /**
     * 获取选择商品id
     *
     * @return 多个商品id 以,拼接起来
     */
    private String getCheckedGoodsId() {
        // Joins with a comma only between ids: checked valid goods with ids 12 and 15 give
        // "12,15"; none checked gives "".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < goodsBeanList.size(); i++) {
            ShoppingCartBean.ListBean goodsBean = goodsBeanList.get(i);
            if (goodsBean.isChecked() && isValidGoods(goodsBean)) {
                if (sb.length() > 0) {
                    sb = sb.append(",");
                }
                sb = sb.append(goodsBean.getId());
            }
        }
        return sb.toString();
    }

    /**
     * 获取商品总数量
     *
     * @return 所选商品总数量
     */
    public int getCheckedGoodsNum() {
        int num = 0;
        for (int i = 0; i < goodsBeanList.size(); i++) {
            ShoppingCartBean.ListBean goodsBean = goodsBeanList.get(i);
            if (goodsBean.isChecked() && isValidGoods(goodsBean)) {
                // Adds quantities, not items: two checked valid goods with quantities "2" and "3"
                // give 5.
                num = num + StringUtil.parseInt(goodsBean.getQuantity());
            }
        }
        return num;
    }

    /**
     * 获取有效商品数量
     *
     * @return 商品有效总数量
     */
    public int getValidGoodsNum() {
        int num = 0;
        for (int i = 0; i < goodsBeanList.size(); i++) {
            ShoppingCartBean.ListBean goodsBean = goodsBeanList.get(i);
            // Counts entries, not quantities, and leaves out goods with status "1".
            if (isValidGoods(goodsBean)) {
                num++;
            }
        }
        return num;
    }

    /**
     * 删除商品
     *
     * @param ids
     */
    public void deleteGoods(final String ids) {
        mGoodsBiz.deleteGoods(ids, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }

            }

            @Override
            public void onSuccess(JSONObject response) {
                String code = response.getString("errcode");
                // An errcode of "0" marks success in this and the other handlers; any other code
                // shows the server's errmsg.
                if ("0".equals(code)) {
                    BaseToast.showShort("删除成功");
                    // Reload the list and request the amount in parallel. refreshAmount reads the
                    // checked ids from goodsBeanList before the reload replaces it, so the deleted
                    // goods are unchecked first.
                    List<String> deletedIds = Arrays.asList(ids.split(","));
                    for (ShoppingCartBean.ListBean listBean : goodsBeanList) {
                        if (deletedIds.contains(listBean.getId())) {
                            listBean.setChecked(false);
                        }
                    }
                    getShoppingCartList();
                    refreshAmount();
                } else {
                    String msg = response.getString("errmsg");
                    BaseToast.showShort(msg);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                BaseToast.showShort(errorMessage);
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().getProgressHUD().dismiss();
                }
            }
        });
    }

    /**
     * 修改商品备注
     *
     * @param cart_id
     * @param goods_id
     * @param product_id
     * @param quantity
     */
    public void modifyGoodsRemarks(String cart_id, String goods_id, String product_id, String quantity) {
        // The same update call as updateGoodsNum; here the caller passes all four values directly.
        mGoodsBiz.updateGoodsInfo(cart_id, goods_id, product_id, quantity, new Callback() {

            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                String code = response.getString("errcode");
                if ("0".equals(code)) {
                    BaseToast.showShort("修改成功");
                    // The amount is refreshed only when the server accepts the change, but the
                    // list is reloaded in every case, including onFail, so the screen shows the
                    // server's real state after a rejected edit.
                    refreshAmount();
                } else {
                    String msg = response.getString("errmsg");
                    BaseToast.showShort(msg);
                }
                getShoppingCartList();

            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                BaseToast.showShort(errorMessage);
                getShoppingCartList();
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().getProgressHUD().dismiss();
                }
            }
        });
    }

    /**
     * 更新商品数量
     *
     * @param count
     * @param bean
     */
    public void updateGoodsNum(int count, ShoppingCartBean.ListBean bean) {
        // Each field goes through String.valueOf, so a null id becomes the text "null" rather than
        // failing here.
        String id = String.valueOf(bean.getId());
        String goods_id = String.valueOf(bean.getGoods_id());
        String product_id = String.valueOf(bean.getProduct_id());
        String goodsNum = String.valueOf(count);
        mGoodsBiz.updateGoodsInfo(id, goods_id, product_id, goodsNum, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }

            }

            @Override
            public void onSuccess(JSONObject response) {
                String code = response.getString("errcode");
                if (!"0".equals(code)) {
                    String msg = response.getString("errmsg");
                    BaseToast.showShort(msg);
                }
                // Unlike modifyGoodsRemarks, the amount is refreshed even when the server rejects
                // the new count; a network failure only reloads the list.
                getShoppingCartList();
                refreshAmount();

            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                BaseToast.showShort(errorMessage);
                getShoppingCartList();
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().getProgressHUD().dismiss();
                }
            }
        });
    }

    /**
     * update IsChecked of goods，并通知是否存在选择商品
     *
     * @param isChecked
     * @param goodsBean
     */
    public void onGoodsCheckChanged(boolean isChecked, ShoppingCartBean.ListBean goodsBean) {
        // Needs a non-null id; every flat-list entry with that id is updated, so the same item
        // appearing in more than one group changes together.
        String id = goodsBean.getId();
        for (ShoppingCartBean.ListBean listBean : goodsBeanList) {
            if (id.equals(listBean.getId()) && isValidGoods(goodsBean)) {
                listBean.setChecked(isChecked);
            }
        }
        // Scans after the update so the view learns whether any valid good is still checked, for
        // example to enable delete or checkout.
        boolean hasCheckedGoods = false;
        for (ShoppingCartBean.ListBean listBean : goodsBeanList) {
            if (isValidGoods(listBean) && listBean.isChecked()) {
                hasCheckedGoods = true;
                break;
            }
        }
        if (getView() != null) {
            getView().onGoodsChecked(hasCheckedGoods);
        }
        checkIsSelectedAll(goodsBean);
    }

    /**
     * 商品是否有效
     *
     * @param goods
     * @return 有效返回true
     */
    private boolean isValidGoods(ShoppingCartBean.ListBean goods) {
        // Status "1" marks an invalid good; any other status, including null, counts as valid.
        return !"1".equals(goods.getStatus());
    }

    /**
     * 检查是否选中全部
     * 是否选中全部
     *
     * @param goodsBean
     */
    private void checkIsSelectedAll(ShoppingCartBean.ListBean goodsBean) {
        // Starts true, so a cart with no valid goods reports all selected; the first unchecked
        // valid good ends the scan.
        boolean isCheckAll = true;
        for (ShoppingCartBean.ListBean listBean : goodsBeanList) {
            if (isValidGoods(listBean) && !listBean.isChecked()) {
                isCheckAll = false;
                break;
            }
        }
        if (getView() != null) {
            getView().onCheckAll(isCheckAll);
        }
    }

    /**
     * 清空失效商品
     */
    public void clearAllInvalidGoods() {
        // Invalid goods are those with status "1", whether checked or not; they are removed
        // through the same deleteGoods path as checked goods.
        String invalidIds = getInvalidGoodsId();
        if (StringUtil.isNotEmpty(invalidIds)) {
            deleteGoods(getInvalidGoodsId());
        } else {
            BaseToast.showShort("无失效商品");
        }
    }

    /**
     * 获取失效商品id集
     *
     * @return string of id
     */
    private String getInvalidGoodsId() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < goodsBeanList.size(); i++) {
            ShoppingCartBean.ListBean goodsBean = goodsBeanList.get(i);
            if ("1".equals(goodsBean.getStatus())) {
                if (sb.length() > 0) {
                    sb = sb.append(",");
                }
                sb = sb.append(goodsBean.getId());
            }
        }
        return sb.toString();
    }

    /**
     * 全选商品
     *
     * @param isChecked
     */
    public void checkAllGoods(boolean isChecked) {
        // Invalid goods keep their mark, and the view is not notified here, so the caller updates
        // its own select-all and button state.
        for (ShoppingCartBean.ListBean listBean : goodsBeanList) {
            if (isValidGoods(listBean)) {
                listBean.setChecked(isChecked);
            }
        }

    }

    /**
     * 刷新购物车金额（已选择商品）
     */
    public void refreshAmount() {
        // Sends the current checked valid ids; the reply's data._price string is passed to the
        // view as is, and failures or non-zero codes change nothing on screen.
        mGoodsBiz.refreshShoppingCartAmount(getCheckedGoodsId(), new Callback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject response) {
                String code = response.getString("errcode");
                if ("0".equals(code)) {
                    JSONObject data = response.getJSONObject("data");
                    if (data != null) {
                        String amount = data.getString("_price");
                        if (getView() != null) {
                            getView().onGetCheckGoodsAmount(amount);
                        }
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
     * 获取数据显示SKU弹框
     *
     * @param id
     */
    public void reqGoodsSKU(final String id, final String product_id) {
        // The SKU data string from the reply is handed to the view together with the product_id
        // the caller passed in, so the view can preselect that product; progress is shown
        // automatically and error hints are not.
        mGoodsBiz.reqGoodsSKU(id, new SimpleCallback(getView()) {

            @Override
            protected void onSuccessEnsureView(JSONObject response) {
                super.onSuccessEnsureView(response);
                ShoppingCartPresenter.this.getView().showGoodsSKU(response.getString("data"), product_id);
            }

        }.setAutoShowProgressHUD(true).setAutoShowErrorHint(false));
    }

    /**
     * 结算
     */
    public void settlement() {
        // Settles only checked valid goods; on success the new order id from data.order_id is
        // passed to the view, otherwise the server message is shown.
        mGoodsBiz.settlement(getCheckedGoodsId(), new Callback() {

            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                String code = response.getString("errcode");
                if ("0".equals(code)) {
                    String order_id = response.getJSONObject("data").getString("order_id");
                    if (getView() != null) {
                        getView().onSettlementSuccess(order_id);
                    }
                } else {
                    String msg = response.getString("errmsg");
                    BaseToast.showShort(msg);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                BaseToast.showShort(errorMessage);
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().getProgressHUD().dismiss();
                }
            }
        });
    }


}
