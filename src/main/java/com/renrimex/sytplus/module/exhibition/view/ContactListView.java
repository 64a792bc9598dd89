/*
 * Searchable list of contacts, from which a contact can be removed from the account's show
 * configuration. onLoad sets up the search box to filter the adapter, creates a ContactItemAdapter
 * for the type given to the constructor, and starts the first load. An adapter command calls
 * saveShowConfig. That method drops the contact's id from one of two id lists chosen by type,
 * serializes the whole config and saves it under an account id; on success the list reloads.
 */
package com.renrimex.sytplus.module.exhibition.view;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;

import com.renrimex.actions.Action2;
import com.renrimex.data.ObjectCache;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.control.SearchTextView;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.module.contact.adapter.ContactItemAdapter;
import com.renrimex.sytplus.module.contact.model.ContactModel;
import com.renrimex.sytplus.module.contact.model.ShowConfigModel;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.login.model.WriteInviteCodeModel;
import com.renrimex.sytplus.module.setting.SettingManage;
import com.renrimex.sytplus.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactListView extends BaseView {
    @BindView(R.id.search_text_view)
    SearchTextView searchTextView;
    private ContactItemAdapter itemAdapter;
    /**
     * 1 selects the onSale id list in saveShowConfig, and any other value selects news; the same
     * value is passed to ContactItemAdapter.
     */
    private int type;

    @BindView(R.id.lv_message)
    public GpListView lvMessage;

    @Override
    protected int getContentView() {
        return R.layout.view_contact_list;
    }

    public ContactListView(Context context, AttributeSet attrs, int type) {
        super(context, attrs);
        this.type = type;
    }


    /**
     * Lets callers reload the list from outside, for example after contacts change.
     */
    public void refresh(){
        lvMessage.refresh();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        searchTextView.setHint("搜索");
        searchTextView.setHintColor(R.color.c2);
        searchTextView.setBackgroundEdtSearchColor(R.drawable.edit_text_client_bg);
        searchTextView.setListener(new SearchTextView.SearchTextViewListener() {
            @Override
            public void onTextChanged(String text) {
                // Each keystroke passes the trimmed text to the adapter's updatePhone.
                itemAdapter.updatePhone(text.trim());
            }

        });

        itemAdapter = new ContactItemAdapter(type);
        // Only onCmd acts, and any cmd value leads to removal; the other callbacks are empty.
        itemAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<ContactModel>() {
            @Override
            public void onClick(ContactModel model) {
            }

            @Override
            public void onCmd(int cmd, ContactModel model) {
                saveShowConfig(model);
            }

            @Override
            public void onLongClick(ContactModel model) {

            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadEnd(boolean hasError) {
            }
        });

        lvMessage.setAdapter(itemAdapter);

        // The adapter must be attached before this refresh, or there is nothing to load into.
        lvMessage.refresh();
    }

    private void saveShowConfig(ContactModel model) {
        // The id lists are edited on the object getShow_config returns, before the save is
        // attempted.
        ShowConfigModel show_config = LoginManager.getInstance().getAccount().getShow_config();
        Map<String, String> map = new HashMap<>();
        if (type == 1) {
            List<String> strings = new ArrayList<>();
            // Ids are compared as strings, so friendUserId is turned into text first; every match
            // is dropped, e.g. onSale of 5, 7, 5 with contact 5 leaves 7.
            for (String userId : show_config.onSale) {
                if (!userId.equals(model.friendUserId + ""))
                    strings.add(userId);
            }
            // Clearing and refilling keeps the same list instance rather than swapping in the
            // filtered copy.
            show_config.onSale.clear();
            show_config.onSale.addAll(strings);
        } else {
            List<String> strings = new ArrayList<>();
            for (String userId : show_config.news) {
                if (!userId.equals(model.friendUserId + ""))
                    strings.add(userId);
            }
            show_config.news.clear();
            show_config.news.addAll(strings);
        }
        // Account type 0 saves under its own id; any other type saves under pid.
        if (LoginManager.getInstance().getAccount().type == 0) {
            map.put("id", String.valueOf(LoginManager.getInstance().getAccount().id));
        } else {
            map.put("id", String.valueOf(LoginManager.getInstance().getAccount().pid));
        }
        // The whole config, not just the changed list, is serialized and sent as show_config.
        map.put("show_config", ObjectCache.serialization(show_config));
        SettingManage.getInstance().setSaveUserInfo(map, new Action2<String, WriteInviteCodeModel>() {
            @Override
            public void run(String error, WriteInviteCodeModel writeInviteCodeModel) {
                // Waiting is hidden whether or not the save failed; on error nothing else happens.
                hideWaiting();
                if (error == null) {
                    lvMessage.refresh();
                    ToastUtil.show("删除成功");
                }

            }
        });
    }

}
