/*
 * Section header row that shows the city title stored in a ContactModel's titleCity.
 */
package com.renrimex.sytplus.module.contact.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.contact.model.ContactModel;

public class ContactTitleItemView extends GpMiscListViewItem<ContactModel> {
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    public ContactTitleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_contact_title_view;
    }

    @Override
    protected void updateData(ContactModel data, int position) {
        // Each bind marks the row as not editable before setting the title.
        setEditable(false);
        tvCityName.setText(data.titleCity);
    }
}
