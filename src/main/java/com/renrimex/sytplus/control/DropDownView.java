/*
 * A text label with a styled background, built from R.layout.view_drop_down. Its setters forward
 * text, a drawable, a text color and background styling to the bound tvContent and llDrop
 * children. CustomerTimeRangeView uses two of these as its date pickers.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.utils.UIUtil;

public class DropDownView extends BaseView {

    public DropDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @BindView(R.id.tv_content)
     TextView tvContent ;

    @BindView(R.id.ll_drop)
     LinearLayout llDrop ;



    @Override
    protected int getContentView() {
        return R.layout.view_drop_down;
    }


    public void setCompoundDrawable(int id) {
        // The drawable id goes into the third of the four compound-drawable slots passed to
        // UIUtil.
        UIUtil.setCompoundDrawables(tvContent, null, null, id, null);
    }

    /**
     * The styling is applied to the llDrop container, not to the text view.
     */
    public void setBackgroundRec(int color, boolean isFill) {
        UIUtil.setCustomStatusColor(llDrop, color, isFill);
    }

    public void setTextColor(int color){
        tvContent.setTextColor(UIUtil.getColor(color));
    }

    public void setText(String text) {
        tvContent.setText(text);
    }
}
