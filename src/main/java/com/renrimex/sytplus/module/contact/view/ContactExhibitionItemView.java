/*
 * List row for a contact. It shows the nickname and phone, passes the avatar URL, nickname and
 * gender to the header view, and hides the exhibition label. It uses the same layout as
 * ContactItemView.
 */
package com.renrimex.sytplus.module.contact.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.UserHeaderView;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.contact.model.ContactModel;

public class ContactExhibitionItemView extends GpMiscListViewItem<ContactModel> {
    @BindView(R.id.iv_header)
    UserHeaderView ivHeader;
    @BindView(R.id.tv_user_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_exhibition)
    TextView tvExhibition;

    private int type;//0通用，1展会

    public ContactExhibitionItemView(Context context, AttributeSet attrs, int type) {
        super(context, attrs);
        this.type = type;
    }

    @Override
    protected int getContentView() {
        return R.layout.item_contact_order_view;
    }

    @Override
    protected void updateData(ContactModel data, int position) {
        tvName.setText(data.nickName);
        tvPhone.setText(data.phone);
        ivHeader.setProperty(data.headUrl, data.nickName, data.gender);
        // GONE rather than INVISIBLE, so the hidden label takes no space in the row. This runs on
        // every bind.
        tvExhibition.setVisibility(View.GONE);
    }
}
