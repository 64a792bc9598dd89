/*
 * Binds one SizeModel to a single text label; the caller picks on each call which of the model's
 * two name fields is shown, so one view class serves both the color grid and the size grid.
 */
package com.renrimex.sytplus.module.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.module.manage.activity.ChooseSizeManageActivity;
import com.renrimex.sytplus.module.manage.model.SizeModel;

/**
 * 添加商品页颜色/尺码网格的一格：显示颜色名或尺码名。
 */
public class ColorAndSizeItemView extends BaseView {

    private TextView tvName;

    public ColorAndSizeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_color_and_size_item;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // tvName exists only after initViews assigns it, so setData must not run before that.
        tvName = (TextView) findViewById(R.id.tv_color_size_name);
    }

    /**
     * manageType CHOOSECOLOR (1001) shows color_name, any other type size_name.
     */
    public void setData(SizeModel model, int manageType) {
        tvName.setText(manageType == ChooseSizeManageActivity.CHOOSECOLOR ? model.color_name : model.size_name);
    }
}
