/*
 * Shows one permission as a name and a switch bound to a SubAccountModel's isPitch flag.
 */
package com.renrimex.sytplus.module.contact.view;

import android.content.Context;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.module.contact.model.SubAccountModel;

public class SubAccountPermissionItemView extends BaseView {
    @BindView(R.id.tv_permission_name)
    TextView tvPermissionName;
    @BindView(R.id.view_switch)
    Switch viewSwitch;

    public SubAccountPermissionItemView(Context context) {
        super(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_sub_account_permission;
    }

    public void setData(final SubAccountModel data){
        // The switch starts from the model, and each click then flips the model's flag rather than
        // reading the switch, so the two stay in step. A fresh listener on each setData means a
        // reused row updates only its latest model.
        viewSwitch.setChecked(data.isPitch);
        viewSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                data.isPitch = !data.isPitch;
            }
        });
        tvPermissionName.setText(data.name);
    }
}
