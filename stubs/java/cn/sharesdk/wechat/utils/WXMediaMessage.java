// Stand-in for ShareSDK's WeChat media message: only the field the app reads.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public Object mediaObject;
}
