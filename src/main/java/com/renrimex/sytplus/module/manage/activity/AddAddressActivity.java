/*
 * Form for a consignee's name, phone and address, with a "保存" right button whose handler shows a
 * toast and does not read the fields.
 */
package com.renrimex.sytplus.module.manage.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.utils.ToastUtil;

/**
 * 添加地址
 */

public class AddAddressActivity extends BaseActivity {

    @BindView(R.id.edit_consignee)
    EditText editConsignee;
    @BindView(R.id.edit_consignee_phone)
    EditText editConsigneePhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.edit_detail_address)
    EditText editDetailAddress;

    @Override
    protected int getContentView() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("添加地址");
        // Replaces the default right button with a text button that routes to onRightBtnClick.
        setRightBtn("保存");
    }


    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        ToastUtil.show("保存");
    }
}
