/*
 * Presenter for the tweeter center screen: it loads the center's header data and item list into
 * the view, and produces a shareable poster image. reqTweetCenter parses the "data" object into a
 * TweeterCenterInfo and its "items" array into a list. It sets listLoaded once a non-empty list
 * arrives, so later failures do not cover loaded content with an error hint. getTemplateList reads
 * the first template page. With exactly one template it looks for a cached poster, and otherwise
 * calls createPoster, which caches the result. The poster cache is one JSON array string of Poster
 * entries held by AccountManager, parsed and rewritten whole on each access.
 */
package com.velritia.rrdcustomize.account.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.account.model.BaseAccountBiz;
import com.velritia.rrdcommon.business.account.model.Poster;
import com.velritia.rrdcommon.business.account.model.TemplateBean;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.TweeterCenter;
import com.velritia.rrdcustomize.account.model.TweeterCenterInfo;
import com.velritia.rrdcustomize.account.view.Iview.ITweeterCenterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 推客中心
 */
public class TweetCenterPresenter extends BasePresenter<ITweeterCenterView> {
    private AccountBiz accountBiz = new AccountBiz();
    /**
     * Shown code only ever sets this to true, after a non-empty item list; it decides whether a
     * failed request may replace the screen with an error hint.
     */
    boolean listLoaded;//标志列表是否加载过

    private BaseAccountBiz mBaseAccountBiz = new BaseAccountBiz();

    /**
     * 获取推客中心数据
     */
    public void reqTweetCenter() {
        // The callback's automatic progress HUD and error hint are switched off, so the error hint
        // here is driven by onFailEnsureView and the refresh indicator is closed in
        // onStopEnsureView.
        accountBiz.reqTweetCenter(new SimpleCallback(getView()) {

            @Override
            protected void onSuccessEnsureView(JSONObject json) {
                super.onSuccessEnsureView(json);
                if (TweetCenterPresenter.this.getView() != null) {

                    TweetCenterPresenter.this.getView().getErrorHintView().hiddenErrorHintView();
                    // If "data" is absent, info parses to null and the view receives nothing at
                    // all, not even an empty list.
                    TweeterCenterInfo info = JSON.parseObject(json.getString("data"), TweeterCenterInfo.class);

                    if (info != null) {
                        TweetCenterPresenter.this.getView().showTweeterInfo(info);
                        TweetCenterPresenter.this.getView().onTweeterDisabled(info.getIs_disable());
                        // The items are parsed a second time from the same "data" object; a
                        // missing "items" key yields a null list, which is still passed to
                        // showTweeterCenterList.
                        List<TweeterCenter> tweeterCenterList = JSON.parseArray(json.getJSONObject("data").getString("items"), TweeterCenter.class);
                        if (tweeterCenterList != null && !tweeterCenterList.isEmpty()) {
                            // An empty or null list leaves the flag unchanged, so a later failure
                            // can still show the full error hint.
                            listLoaded = true;
                        }
                        TweetCenterPresenter.this.getView().showTweeterCenterList(tweeterCenterList);
                    }
                }
            }

            @Override
            protected void onFailEnsureView(int errorCode, String errorMessage) {
                super.onFailEnsureView(errorCode, errorMessage);
                // After one successful non-empty load, a failed refresh keeps the existing content
                // on screen instead of showing the error hint.
                if (!listLoaded && TweetCenterPresenter.this.getView() != null) {
                    TweetCenterPresenter.this.getView().getErrorHintView().showErrorHintView(TweetCenterPresenter.this.getView().getErrorHintParent(), errorCode);
                }
            }

            @Override
            public void onStopEnsureView() {
                super.onStopEnsureView();
                // Ends the pull-to-refresh animation when the request stops; the view may have no
                // refresh layout, hence the null check.
                if (TweetCenterPresenter.this.getView() != null && TweetCenterPresenter.this.getView().getRefreshLayout() != null) {
                    TweetCenterPresenter.this.getView().getRefreshLayout().finishRefresh();
                }
            }

        }.setAutoShowProgressHUD(false).setAutoShowErrorHint(false));
    }

