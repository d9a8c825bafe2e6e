// Stand-in for ShareSDK's WeChat callback activity: an Activity with the two hooks subclasses override.
// Nothing calls them here, as no WeChat app sends messages to this stand-in.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
