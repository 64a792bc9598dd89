/*
 * Finds AccountSetEditDialog's annotated views by id under a source view, assigns them to its
 * fields and routes clicks on both buttons to its onClick; unbind reverses all of this once.
 */
package com.renrimex.sytplus.module.manage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class AccountSetEditDialog_ViewBinding implements Unbinder {
  private AccountSetEditDialog target;

  private View view2131230765;

  private View view2131230766;

  @UiThread
  public AccountSetEditDialog_ViewBinding(AccountSetEditDialog target) {
    // A dialog is not a View, so lookups start at its window's decor view, which must already
    // contain the dialog's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSetEditDialog_ViewBinding(final AccountSetEditDialog target, View source) {
    this.target = target;

    View view;
    target.editAccounting = Utils.findRequiredViewAsType(source, R.id.edit_accounting, "field 'editAccounting'", EditText.class);
    // The description names both the field and the method, so a missing id reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.btn_accounting_left, "field 'btnAccountingLeft' and method 'onClick'");
    target.btnAccountingLeft = Utils.castView(view, R.id.btn_accounting_left, "field 'btnAccountingLeft'", Button.class);
    // The button view is kept so unbind can detach its click listener later.
    view2131230765 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the current one has been
    // handled, so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_accounting_right, "field 'btnAccountingRight' and method 'onClick'");
    target.btnAccountingRight = Utils.castView(view, R.id.btn_accounting_right, "field 'btnAccountingRight'", Button.class);
    view2131230766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSetEditDialog target = this.target;
    // Single use: after the first unbind, target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editAccounting = null;
    target.btnAccountingLeft = null;
    target.btnAccountingRight = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.viewLine = null;

    // Click listeners are removed so the button views no longer reference the dialog.
    view2131230765.setOnClickListener(null);
    view2131230765 = null;
    view2131230766.setOnClickListener(null);
    view2131230766 = null;
  }
}
