/*
 * Binds SubAccountListModel groups to rows of an AutoSizeListViewAdapter: createView builds a
 * fresh SubAccountPermissionTitleItemView on the application context, and bindView hands a group
 * to such a view.
 */
package com.renrimex.sytplus.module.contact.adapter;

import android.view.View;

import com.renrimex.BaseApplication;
import com.renrimex.sytplus.module.contact.model.SubAccountListModel;
import com.renrimex.sytplus.module.contact.view.SubAccountPermissionTitleItemView;
import com.renrimex.ui.control.AutoSizeListViewAdapter;

public class SubAccountPermissionTitleItemAdapter extends AutoSizeListViewAdapter<SubAccountListModel> {
    @Override
    protected View createView(SubAccountListModel model) {
        return new SubAccountPermissionTitleItemView(BaseApplication.getApp());
    }

    @Override
    protected void bindView(View convertView, SubAccountListModel model) {
        // The cast holds only while every view passed in was made by createView above.
        SubAccountPermissionTitleItemView subAccountPermissionTitleItemView = (SubAccountPermissionTitleItemView) convertView;
        subAccountPermissionTitleItemView.setData(model);

    }
}
