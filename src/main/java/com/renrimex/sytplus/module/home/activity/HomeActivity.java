/*
 * Main screen that hosts three tabs (home, warehouse, my) in a FragmentTabHost and reshapes the
 * toolbar and status bar for each tab. initViews records the activity as the static instance,
 * builds the tabs, subscribes to the home, order and manage event buses, asks for storage
 * permission and starts the membership reminder. A granted permission leads to an update check; a
 * denial leads to a dialog that opens the app settings or closes the screen. onDestroy undoes the
 * instance and bus registrations, onResume switches to the warehouse tab when the App flag asks
 * for it, and back must be pressed twice within 2000 ms to leave.
 */
package com.renrimex.sytplus.module.home.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.actions.Action2;
import com.renrimex.data.EventBus;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.App;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.control.AlertDialogBase;
import com.renrimex.sytplus.module.home.HomeManager;
import com.renrimex.sytplus.module.home.event.HomeEvent;
import com.renrimex.sytplus.module.login.model.UpdateModel;
import com.renrimex.sytplus.module.manage.ManageManager;
import com.renrimex.sytplus.module.manage.event.ManageEvent;
import com.renrimex.sytplus.module.order.OrderManager;
import com.renrimex.sytplus.module.order.event.OrderEvent;
import com.renrimex.sytplus.utils.DialogUtil;
import com.renrimex.sytplus.utils.LogUtil;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.sytplus.utils.UpdateUtil;
import com.renrimex.utils.StringUtil;

public class HomeActivity extends BaseActivity
{
    /**
     * Filled from android.R.id.tabhost by HomeActivity_ViewBinding.
     */
    @BindView(android.R.id.tabhost)
    FragmentTabHost tabHost;

    //第一次按下时间，用来判定连续按两次退出程序
    private long backPressTime = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    /**
     * Set in initViews and cleared in onDestroy, so getInstance returns null outside that window.
     */
    private static HomeActivity instance;

    public static HomeActivity getInstance() {
        return instance;
    }

    @Override
    protected void initViews()
    {
        super.initViews();
        // Recording the instance here lets other code reach this activity through getInstance
        // while it is alive.
        instance = this;

        setCustomStatusColor(R.color.syt_red,false);
        setToolbarColor(R.color.syt_red,false);
        // Back navigation from the toolbar is turned off on this root screen.
        setCanBack(false);
        //初始化tab页面
        initTab();

        //设置推送别名
        App.getinst().setAlias();

        //注册事件监听
        HomeManager.getInstance().getEventBus().addSubscriber(this);
        // Each addSubscriber here has a matching removeSubscriber in onDestroy; without it the
        // buses would keep referring to a destroyed activity.
        OrderManager.getInstance().getEventBus().addSubscriber(this);
        ManageManager.getInstance().getEventBus().addSubscriber(this);


        //获取权限
        requestPermission();

        //会员到期提醒
        HomeManager.getInstance().membersReminder(this);
    }


