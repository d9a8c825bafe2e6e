/*
 * Keeps the logged-in User in a static field, backed by a JSON string stored in CacheUtil under
 * "user". save writes both; passing null stores "". get returns null whenever the stored string is
 * empty, even if the field is set.
 */
package com.velritia.rrdcommon.business.login.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velritia.rrdcommon.utils.CacheUtil;

public class UserCache {
    private static User user;

    public static void clean() {
        save(null);
    }

    public static void save(User user) {
        UserCache.user = user;
        if (user == null) CacheUtil.putCache("user", "");
        else CacheUtil.putCache("user", JSON.toJSONString(user));
    }

    public static User get() {
        String userJson = CacheUtil.getCache("user", "");
        if (TextUtils.isEmpty(userJson)) return null;
        // The stored JSON is parsed only when the field is empty, so later gets return the same
        // object.
        if (user == null)  UserCache.user = JSON.parseObject(userJson, User.class);
        return user;
    }

    public static String getToken() {
        User user = get();
        String token = null;
        if (user != null)
            token = user.getToken();
        return token;
    }

    public static void updatePhone(String newPhone) {
        // An empty phone is ignored, and the number is saved only when a user exists.
        if (TextUtils.isEmpty(newPhone))
            return;
        User user = get();
        if (user != null) {
            user.setMobile(newPhone);
            save(user);
        }
    }
}
