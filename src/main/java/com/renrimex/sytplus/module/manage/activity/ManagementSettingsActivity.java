/*
 * Shows a fixed list of seven management entries in a TemplateListView and routes each tap by the
 * entry's icon resource id. Most entries open another screen; some pass a "manageType" extra so
 * the shared screen knows which list to manage. The stock warning entry instead opens an edit
 * dialog. A non-empty value from that dialog is saved through SettingManage, and on success
 * initData rebuilds the list so the entry title re-reads warning_num from the current account.
 * initViews calls initData, so items and the adapter exist before any tap can arrive.
 */
package com.renrimex.sytplus.module.manage.activity;

import android.view.View;

import butterknife.BindView;

import com.renrimex.actions.Action2;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.TemplateClickableItem;
import com.renrimex.sytplus.control.TemplateListView;
import com.renrimex.sytplus.module.goods.activity.OffGoodsActivity;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.login.model.WriteInviteCodeModel;
import com.renrimex.sytplus.module.manage.view.AccountSetEditDialog;
import com.renrimex.sytplus.module.setting.SettingManage;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理设置
 */
public class ManagementSettingsActivity extends BaseActivity {
    /**
     * Assigned by ManagementSettingsActivity_ViewBinding, which fails if the layout has no view
     * with this id.
     */
    @BindView(R.id.template_list_view)
    TemplateListView templateListView;
    /**
     * Replaced by a new dialog on every tap of the stock warning entry.
     */
    private AccountSetEditDialog loginDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_management_settings;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("管理设置");
        initData();
    }

    /**
     * Dispatches on the item's icon, not its position, so reordering items in initData keeps each
     * action attached to its entry. Icons must therefore stay distinct, and an item whose icon has
     * no case does nothing.
     */
    private void onClick(int position) {
        Item item = items.get(position);
        switch (item.iconResource) {
            //计量单位管理
            case R.mipmap.icon_administration_company:
                SytActivityManager.startNew(ChooseSotrManageMentActivity.class,"manageType", ChooseSotrManageMentActivity.CHOOSEUNIT);
                break;
            //账套管理
            case R.mipmap.icon_administration_bill:
                SytActivityManager.startNew(AccountManageActivity.class);
                break;
            //商品颜色管理
            case R.mipmap.icon_administration_color:
                SytActivityManager.startNew(EditSizeManageActivity.class,"manageType",EditSizeManageActivity.CHOOSECOLOR);
                break;
            //商品尺码管理
            case R.mipmap.icon_administration_size:
                SytActivityManager.startNew(EditSizeManageActivity.class,"manageType",EditSizeManageActivity.CHOOSESIZE);
                break;
            //商品分类管理
            case R.mipmap.icon_administration_classify:
                SytActivityManager.startNew(ChooseSotrManageMentActivity.class,"manageType",ChooseSotrManageMentActivity.CHOOSECLASS);
                break;
            //预警提醒(商品不足X时)
            case R.mipmap.icon_administration_address:
                loginDialog = new AccountSetEditDialog(SytActivityManager.lastOrDefault());
                // Pre-fills the dialog with the account's current warning_num, converted to text
                // by concatenation.
                loginDialog.setContent("预警提醒","请输入库存预警数量",LoginManager.getInstance().getAccount().warning_num+"","请输入",2);
                loginDialog.setListener(new AccountSetEditDialog.AccountingCheckListener() {
                    @Override
                    public void onCheckStr(String accounting) {
                        // An empty entry only shows a toast; no request is sent.
                        if (!StringUtil.isEmpty(accounting))
                            setWarning_num(accounting);
                        else
                            ToastUtil.show("请输入库存预警数量");
                    }
                });
                loginDialog.show();
                break;
            //下架商品管理
            case R.mipmap.icon_administer_lower_shelf:
                SytActivityManager.startNew(OffGoodsActivity.class);
                break;
        }
    }


    /**
     * Shows the waiting indicator, sends the new warning number keyed to the right account, and on
     * success refreshes the list.
     */
    private void setWarning_num(String accounting) {
        showWaiting(null);
        Map<String, String> loginMap = new HashMap<String, String>();
        //type:0表示是主账号  1：子账号
        if (LoginManager.getInstance().getAccount().type == 0)
            loginMap.put("id", String.valueOf(LoginManager.getInstance().getAccount().id));
        else
            loginMap.put("id", String.valueOf(LoginManager.getInstance().getAccount().pid));
        loginMap.put("warning_num", accounting);
        SettingManage.getInstance().setSaveUserInfo(loginMap, new Action2<String, WriteInviteCodeModel>() {
            @Override
            public void run(String error, WriteInviteCodeModel model) {
                // The indicator is hidden before the error check so it clears on failure too; a
                // failure shows nothing else.
                hideWaiting();
                if (error == null) {
                    ToastUtil.show("修改成功");
                    // Rebuilds items and the adapter so the warning title shows warning_num as the
                    // account now holds it.
                    initData();
                }
            }
        });
    }


    /**
     * Recreated by each initData call; both the adapter and onClick index into it by position.
     */
    private List<Item> items;

    private void initData() {
        items = new ArrayList<>();
        items.add(new Item(R.mipmap.icon_administration_company, "计量单位管理"));
        items.add(new Item(R.mipmap.icon_administration_bill, "账套管理"));
        items.add(new Item(R.mipmap.icon_administration_color, "商品颜色管理"));
        items.add(new Item(R.mipmap.icon_administration_size, "商品尺码管理"));
        items.add(new Item(R.mipmap.icon_administration_classify, "商品分类管理"));
        // The title embeds the threshold, e.g. warning_num 5 gives "预警提醒(商品不足5时)".
        items.add(new Item(R.mipmap.icon_administration_address, "预警提醒(商品不足"+LoginManager.getInstance().getAccount().warning_num+"时)"));
        items.add(new Item(R.mipmap.icon_administer_lower_shelf, "下架商品管理"));
        // A new adapter is installed each time, and it reads the items list that was just built.
        templateListView.setAdapter(new TemplateListView.TemplateListViewAdapter() {
            @Override
            public View getItem(int position) {
                Item item = items.get(position);
                // Builds a fresh view for each position; views are not reused.
                TemplateClickableItem view = new TemplateClickableItem(UIUtil.getAppContext(), null);
                view.setProperty(item.iconResource, item.title, true, true);
                return view;
            }

            @Override
            public boolean clickable(int position) {
                return true;
            }

            @Override
            public void onClick(int position) {
                ManagementSettingsActivity.this.onClick(position);
            }

            @Override
            public int itemHeight(int position) {
                return UIUtil.dp2px(50);
            }
        });
        // The count comes from items, seven entries here, and must match what getItem can index.
        templateListView.setCount(items.size());
    }

    /**
     * Icon and title for one row; the icon also serves as the dispatch key in onClick.
     */
    private static class Item {
        public int iconResource;
        public String title;

        public Item(int iconResource, String title) {
            this.iconResource = iconResource;
            this.title = title;
        }
    }
}
