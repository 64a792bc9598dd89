/*
 * A list row that displays one MessageModel. It inflates view_message, and updateData fills the
 * time text with DateUtil.getTimeStateNew(createTime) and the content text with the raw msg
 * string.
 */
package com.renrimex.sytplus.module.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.jpush.model.MessageModel;
import com.renrimex.utils.DateUtil;

public class MessageItemModel extends GpMiscListViewItem<MessageModel> {

    @Override
    protected int getContentView() {
        // This layout must contain the three ids bound below, or the matching binding throws when
        // it is created.
        return R.layout.view_message;
    }

    /**
     * Package-private so the generated MessageItemModel_ViewBinding can assign it directly.
     */
    @BindView(R.id.view_message_time) TextView viewMessageTime;
    @BindView(R.id.view_message_content) TextView viewMessageContent;
    @BindView(R.id.iv_arrows) ImageView ivArrows;

    public MessageItemModel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void updateData(MessageModel data, int position) {
        // The position argument is not used; the text depends only on the model's createTime and
        // msg.
        viewMessageTime.setText(DateUtil.getTimeStateNew(data.createTime));
        viewMessageContent.setText(data.msg);
    }
}
