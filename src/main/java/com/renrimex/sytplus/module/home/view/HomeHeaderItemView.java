/*
 * Header item view pairing an image with a label, set either from the unprefixed XML attributes
 * img and text when inflated, or later through setImgAndText.
 */
package com.renrimex.sytplus.module.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;

public class HomeHeaderItemView extends BaseView {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_name)
    TextView tvName;


    public HomeHeaderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super(...) because it writes to img and tvName, which must already be bound
        // by then.
        initAttributes(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_home_header_item;
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        int imgResId = attrs.getAttributeResourceValue(null, "img", 0);
        if (imgResId != 0) {
            img.setImageResource(imgResId);
        }

        // A text attribute given as a resource reference is used as a string resource id; a
        // literal string yields 0 here and is read raw below.
        int textStrId = attrs.getAttributeResourceValue(null, "text", 0);
        if (textStrId != 0) {
            tvName.setText(textStrId);
        } else {
            tvName.setText(attrs.getAttributeValue(null, "text"));
        }
    }

    public void setImgAndText(int imgResId, String text) {
        img.setImageResource(imgResId);
        tvName.setText(text);
    }
}
