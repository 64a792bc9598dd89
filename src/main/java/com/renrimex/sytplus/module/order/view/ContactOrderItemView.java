/*
 * Shows one contact row from item_contact_order_view with a header image, a name and a phone view.
 * setData fills only the name.
 */
package com.renrimex.sytplus.module.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.control.UserHeaderView;

public class ContactOrderItemView extends BaseView {

    @BindView(R.id.iv_header)
    UserHeaderView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    public ContactOrderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_contact_order_view;
    }

    /**
     * Writes straight to tvName, so it must run after the views are bound; the header and phone
     * are not touched here.
     */
    public void setData(String name){
        tvName.setText(name);
    }
}
