/*
 * Fills the three widget fields of a SubaccountManageItemView by resource id from a view tree and
 * clears them on unbind. Each lookup is required, so construction must follow inflation of the row
 * layout. The binding can be unbound only once.
 */
package com.renrimex.sytplus.module.setting.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.UserHeaderView;

public class SubaccountManageItemView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind.
     */
    private SubaccountManageItemView target;

    @UiThread
    public SubaccountManageItemView_ViewBinding(SubaccountManageItemView target) {
        // The item view is searched as its own root.
        this(target, target);
    }

    @UiThread
    public SubaccountManageItemView_ViewBinding(SubaccountManageItemView target, View source) {
        this.target = target;

        // A missing id or a widget of another class throws, with the field name in the message.
        target.ivAccountHeader = Utils.findRequiredViewAsType(source, R.id.iv_account_header, "field 'ivAccountHeader'", UserHeaderView.class);
        target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
        target.tvAccountPhone = Utils.findRequiredViewAsType(source, R.id.tv_account_phone, "field 'tvAccountPhone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubaccountManageItemView target = this.target;
        // Rejects a repeated unbind, since the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAccountHeader = null;
        target.tvAccountName = null;
        target.tvAccountPhone = null;
    }
}
