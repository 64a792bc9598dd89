/*
 * Labelled figure view set up from XML: the icon, the title and the value text colour come from
 * the unnamespaced attributes "img", "title" and "color" at construction. setContentStr fills in
 * the value text later.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.utils.UIUtil;

/**
 * 生产总览
 */

public class ProductionView extends BaseView {


    @BindView(R.id.iv_operating_img)
    ImageView ivOperatingImg;
    @BindView(R.id.tv_operating_title)
    TextView tvOperatingTitle;
    @BindView(R.id.tv_operating_style)
    TextView tvOperatingStyle;

    public ProductionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initAttributes writes to ivOperatingImg and the text views, so they must be non-null by
        // this point.
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // 0 means the attribute is absent or not a resource reference; the image then stays as the
        // layout set it.
        int imgId = attrs.getAttributeResourceValue(null, "img", 0);
        if (imgId != 0) {
            ivOperatingImg.setImageResource(imgId);
        }
        // title may be a string resource or literal text; with neither present, getAttributeValue
        // gives null.
        int titleId = attrs.getAttributeResourceValue(null, "title", 0);
        if (titleId != 0) {
            tvOperatingTitle.setText(titleId);
        } else {
            tvOperatingTitle.setText(attrs.getAttributeValue(null, "title"));
        }

        // Only a resource reference is resolved here; a literal colour value yields 0, and the
        // text colour is then left unchanged.
        int color = attrs.getAttributeResourceValue(null, "color", 0);
        if (color != 0) {
            tvOperatingStyle.setTextColor(UIUtil.getColor(color));
        }
    }


    @Override
    protected int getContentView() {
        return R.layout.view_production;
    }

    public void setContentStr(String content) {
        tvOperatingStyle.setText(content);
    }


}
