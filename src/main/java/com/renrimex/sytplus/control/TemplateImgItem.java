/*
 * Builds a titled row whose setData writes the given string into the title text, with a setter for
 * its height. It stores an optional listener, but reports no value: getValue returns null and
 * setValue ignores its argument.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.utils.UIUtil;

public class TemplateImgItem extends BaseView implements ITemplateItemView {

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.iv_img)
    ImageView ivImg;

    private TemplateImgItemListener listener;

    public TemplateImgItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_template_image;
    }


    public TemplateImgItemListener getListener() {
        return listener;
    }

    public void setListener(TemplateImgItemListener listener) {
        this.listener = listener;
    }


    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public void setValue(Object value) {

    }

    public void setData(String img){
        // The string passed in goes to tvName; ivImg is not touched here.
        tvName.setText(img);
    }

    public void setHeight(int height){
        // rootView is passed to UIUtil to set the row's height.
        UIUtil.setLayoutHeight(rootView, height);
    }

    public interface TemplateImgItemListener{
        void onTextChanged(TemplateImgItem sender, String text);
    }
}
