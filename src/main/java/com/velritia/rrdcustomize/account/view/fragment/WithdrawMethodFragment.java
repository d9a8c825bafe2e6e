/*
 * A full-screen dialog that lists withdrawal methods. The list is parsed from a JSON array string
 * stored in the arguments under "withdrawMethods" and shown in a RecyclerView through
 * WithdrawMethodAdapter. Tapping the background closes it. Any WithdrawMethodSelectedEvent on the
 * event bus also closes it, so the adapter's selection ends the dialog without a direct reference
 * to it.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.business.goods.presenter.SpecPresenter;
import com.velritia.rrdcommon.business.withdraw.model.WithdrawMethod;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.WithdrawMethodSelectedEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.adapter.WithdrawMethodAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawMethodFragment extends BaseFragment {

    @BindView(R.id.rl_content)
    View rlContent;

    @BindView(R.id.cl_content)
    View clContent;
    @BindView(R.id.rv_methods)
    RecyclerView rvSpec;

    private List<WithdrawMethod> methodList;
    private WithdrawMethodAdapter adapter;

    public WithdrawMethodFragment() {
        // The style is set in the constructor so the full-screen dialog theme is in place before
        // the dialog is created.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog);
    }

    @Override
    protected SpecPresenter createPresenter() {
        return new SpecPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdraw_method;
    }

    @Override
    protected void initView() {
        super.initView();
        // Without arguments there is nothing to list, so the dialog closes right away.
        if (getArguments() == null) {
            dismissAllowingStateLoss();
        } else {
            // The caller must put a JSON array of WithdrawMethod objects under this key. The
            // adapter receives the parsed list as returned.
            methodList = JSON.parseArray(getArguments().getString("withdrawMethods"), WithdrawMethod.class);

            adapter = new WithdrawMethodAdapter(methodList);
            rvSpec.setLayoutManager(new LinearLayoutManager(getContext()));
            rvSpec.setAdapter(adapter);
            rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fast-double-click guard ignores a rapid second tap, so one gesture does
                    // not dismiss twice.
                    if (!AppTools.isFastDoubleClick())
                        dismissAllowingStateLoss();
                }
            });
            // swallow clicks so they don't reach the dismissing background
            clContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }


    /**
     * Replaces the base handler; any event other than a method selection is ignored here.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        if (event instanceof WithdrawMethodSelectedEvent) {
            dismissAllowingStateLoss();
        }
    }
}
