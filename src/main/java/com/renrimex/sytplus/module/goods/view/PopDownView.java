/*
 * Labelled header whose text and sort icon come from the unitText and typeBool XML attributes and
 * can be changed later. setIvSort maps a code string to one of five icon backgrounds, which
 * callers use to show a neutral, ascending, descending or coloured sort state. The text color can
 * be switched through a color resource id.
 */
package com.renrimex.sytplus.module.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.utils.UIUtil;

public class PopDownView extends BaseView {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_sort)
    ImageView ivSort;

    public PopDownView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Runs after super because it uses tvContent and ivSort, which must already be bound when
        // the base constructor returns.
        initWithAttribute(attributeSet);
    }

    private void initWithAttribute(AttributeSet attributeSet) {
        // Attributes are read with a null namespace, so in the layout XML they are written without
        // a prefix.
        String unitText = attributeSet.getAttributeValue(null, "unitText");
        String typeBool = attributeSet.getAttributeValue(null, "typeBool");
        tvContent.setText(unitText);
        setIvSort(typeBool);
    }

    /**
     * typeBool must not be null, since equals is called on it. A code other than 101 to 105 leaves
     * the current background unchanged.
     */
    public void setIvSort(String typeBool) {
        if (typeBool.equals("101")) {//上下
            ivSort.setBackgroundResource(R.mipmap.icon_sort);
        } else if (typeBool.equals("102")) {//上
            ivSort.setBackgroundResource(R.mipmap.icon_ascending_order);
        } else if (typeBool.equals("103")) {//下
            ivSort.setBackgroundResource(R.mipmap.icon_descending_order);
        } else if (typeBool.equals("104")) {//上灰
            ivSort.setBackgroundResource(R.mipmap.icon_upper_gray);
        } else if (typeBool.equals("105")) {//下橙
            ivSort.setBackgroundResource(R.mipmap.icon_lower_orange);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.view_text_drop;
    }

    public void setText(String text) {
        tvContent.setText(text);
    }

    /**
     * id is a color resource id, which UIUtil.getColor resolves to a color value before it is
     * applied.
     */
    public void setTextColors(int id) {
        tvContent.setTextColor(UIUtil.getColor(id));
    }
}
