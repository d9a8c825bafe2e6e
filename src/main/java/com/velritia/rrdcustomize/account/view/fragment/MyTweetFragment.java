/*
 * Displays a paged tweet list for a type read from the arguments, above a header that counts all
 * tweets and those the user has pushed. initView builds an adapter that shares the type and the
 * presenter, then starts an automatic refresh. refreshList and loadList keep offset and limit and
 * request pages through the presenter. The counts come back through showHeaderView, which either
 * hides the header or colours both numbers red. Tapping the spec text opens MyTweetPromptFragment.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.presenter.MyTweetPresenter;
import com.velritia.rrdcustomize.account.view.Iview.IMyTweetView;
import com.velritia.rrdcustomize.account.view.adapter.MyTweetAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.MessageFormat;

public class MyTweetFragment extends BaseFragment<IMyTweetView, MyTweetPresenter> implements IMyTweetView {

    @BindView(R.id.tv_push_description)
    TextView tvPushDescription;
    @BindView(R.id.tv_push_spec)
    TextView tvPushSpec;
    @BindView(R.id.cl_head)
    ConstraintLayout clHead;
    @BindView(R.id.fl_error_hint)
    View flErrorHint;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayoutWrapper srlRefresh;
    @BindView(R.id.rv_tweet_list)
    EZRecyclerView rvTweetList;

    private MyTweetAdapter myTweetAdapter;
    private int type;
    private int offset;
    private int limit;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clHead = null;
        flErrorHint = null;
        srlRefresh = null;
        rvTweetList = null;
    }

    @Override
    protected MyTweetPresenter createPresenter() {
        return new MyTweetPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_tweet;
    }

    @Override
    protected void initView() {
        super.initView();
        // Without arguments nothing is wired, so no refresh is ever started.
        if (getArguments() == null) {
            return;
        }

        type = getArguments().getInt("type", 0);

        // The adapter receives the same type used for requests and shares this fragment's
        // presenter.
        myTweetAdapter = new MyTweetAdapter(type, mPresenter);
        rvTweetList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTweetList.setAdapter(myTweetAdapter);

        srlRefresh.setupRefreshAndLoadListener(this);
        srlRefresh.autoRefresh();

    }

    @OnClick({R.id.tv_push_spec, R.id.tv_push_description})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_push_spec:
                // show needs a FragmentManager, which is null while the fragment is detached, so
                // the prompt is skipped then.
                if (getFragmentManager() != null) {
                    MyTweetPromptFragment myTweetPromptFragment = new MyTweetPromptFragment();
                    myTweetPromptFragment.show(getFragmentManager(), null);
                }
                break;
            case R.id.tv_push_description:
                break;
        }
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return srlRefresh;
    }

    @Override
    public EZRecyclerView.EZAdapter getEzAdapter() {
        return myTweetAdapter;
    }

    @Override
    public View getErrorHintParent() {
        return flErrorHint;
    }

    @Override
    public void refreshList() {
        // Restarts paging at offset 0 with a page size of 20. true marks this call as a refresh,
        // while loadList passes false for each following page.
        offset = 0;
        limit = 20;
        mPresenter.reqTweetList(true, type, offset, limit);
    }

    @Override
    public void loadList() {
        offset = offset + limit;
        mPresenter.reqTweetList(false, type, offset, limit);
    }

    @Override
    public void showHeaderView(String total, String pushed) {

        // If either count is missing, the whole header is hidden rather than showing a partial
        // sentence.
        if (TextUtils.isEmpty(total) || TextUtils.isEmpty(pushed)) {
            clHead.setVisibility(View.GONE);
        } else {
            clHead.setVisibility(View.VISIBLE);
            // MessageFormat inserts String arguments unchanged, so the span offsets can use their
            // lengths directly.
            SpannableString spannableString = new SpannableString(MessageFormat.format("共{0}篇推文，我已推{1}篇", total, pushed));
            //索引从0开始，左闭右开，两个数字标红
            spannableString.setSpan(new ForegroundColorSpan(AppTools.getColor(R.color.red)), 1, total.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // This span counts back from the end and skips the final 篇. For total "12" and pushed
            // "5", the text 共12篇推文，我已推5篇 is 12 characters long. The first span covers [1,3) for
            // "12", and this one covers [12-1-1, 12-1) = [10,11) for "5".
            spannableString.setSpan(new ForegroundColorSpan(AppTools.getColor(R.color.red)), spannableString.length() - 1 - pushed.length(), spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPushDescription.setText(spannableString);
        }
    }
}
