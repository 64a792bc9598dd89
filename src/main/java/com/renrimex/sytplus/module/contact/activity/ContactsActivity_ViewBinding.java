/*
 * Binds ContactsActivity's four view fields to views found by id and sends clicks on the
 * contact-type view to the activity's onClick(View) through a debounced listener. unbind() nulls
 * those fields, detaches the listener through the kept reference and throws if it is called a
 * second time.
 */
package com.renrimex.sytplus.module.contact.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.EmptyView;
import com.renrimex.sytplus.control.SearchTextView;

public class ContactsActivity_ViewBinding implements Unbinder {
    private ContactsActivity target;
    private View tvContactTypeRef;

    @UiThread
    public ContactsActivity_ViewBinding(ContactsActivity activity) {
        // Uses the window's decor view as the search root, so the content view must be set before
        // this runs or the required lookups throw.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ContactsActivity_ViewBinding(ContactsActivity target, View view) {
        this.target = target;

        target.searchTextView = Utils.findRequiredViewAsType(view, R.id.search_text_view, "field 'searchTextView'", SearchTextView.class);

        View view2 = Utils.findRequiredView(view, R.id.tv_contact_type, "field 'tvContactType' and method 'onClick'");
        target.tvContactType = Utils.castView(view2, R.id.tv_contact_type, "field 'tvContactType'", TextView.class);
        this.tvContactTypeRef = view2;
        // Captures the constructor parameter, so the listener keeps reaching the activity until
        // unbind removes it; ContactsActivity.onClick then dispatches on the view id.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.lvContacts = Utils.findRequiredViewAsType(view, R.id.lv_contacts, "field 'lvContacts'", ListView.class);
        target.contacts_empty_view = Utils.findRequiredViewAsType(view, R.id.contacts_empty_view, "field 'contacts_empty_view'", EmptyView.class);
    }

    @CallSuper
    public void unbind() {
        ContactsActivity activity = target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        activity.searchTextView = null;
        activity.tvContactType = null;
        activity.lvContacts = null;
        activity.contacts_empty_view = null;

        // The reference is kept only for this step, because the activity's tvContactType field has
        // already been nulled above.
        this.tvContactTypeRef.setOnClickListener(null);
        this.tvContactTypeRef = null;
    }
}
