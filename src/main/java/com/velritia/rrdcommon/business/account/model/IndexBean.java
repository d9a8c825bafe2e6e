/*
 * Serializable data holder for a payload with an id, an is_open flag and a list of entries, each
 * of which carries its content as a raw JSON string. Each get...Bean method parses that content
 * with fastjson on every call, so nothing is cached and each call returns a new object.
 */
package com.velritia.rrdcommon.business.account.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velritia.rrdcommon.utils.ExceptionUtil;

import java.io.Serializable;
import java.util.List;

public class IndexBean implements Serializable {

    private String id;
    private String is_open;
    private List<DataBean> data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_open() {
        return is_open;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    /**
     * Only the exact string "1" counts as open; null, "0" or any other value returns false.
     */
    public boolean isShowWithAndroid() {
        if ("1".equals(is_open)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * None of the parse methods consults the type field. Any of the four getters can be called on
     * any entry, and the caller has to pick the one that fits.
     */
    public static class DataBean implements Serializable {

        private String type;
        private String content;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Returns null when content is null or empty, and also when parsing throws, after
         * ExceptionUtil reports the exception, so callers must null-check. The three getters below
         * follow the same pattern for their own model classes.
         */
        public ModulSlide getSlideBean() {
            if (TextUtils.isEmpty(content)) {
                return null;
            }
            ModulSlide bean = null;
            try {
                bean = JSON.parseObject(content, ModulSlide.class);
            } catch (Exception e) {
                ExceptionUtil.showException(e);
            }
            return bean;
        }

        public ModulShopcase getShopcaseBean() {
            if (TextUtils.isEmpty(content)) {
                return null;
            }
            ModulShopcase bean = null;
            try {
                bean = JSON.parseObject(content, ModulShopcase.class);
            } catch (Exception e) {
                ExceptionUtil.showException(e);
            }
            return bean;
        }

        public ModulGoods getGoodsBean() {
            if (TextUtils.isEmpty(content)) {
                return null;
            }
            ModulGoods bean = null;
            try {
                bean = JSON.parseObject(content, ModulGoods.class);
            } catch (Exception e) {
                ExceptionUtil.showException(e);
            }
            return bean;
        }
        public ModulRecommend getRecommendBean() {
            if (TextUtils.isEmpty(content)) {
                return null;
            }
            ModulRecommend bean = null;
            try {
                bean = JSON.parseObject(content, ModulRecommend.class);
            } catch (Exception e) {
                ExceptionUtil.showException(e);
            }
            return bean;
        }

    }
}
