/*
 * Lists the account sets and lets the user add, rename or delete them. One dialog serves both
 * adding and renaming, and the accountId field tells the two apart. The right button clears
 * accountId and a row's tag 0 command sets it to that row's id. When the dialog reports the
 * entered text, setAccount sends it through addAccountSet with the id set only when renaming.
 * Deletion goes through a confirmation alert instead of the dialog. Each successful request
 * refreshes the list.
 */
package com.renrimex.sytplus.module.manage.activity;

import android.app.Dialog;

import butterknife.BindView;

import com.renrimex.actions.Action2;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.AlertDialogBase;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.module.manage.ManageManager;
import com.renrimex.sytplus.module.manage.adapter.AccountManageAdapter;
import com.renrimex.sytplus.module.manage.model.AccountSetModel;
import com.renrimex.sytplus.module.manage.model.UnitModel;
import com.renrimex.sytplus.module.manage.view.AccountSetEditDialog;
import com.renrimex.sytplus.utils.DialogUtil;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.StringUtil;

/**
 * 管理-账套
 */

public class AccountManageActivity extends BaseActivity {

    @BindView(R.id.lv_account)
    GpListView lvAccount;
    @BindView(R.id.goto_top_view)
    GoToTopView gotoTopView;

    private AccountSetEditDialog loginDialog;
    private AccountManageAdapter manageAdapter;
    private boolean dialogBool = false;


    @Override
    protected int getContentView() {
        return R.layout.activity_account_manage;
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("账套管理");
        setRightBtn(R.mipmap.icon_addto);


        // Created once here and reused; setContent changes its title, hint, preset text and label
        // before each show, so the add and rename cases never need separate dialogs.
        loginDialog = new AccountSetEditDialog(SytActivityManager.lastOrDefault());

        loginDialog.setListener(new AccountSetEditDialog.AccountingCheckListener() {
            @Override
            public void onCheckStr(String str) {
                // The dialog hands back the raw entered text; emptiness is checked in setAccount,
                // not in the dialog.
                setAccount(str);
            }
        });

    }


    @Override
    protected void onLoad() {
        super.onLoad();

        //列表
        manageAdapter = new AccountManageAdapter();
        manageAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<AccountSetModel>() {
            @Override

            public void onClick(AccountSetModel data) {
            }

            @Override
            public void onCmd(int tag, final AccountSetModel data) {
                // Set before either branch so the rename dialog, when it later calls back into
                // setAccount, submits an update for this row rather than a new entry.
                accountId = data.id;
                if (tag == 0) {
                    dialogBool = false;
                    // The row's current name is passed as the preset text, so the user edits the
                    // existing name instead of retyping it.
                    loginDialog.setContent("修改账套名称", "请输入修改账套名称", data.name, "输入名称", 1);
                    loginDialog.show();

                } else if (tag == 1) {
                    DialogUtil.alert("删除提示", "数据导入归为账套“其它”", "取消", "确定", new AlertDialogBase.DialogListener() {
                        @Override
                        public void onDialogCancel() {

                        }

                        @Override
                        public boolean onClick(Dialog dialog, int tag) {

                            // Deletion runs only for dialog tag 2; any other tag closes the alert
                            // without a request.
                            if (tag == 2) {
                                deleteAccountSet(data.id);
                            }
                            return true;
                        }
                    });
                }

            }

            @Override
            public void onLongClick(AccountSetModel data) {
            }

            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadEnd(boolean hasMore) {
            }
        });

        // The adapter is attached before refresh so the load triggered next has somewhere to
        // deliver rows.
        lvAccount.setAdapter(manageAdapter);

        //数据加载
        lvAccount.refresh();
        //滑动置顶
        gotoTopView.setListView(lvAccount.getListView());
    }

    /**
     * Shared between the dialog-opening paths and setAccount: empty means add, non-empty is the id
     * of the set being renamed.
     */
    String accountId;

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        // Clears any id left from an earlier rename or delete, so this dialog submission creates a
        // new set.
        accountId = "";
        dialogBool = true;
        loginDialog.setContent("添加账套", "请输入新增账套名称", "", "输入名称", 1);
        loginDialog.show();
    }


    private void setAccount(String str) {
        // An empty name only shows a toast; no request is made and the dialog stays as it is.
        if (StringUtil.isEmpty(str)) {
            ToastUtil.show("名称不能为空！");
        } else {
            final UnitModel unit = new UnitModel();
            // Leaving unit.id unset is what makes addAccountSet treat the request as a new set.
            if (!StringUtil.isEmpty(accountId)) unit.id = accountId;

            unit.name = str;
            ManageManager.getInstance().addAccountSet(unit, new Action2<Boolean, String>() {
                @Override
                public void run(Boolean success, String msg) {
                    hideWaiting();
                    // On failure the dialog stays open with the typed name, so the user can retry;
                    // msg is not shown.
                    if (success) {
                        loginDialog.dismiss();
                        lvAccount.refresh();
                        // Example: after the right button accountId is "" and the toast is 添加成功;
                        // after tag 0 on a row with id "7" it is "7" and the toast is 修改成功.
                        if (StringUtil.isEmpty(accountId)) {
                            ToastUtil.show("添加成功！");
                        } else {
                            ToastUtil.show("修改成功！");
                        }
                        // Reset after the toast so a later submission is not taken as a rename of
                        // the same row.
                        accountId = "";
                    }
                }
            });
        }
    }

    private void deleteAccountSet(String id) {
        // The id comes straight from the tapped row rather than from accountId.
        ManageManager.getInstance().deleteAccountSet(id, new Action2<Boolean, String>() {
            @Override
            public void run(Boolean success, String msg) {
                hideWaiting();
                if (success) {
                    loginDialog.dismiss();
                    lvAccount.refresh();
                    ToastUtil.show("删除成功！");
                }
            }
        });

    }
}
