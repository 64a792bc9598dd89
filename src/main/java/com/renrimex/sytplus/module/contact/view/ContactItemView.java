/*
 * List row for a contact. It shows the nickname, phone and avatar, plus an exhibition label that
 * is visible only when the constructor's type is not 0. Tapping the label opens
 * MyExhibitionActivity for the contact this row currently shows.
 */
package com.renrimex.sytplus.module.contact.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.UserHeaderView;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.contact.model.ContactModel;
import com.renrimex.sytplus.module.exhibition.activity.MyExhibitionActivity;

public class ContactItemView extends GpMiscListViewItem<ContactModel> {
    @BindView(R.id.iv_header)
    UserHeaderView ivHeader;
    @BindView(R.id.tv_user_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_exhibition)
    TextView tvExhibition;

    private int type;//0通用，1展会

    public ContactItemView(Context context, AttributeSet attrs, int type) {
        super(context, attrs);
        this.type = type;
    }

    @Override
    protected int getContentView() {
        return R.layout.item_contact_order_view;
    }

    @Override
    protected void updateData(final ContactModel data, int position) {
        tvName.setText(data.nickName);
        tvPhone.setText(data.phone);
        ivHeader.setProperty(data.headUrl, data.nickName, data.gender);
        // Any non-zero type shows the label, not just 1.
        tvExhibition.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        // A new listener replaces the old one on each bind and captures this bind's data, which is
        // why data is final. A reused row therefore opens the contact it now displays. The
        // listener is also set when the label is GONE, but a GONE view gets no taps.
        tvExhibition.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras are passed as key and value pairs: "isSearch" set to false, and the
                // contact under "contactModel".
                SytActivityManager.startNew(MyExhibitionActivity.class, "isSearch", false, "contactModel", data);
            }
        });
    }
}
