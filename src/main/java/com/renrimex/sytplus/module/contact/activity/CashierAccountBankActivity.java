/*
 * Lists a user's bank accounts loaded through ContactManager, with one delete command per row. The
 * list reloads on each onLoad and whenever ContactManager's event bus posts event type 1003. The
 * intent extras userBool, personal and userId choose the user, whether rows open the edit screen,
 * and whether the add button appears. The activity subscribes to the bus in initViews and
 * unsubscribes in onDestroy. The adapter records every row it builds in itemViews, so touching the
 * list closes any row whose delete button is open.
 */
package com.renrimex.sytplus.module.contact.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.data.EventBus;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.EmptyView;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.contact.ContactManager;
import com.renrimex.sytplus.module.contact.event.ContactEvent;
import com.renrimex.sytplus.module.contact.model.AccountBackListModel;
import com.renrimex.sytplus.module.contact.view.CashierAccountBackView;
import com.renrimex.sytplus.service.entity.DataEntity;
import com.renrimex.sytplus.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CashierAccountBankActivity extends BaseActivity {

    @BindView(R.id.lv_sub_account)
    ListView lvSubAccount;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    private Adapter adapter;
    private List<AccountBackListModel> bankList;
    private String userId = "";
    /**
     * Defaults to true. When it is true a row click opens AddCashierActivity, and together with
     * personal being false it shows the add button.
     */
    private boolean userBool = true;
    private boolean personal = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_cashier_account;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("收银账户");
        userBool = getIntent().getBooleanExtra("userBool", true);
        personal = getIntent().getBooleanExtra("personal", false);
        // getStringExtra returns null when the extra is absent, and that null replaces the ""
        // default before it is passed to the request.
        userId = getIntent().getStringExtra("userId");
        // The add button appears only when userBool is true and personal is false.
        if (userBool && !personal) {
            setRightBtn(R.mipmap.icon_addto);
        }
        // The bus finds the private onEvent through its @EventBus.Event annotation. The matching
        // removeSubscriber in onDestroy keeps the bus from holding on to a destroyed activity.
        ContactManager.getInstance().getEventBus().addSubscriber(this);//订阅数据管理器的事件
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        getUserBankList();
    }

    private void getUserBankList() {
        showWaiting("");
        // Passes the userId, 1 and the sort key "-create_time" to the request.
        ContactManager.getInstance().getUserBankList(userId, 1, "-create_time", new Action2<String, List<AccountBackListModel>>() {
            @Override
            public void run(String error, List<AccountBackListModel> result) {
                hideWaiting();
                // If the request fails, only the waiting indicator is hidden, and the list and
                // empty view keep their previous state.
                if (error == null) {
                    bankList = result;
                    // itemViews is cleared before the new adapter is set, so hasEditing and
                    // cancelEditing never scan rows that belonged to the old adapter.
                    itemViews.clear();
                    // Each load builds a fresh adapter instead of refreshing the old one, so the
                    // ListView throws away rows recycled from the previous data.
                    adapter = new Adapter();
                    lvSubAccount.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // An empty result shows the empty view with a refresh listener that runs the
                    // same load again, while a non-empty result hides it.
                    if (bankList.size() == 0) {
                        emptyView.setProperty("无银行卡", null);
                        emptyView.setRefreshlistener(new EmptyView.EmptyRefreshViewListener() {
                            @Override
                            public void onRefreshClick() {
                                getUserBankList();
                            }
                        });
                        emptyView.show(null, null);
                    } else {
                        emptyView.hide();
                    }
                }
            }
        });
    }

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        // Opens AddCashierActivity with no extras, whereas a row click passes the row's record
        // under "bankData".
        SytActivityManager.startNew(AddCashierActivity.class);
    }

    @EventBus.Event
    private void onEvent(ContactEvent event) {
        // Only event type 1003 triggers a reload, and every other event type is ignored.
        if (event.getEventArg().eventType == 1003) {
            getUserBankList();
        }
    }


    class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The load callback sets bankList before it creates an adapter, so an adapter never
            // reads a null list here.
            return bankList.size();
        }

        @Override
        public Object getItem(int position) {
            return bankList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is reused when possible. Each newly built row is appended to itemViews,
            // which hasEditing and cancelEditing scan.
            CashierAccountBackView view;
            if (convertView instanceof CashierAccountBackView) {
                view = (CashierAccountBackView) convertView;
            } else {
                view = new CashierAccountBackView(BaseApplication.getApp(), null, userBool);
                itemViews.add(view);
            }
            // Every row, new or recycled, has its lines, edit state, buttons and listener set
            // again, because a recycled row still carries the state of its previous position.
            view.setTopLineVisibility(false);
            view.setBottomLineVisibility(false);
            view.setEditable(true);
            // Each row gets exactly one command, "删除", tagged with the row's position.
            view.setEditButtons(new String[]{"删除"}, position);
            view.setListener(new GpMiscListViewItem.GpMiscListViewItemListener<AccountBackListModel>() {
                @Override
                public void onClick(AccountBackListModel src) {
                    if (userBool) {
                        SytActivityManager.startNew(AddCashierActivity.class, "bankData", src);
                    }
                }

                @Override
                public void onLongClick(AccountBackListModel src) {

                }

                @Override
                public void onCmd(int cmd, AccountBackListModel src, int position) {
                    // onCmd ignores cmd because each row has only one command. The list is not
                    // reloaded here, so the deleted row stays visible until the next load or event
                    // 1003.
                    deleteUserBank(src.id);
                    if (hasEditing()) {
                        cancelEditing();
                    }
                }

                @Override
                public boolean canTouch(GpMiscListViewItem src) {
                    // While any row is in editing state, a touch only closes the editing rows and
                    // is refused by returning false, so that first tap does not also open a
                    // record.
                    if (hasEditing()) {
                        cancelEditing();
                        return false;
                    }
                    return true;
                }
            });
            view.setData(bankList.get(position), position);
            return view;
        }

        boolean hasEditing() {
            // Scans every row built since the last load. ListView recycles rows, so this list
            // stays about as long as the number of rows that fit on screen.
            for (CashierAccountBackView view : itemViews) {
                if (view.isEditing()) return true;
            }
            return false;
        }

        void cancelEditing() {
            for (CashierAccountBackView item : itemViews) {
                if (item.isEditing()) {
                    item.cancelEditing();
                }
            }
        }
    }

    /**
     * Holds every row built by getView. It is cleared when a new adapter is set.
     */
    private List<CashierAccountBackView> itemViews = new ArrayList<>();

    private void deleteUserBank(long id) {
        showWaiting("");
        ContactManager.getInstance().deleteUserBank(id, new Action2<String, DataEntity>() {
            @Override
            public void run(String error, DataEntity result) {
                hideWaiting();
                // Only success shows a toast, and a failed delete passes silently once the waiting
                // indicator is hidden.
                if (error == null) {
                    ToastUtil.show("删除成功!");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the addSubscriber call in initViews.
        ContactManager.getInstance().getEventBus().removeSubscriber(this);//取消订阅数据管理器的事件
    }
}