    /**
     * Request code matched in onRequestPermissionsResult to recognise the storage permission
     * reply.
     */
    private static final int MY_PERMISSIONS_REQUEST = 2;
    private void requestPermission(){
        //先判断有没有权限 ，没有就在这里进行权限的申请
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED){
            // The request is answered later in onRequestPermissionsResult, where the update check
            // or the denial dialog follows.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST);
        }else {
            // Already granted, so the update check runs at once.
            doSomeThing();
        }
    }

    /**
     * Its only step is the update check.
     */
    private void doSomeThing(){
        updateCheck();
    }

    private void updateCheck(){
        HomeManager.getInstance().updateCheck(new Action2<Boolean, UpdateModel>() {
            @Override
            public void run(Boolean success, UpdateModel updateModel) {
                // The && stops the url read when success is false, which is when updateModel
                // arrives as null.
                if(success && (!StringUtil.isEmpty(updateModel.url))){
                    UpdateUtil.checkUpdate(HomeActivity.this,updateModel);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Replies for other request codes go to the superclass.
        if(requestCode == MY_PERMISSIONS_REQUEST){
            // An empty grantResults array, as when the request is interrupted, counts as a denial.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                doSomeThing();
            }else{
                // The denial dialog closes the activity on any choice except which equal to 2,
                // which opens the app settings page; cancelling also closes it.
                DialogUtil.alert("为了更好的体验，请在权限管理中打开“SD卡操作”权限以便给您更好的服务。","", "取消", "去打开", new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog alertDialog, int which) {
                        if(which == 2){

                            // The settings page is chosen by the package name written in this
                            // string.
                            Uri packageURI = Uri.parse("package:com.renrimex.sytplus");
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            // Request code 1 comes back through onActivityResult, which only logs.
                            startActivityForResult(intent, 1);
                        }else{
                            finish();
                        }
                        return true;
                    }

                    @Override
                    public void onDialogCancel() {
                        finish();
                    }
                });
            }
        }else{
            super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }

    }

    private void initTab()
    {
        // setup must run before addTab, since it gives the host the fragment manager and the
        // container the fragments are placed into.
        tabHost.setup(this, getSupportFragmentManager(), R.id.view_container);

        View tabView0 = createTabItemView("首页", R.drawable.app_menu_home);
        // The tags "home", "warehouse" and "my" are the keys updateToolsBar and showWarehouse
        // switch on.
        tabHost.addTab(tabHost.newTabSpec("home").setIndicator(tabView0), HomeFragment.class, null);

        View tabView1 = createTabItemView("仓库", R.drawable.app_menu_warehouse);
        tabHost.addTab(tabHost.newTabSpec("warehouse").setIndicator(tabView1), WarehouseFragment.class, null);

        View tabView2 = createTabItemView("我的", R.drawable.app_menu_my);
        tabHost.addTab(tabHost.newTabSpec("my").setIndicator(tabView2), MyFragment.class, null);

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String s) {
                updateToolsBar(s);
            }
        });
        // The listener is set after the tabs are added, so it was not called for the first tab;
        // the home state is applied here instead.
        updateToolsBar("home");
    }
    /**
     * True while a tab has hidden the toolbar; the next updateToolsBar call restores the bar first
     * and resets it.
     */
    boolean isShowTool = false;
    public void updateToolsBar(String s){
        // Example: going from "my" to "home" finds the flag true, so status bar, toolbar and red
        // status color return before the home branch sets its title.
        if(isShowTool){
            showStatus();
            showToolbar();
            setCustomStatusColor(R.color.syt_red,false);
            isShowTool = false;
        }

        // An unknown tag only runs the restore step above and leaves the title as it was.
        if ("home".equals(s)) {
            updateGoodsMenuVisible(true, s);
            setTitle("首页");
        } else if ("warehouse".equals(s)) {
            // Hiding the toolbar sets the flag so the next tab change brings the toolbar back.
            isShowTool = true;
            hideToolbar();
            updateGoodsMenuVisible(false, s);
            setTitle("仓库");
        } else if("my".equals(s)) {
            isShowTool = true;
            hideToolbar();
            // The "my" tab also swaps the status bar to a drawable background, which the restore
            // step later resets to red.
            setCustomStatusColor(R.drawable.bg_status_bac,true);
            updateGoodsMenuVisible(false, s);
            setTitle("我的");
        }
    }

    /**
     * Both arguments are ignored; every call just clears the left and right toolbar buttons.
     */
    private void updateGoodsMenuVisible(boolean visible, String tabTag) {
        setLeftBtn("");
        setRightBtn("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // -1 is the value of Activity.RESULT_OK; results for request code 10000 or without data
        // are not logged.
        if(resultCode == -1 && requestCode != 10000 && data != null){
            LogUtil.d("NETWORKURL",data.getExtras().getString("extra_string"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private View createTabItemView(String title, int drawableId) {
        // Inflated with no parent, since the tab host attaches the view itself as the tab
        // indicator.
        View tabItemView = LayoutInflater.from(this).inflate(R.layout.layout_home_tab_item, null);

        ImageView iconImage = (ImageView) tabItemView.findViewById(R.id.img_icon);
        TextView nameView = (TextView) tabItemView.findViewById(R.id.tv_name);

        iconImage.setImageResource(drawableId);
        nameView.setText(title);

        return tabItemView;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Clearing the static reference keeps getInstance from handing out a destroyed activity.
        instance = null;
        //取消事件监听
        HomeManager.getInstance().getEventBus().removeSubscriber(this);
        OrderManager.getInstance().getEventBus().removeSubscriber(this);
        ManageManager.getInstance().getEventBus().removeSubscriber(this);
    }

    /**
     * The handlers for all three event types are empty, so events reach this activity but change
     * nothing.
     */
    @EventBus.Event
    private void onEvent(HomeEvent event)
    {
    }
    //事件监听
    @EventBus.Event
    private void onEvent(OrderEvent event)
    {
    }

    @EventBus.Event
    private void onEvent(ManageEvent event)
    {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared after use so later resumes do not keep forcing the warehouse tab.
        if(App.getinst().showWarehouse){
            showWarehouse();
            App.getinst().showWarehouse = false;
        }
    }

    public void showWarehouse() {
        // A tab change here fires the listener, and the explicit call below then runs
        // updateToolsBar again; its restore step and warehouse branch leave the same
        // hidden-toolbar state.
        tabHost.setCurrentTabByTag("warehouse");
        updateToolsBar("warehouse");
    }

    @Override
    public void onBackPressed()
    {
        // Example: a first press toasts, a second press 1500 ms later exits, while one 2500 ms
        // later only toasts again.
        if (System.currentTimeMillis() - backPressTime > 2000){
            ToastUtil.show("再按一次退出程序");
        }else {
            super.onBackPressed();
        }
        // The time is stamped on every press, so each toast starts a new 2000 ms window.
        backPressTime = System.currentTimeMillis();
    }
}
