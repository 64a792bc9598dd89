/*
 * Builds the settings menu as a list of icon-and-title entries and routes each tap to the matching
 * screen or action. initData fills items before the adapter is set, and setCount then tells the
 * list how many rows to request from getItem. A tapped index maps back to an Item and is
 * dispatched on its icon resource. The cache row keeps its view in a field so clearing the cache
 * can update its size label in place. Checking for updates first needs the external storage write
 * permission, and logging out asks for confirmation first.
 */
package com.renrimex.sytplus.module.setting.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.AlertDialogBase;
import com.renrimex.sytplus.control.TemplateClickableItem;
import com.renrimex.sytplus.control.TemplateListView;
import com.renrimex.sytplus.module.home.HomeManager;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.login.model.UpdateModel;
import com.renrimex.sytplus.utils.CleanMessageUtil;
import com.renrimex.sytplus.utils.DialogUtil;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.sytplus.utils.UpdateUtil;
import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置
 */
public class SystemSetupActivity extends BaseActivity implements View.OnClickListener{

	@BindView(R.id.template_list_view)
	TemplateListView templateListView;
	@BindView(R.id.btn_logout)
	Button btnLogout;

	/**
	 * Holds the cache row built by getItem; cleanMessage writes "0KB" into it after clearing.
	 */
	private TemplateClickableItem clickableItem;
	private String cacheSize = "";
	/**
	 * Request code matched in onRequestPermissionsResult; results with other codes go to the
	 * superclass.
	 */
	private static final int MY_PERMISSIONS_REQUEST = 2;
	/**
	 * Row order of the menu; each icon resource also acts as the entry's key in onClick, so no two
	 * entries may share an icon.
	 */
	private List<Item> items;
	@Override
	protected int getContentView() {
		return R.layout.activity_system_setup;
	}

	@Override
	protected void initViews() {
		super.initViews();

		setTitle("系统设置");
		// Must run before the adapter is set, since getItem and setCount both read items.
		initData();
		cacheSize = CleanMessageUtil.getTotalCacheSize(getApplicationContext());

		templateListView.setAdapter(new TemplateListView.TemplateListViewAdapter() {
			@Override
			public View getItem(int i) {
				View view = null;
				Item item = items.get(i);
				// The cache row is recognised by its icon rather than its position, because the
				// optional sub-account row shifts every later index by one.
				if (item.iconResource == R.mipmap.icon_system_cache){
					//清除缓存
					clickableItem = new TemplateClickableItem(UIUtil.getAppContext(), null);
					clickableItem.setProperty(item.iconResource,item.title,true,true);
					// The size is read again each time the row is built, so the label reflects the
					// cache at that moment rather than only at initViews.
					cacheSize = CleanMessageUtil.getTotalCacheSize(getApplicationContext());
					clickableItem.setTvSign(cacheSize);
					view = clickableItem;
				}else{
					view = new TemplateClickableItem(UIUtil.getAppContext(), null);
					((TemplateClickableItem)view).setProperty(item.iconResource,item.title,true,true);
				}
				return view;
			}

			@Override
			public boolean clickable(int i) {
				return true;
			}

			@Override
			public void onClick(int i) {
				SystemSetupActivity.this.onClick(i);
			}

			@Override
			public int itemHeight(int i) {
				// Every row is a fixed 50 dp, converted to pixels for the current screen.
				return UIUtil.dp2px(50);
			}
		});
		// Set after the adapter, so the list asks for exactly items.size() rows: six for an
		// account of type 0, five otherwise.
		templateListView.setCount(items.size());
	}

	private void initData(){
		items = new ArrayList<>();

		// Only an account of type 0 gets the sub-account entry, placed first; for any other type
		// the menu starts with account security.
		if (LoginManager.getInstance().getAccount().type == 0){
			items.add(new Item(R.mipmap.icon_system_son,"子账号管理"));
		}
		items.add(new Item(R.mipmap.icon_system_security,"账号安全"));
		items.add(new Item(R.mipmap.icon_system_help,"求助反馈"));
		items.add(new Item(R.mipmap.icon_system_cache,"清除缓存"));
		items.add(new Item(R.mipmap.icon_system_update,"检查更新"));
		items.add(new Item(R.mipmap.icon_system_about,"关于我们"));
	}

