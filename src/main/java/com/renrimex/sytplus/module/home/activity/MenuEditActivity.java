/*
 * Shows two four-column grids: the menu items placed on the home screen and the remaining
 * available items. The user can move items between the grids or tap an item to open the page
 * behind it. The home list comes from the account's stored JSON config, falling back to a built-in
 * default. The full list is fetched through HomeManager and stripped of entries already on the
 * home grid before its own grid is built. The isEdit flag, toggled by the title bar's right
 * button, is shared by both grids: taps open pages only while it is false, and leaving edit mode
 * saves the home list locally and through HomeManager.
 */
package com.renrimex.sytplus.module.home.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrimex.actions.Action2;
import com.renrimex.data.ObjectCache;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.App;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.module.bill.activity.CreateBillActivity;
import com.renrimex.sytplus.module.bill.activity.CreateReturnActivity;
import com.renrimex.sytplus.module.bill.activity.CreateSupplierBillActivity;
import com.renrimex.sytplus.module.contact.activity.ContactsActivity;
import com.renrimex.sytplus.module.exhibition.activity.MyExhibitionActivity;
import com.renrimex.sytplus.module.home.HomeManager;
import com.renrimex.sytplus.module.home.adapter.RecyclerAdapter;
import com.renrimex.sytplus.module.home.model.MenuIconModel;
import com.renrimex.sytplus.module.home.model.RecyclerModel;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.login.model.Account;
import com.renrimex.sytplus.module.order.activity.CommodityWarehouseActivity;
import com.renrimex.sytplus.module.statistic.activity.BillPayActivity;
import com.renrimex.sytplus.module.statistic.activity.BillReceiveActivity;
import com.renrimex.sytplus.module.statistic.activity.OperatingStatisticsActivity;
import com.renrimex.sytplus.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用设置页
 */
public class MenuEditActivity extends BaseActivity {


    /**
     * Grid of the items currently on the home screen, backed by my_meun_list.
     */
    @BindView(R.id.has_menu)
    RecyclerView hasMenu;
    RecyclerAdapter hasMenu_adapter;
    @BindView(R.id.other_menu)
    RecyclerView otherMenu;
    /**
     * Stays null until the full list loads successfully, so code outside its own listener checks
     * it before use.
     */
    RecyclerAdapter otherMenu_adapter;
    private RecyclerModel model;

    /**
     * Items not on the home grid; replaced wholesale by the fetched list in getAllIcoList and then
     * filtered against the home list.
     */
    private List<MenuIconModel> all_meun_list = new ArrayList<>();
    /**
     * Items on the home grid, in display order; this order is what saveIcoConfig stores.
     */
    private List<MenuIconModel> my_meun_list = new ArrayList<>();

    /**
     * Default home config as a JSON array of seven entries, each with id, name, picture address,
     * type and creation time; used when the account has no stored configJson.
     */
    String icon = "[{\"create_time\":\"2019-02-18 15:41:33\",\"id\":\"1\",\"name\":\"开订货单\",\"pic_url\":\"https://cdn.example/b5efc6664acc4aa78d0943b31830cdf2..jpg\",\"type\":0},{\"create_time\":\"2019-02-18 15:42:57\",\"id\":\"6\",\"name\":\"开付款单\",\"pic_url\":\"https://cdn.example/4a2fdc6ee5254d3d899c729aae6ed8aa..jpg\",\"type\":1},{\"create_time\":\"2019-02-18 15:43:56\",\"id\":\"10\",\"name\":\"客户管理\",\"pic_url\":\"https://cdn.example/85568ce2fba64d519c7e233d281a764e..jpg\",\"type\":2},{\"create_time\":\"2019-02-18 15:44:04\",\"id\":\"11\",\"name\":\"供应商管理\",\"pic_url\":\"https://cdn.example/58f3c952d8844300b740ce72cca15650..jpg\",\"type\":2},{\"create_time\":\"2019-02-18 15:44:09\",\"id\":\"12\",\"name\":\"经营统计\",\"pic_url\":\"https://cdn.example/4c898d5476c048d09c82f26e2c376d13..jpg\",\"type\":2},{\"create_time\":\"2019-02-18 15:44:20\",\"id\":\"14\",\"name\":\"应收汇总\",\"pic_url\":\"https://cdn.example/d565e25ca7b047b785046a03cab789c6..jpg\",\"type\":2},{\"create_time\":\"2019-02-18 15:44:15\",\"id\":\"13\",\"name\":\"应付汇总\",\"pic_url\":\"https://cdn.example/025e3572271849a792ec421bd05de72e..jpg\",\"type\":2}]";

