/*
 * List adapter for account sets. The first page fetches the full list from ManageManager in one
 * request. Later pages receive an empty list without a request. Each row is an
 * AccountManageItemView offering edit and delete commands. Editing is allowed for every row except
 * the one whose id is "0".
 */
package com.renrimex.sytplus.module.manage.adapter;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.manage.ManageManager;
import com.renrimex.sytplus.module.manage.model.AccountSetModel;
import com.renrimex.sytplus.module.manage.view.AccountManageItemView;
import com.renrimex.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 账套管理
 */
public class AccountManageAdapter extends GpMiscListViewAdapter<AccountSetModel> {
    @Override
    protected boolean isEditable(AccountSetModel model) {
        // Compares the id as a string; only the exact value "0" is locked.
        if (model.id.equals("0")) return false;
        return true;
    }


    @Override
    protected Integer[] getCommandsInt(AccountSetModel model) {
        // Every row gets the same two commands, edit then delete, given as icon resource ids.
        return new Integer[]{R.mipmap.icon_bill_edit,R.mipmap.icon_bill_delete};
    }

    @Override
    protected void loadData(int pageIndex) {
        // Pages 2 and above get an empty list, so the single request on page 1 must return every
        // account set.
        if (pageIndex >= 2) {
            onLoadData(pageIndex, new ArrayList<AccountSetModel>());
        } else {
            ManageManager.getInstance().getAccountSetList(new Action2<String, List<AccountSetModel>>() {
                @Override
                public void run(String error, List<AccountSetModel> models) {
                    // A null list with no error is treated as an empty page; a non-null error goes
                    // to onLoadError.
                    if (error == null)
                        if (models == null) {
                            onLoadData(pageIndex, new ArrayList<AccountSetModel>());
                        } else {
                            onLoadData(pageIndex, models);
                        }
                    else {
                        onLoadError(error);
                    }
                }
            });
        }
    }

    @Override
    protected GpMiscListViewItem<AccountSetModel> createView(AccountSetModel model) {
        AccountManageItemView view = new AccountManageItemView(BaseApplication.getApp(), null);
        // Adds a 10 dp bottom line below each row.
        view.setBottomLineHeight(UIUtil.dp2px(10));
        return view;
    }
}
