/*
 * Connects AccountingCheckDialog to its views. The constructor finds and casts each view the
 * dialog's fields need and sends clicks on both buttons to the dialog's onClick; unbind undoes all
 * of this. The two button views are also kept in their own fields, so unbind can remove their
 * listeners after the dialog's references have been set to null.
 */
package com.renrimex.sytplus.module.contact.view;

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

public class AccountingCheckDialog_ViewBinding implements Unbinder {
  private AccountingCheckDialog target;

  private View view2131230765;

  private View view2131230766;

  @UiThread
  public AccountingCheckDialog_ViewBinding(AccountingCheckDialog target) {
    // This form searches the dialog window's decor view, so the dialog's content must be in place
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountingCheckDialog_ViewBinding(final AccountingCheckDialog target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is missing or the view has the wrong type. The
    // description string is used only in that error message.
    target.editAccounting = Utils.findRequiredViewAsType(source, R.id.edit_accounting, "field 'editAccounting'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_accounting_left, "field 'btnAccountingLeft' and method 'onClick'");
    target.btnAccountingLeft = Utils.castView(view, R.id.btn_accounting_left, "field 'btnAccountingLeft'", Button.class);
    view2131230765 = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before the main thread
    // has handled the first one, so a quick double tap reaches onClick only once.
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
    AccountingCheckDialog target = this.target;
    // A null target means the binding was already cleared, so a second unbind throws. Clearing
    // target first marks this binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editAccounting = null;
    target.btnAccountingLeft = null;
    target.btnAccountingRight = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.viewLine = null;

    // Removing the listeners cuts the references from the buttons back to the dialog.
    view2131230765.setOnClickListener(null);
    view2131230765 = null;
    view2131230766.setOnClickListener(null);
    view2131230766 = null;
  }
}
