/*
 * Renders one sub-account row in a list: the inherited list item takes its layout from
 * getContentView, and updateData copies a SubAccountContentModel's name, phone and header details
 * into the three bound widgets.
 */
package com.renrimex.sytplus.module.setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.UserHeaderView;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.contact.model.SubAccountContentModel;

/**
 * 子账号管理列表
 */

public class SubaccountManageItemView extends GpMiscListViewItem<SubAccountContentModel>{
    @BindView(R.id.iv_account_header)
    UserHeaderView ivAccountHeader;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_account_phone)
    TextView tvAccountPhone;

    /**
     * The two-argument form lets the view be inflated from XML or built in code with null
     * attributes.
     */
    public SubaccountManageItemView(Context context,AttributeSet attrs){
        super(context, attrs);
    }
    @Override
    protected int getContentView() {
        return R.layout.item_subaccount_manage_view;
    }

    @Override
    protected void updateData(SubAccountContentModel data, int index) {
        // The bound fields must already be set, and data must be non-null because its fields are
        // read directly.
        tvAccountName.setText(data.userName);
        // The header view gets the image URL, the name and the gender in one call.
        ivAccountHeader.setProperty(data.headUrl, data.userName,data.gender);
        tvAccountPhone.setText(data.phone);
    }

}
