/*
 * Shows the header for a new order: the customer's avatar, name and address, plus an order time
 * taken from the clock when content is set. Tapping the select-customer text calls the listener's
 * onContactChanged. That click arrives through the @OnClick annotation, which the Butter Knife
 * binding turns into a listener on that view.
 */
package com.renrimex.sytplus.module.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.control.UserHeaderView;
import com.renrimex.sytplus.module.contact.model.ContactModel;
import com.renrimex.utils.DateUtil;

import java.util.Date;

public class OrderHeaderView extends BaseView implements View.OnClickListener {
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

    private OrderHeaderListener listener;

    public OrderHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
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
    }

    public void setContent(ContactModel contactModel) {
        // contactModel must be non-null, since its fields are read directly.
        ivHeader.setProperty(contactModel.headUrl, contactModel.nickName, contactModel.gender);
        tvClientName.setText(contactModel.nickName);
        // The time comes from now, not from the model, in the pattern year-month-day
        // hours:minutes.
        tvTime.setText(String.format("订货时间:%s", DateUtil.toString(new Date(), "yyyy-MM-dd HH:mm")));
        // A location name equal to the literal 其他 is left out, and the address is appended with no
        // separator. locationName must not be null, because equals is called on it.
        tvAddress.setText((contactModel.locationName.equals("其他") ? "" : contactModel.locationName) + contactModel.address);
    }

    @OnClick({R.id.tv_select_customer})
    @Override
    public void onClick(View view) {
        // Only the select-customer id is handled; any other id falls through with no effect.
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