	/**
	 * 列表条目点击
	 * @param index
	 */
	private void onClick(int index){
		// Switches on the row's icon, so the same branch runs whatever index the row ended up at.
		switch (items.get(index).iconResource){
			case R.mipmap.icon_system_son:
				// Opening sub-account management needs a payd level above 1; at 1 or below only a
				// notice toast is shown.
				if(LoginManager.getInstance().getAccount().payd > 1){
					SytActivityManager.startNew(SubaccountManagementActivity.class);
				}else{
					ToastUtil.show("该功能需开通白金会员才可使用");
				}
				break;
			case R.mipmap.icon_system_information:
				SytActivityManager.startNew(MessageSettingActivity.class);
				break;
			case R.mipmap.icon_system_security:
				// Account security and help open the same feedback screen and differ only in the
				// isFeedSafety extra: true here, false for help.
				SytActivityManager.startNew(ForFeedbackActivity.class,"isFeedSafety",true);
				break;
			case R.mipmap.icon_system_help:
				SytActivityManager.startNew(ForFeedbackActivity.class,"isFeedSafety",false);
				break;
			case R.mipmap.icon_system_update:
				// Update checks go through the storage permission first; the check itself runs in
				// doSomeThing once the permission is held.
				requestPermission();
				break;
			case R.mipmap.icon_system_cache:
				//清除缓存
				cleanMessage();
				break;
			case R.mipmap.icon_system_about:
				SytActivityManager.startNew(AboutusActivity.class);
				break;
		}
	}

	@OnClick({R.id.btn_logout})
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_logout:
				//退出账号
				logout();
				break;
		}
	}

	/**
	 * 退出账号
	 */
	private void logout() {
		String content = "确定要退出账号?";
		DialogUtil.alert(content, "", "取消", "确定", new AlertDialogBase.DialogListener() {
			@Override
			public boolean onClick(Dialog dialog, int which) {
				// Only a which of 2 logs out; the listener returns true for any button.
				if (which == 2) {
					LoginManager.getInstance().logout();
				}
				return true;
			}

			@Override
			public void onDialogCancel() {
			}
		});
	}

	//清除缓存
	private void cleanMessage() {
		String content = "是否清空缓存?";
		DialogUtil.alert(content, "", "取消", "确定", new AlertDialogBase.DialogListener() {
			@Override
			public boolean onClick(Dialog dialog, int which) {
				if (which == 2) {
					//缓存清空
					CleanMessageUtil.clearAllCache(SystemSetupActivity.this.getApplicationContext());
					// The label is set directly rather than recomputed, and only the stored cache
					// row is updated.
					clickableItem.setTvSign("0KB");
				}
				return true;
			}

			@Override
			public void onDialogCancel() {

			}
		});
	}

	/**
	 * 申请权限
	 */
	private void requestPermission() {
		// 检查“读写外部存储权限”
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// 如果还没有被授权，那么就请求授权
			// 参数1 是Context
			// 参数2 是String[]类型的权限列表；
			// 参数3 是请求码，便于在onRequestPermissionsResult 方法中根据请求码进行不同的操作
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);
		} else {
			// 已授权则检查更新
			doSomeThing();
		}
	}

	/**
	 * 对获得权限之后的一些操作
	 */
	private void doSomeThing() {
		// The single follow-up to holding the permission, whether it was already granted or was
		// just granted in the callback.
		updateCheck();
	}

	private void updateCheck(){
		HomeManager.getInstance().updateCheck(new Action2<Boolean, UpdateModel>() {
			@Override
			public void run(Boolean isSuccess, UpdateModel model) {
				// An update dialog appears only on success with a non-empty url. A failed check
				// shows only the request's own error toast, not the "already latest" message.
				if (isSuccess && !StringUtil.isEmpty(model.url)){
					UpdateUtil.checkUpdate(SystemSetupActivity.this,model);
				}else if (isSuccess){
					DialogUtil.alert("当前已是最新版本", "", "确定", new AlertDialogBase.DialogListener() {

						@Override
						public void onDialogCancel() {

						}

						@Override
						public boolean onClick(Dialog dialog, int which) {
							return true;
						}
					});
				}
			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case MY_PERMISSIONS_REQUEST: {
				// 如果请求被取消了，那么将得到空的结果
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// Only the first result is checked because one permission was requested; an
					// empty array falls to the denied branch.
					doSomeThing();
				} else {
					// 没有获得授权
					String hintString = "为了更好的体验，请在权限管理中打开“SD卡操作”权限以便给您更好的服务。";
					DialogUtil.alert(hintString, "", "取消", "去打开", new AlertDialogBase.DialogListener() {

						@Override
						public void onDialogCancel() {
							// 不手动开启权限则关闭当前页面
							SystemSetupActivity.this.finish();
						}

						@Override
						public boolean onClick(Dialog dialog, int which) {
							if (which == 2) {
								// 引导用户手动开启权限
								Uri uri = Uri.parse("package:com.renrimex.sytplus");
								// The package Uri selects this app's own page in the system
								// app-details settings, where the user can grant the permission by
								// hand.
								Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
								startActivityForResult(intent, 1);
							} else {
								// 不手动开启权限则关闭当前页面
								SystemSetupActivity.this.finish();
							}
							return true;
						}
					});
				}
				break;
			}
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * Holder for one menu row: the mipmap icon id, which doubles as the row's key, and its title.
	 */
	private static class Item {
		public int iconResource;
		public String title;
		public Item(int iconResource, String title){
			this.iconResource = iconResource;
			this.title = title;
		}
	}

}
