/*
 * Lets the user choose which contacts may see the exhibition, using three tabs: a tail-goods view,
 * an on-sale contact list and a new-items contact list. onLoad reads the account's show config and
 * installs the tab adapter. Selecting a tab records its index and sets the right button, which
 * toggles a client picker. Picking a contact adds its friend id to the config list for the current
 * tab, saves the whole serialized config through SettingManage and, on success, refreshes that
 * tab's list. Back closes an open picker before it leaves the screen.
 */
package com.renrimex.sytplus.module.exhibition.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.renrimex.actions.Action2;
import com.renrimex.data.ObjectCache;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.SwitcherView;
import com.renrimex.sytplus.module.contact.model.ContactModel;
import com.renrimex.sytplus.module.contact.model.ShowConfigModel;
import com.renrimex.sytplus.module.exhibition.view.ContactListView;
import com.renrimex.sytplus.module.exhibition.view.WHBListView;
import com.renrimex.sytplus.module.home.model.UnMessageModel;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.login.model.WriteInviteCodeModel;
import com.renrimex.sytplus.module.order.view.OrderClientView;
import com.renrimex.sytplus.module.setting.SettingManage;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.UIUtil;

import java.util.HashMap;
import java.util.Map;

public class ExhibitionPermissionActivity extends BaseActivity {

    @BindView(R.id.view_switcher)
    SwitcherView viewSwitcher;
    @BindView(R.id.goto_top_view)
    GoToTopView goToTopView;

    @BindView(R.id.view_client)
    OrderClientView viewClient;

    /**
     * Index of the selected tab (0 tail goods, 1 on sale, 2 new); saveShowConfig uses it to choose
     * which list the contact joins.
     */
    private int permissionType = 0;
    /**
     * Each of these holds the view last built by getView for its tab and stays null until that
     * tab's view has been built.
     */
    private ContactListView onSaleListView;
    private ContactListView newListView;
    private ContactModel contactModel;
    private WHBListView whbListView;
    /**
     * Show config of the logged-in account; saveShowConfig reads it again before every save.
     */
    ShowConfigModel showConfigModel;


    private void checkShowClient() {
        if (viewClient.getVisibility() == View.VISIBLE) {
            viewClient.hide();

        } else {
            viewClient.show();
        }
    }

    @Override
    public void onBackPressed() {
        // An open picker takes the back press and is only closed; a second press leaves the
        // screen.
        if (viewClient.getVisibility() == View.VISIBLE) {
            viewClient.hide();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_exhibition_permission;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViews() {
        super.initViews();
        assistActivity();
        setTitle("展厅权限");
        viewClient.setType(0);

        viewClient.setListener(new OrderClientView.OrderClientListener() {
            @Override
            public void onChanged(ContactModel client) {
                // The chosen contact is saved at once, with no confirmation step.
                viewClient.hide();
                contactModel = client;
                saveShowConfig();
            }
        });
    }

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        checkShowClient();

    }

    @Override
    protected void onLoad() {
        super.onLoad();
        showConfigModel = LoginManager.getInstance().getAccount().getShow_config();
        initApapter();

    }

    private void initApapter() {
        // The tab count comes from this array, so a position means the same tab in getView,
        // getTitle and onSelectedIndexChanged.
        final String[] title = new String[]{"尾货宝", "在售商品", "新品"};
        viewSwitcher.setAdapter(new SwitcherView.SwitcherViewAdapter() {
            @Override
            public View getView(int position) {
                View content;
                // A new view is built on every call and replaces the stored one; the on-sale and
                // new tabs share ContactListView and differ only by the 1 or 2 argument.
                if (position == 0) {
                    whbListView = new WHBListView(UIUtil.getAppContext(), null,showConfigModel);
                    content = whbListView;
                } else if (position == 1) {
                    onSaleListView = new ContactListView(UIUtil.getAppContext(), null, 1);
                    content = onSaleListView;
                } else {
                    newListView = new ContactListView(UIUtil.getAppContext(), null, 2);
                    content = newListView;
                }
                return content;
            }

            @Override
            public String getTitle(int index) {

                return title[index];
            }

            @Override
            public UnMessageModel getUnRead() {

                return null;
            }

            @Override
            public void onSelectedIndexChanged(int index) {
                permissionType = index;
                if (index == 0) {
                    // The tail-goods tab gets no add button, and the go-to-top control stays bound
                    // to whichever list it was given before.
                    setRightBtn(null);

                } else if (index == 1) {
                    setRightBtn(R.mipmap.icon_addto);

                    // Dereferences onSaleListView, so getView(1) must have run before this tab is
                    // selected.
                    goToTopView.setListView(onSaleListView.lvMessage.getListView());

                } else {
                    setRightBtn(R.mipmap.icon_addto);

                    goToTopView.setListView(newListView.lvMessage.getListView());
                }
            }
        });
        viewSwitcher.setCount(title.length);

    }

    /**
     * Adds the picked contact to the current tab's visibility list and saves the whole config for
     * the account.
     */
    private void saveShowConfig() {
        showWaiting("");
        showConfigModel = LoginManager.getInstance().getAccount().getShow_config();
        Map<String,String> configMap = new HashMap<>();
        // Tab 1 writes into onSale; every other tab, including 0, writes into news.
        if (permissionType == 1){
            showConfigModel.onSale.add(contactModel.friendUserId + "");
        }else {
            showConfigModel.news.add(contactModel.friendUserId + "");
        }

        // Type-0 accounts send their id and all others their pid as the "id" field.
        if (LoginManager.getInstance().getAccount().type == 0) {
            configMap.put("id",String.valueOf( LoginManager.getInstance().getAccount().id));
        } else {
            configMap.put("id",String.valueOf(  LoginManager.getInstance().getAccount().pid));
        }
        // The whole config is serialized and sent, not just the new entry.
        configMap.put("show_config",ObjectCache.serialization(showConfigModel));

        SettingManage.getInstance().setSaveUserInfo(configMap, new Action2<String, WriteInviteCodeModel>() {
            @Override
            public void run(String errCode, WriteInviteCodeModel inviteCodeModel) {
                hideWaiting();
                // A null errCode means success. On failure only the waiting indicator is cleared,
                // and the id added above remains in the model.
                if (errCode == null) {
                    // permissionType is read when the response arrives, so switching tabs before
                    // then refreshes the newly selected tab's list.
                    if (permissionType ==1){
                        onSaleListView.refresh();
                    }else {
                        newListView.refresh();
                    }
                    ToastUtil.show("添加成功");
                }
            }
        });
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();

    }

}
