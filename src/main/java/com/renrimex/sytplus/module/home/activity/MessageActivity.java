/*
 * Shows a titled screen whose switcher holds three message lists, built only after an unread-count
 * request succeeds. onLoad shows a waiting indicator and asks HomeManager for the unread counts.
 * The callback hides the indicator, stores the model in unMessageModel and, only on success,
 * installs the switcher adapter. The adapter creates one MessageListView per tab index. When the
 * selected tab changes, it points the go-to-top control at that tab's inner list, so each list
 * field must be filled by getView before its tab is selected.
 */
package com.renrimex.sytplus.module.home.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.renrimex.actions.Action2;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.SwitcherView;
import com.renrimex.sytplus.module.home.HomeManager;
import com.renrimex.sytplus.module.home.model.UnMessageModel;
import com.renrimex.sytplus.module.home.view.MessageListView;
import com.renrimex.utils.UIUtil;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.view_switcher)
    SwitcherView viewSwitcher;
    @BindView(R.id.goto_top_view)
    GoToTopView goToTopView;
    /**
     * Each holds the list view built for tab 0, 1 or 2; they stay null until the switcher asks
     * getView for that index.
     */
    private MessageListView messageListView0;
    private MessageListView messageListView1;
    private MessageListView messageListView2;
    /**
     * Unread counts from the last successful request, handed to the switcher through getUnRead;
     * null until then.
     */
    UnMessageModel unMessageModel;

    @Override
    protected int getContentView() {
        return R.layout.activity_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViews() {
        super.initViews();
        this.assistActivity();
        this.setTitle("消息");
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        // The waiting indicator is cleared in the request callback whether or not the request
        // succeeds.
        this.showWaiting("");
        this.getMessageUnReadNum();
    }

    private void initApapter() {
        // The array length sets the tab count, and getTitle indexes it directly, so the switcher
        // must only ask for indexes 0 to 2.
        final String[] title = new String[]{"官方消息", "生产提醒", "订单消息"};
        this.viewSwitcher.setAdapter(new SwitcherView.SwitcherViewAdapter() {
            @Override
            public View getView(int i) {

                // Any index other than 0 or 1 falls into the last branch, and the third
                // constructor argument matches the tab index; for example, tab 1 gets a view
                // passed 1.
                if (i == 0) {
                    messageListView0 = new MessageListView(UIUtil.getAppContext(), null, 0);
                    return messageListView0;
                } else if (i == 1) {
                    messageListView1 = new MessageListView(UIUtil.getAppContext(), null, 1);
                    return messageListView1;
                } else {
                    messageListView2 = new MessageListView(UIUtil.getAppContext(), null, 2);
                    return messageListView2;
                }
            }

            @Override
            public String getTitle(int i) {
                return title[i];
            }

            @Override
            public UnMessageModel getUnRead() {
                return unMessageModel;
            }


            @Override
            public void onSelectedIndexChanged(int i) {
                // Reads the field that getView assigned for the same index, so it relies on
                // getView having already run for tab i.
                if (i == 0) {
                    goToTopView.setListView(messageListView0.lvMessage.getListView());
                } else if (i == 1) {
                    goToTopView.setListView(messageListView1.lvMessage.getListView());
                } else {
                    goToTopView.setListView(messageListView2.lvMessage.getListView());
                }
            }
        });
        // The count comes from the title array, so the number of tabs and the number of titles
        // stay in step (3 here).
        this.viewSwitcher.setCount(title.length);
    }

    private void getMessageUnReadNum() {
        HomeManager.getInstance().getMessageUnReadNum(new Action2<Boolean, UnMessageModel>() {
            @Override
            public void run(Boolean aBoolean, UnMessageModel unMessageModel) {
                hideWaiting();
                // On failure the adapter is never installed and the switcher stays empty; nothing
                // here retries.
                if (aBoolean) {
                    // Qualified with MessageActivity.this because the callback parameter of the
                    // same name shadows the field.
                    MessageActivity.this.unMessageModel = unMessageModel;
                    initApapter();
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
