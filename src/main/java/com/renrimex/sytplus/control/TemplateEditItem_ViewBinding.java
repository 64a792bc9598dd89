/*
 * Connects TemplateEditItem's label, edit field, money marker and read-only content views to their
 * ids in a source view, then clears them on unbind. ButterKnife's findRequiredViewAsType throws if
 * any id is missing or has the wrong view type. Because of that, the layout must contain all four
 * ids.
 */
package com.renrimex.sytplus.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class TemplateEditItem_ViewBinding implements Unbinder {
  private TemplateEditItem target;

  @UiThread
  public TemplateEditItem_ViewBinding(TemplateEditItem target) {
    // Searches for the ids inside the item view itself.
    this(target, target);
  }

  @UiThread
  public TemplateEditItem_ViewBinding(TemplateEditItem target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateEditItem target = this.target;
    // A repeated unbind throws an IllegalStateException, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.edtContent = null;
    target.tvMoney = null;
    target.tvContent = null;
  }
}
