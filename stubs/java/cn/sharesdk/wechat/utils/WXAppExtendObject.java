// Stand-in for ShareSDK's WeChat app-extend media object: only the field the app reads.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {
    public String extInfo;
}
