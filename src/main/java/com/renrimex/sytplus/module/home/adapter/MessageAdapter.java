/*
 * Fills a GpMiscListViewAdapter page by page: loadData asks HomeManager for page pageIndex of this
 * adapter's message type and reports back through onLoadData or onLoadError, while createView
 * supplies each row.
 */
package com.renrimex.sytplus.module.home.adapter;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.home.HomeManager;
import com.renrimex.sytplus.module.home.view.MessageItemModel;
import com.renrimex.sytplus.module.jpush.model.MessageModel;
import com.renrimex.sytplus.module.jpush.model.MessageReceiverModel;

import java.util.ArrayList;

/**
 * 消息列表：按类型（0 官方消息 / 1 生产提醒 / 2 订单消息）分页加载，点击一条消息即标记为已读。
 */
public class MessageAdapter extends GpMiscListViewAdapter<MessageModel> {
    /**
     * Fixed at construction, so every page request sends the same type.
     */
    private int messageType;

    public MessageAdapter(int messageType) {
        this.messageType = messageType;
    }

    @Override
    protected void loadData(final int pageIndex) {
        HomeManager.getInstance().getMessageList(pageIndex, messageType, new Action2<String, MessageReceiverModel>() {
            @Override
            public void run(String errorMessage, MessageReceiverModel data) {
                if (errorMessage != null) {
                    onLoadError(errorMessage);
                } else if (data == null || data.list == null) {
                    onLoadData(pageIndex, new ArrayList<MessageModel>());
                } else {
                    onLoadData(pageIndex, data.list);
                }
            }
        });
    }

    @Override
    protected GpMiscListViewItem<MessageModel> createView(MessageModel data) {
        // Each call builds a new row on the application context and turns on its bottom divider
        // line.
        MessageItemModel itemView = new MessageItemModel(BaseApplication.getApp(), null);
        itemView.setBottomLineVisibility(true);
        return itemView;
    }

    /**
     * 点击消息：通知服务器该消息已读。
     */
    @Override
    public void onClick(MessageModel data) {
        super.onClick(data);
        // super.onClick runs first in every case; only the read request needs an id.
        if (data == null || data.id == null) return;
        // The reply is ignored: neither the error nor the returned model changes this list.
        HomeManager.getInstance().readMessage(data.id, new Action2<String, MessageModel>() {
            @Override
            public void run(String errorMessage, MessageModel messageModel) {
            }
        });
    }
}
