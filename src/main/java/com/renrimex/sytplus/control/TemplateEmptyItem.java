/*
 * Builds a spacer band with no layout of its own, as getContentView returns 0. The constructor
 * gives it full width, the default background color and a height taken from the group_spacing
 * dimension in dp and converted to pixels. setHeight can change that height later.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.utils.UIUtil;

public class TemplateEmptyItem extends BaseView {
    public TemplateEmptyItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        float height = UIUtil.getDimenDp(R.dimen.group_spacing);
        // The dimension is read in dp and then converted back to pixels with dp2px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtil.dp2px(height));

        setBackgroundResource(R.color.default_bg);
        setLayoutParams(layoutParams);
    }

    @Override
    protected int getContentView() {
        return 0;
    }

    public void setHeight(float height){
        UIUtil.setLayoutHeight(this, height);
    }
}
