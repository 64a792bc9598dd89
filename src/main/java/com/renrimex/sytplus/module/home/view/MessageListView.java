/*
 * A message list screen for one message type. onLoad builds a MessageAdapter for that type,
 * attaches it to the list, sets an empty-state text, and triggers a refresh.
 */
package com.renrimex.sytplus.module.home.view;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.control.EmptyView;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.module.home.adapter.MessageAdapter;

public class MessageListView extends BaseView {

    @BindView(R.id.lv_message) public GpListView lvMessage;

    private MessageAdapter adapter;
    /**
     * Assigned after super returns, so any code the base constructor runs would still see 0 here.
     */
    private int messageType;

    @Override
    protected int getContentView() {
        return R.layout.view_message_list;
    }

    public MessageListView(Context context, AttributeSet attrs, int messageType) {
        super(context, attrs);
        this.messageType = messageType;

    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    public void onLoad() {
        super.onLoad();

        // Each onLoad replaces the adapter with a new one built from the stored type, discarding
        // whatever the old adapter held.
        adapter = new MessageAdapter(messageType);
        lvMessage.setAdapter(adapter);
        // Empty-state text only, with an empty second string; tapping the empty view does nothing
        // because the listener body is empty.
        lvMessage.setEmptyViewProperty("暂无消息", "", new EmptyView.EmptyViewListener() {
            @Override
            public void onClick(EmptyView view) {

            }
        });
        // Called after the adapter is attached, so the refreshed data has a place to go.
        lvMessage.refresh();
    }
}
