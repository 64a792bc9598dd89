/*
 * Loads the sub-account list from ContactManager page by page and shows the entries as editable
 * rows. loadData requests one page, and the callback passes either the entries or the error
 * message to the base adapter's onLoadData or onLoadError. Each entry is shown in a
 * SubaccountManageItemView with a visible bottom line.
 */
package com.renrimex.sytplus.module.setting.adapter;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.contact.ContactManager;
import com.renrimex.sytplus.module.contact.model.SubAccountContentModel;
import com.renrimex.sytplus.module.contact.model.SubAccountListItem;
import com.renrimex.sytplus.module.setting.view.SubaccountManageItemView;

import java.util.ArrayList;

public class SubaccountManageAdapter extends GpMiscListViewAdapter<SubAccountContentModel> {
    @Override
    protected boolean isEditable(SubAccountContentModel data) {
        // Every row is editable, whatever its data.
        return true;
    }

    @Override
    protected String[] getCommands(SubAccountContentModel data) {
        // Each row offers exactly one command, shown under the delete label.
        return new String[]{"删除"};
    }

    @Override
    protected void loadData(int pageIndex) {
        ContactManager.getInstance().getSonUserList(pageIndex, new Action2<String, SubAccountListItem>() {
            @Override
            public void run(String errorMessage, SubAccountListItem data) {
                // A null error message means success. When the data or its list is null, the page
                // is loaded as empty rather than treated as an error, and the same pageIndex is
                // passed back so the base adapter can place the result.
                if(errorMessage==null){
                    if(data!=null&&data.list!=null){
                        onLoadData(pageIndex,data.list);
                    }
                    else {
                        onLoadData(pageIndex,new ArrayList<>());
                    }
                }
                else {
                    onLoadError(errorMessage);
                }
            }
        });
    }

    @Override
    protected GpMiscListViewItem<SubAccountContentModel> createView(SubAccountContentModel data) {
        SubaccountManageItemView itemView = new SubaccountManageItemView(BaseApplication.getApp(),null);
        itemView.setBottomLineVisibility(true);
        return itemView;
    }
}
