/*
 * Address picking screen. initViews sets the title, an add button and the search box style. onLoad
 * attaches a SelectAddressAdapter to the list, triggers a refresh, links the go-to-top button to
 * the inner list view and configures the empty state. Both the right button and the empty-state
 * button open AddAddressActivity. Checking an item shows its text as a toast.
 */
package com.renrimex.sytplus.module.manage.activity;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.EmptyView;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.SearchTextView;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.module.manage.adapter.SelectAddressAdapter;
import com.renrimex.sytplus.utils.ToastUtil;

/**
 * 收货地址
 */
public class SelectAddressActivity extends BaseActivity {

    @BindView(R.id.search_text_view)
    SearchTextView searchTextView;
    @BindView(R.id.lv_address)
    GpListView lvAddress;
    @BindView(R.id.goto_top_view)
    GoToTopView gotoTopView;
    private SelectAddressAdapter addressAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("选择地址");
        setRightBtn(R.mipmap.icon_addto);

        searchTextView.setHint("搜索");
        // Takes color and drawable resource ids, not resolved values.
        searchTextView.setHintColor(R.color.c2);
        searchTextView.setBackgroundEdtSearchColor(R.drawable.edit_text_client_bg);
        searchTextView.setListener(new SearchTextView.SearchTextViewListener() {
            @Override
            public void onTextChanged(String keyword) {
            }
        });
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        // A new adapter on each onLoad, holding the listener set just below.
        addressAdapter = new SelectAddressAdapter();
        addressAdapter.setAddressListener(new SelectAddressAdapter.SelectAddressListener(){

            @Override
            public void onCbClick(String s, boolean check) {
                 // Only checking triggers the toast; unchecking is ignored.
                 if (check){
                     ToastUtil.show(s);
                 }
            }
        });
        lvAddress.setAdapter(addressAdapter);
        lvAddress.refresh();
        // The go-to-top control scrolls the list view inside GpListView, not the wrapper.
        gotoTopView.setListView(lvAddress.getListView());
        lvAddress.setEmptyViewImage(R.mipmap.default_address);
        // Sets the message and button text shown when the adapter supplies no rows; the button
        // leads to the add-address screen.
        lvAddress.setEmptyViewProperty("您还没有添加收货地址", "添加收货地址", new EmptyView.EmptyViewListener() {
            @Override
            public void onClick(EmptyView view) {
                SytActivityManager.startNew(AddAddressActivity.class);
            }
        });
    }



    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        // Same destination as the empty-state button.
        SytActivityManager.startNew(AddAddressActivity.class);
    }
}
