/*
 * Builds a clickable row out of an optional icon, a text, an optional arrow, a sign label and a
 * numeric badge. setProperty sets up the base look and hides both the sign and the badge.
 * setTvSign and setRedDot can then reveal them, so they must be called after setProperty, or its
 * reset undoes them. The row carries no value: getValue returns null and setValue does nothing.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.utils.StringUtil;

public class TemplateClickableItem extends BaseView implements ITemplateItemView {

    @BindView(R.id.view_container)
    View viewContainer;

    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.iv_arrow)
    ImageView ivArrow;

    @BindView(R.id.tv_sign)
    TextView tvSign;

    @BindView(R.id.tv_red_dot)
    TextView tvRedDot;

    public TemplateClickableItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_template_clickable;
    }

    /**
     * 设置图标、文本、背景和箭头
     */
    public void setProperty(Integer iconRes, String content,boolean isWhite,boolean showArrow){
        // A null icon hides the image entirely. Any non-null id is shown and loaded as a drawable
        // resource.
        if (iconRes == null){
            ivIcon.setVisibility(GONE);
        }else{
            ivIcon.setVisibility(VISIBLE);
            ivIcon.setImageResource(iconRes);
        }

        tvContent.setText(content);
        // isWhite selects the drawable background, while false falls back to the plain white color
        // resource.
        if (isWhite){
            viewContainer.setBackgroundResource(R.drawable.clickable_view_white_bg);
        }else{
            viewContainer.setBackgroundResource(R.color.white);
        }

        ivArrow.setVisibility(showArrow ? VISIBLE : GONE);
        tvSign.setVisibility(GONE);
        tvRedDot.setVisibility(GONE);
    }

    public void setTvSign(String text){
        // Only a non-empty text shows the sign. An empty or null text leaves both its visibility
        // and its previous text unchanged, so it does not hide a sign that was shown earlier.
        if (!StringUtil.isEmpty(text)){
            tvSign.setText(text);
            tvSign.setVisibility(VISIBLE);
        }
    }

    public void setRedDot(int count){
        // The text is always updated, but the badge shows only for counts above zero. With 3 it
        // shows "3", while 0 or a negative count hides it.
        tvRedDot.setText(String.valueOf(count));
        tvRedDot.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public void setValue(Object value) {

    }

    public void setPadding(int padding){
        // Applies the same padding on the left and right of the container only; top and bottom are
        // forced to 0.
        viewContainer.setPadding(padding,0,padding,0);
    }
}
