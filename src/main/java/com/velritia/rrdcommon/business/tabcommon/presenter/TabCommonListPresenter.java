/*
 * Loads a guide consumer order list page by page for a view implementing ITabCommonListView.
 * getOrderList asks BaseAccountBiz for ten rows starting at offset, and the callback passes either
 * the parsed rows or a failure code and message to the view. The item class is read from the
 * subclass's generic superclass, so fastjson can parse the inner "data" string into List<V>.
 * offset is shared between calls: a refresh resets it and each non-empty page advances it. The
 * type set by initParams is sent with each request.
 */
package com.velritia.rrdcommon.business.tabcommon.presenter;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.account.model.BaseAccountBiz;
import com.velritia.rrdcommon.business.tabcommon.view.iview.ITabCommonListView;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.ErrorHintView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * V is read back by reflection from the generic superclass, so this must be subclassed with a
 * concrete type argument, not used directly. IV is the page's view type.
 */
public class TabCommonListPresenter<V, IV extends ITabCommonListView<V>> extends BasePresenter<IV> {
  //刷新
  public final int REFRESH = 0;
  //加载更多
  public final int LOAD_MORE = 1;
  private BaseAccountBiz mOrderBiz;
  /**
   * Number of rows already received; it is used as the start position of the next request.
   */
  private int offset;
  public String type = "";

    public String state = "";

  public TabCommonListPresenter() {
    mOrderBiz = new BaseAccountBiz();
  }

  /**
   * Reads the order type and state from the arguments. Missing keys default to empty strings, and
   * a null bundle keeps the current values.
   */
  public void initParams(Bundle bundle) {
    if (bundle != null) {
      type = bundle.getString("order_type","");
      state = bundle.getString("order_state","");
    }
  }

  /**
   * 获取订单列表
   */
  public void getOrderList(final int loadType) {
    // Any loadType other than REFRESH continues from the current offset. Example: a refresh
    // returns 10 rows, so offset becomes 10; a following LOAD_MORE asks from 10, and 4 more rows
    // move it to 14.
    if (loadType == REFRESH) {
      offset = 0;
    }
    mOrderBiz.getGuideConsumerOrderList(type,String.valueOf(offset), "10", new Callback() {
      @Override
      public void onStart() {
      }

      @Override
      public void onSuccess(JSONObject jsonObject) {
        // A view that was detached while the request ran receives nothing.
        if (getView() == null) {
          return;
        }
        int errcode = jsonObject.getIntValue("errcode");
        // A nonzero errcode is passed to the view together with the server's errmsg.
        if (errcode == 0) {
          JSONObject data = jsonObject.getJSONObject("data");
          if (data != null) {
            handleResult(data, loadType);
          } else {
            getView().getOrderFail(loadType, ErrorHintView.CODE_NO_DATA, "暂无相关数据");
          }
        } else {
          String errmsg = jsonObject.getString("errmsg");
          getView().getOrderFail(loadType, errcode, errmsg);
        }
      }

      @Override
      public void onFail(int errcode, String errmsg) {
        // Transport-level failures reach the view with the same loadType, so it knows whether a
        // refresh or a load-more failed.
        if (getView() != null) {
          getView().getOrderFail(loadType, errcode, errmsg);
        }
      }

      @Override
      public void onStop() {
        if (getView() != null) {
          getView().onReqComplete();
        }
      }
    });
  }

  @SuppressWarnings("unchecked")
  private void handleResult(JSONObject data, int loadType) {
      String strData = data.getString("data");
    // When the inner "data" string is empty, neither onGetOrderList nor getOrderFail is called
    // from here.
    if (StringUtil.isNotEmpty(strData)) {
      Type type = getClass().getGenericSuperclass();
      ParameterizedType parameterizedType = (ParameterizedType) type;
      // For a subclass extending TabCommonListPresenter<Order, ...>, this gives Order.class; a raw
      // or direct instance fails the cast above.
      Class<V> orderClass = (Class<V>) parameterizedType.getActualTypeArguments()[0];
      List<V> list = JSON.parseArray(strData, orderClass);
      // An empty page is reported as CODE_NO_DATA, and offset stays unchanged.
      if (list != null && !list.isEmpty()) {
        offset += list.size();
        // offset is advanced before the view is told, so a load-more started from onGetOrderList
        // already uses the new start position.
        getView().onGetOrderList(list, loadType);
      } else {
        getView().getOrderFail(loadType, ErrorHintView.CODE_NO_DATA, "暂无相关数据");
      }
    }
  }
}
