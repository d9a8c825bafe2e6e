/*
 * Shows a tweet's detail page in a web view and offers a share button. initView reads the tweet id
 * and pushed flag from the intent. It sets a title bar whose left icon closes the page and whose
 * right icon asks the presenter for the tweet detail. The presenter delivers the detail to
 * showTweetDetail, which fills a share board with the page url, an image, the title and the
 * description, then opens it at the bottom of the screen. A successful share of a tweet that is
 * not yet pushed is reported back through the presenter.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.view.Gravity;
import android.view.View;

import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CustomShareBoard;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.MyTweet;
import com.velritia.rrdcustomize.account.presenter.MyTweetDetailPresenter;
import com.velritia.rrdcustomize.account.view.Iview.IMyTweetDetailView;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

/**
 * 描述： 推文详细
 */
public class MyTweetDetailActivity extends WebActivity<IMyTweetDetailView, MyTweetDetailPresenter>
        implements IMyTweetDetailView {

    /**
     * Intent extra keys: PARAM_KEY_PUSHED carries a boolean and PARAM_KEY_ID the tweet id string.
     */
    public static final String PARAM_KEY_PUSHED = "pushed"; //是否已推 boolean
    public static final String PARAM_KEY_ID = "id";

    private String tweetId; //推文id
    private boolean isPushed; //是true  否false
    private CustomShareBoard customShareBoard;

    @Override
    protected MyTweetDetailPresenter createPresenter() {
        return new MyTweetDetailPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        tweetId = getIntent().getStringExtra(PARAM_KEY_ID);
        // If the extra is absent, the flag defaults to false. The tweet is then treated as not
        // pushed, so a successful share gets reported.
        isPushed = getIntent().getBooleanExtra(PARAM_KEY_PUSHED, false);

        getBaseActionBar().customNavigationBarWithRightImgBtn(mPageTitle, getResources().getDrawable(R.mipmap.fenxiang));
        getBaseActionBar().getIvLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getBaseActionBar().getIvRightIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping share does not share at once. It fetches the detail first, and the board
                // opens later, when showTweetDetail receives the result.
                mPresenter.reqMyTweetDetail(tweetId);
            }
        });

    }

    @Override
    public void showTweetDetail(final MyTweet myTweet) {
        // The board is created on the first call and reused on later taps, even when the tweet
        // turns out to be null.
        if (customShareBoard == null) {
            customShareBoard = new CustomShareBoard(this);
        }

        // A null tweet shows a "share data not ready" toast and opens nothing.
        if (myTweet == null) {
            BaseToast.showShort("分享数据没有准备好.");
            return;
        }

        // Builds the image URL by putting a fixed host in front of the tweet's img path. The
        // shared link is the url field inherited from WebActivity.
        String shareImageUrl = "https://ms.wrcdn.com/" + myTweet.getImg();
        String shareUrl = url;
        String shareTitle = myTweet.getTitle();
        String shareDesc = myTweet.getDescription();
        // Only an exactly empty description is replaced with "no description yet"; a null
        // description passes through unchanged.
        if ("".equals(shareDesc)) {
            shareDesc = "暂无说明";
        }

        customShareBoard.setSharecontent(shareUrl, shareImageUrl, shareTitle, shareDesc);
        customShareBoard.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        customShareBoard.setShareCallback(new CustomShareBoard.ShareCallback() {
            @Override
            public void onSuccess() {
                //未推时上报分享
                if (!isPushed) {
                    // The report carries the tweet's id and TMid. isPushed comes from the intent
                    // read at startup, not from myTweet.
                    mPresenter.reqMyTweetShared(myTweet.getId(), myTweet.getTMid());
                }
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onCancel() {

            }
        });

    }
}
