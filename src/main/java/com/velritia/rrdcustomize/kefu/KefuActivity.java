/*
 * Opens the chat web page through WebActivity with the current user's data and the last viewed
 * goods in the URL. It also hides the action bar and provides its own back view.
 */
package com.velritia.rrdcustomize.kefu;

import android.view.View;

import butterknife.OnClick;

import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

public class KefuActivity extends WebActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kefu;
    }


    @Override
    protected void getParameters() {
        super.getParameters();

        //在线咨询的数据转换
        String transfer2ChatEcInfo = JsManager.getInstance().transfer2ChatEcInfo();

        // ecInfo is already URL-encoded by transfer2ChatEcInfo, so it is appended without further
        // encoding.
        url = "https://gytk5.kuaishang.cn/bs/im.htm?cas=YOUR_CAS_ID&fi=YOUR_FI_ID&ecInfo=" + transfer2ChatEcInfo ;
    }

    @Override
    protected void initView() {
        super.initView();

        getBaseActionBar().getVActionBar().setVisibility(View.GONE);
        // Also pushes status updates for recent orders.
        JsManager.getInstance().update();


    }

    @OnClick(R.id.view_back)
    void back(){
        finish();
    }
}
