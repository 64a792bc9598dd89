/*
 * Binder for OrderClientView that assigns its six child views from the layout. It routes clicks on
 * the mask and on the add button to target.onClick through debouncing listeners. It keeps both
 * clickable views so that unbind can remove their listeners after nulling the target's fields.
 */
package com.renrimex.sytplus.module.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.EmptyView;
import com.renrimex.sytplus.control.SearchTextView;

public class OrderClientView_ViewBinding implements Unbinder {
  private OrderClientView target;

  /**
   * Kept separately from the target fields so that unbind can still reach the views after those
   * fields are nulled.
   */
  private View viewMaskClick;
  private View btnAddClientClick;

  @UiThread
  public OrderClientView_ViewBinding(OrderClientView target) {
    this(target, target);
  }

  @UiThread
  public OrderClientView_ViewBinding(OrderClientView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask' and method 'onClick'");
    target.viewMask = view;
    viewMaskClick = view;
    // DebouncingOnClickListener filters out closely repeated taps before calling doClick, which
    // lowers the chance of opening AddContactActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.searchTextView = Utils.findRequiredViewAsType(source, R.id.search_text_view, "field 'searchTextView'", SearchTextView.class);
    target.lvContacts = Utils.findRequiredViewAsType(source, R.id.lv_contacts, "field 'lvContacts'", ListView.class);
    target.contacts_empty_view = Utils.findRequiredViewAsType(source, R.id.contacts_empty_view, "field 'contacts_empty_view'", EmptyView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_client, "field 'btnAddClient' and method 'onClick'");
    // castView checks the already found view against Button and reuses the same view for the field
    // and for the click listener.
    target.btnAddClient = Utils.castView(view, R.id.btn_add_client, "field 'btnAddClient'", Button.class);
    btnAddClientClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.viewItemsContainer = Utils.findRequiredViewAsType(source, R.id.view_items_container, "field 'viewItemsContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderClientView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewMask = null;
    target.searchTextView = null;
    target.lvContacts = null;
    target.contacts_empty_view = null;
    target.btnAddClient = null;
    target.viewItemsContainer = null;

    // Detaching the listeners drops the inner classes' references to target.
    viewMaskClick.setOnClickListener(null);
    viewMaskClick = null;
    btnAddClientClick.setOnClickListener(null);
    btnAddClientClick = null;
  }
}
