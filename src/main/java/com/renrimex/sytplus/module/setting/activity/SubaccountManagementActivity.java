/*
 * Shows sub-accounts in a refreshable list and lets the user open, add or delete them or view
 * their logs. The activity registers with the contact event bus in initViews and removes itself in
 * onDestroy, so contact events of type 1002 refresh the list while the screen exists. onLoad
 * builds the adapter, wires its item callbacks and starts the first refresh. A delete and the
 * event handler both reload through the same lvSubaccount.refresh call.
 */
package com.renrimex.sytplus.module.setting.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.data.EventBus;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.module.contact.ContactManager;
import com.renrimex.sytplus.module.contact.activity.SubAccountDetailActivity;
import com.renrimex.sytplus.module.contact.event.ContactEvent;
import com.renrimex.sytplus.module.contact.model.SubAccountContentModel;
import com.renrimex.sytplus.module.setting.SettingManage;
import com.renrimex.sytplus.module.setting.adapter.SubaccountManageAdapter;
import com.renrimex.sytplus.utils.ToastUtil;

/**
 * 子账号管理
 */
public class SubaccountManagementActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.ll_add_subaccount)
	LinearLayout llAddSubaccount;
	@BindView(R.id.lv_subaccount)
	GpListView lvSubaccount;
	@BindView(R.id.goto_top_view)
	GoToTopView gotoTopView;

	private SubaccountManageAdapter manageAdapter;
	@Override
	protected int getContentView() {
		return R.layout.activity_subaccount_management;
	}

	@Override
	protected void initViews() {
		super.initViews();

		setTitle("子账号管理");
		setRightBtn("日志管理");

		// Registering here and removing in onDestroy ties the subscription to the activity's
		// lifetime; onEvent receives the ContactEvent posts from this bus.
		ContactManager.getInstance().getEventBus().addSubscriber(this);
	}

	@Override
	protected void onLoad() {
		super.onLoad();

		manageAdapter = new SubaccountManageAdapter();
		manageAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<SubAccountContentModel>() {
			@Override
			public void onClick(SubAccountContentModel model) {
				// The tapped model is passed under the key "sub_account", while the add row opens
				// the same screen with no extra.
				SytActivityManager.startNew(SubAccountDetailActivity.class, "sub_account",model);
			}

			@Override
			public void onLongClick(SubAccountContentModel model) {

			}

			@Override
			public void onCmd(int cmd, SubAccountContentModel model) {
				// Only command 0 is handled, as a delete of that row's sub-account by its id; any
				// other command is ignored.
				if (cmd == 0){
					deleteSonUser(model.id);
				}
			}

			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadEnd(boolean isEnd) {

			}
		});
		lvSubaccount.setAdapter(manageAdapter);
		lvSubaccount.refresh();
		// Binds the jump-to-top control to the inner list view, so it scrolls the same list the
		// adapter fills.
		gotoTopView.setListView(lvSubaccount.getListView());
	}

	private void deleteSonUser(Integer userId){
		SettingManage.getInstance().deleteSonUser(userId, new Action2<String, String>() {
			@Override
			public void run(String error, String s) {
				// A non-null error leaves the list unchanged and shows nothing here; only success
				// shows a toast and reloads the list so the removed row disappears.
				if (error == null){
					ToastUtil.show("删除成功!");
					lvSubaccount.refresh();
				}
			}
		});
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();

		ContactManager.getInstance().getEventBus().removeSubscriber(this);
	}

	/**
	 * 日志管理按钮
	 */
	@Override
	protected void onRightBtnClick() {
		super.onRightBtnClick();

		// Passes the adapter's currently loaded sub-accounts to the log screen under the key
		// "subAccount".
		SytActivityManager.startNew(LogManagementActivity.class, "subAccount", manageAdapter.getData());
	}

	@OnClick({R.id.ll_add_subaccount})
	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.ll_add_subaccount:
				SytActivityManager.startNew(SubAccountDetailActivity.class);
				break;
		}
	}

	/**
	 * 收到类型为1002的联系人事件时刷新子账号列表
	 * @param event
	 */
	@EventBus.Event
	private void onEvent(ContactEvent event){
		if(event.getEventArg().eventType == 1002){
			lvSubaccount.refresh();
		}
	}

}