    /**
     * 获取模版（推客）
     */
    public void getTemplateList() {
        // Offset 0 and page size 10, so at most the first ten templates are considered.
        mBaseAccountBiz.getTemplateList(String.valueOf(0), "10", new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject json) {
                if (getView() != null) {
                    // A non-zero errcode only hides the HUD; onFail is empty, so a failed request
                    // just ends with onStop dismissing the HUD.
                    int errorCode = json.getIntValue("errcode");
                    if (errorCode == 0) {
                        JSONObject data = json.getJSONObject("data");
                        if (data != null) {
                            handleResult(data);
                        }
                    } else {
                        getView().getProgressHUD().dismiss();
                    }
                }

            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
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
     * Expects a live view, which the caller checked. A list of exactly one template leads to a
     * poster; any other size goes to onTemplateListMoreThan2. For example, a "list" of "[]" passes
     * the non-empty string check, parses to zero beans and takes that branch.
     */
    private void handleResult(JSONObject data) {
        String datalist = data.getString("list");
        if (StringUtil.isNotEmpty(datalist)) {
            List<TemplateBean> templateBeans = JSON.parseArray(datalist, TemplateBean.class);
            //一套模板
            if (templateBeans != null && templateBeans.size() == 1) {
                // The template's preview image string is the cache key, so a changed preview image
                // misses the cache and triggers a fresh poster request.
                String key = templateBeans.get(0).getPreview_img();
                String poster = getPosterFromCacheById(key);
                if (TextUtils.isEmpty(poster)) {
                    createPoster(templateBeans.get(0).getTemplate_id(), "0", key);
                } else {
                    getView().onGetPoster(poster);
                }
            } else {
                //多套模板
                getView().onTemplateListMoreThan2();
            }

        }
    }

    /**
     * Shows the HUD while the poster is requested. On success it passes "spread_img" to the view,
     * then caches it under key. A null spread_img is still sent to the view but is not cached,
     * because saveKeystoreInCache ignores null values.
     */
    public void createPoster(String templateId, String type, String key) {
        mBaseAccountBiz.getPoster(templateId, type, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().show();
                }
            }

            @Override
            public void onSuccess(JSONObject json) {
                if (getView() != null) {
                    int errorCode = json.getIntValue("errcode");
                    if (errorCode == 0) {
                        JSONObject data = json.getJSONObject("data");
                        if (data != null) {
                            String poster = data.getString("spread_img");
                            getView().onGetPoster(poster);
                            saveKeystoreInCache(key, poster);
                        }
                    } else {
                        // A non-zero errcode is reported with the server's errmsg through the same
                        // onGetPosterFail path as a request failure.
                        String errorMessage = json.getString("errmsg");
                        getView().onGetPosterFail(errorCode, errorMessage);
                    }
                }

            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                if (getView() != null) {
                    getView().onGetPosterFail(errorCode, errorMessage);
                }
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
     * Upserts one key/value pair into the stored poster array. It returns without change for a
     * null key or value. It removes only the first entry with the same key and appends the new one
     * at the end, so a cache of [A, B] becomes [B, A'] after saving A.
     */
    private void saveKeystoreInCache(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            return;
        }
        String jsonPoster = AccountManager.getInstance().getPoster();
        List<Poster> posters;
        List<Poster> existedPosters = null;
        if (!TextUtils.isEmpty(jsonPoster)) {
            try {
                // A stored string that fails to parse is treated as no cache, so it is overwritten
                // by a list holding only the new entry.
                existedPosters = JSON.parseArray(jsonPoster, Poster.class);
            } catch (Exception e) {
            }
        }
        if (existedPosters != null) {
            int existIndex = -1;
            for (int i = 0; i < existedPosters.size(); i++) {
                if (key.equals(existedPosters.get(i).getKey())) {
                    existIndex = i;
                    break;
                }
            }
            if (existIndex != -1) {
                existedPosters.remove(existIndex);
            }
            posters = existedPosters;
        } else {
            posters = new ArrayList<>();
        }
        Poster poster = new Poster(key, value);
        posters.add(poster);
        String posterListJson = JSON.toJSONString(posters);
        AccountManager.getInstance().savePoster(posterListJson);
    }

    /**
     * Returns the spread_img of the first entry whose key matches. It returns null for a null key,
     * an empty store, unparsable JSON or no match, and handleResult treats each of these as a
     * cache miss.
     */
    private String getPosterFromCacheById(String key) {
        if (key == null) {
            return null;
        }
        String jsonPoster = AccountManager.getInstance().getPoster();
        if (TextUtils.isEmpty(jsonPoster)) {
            return null;
        }

        List<Poster> posters = null;
        try {
            posters = JSON.parseArray(jsonPoster, Poster.class);
        } catch (Exception e) {
        }
        if (posters != null) {
            for (int i = 0; i < posters.size(); i++) {
                if (key.equals(posters.get(i).getKey())) {
                    return posters.get(i).getSpread_img();
                }
            }
        }
        return null;
    }
}
