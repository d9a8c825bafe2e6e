/*
 * Dialog that shows a referee's title and logo and reports the user's choice: newInstance packs
 * the bean into the arguments bundle, initView reads it back and fills the two bound views, and
 * the confirm button hands the bean to the inherited listener.
 */
package com.velritia.rrdcommon.business.login.view.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.fragment.BaseDialogFragment;
import com.velritia.rrdcommon.business.login.model.RefereeBean;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.widget.RrdAvatarDraweeView;

public class RefereeFragment extends BaseDialogFragment {

	@BindView(R.id.img_account_head)
	RrdAvatarDraweeView imgAccountHead;
	@BindView(R.id.txt_nick_name)
	TextView txtNickName;

	private RefereeBean refereeBean;

	/**
	 * The bean travels as a Serializable argument under the key "referee", so it is kept when the
	 * fragment is recreated from its arguments; initView must read it with the same key.
	 */
	public static RefereeFragment newInstance(RefereeBean refereeBean) {
		RefereeFragment fragment = new RefereeFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("referee", refereeBean);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_referee;
	}

	@Override
	protected void initView() {
		super.initView();
		if (getArguments() != null) {
			refereeBean = (RefereeBean) getArguments().getSerializable("referee");
			// Missing arguments or a null bean leave both views as laid out, and refereeBean stays
			// null.
			if (null != refereeBean) {
				txtNickName.setText(refereeBean.getTitle());
				imgAccountHead.setImageURI(BaseURLConstant.parseImageUrl(refereeBean.getLogo()));
			}
		}
	}

	@OnClick(R.id.txt_cancel)
	void cancel() {
		dismiss();
	}

	@OnClick(R.id.txt_confirm)
	void confirm() {
		// Dismisses first, then notifies; the listener receives refereeBean even when it stayed
		// null, and nothing is sent when no listener is set.
		dismiss();
		if (listener != null) {
			listener.onConfirm(refereeBean);
		}
	}
}
