/*
 * One row of the FAQ list: BaseView gets the layout id through getContentView, and updateData
 * copies a FeedbackModel's title and content into the two bound TextViews.
 */
package com.renrimex.sytplus.module.setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.module.setting.model.FeedbackModel;

/**
 * 常见问题列表的一行：问题标题和解答内容。
 */
public class FeedbackTitleItemView extends BaseView {
    @BindView(R.id.tv_feedback_title)
    TextView tvFeedbackTitle;
    @BindView(R.id.tv_feedback_content)
    TextView tvFeedbackContent;

    public FeedbackTitleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_feedback_title_item;
    }

    /**
     * Needs non-null data and views already bound by FeedbackTitleItemView_ViewBinding; a null
     * title or content shows as empty text.
     */
    public void updateData(FeedbackModel data) {
        tvFeedbackTitle.setText(data.title);
        tvFeedbackContent.setText(data.content);
    }
}
