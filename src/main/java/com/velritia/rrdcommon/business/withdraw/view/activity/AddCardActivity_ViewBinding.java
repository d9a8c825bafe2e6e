/*
 * Connects AddCardActivity's layout to the activity. It looks up each view by id under a root
 * view, stores it in the matching activity field, and forwards edits of four text inputs and taps
 * on seven clickable views to the activity's handler methods. All lookups happen in one pass in
 * the constructor, and a missing id makes binding fail instead of leaving a field null. Each view
 * that gets a listener is also kept here, together with its watcher where it has one, so that
 * unbind can detach exactly those listeners and release everything. Unbind works only once per
 * binding.
 */
package com.velritia.rrdcommon.business.withdraw.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.ClearEditText;
import com.facebook.drawee.view.SimpleDraweeView;

public class AddCardActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets this to null, and a second unbind call checks it to
   * detect that the bindings are already gone.
   */
  private AddCardActivity target;

  /**
   * Text-input views are stored in pairs with their watchers. removeTextChangedListener needs the
   * same watcher instance that was added, so both must be kept until unbind.
   */
  private View view2131493036;

  private TextWatcher view2131493036TextWatcher;

  private View view2131493037;

  private TextWatcher view2131493037TextWatcher;

  /**
   * Click-only views keep just the view. unbind clears their listener with
   * setOnClickListener(null), so no listener object needs to be stored.
   */
  private View view2131493226;

  private View view2131492936;

  private View view2131493038;

  private TextWatcher view2131493038TextWatcher;

  private View view2131493034;

  private TextWatcher view2131493034TextWatcher;

  private View view2131492995;

  private View view2131492994;

  private View view2131493168;

  private View view2131493167;

  private View view2131493227;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's window.
   */
  @UiThread
  public AddCardActivity_ViewBinding(AddCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each listened-to view goes through the same steps in order: find, cast into the activity
   * field, remember in this binding, then attach the listener. A view that is only displayed is
   * found and cast in one call.
   */
  @UiThread
  public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the handler, so a failed lookup reports which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.edt_name, "field 'edtName' and method 'afterTextChangedName'");
    target.edtName = Utils.castView(view, R.id.edt_name, "field 'edtName'", ClearEditText.class);
    view2131493036 = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks are empty. The
    // activity therefore sees the full Editable once per edit, after the change has been applied.
    view2131493036TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChangedName(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131493036TextWatcher);
    view = Utils.findRequiredView(source, R.id.edt_num, "field 'edtNum' and method 'afterTextChangedNum'");
    target.edtNum = Utils.castView(view, R.id.edt_num, "field 'edtNum'", ClearEditText.class);
    view2131493037 = view;
    view2131493037TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChangedNum(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131493037TextWatcher);
    // Views without handlers use findRequiredViewAsType, which combines the lookup and the cast.
    // Nothing is stored here for them, because unbind only has to null the activity field.
    target.txtBankName = Utils.findRequiredViewAsType(source, R.id.txt_bank_name, "field 'txtBankName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_bank, "field 'llChooseBank' and method 'chooseBank'");
    target.llChooseBank = Utils.castView(view, R.id.ll_choose_bank, "field 'llChooseBank'", LinearLayout.class);
    view2131493226 = view;
    // DebouncingOnClickListener filters rapid repeated taps before doClick runs, so a quick double
    // tap does not call chooseBank twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseBank();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'confirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131492936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    // These five views are display-only and get no listeners. They are required, so removing any
    // of them from the layout makes the constructor fail.
    target.txtRegion = Utils.findRequiredViewAsType(source, R.id.txt_region, "field 'txtRegion'", TextView.class);
    target.llId = Utils.findRequiredViewAsType(source, R.id.ll_id, "field 'llId'", LinearLayout.class);
    target.llIdPic = Utils.findRequiredViewAsType(source, R.id.ll_id_pic, "field 'llIdPic'", LinearLayout.class);
    target.llSubBank = Utils.findRequiredViewAsType(source, R.id.ll_sub_bank, "field 'llSubBank'", LinearLayout.class);
    target.llRegion = Utils.findRequiredViewAsType(source, R.id.ll_region, "field 'llRegion'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edt_sub_bank, "field 'edtSubBank' and method 'afterTextChangedSubBank'");
    target.edtSubBank = Utils.castView(view, R.id.edt_sub_bank, "field 'edtSubBank'", EditText.class);
    view2131493038 = view;
    view2131493038TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChangedSubBank(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131493038TextWatcher);
    // The layout id edt_id feeds the field edtIdentity and the handler afterTextChangedIdentity.
    // Renaming one of them does not rename the others.
    view = Utils.findRequiredView(source, R.id.edt_id, "field 'edtIdentity' and method 'afterTextChangedIdentity'");
    target.edtIdentity = Utils.castView(view, R.id.edt_id, "field 'edtIdentity'", ClearEditText.class);
    view2131493034 = view;
    view2131493034TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChangedIdentity(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131493034TextWatcher);
    // These two are bound as plain View with no cast, so any view type with these ids is accepted.
    target.coverFront = Utils.findRequiredView(source, R.id.cover_front, "field 'coverFront'");
    target.coverBack = Utils.findRequiredView(source, R.id.cover_back, "field 'coverBack'");
    target.pbFront = Utils.findRequiredViewAsType(source, R.id.pb_front, "field 'pbFront'", ProgressBar.class);
    target.pbBack = Utils.findRequiredViewAsType(source, R.id.pb_back, "field 'pbBack'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.close_front, "field 'closeFront' and method 'closeFront'");
    target.closeFront = Utils.castView(view, R.id.close_front, "field 'closeFront'", ImageView.class);
    view2131492995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeFront();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_back, "field 'closeBack' and method 'closeBack'");
    target.closeBack = Utils.castView(view, R.id.close_back, "field 'closeBack'", ImageView.class);
    view2131492994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_front, "field 'imageFront' and method 'clickIdFront'");
    target.imageFront = Utils.castView(view, R.id.iv_id_front, "field 'imageFront'", SimpleDraweeView.class);
    view2131493168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdFront();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_back, "field 'imageBack' and method 'clickIdBack'");
    target.imageBack = Utils.castView(view, R.id.iv_id_back, "field 'imageBack'", SimpleDraweeView.class);
    view2131493167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdBack();
      }
    });
    // This view is bound to a handler only and has no activity field, so view2131493227 is its
    // only reference and must be cleared in unbind.
    view = Utils.findRequiredView(source, R.id.ll_choose_region, "method 'chooseRegion'");
    view2131493227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseRegion();
      }
    });
  }

  /**
   * Clears target first, so a repeated call throws instead of detaching listeners a second time.
   * It then nulls the activity's view fields and finally removes every listener added in the
   * constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are nulled before the listeners are detached. This order is harmless
    // because the detaching below uses this binding's own saved view fields, not the activity's.
    target.edtName = null;
    target.edtNum = null;
    target.txtBankName = null;
    target.llChooseBank = null;
    target.btnConfirm = null;
    target.txtRegion = null;
    target.llId = null;
    target.llIdPic = null;
    target.llSubBank = null;
    target.llRegion = null;
    target.edtSubBank = null;
    target.edtIdentity = null;
    target.coverFront = null;
    target.coverBack = null;
    target.pbFront = null;
    target.pbBack = null;
    target.closeFront = null;
    target.closeBack = null;
    target.imageFront = null;
    target.imageBack = null;

    ((TextView) view2131493036).removeTextChangedListener(view2131493036TextWatcher);
    view2131493036TextWatcher = null;
    view2131493036 = null;
    ((TextView) view2131493037).removeTextChangedListener(view2131493037TextWatcher);
    view2131493037TextWatcher = null;
    view2131493037 = null;
    // Click views are detached by setting a null listener, which drops the reference to the
    // activity held by the anonymous listener.
    view2131493226.setOnClickListener(null);
    view2131493226 = null;
    view2131492936.setOnClickListener(null);
    view2131492936 = null;
    ((TextView) view2131493038).removeTextChangedListener(view2131493038TextWatcher);
    view2131493038TextWatcher = null;
    view2131493038 = null;
    ((TextView) view2131493034).removeTextChangedListener(view2131493034TextWatcher);
    view2131493034TextWatcher = null;
    view2131493034 = null;
    view2131492995.setOnClickListener(null);
    view2131492995 = null;
    view2131492994.setOnClickListener(null);
    view2131492994 = null;
    view2131493168.setOnClickListener(null);
    view2131493168 = null;
    view2131493167.setOnClickListener(null);
    view2131493167 = null;
    view2131493227.setOnClickListener(null);
    view2131493227 = null;
  }
}
