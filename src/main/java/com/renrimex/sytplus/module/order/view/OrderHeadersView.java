/*
 * Shows the header for an existing order. It inflates the same layout as OrderHeaderView and
 * restyles it in initViews to a red background with white text and a relabelled button. setContent
 * shows the contact's stored creation time and shows the button only for status 0 or 4. setAddress
 * can later replace the address line on its own. Clicks reach onClick through the @OnClick
 * annotation and go to this class's own nested listener type.
 */
package com.renrimex.sytplus.module.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.control.UserHeaderView;
import com.renrimex.sytplus.module.contact.model.ContactModel;
import com.renrimex.utils.UIUtil;

public class OrderHeadersView extends BaseView implements View.OnClickListener {
    @BindView(R.id.iv_header)
    UserHeaderView ivHeader;
    @BindView(R.id.tv_client_name)
    TextView tvClientName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_select_customer)
    TextView tvSelectCustomer;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.view_order_bac)
    LinearLayout viewOrderBac;

    /**
     * This is this class's own OrderHeaderListener, a separate type from the one in
     * OrderHeaderView.
     */
    private OrderHeaderListener listener;

    public OrderHeadersView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        // This is the same layout as OrderHeaderView, so the visual differences all come from
        // initViews.
        return R.layout.view_order_header;
    }

    public OrderHeaderListener getListener() {
        return listener;
    }

    public void setListener(OrderHeaderListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Styling runs once after super.initViews has bound the views; setContent does not change
        // colours.
        viewOrderBac.setBackgroundColor(UIUtil.getColor(R.color.syt_red));
        tvClientName.setTextColor(UIUtil.getColor(R.color.white));
        tvTime.setTextColor(UIUtil.getColor(R.color.white));
        tvAddress.setTextColor(UIUtil.getColor(R.color.white));

        tvSelectCustomer.setTextColor(UIUtil.getColor(R.color.white));
        UIUtil.setCompoundDrawables(tvSelectCustomer, null, null, R.mipmap.icon_white_get, null);
        tvSelectCustomer.setText("修改地址");
    }

    /**
     * setContent sets this visibility again, so a call made before setContent is overwritten.
     */
    public void setSelectCustomerVisibility(int visibility) {
        tvSelectCustomer.setVisibility(visibility);
    }

    public void setContent(ContactModel contactModel, int status) {
        ivHeader.setProperty(contactModel.headUrl, contactModel.nickName, contactModel.gender);
        tvClientName.setText(contactModel.nickName);
        // Formatting with %s uses createTime's string form, and a null value shows as "null".
        tvTime.setText(String.format("%s", contactModel.createTime));
        tvAddress.setText((contactModel.locationName.equals("其他") ? "" : contactModel.locationName) + contactModel.address);

        // For example, status 0 or 4 shows the address button, while status 1 hides it.
        tvSelectCustomer.setVisibility(status == 0 || status == 4 ? VISIBLE : GONE);
    }

    public void setAddress(String address) {
        // Replaces the whole line, skipping the location-name handling that setContent applies.
        tvAddress.setText(address);
    }

    @OnClick({R.id.tv_select_customer})
    @Override
    public void onClick(View view) {
        // Only the select-customer id triggers the listener.
        switch (view.getId()) {
            case R.id.tv_select_customer:
                if (listener != null) {
                    listener.onContactChanged();
                }
                break;
            default:
                break;
        }
    }

    public interface OrderHeaderListener {
        void onContactChanged();
    }
}
