/*
 * Fills ContactListView's search box and list fields by id lookup under a root view, and clears
 * them again in unbind.
 */
package com.renrimex.sytplus.module.exhibition.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.SearchTextView;
import com.renrimex.sytplus.control.list.GpListView;

public class ContactListView_ViewBinding implements Unbinder {
    private ContactListView target;

    @UiThread
    public ContactListView_ViewBinding(ContactListView target) {
        // With one argument the contact view itself is the root searched for the ids.
        this(target, target);
    }

    @UiThread
    public ContactListView_ViewBinding(ContactListView target, View source) {
        this.target = target;

        target.searchTextView = Utils.findRequiredViewAsType(source, R.id.search_text_view, "field 'searchTextView'", SearchTextView.class);
        // lvMessage is public in ContactListView but is still bound here; a missing id or wrong
        // type throws.
        target.lvMessage = Utils.findRequiredViewAsType(source, R.id.lv_message, "field 'lvMessage'", GpListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ContactListView target = this.target;
        // unbind works once; a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, refresh and saveShowConfig's callback would reach null fields.
        target.searchTextView = null;
        target.lvMessage = null;
    }
}
