/*
 * Shows one operating figure card. The constructor reads the plain, non-namespaced XML attributes
 * img, title, lefttext, righttext and color. These set the picture, the three captions and the
 * text colour of the style and number fields. setContentStr fills those two fields at runtime.
 * Each caption attribute may be a string resource reference or a literal string.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.utils.UIUtil;

public class OperatingContentView extends BaseView {

    @BindView(R.id.iv_operating_img)
    ImageView ivOperatingImg;
    @BindView(R.id.tv_operating_title)
    TextView tvOperatingTitle;
    @BindView(R.id.tv_operating_left)
    TextView tvOperatingLeft;
    @BindView(R.id.tv_operating_right)
    TextView tvOperatingRight;
    @BindView(R.id.tv_operating_style)
    TextView tvOperatingStyle;
    @BindView(R.id.tv_operating_num)
    TextView tvOperatingNum;
    @BindView(R.id.ll_right)
    LinearLayout llRight;

    public OperatingContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Zero, the default, means the attribute is absent or not a resource reference, so the
        // image keeps whatever the layout sets.
        int imageResId = attrs.getAttributeResourceValue(null, "img", 0);
        if (imageResId != 0) {
            ivOperatingImg.setImageResource(imageResId);
        }
        int title = attrs.getAttributeResourceValue(null, "title", 0);
        if (title != 0) {
            tvOperatingTitle.setText(title);
        } else {
            // When title is a literal rather than a resource, its raw text is used; if the
            // attribute is missing, null is passed to setText.
            String filterTitle = attrs.getAttributeValue(null, "title");
            tvOperatingTitle.setText(filterTitle);
        }
        int lefttext = attrs.getAttributeResourceValue(null, "lefttext", 0);
        if (lefttext != 0) {
            tvOperatingLeft.setText(lefttext);
        } else {
            String filterTitle = attrs.getAttributeValue(null, "lefttext");
            tvOperatingLeft.setText(filterTitle);
        }
        int righttext = attrs.getAttributeResourceValue(null, "righttext", 0);
        if (righttext != 0) {
            tvOperatingRight.setText(righttext);
        } else {
            String filterTitle = attrs.getAttributeValue(null, "righttext");
            tvOperatingRight.setText(filterTitle);
        }
        // color is read only as a resource id, so a literal colour value is ignored; a resolved
        // colour tints both the style and number text.
        int color = attrs.getAttributeResourceValue(null, "color", 0);
        if (color != 0) {
            tvOperatingStyle.setTextColor(UIUtil.getColor(color));
            tvOperatingNum.setTextColor(UIUtil.getColor(color));
        }
    }



    @Override
    protected int getContentView() {
        return R.layout.view_operating_content;
    }

    public void setContentStr(String style, String num) {
        tvOperatingStyle.setText(style);
        tvOperatingNum.setText(num);

    }
}
