/*
 * Binds SubAccountModel entries to rows of an AutoSizeListViewAdapter: createView builds a fresh
 * SubAccountPermissionItemView on the application context, and bindView pushes a model into a view
 * made that way.
 */
package com.renrimex.sytplus.module.contact.adapter;

import android.view.View;

import com.renrimex.BaseApplication;
import com.renrimex.sytplus.module.contact.model.SubAccountModel;
import com.renrimex.sytplus.module.contact.view.SubAccountPermissionItemView;
import com.renrimex.ui.control.AutoSizeListViewAdapter;

public class SubAccountPermissionItemAdapter extends AutoSizeListViewAdapter<SubAccountModel> {
    @Override
    protected View createView(SubAccountModel model) {
        return new SubAccountPermissionItemView(BaseApplication.getApp());
    }

    @Override
    protected void bindView(View convertView, SubAccountModel model) {
        // The cast holds only while every view passed in was made by createView above.
        SubAccountPermissionItemView subAccountPermissionItemView = (SubAccountPermissionItemView) convertView;
        subAccountPermissionItemView.setData(model);
    }
}