    @Override
    protected int getContentView() {
        return R.layout.activity_menu_edit;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("我的应用");
        setRightBtn(R.mipmap.icon_edit);
        // The waiting indicator is dismissed in the getAllIcoList callback, whether or not that
        // fetch succeeds.
        showWaiting(null);
        // The home list is built first because the fetch callback filters the full list against
        // my_meun_list.
        getMyIcoList();
        getAllIcoList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 开订货流程 销毁
        if (App.getinst().showWarehouse) {
            // The flag is read from the app-wide singleton on every resume, so this page closes
            // itself whenever it returns to the foreground while the flag is set.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * True while in edit mode; item taps in both grids open nothing then, and switching it back to
     * false triggers a save.
     */
    private boolean isEdit = false;

    /**
     * Builds the home grid from the account's configJson. A missing config is replaced by the
     * default JSON. A config Gson cannot parse is cleared and written back via setAccount, leaving
     * an empty list. A null parse result is also turned into an empty list, so the adapter never
     * receives null.
     */
    private void getMyIcoList() {
        Account account = LoginManager.getInstance().getAccount();
        if (account.configJson == null) {
            // Only the in-memory account object gets the default here; it is not passed to
            // setAccount on this path.
            account.configJson = icon;
        }
        try {
            // The anonymous TypeToken subclass carries the generic List<MenuIconModel> type, so
            // Gson builds MenuIconModel items rather than generic maps.
            my_meun_list = new Gson().fromJson(account.configJson, new TypeToken<List<MenuIconModel>>() {
            }.getType());
        } catch (Exception e) {
            my_meun_list = null;
            account.configJson = null;
            LoginManager.getInstance().setAccount(account);
        }
        if (my_meun_list == null) {
            my_meun_list = new ArrayList<>();
        }

        // 初始化 RecyclerView
        GridLayoutManager manager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        hasMenu.setLayoutManager(manager);
        hasMenu_adapter = new RecyclerAdapter(this, my_meun_list, false);
        hasMenu.setAdapter(hasMenu_adapter);
        hasMenu_adapter.setOnItemClickLitener(new RecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // 进入对应页面
                if (!isEdit) {
                    // Dispatches on the item's display name, so only names listed here open
                    // anything; any other name falls through silently. Most cases need
                    // checkPermission with a fixed code and show a no-permission toast otherwise.
                    switch (my_meun_list.get(position).name) {
                        case "开订货单":
                            if (LoginManager.getInstance().checkPermission(9))
                                SytActivityManager.startNew(CommodityWarehouseActivity.class, "orderType", 1001);
                            else ToastUtil.show("无操作权限");
                            break;
                        case "开收款单":
                            if (LoginManager.getInstance().checkPermission(10))
                                SytActivityManager.startNew(CreateBillActivity.class, "billType", 10002);
                            else ToastUtil.show("无操作权限");
                            break;
                        case "客户退货单":
                            if (LoginManager.getInstance().checkPermission(11))
                                SytActivityManager.startNew(CommodityWarehouseActivity.class, "orderType", 1003);
                            else ToastUtil.show("无操作权限");
                            break;
                        case "客户退款单":
                            if (LoginManager.getInstance().checkPermission(12))
                                SytActivityManager.startNew(CreateBillActivity.class, "billType", 10003);
                            else ToastUtil.show("无操作权限");
                            break;
                        case "开进货单":
                            if (LoginManager.getInstance().checkPermission(13))
                                SytActivityManager.startNew(CreateSupplierBillActivity.class, "billType", 10002);
                            else ToastUtil.show("无操作权限");
                            break;
                        case "开付款单":
                            if (LoginManager.getInstance().checkPermission(14))
                                SytActivityManager.startNew(CreateReturnActivity.class, "billType", 10002);
                            else ToastUtil.show("无操作权限");
                            break;
                        case "供应商退货单":
                            if (LoginManager.getInstance().checkPermission(15))
                                SytActivityManager.startNew(CreateSupplierBillActivity.class, "billType", 10003);
                            else ToastUtil.show("无操作权限");
                            break;
                        case "供应商退款单":
                            if (LoginManager.getInstance().checkPermission(16))
                                SytActivityManager.startNew(CreateReturnActivity.class, "billType", 10003);
                            else ToastUtil.show("无操作权限");
                            break;
                        case "经营统计":
                            if (LoginManager.getInstance().checkPermission(17)) {
                                // Needs both permission 17 and a payd level above 3; a payd of
                                // exactly 3 is refused with the membership toast.
                                if (LoginManager.getInstance().getAccount().payd>3)
                                    SytActivityManager.startNew(OperatingStatisticsActivity.class);
                                else ToastUtil.show("该功能需开通白金会员才可使用");
                            }
                            else ToastUtil.show("无操作权限");
                            break;
                        case "应收汇总":
                            if (LoginManager.getInstance().checkPermission(18))
                                SytActivityManager.startNew(BillReceiveActivity.class);
                            else ToastUtil.show("无操作权限");
                            break;
                        case "应付汇总":
                            if (LoginManager.getInstance().checkPermission(19))
                                SytActivityManager.startNew(BillPayActivity.class);
                            else ToastUtil.show("无操作权限");
                            break;
                        case "供应商管理":
                            if (LoginManager.getInstance().checkPermission(20))
                                SytActivityManager.startNew(ContactsActivity.class, "type", 1);
                            else ToastUtil.show("无操作权限");
                            break;
                        case "客户管理":
                            if (LoginManager.getInstance().checkPermission(21))
                                SytActivityManager.startNew(ContactsActivity.class, "type", 0);
                            else ToastUtil.show("无操作权限");
                            break;
                        case "我的展厅":
                            // Needs payd above 2. Accounts with type 1 also need permission 22 and
                            // open MyExhibitionActivity with mainName and pid. Any other type
                            // skips the permission check and passes its own userName and id, both
                            // ids converted to strings.
                            if (LoginManager.getInstance().getAccount().payd>2){
                                if (LoginManager.getInstance().getAccount().type==1){
                                    if (LoginManager.getInstance().checkPermission(22))
                                        SytActivityManager.startNew(MyExhibitionActivity.class, "isSearch", true,"userName",LoginManager.getInstance().getAccount().mainName,"userId",LoginManager.getInstance().getAccount().pid+"");
                                    else ToastUtil.show("无操作权限");
                                }else {
                                    SytActivityManager.startNew(MyExhibitionActivity.class, "isSearch", true,"userName",LoginManager.getInstance().getAccount().userName,"userId",LoginManager.getInstance().getAccount().id+"");
                                }

                            }else {
                                ToastUtil.show("该功能需开通白金会员才可使用");
                            }

                            break;
                        case "更多应用":
                            // Opens a new instance of this same activity.
                            SytActivityManager.startNew(MenuEditActivity.class);
                            break;
                    }

                }
            }

            // Moves the item to the end of the other list; the add happens before the removal, so
            // position still points at the right item when it is read.
            @Override
            public void onEditClick(View view, int position) {
                // 从首页列表移到其他应用列表
                all_meun_list.add(my_meun_list.get(position));
                my_meun_list.remove(position);
                hasMenu_adapter.notifyDataSetChanged();
                // Null when the full list has not been loaded, in which case only the home grid
                // redraws.
                if (otherMenu_adapter != null) otherMenu_adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the second grid from all_meun_list; it is only called from the successful fetch
     * callback, after the filtering step.
     */
    private void otherMenu() {
        // 初始化 RecyclerView
        GridLayoutManager manager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        otherMenu.setLayoutManager(manager);
        otherMenu_adapter = new RecyclerAdapter(this, all_meun_list, false);
        otherMenu.setAdapter(otherMenu_adapter);
        otherMenu_adapter.setOnItemClickLitener(new RecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // 进入对应页面
                if (!isEdit) {
                    // Same name-to-page dispatch as the home grid, applied to the other list.
                    switch (all_meun_list.get(position).name) {
                        case "开订货单":
                            if (LoginManager.getInstance().checkPermission(9))
                                SytActivityManager.startNew(CommodityWarehouseActivity.class, "orderType", 1001);
                            else ToastUtil.show("无操作权限");
                            break;
                        case "开收款单":
                            if (LoginManager.getInstance().checkPermission(10))
                                SytActivityManager.startNew(CreateBillActivity.class, "billType", 10002);
                            else ToastUtil.show("无操作权限");
                            break;
                        case "客户退货单":
                            if (LoginManager.getInstance().checkPermission(11))
                                SytActivityManager.startNew(CommodityWarehouseActivity.class, "orderType", 1003);
                            else ToastUtil.show("无操作权限");
                            break;
                        case "客户退款单":
                            if (LoginManager.getInstance().checkPermission(12))
                                SytActivityManager.startNew(CreateBillActivity.class, "billType", 10003);
                            else ToastUtil.show("无操作权限");
                            break;
                        case "开进货单":
                            if (LoginManager.getInstance().checkPermission(13))
                                SytActivityManager.startNew(CreateSupplierBillActivity.class, "billType", 10002);
                            else ToastUtil.show("无操作权限");
                            break;
                        case "开付款单":
                            if (LoginManager.getInstance().checkPermission(14))
                                SytActivityManager.startNew(CreateReturnActivity.class, "billType", 10002);
                            else ToastUtil.show("无操作权限");
                            break;
                        case "供应商退货单":
                            if (LoginManager.getInstance().checkPermission(15))
                                SytActivityManager.startNew(CreateSupplierBillActivity.class, "billType", 10003);
                            else ToastUtil.show("无操作权限");
                            break;
                        case "供应商退款单":
                            if (LoginManager.getInstance().checkPermission(16))
                                SytActivityManager.startNew(CreateReturnActivity.class, "billType", 10003);
                            else ToastUtil.show("无操作权限");
                            break;
                        case "经营统计":
                            if (LoginManager.getInstance().checkPermission(17)) {
                                if (LoginManager.getInstance().getAccount().payd>3)
                                    SytActivityManager.startNew(OperatingStatisticsActivity.class);
                                else ToastUtil.show("该功能需开通白金会员才可使用");
                            }
                            else ToastUtil.show("无操作权限");
                            break;
                        case "应收汇总":
                            if (LoginManager.getInstance().checkPermission(18))
                                SytActivityManager.startNew(BillReceiveActivity.class);
                            else ToastUtil.show("无操作权限");
                            break;
                        case "应付汇总":
                            if (LoginManager.getInstance().checkPermission(19))
                                SytActivityManager.startNew(BillPayActivity.class);
                            else ToastUtil.show("无操作权限");
                            break;
                        case "供应商管理":
                            if (LoginManager.getInstance().checkPermission(20))
                                SytActivityManager.startNew(ContactsActivity.class, "type", 1);
                            else ToastUtil.show("无操作权限");
                            break;
                        case "客户管理":
                            if (LoginManager.getInstance().checkPermission(21))
                                SytActivityManager.startNew(ContactsActivity.class, "type", 0);
                            else ToastUtil.show("无操作权限");
                            break;
                        case "我的展厅":
                            if (LoginManager.getInstance().getAccount().payd>2){
                                if (LoginManager.getInstance().getAccount().type==1){
                                    if (LoginManager.getInstance().checkPermission(22))
                                        SytActivityManager.startNew(MyExhibitionActivity.class, "isSearch", true,"userName",LoginManager.getInstance().getAccount().mainName,"userId",LoginManager.getInstance().getAccount().pid+"");
                                    else ToastUtil.show("无操作权限");
                                }else {
                                    SytActivityManager.startNew(MyExhibitionActivity.class, "isSearch", true,"userName",LoginManager.getInstance().getAccount().userName,"userId",LoginManager.getInstance().getAccount().id+"");
                                }
                            }else {
                                ToastUtil.show("该功能需开通白金会员才可使用");
                            }
                            break;
                        case "更多应用":
                            SytActivityManager.startNew(MenuEditActivity.class);
                            break;
                    }
                }
            }

            @Override
            public void onEditClick(View view, int position) {
                // The home grid is capped at seven items, the size of the default config. For
                // example, with 7 items on the home grid the tap only shows a toast; with 6 items
                // the tapped item moves over and the home grid reaches 7.
                if (my_meun_list.size() == 7) {
                    ToastUtil.show("当前首页功能已满！");
                } else {
                    // 从其他应用列表移到首页列表
                    my_meun_list.add(all_meun_list.get(position));
                    all_meun_list.remove(position);
                    hasMenu_adapter.notifyDataSetChanged();
                    // No null check is needed here, because this listener belongs to
                    // otherMenu_adapter, so that adapter already exists.
                    otherMenu_adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Fetches every menu item through HomeManager. On failure the indicator is hidden, and the
     * second grid is never built.
     */
    private void getAllIcoList() {
        HomeManager.getInstance().getAllIcoList(new Action2<Boolean, List<MenuIconModel>>() {
            @Override
            public void run(Boolean aBoolean, List<MenuIconModel> models) {
                hideWaiting();
                if (aBoolean) {
                    // The fetched list replaces the whole field, and the second grid is then built
                    // on this list.
                    all_meun_list = models;
                    // 进行过滤，已在首页的功能不用展示
                    for (int i = 0; i < my_meun_list.size(); i++) {
                        for (int j = 0; j < all_meun_list.size(); j++) {
                            if (my_meun_list.get(i).id.equals(all_meun_list.get(j).id)) {
                                all_meun_list.remove(j);
                                break;
                            }
                        }
                    }

                    otherMenu();
                }
            }
        });
    }

    /**
     * Stores the list locally first by serializing it into the account's configJson via
     * ObjectCache and setAccount, then sends it through HomeManager. The remote result is ignored
     * apart from hiding the waiting indicator, so the local copy stays even if the upload fails.
     */
    private void saveIcoConfig(List<MenuIconModel> models) {
        Account account = LoginManager.getInstance().getAccount();
        account.configJson = ObjectCache.serialization(models);
        LoginManager.getInstance().setAccount(account);
        HomeManager.getInstance().saveIcoConfig(models, new Action2<Boolean, String>() {
            @Override
            public void run(Boolean aBoolean, String s) {
                hideWaiting();
            }
        });
    }

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        // Each press toggles edit mode. Only the press that leaves edit mode saves, so changes
        // made while editing are stored once, in the home grid's current order.
        if (isEdit) {
            isEdit = false;
            saveIcoConfig(my_meun_list);
        } else isEdit = true;
        // Both adapters get the new mode; the second argument is false for the home grid and true
        // for the other grid, which is skipped if it was never built.
        hasMenu_adapter.isEdit(isEdit, false);
        if (otherMenu_adapter != null) otherMenu_adapter.isEdit(isEdit, true);

    }
}
