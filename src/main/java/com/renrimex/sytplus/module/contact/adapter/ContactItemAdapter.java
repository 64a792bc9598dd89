/*
 * Supplies a paged list of contacts for one type and one phone filter, fetched through
 * ExhibitionManager.getShowConfigList. updatePhone swaps the filter and calls onRefresh. loadData
 * answers page 1 with the fetched list and reports failures through onLoadError. Each row is a
 * ContactExhibitionItemView built with the same type, and every row offers one command.
 */
package com.renrimex.sytplus.module.contact.adapter;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.contact.model.ContactModel;
import com.renrimex.sytplus.module.contact.view.ContactExhibitionItemView;
import com.renrimex.sytplus.module.exhibition.ExhibitionManager;

import java.util.ArrayList;
import java.util.List;

public class ContactItemAdapter extends GpMiscListViewAdapter<ContactModel> {
    /**
     * Filter sent with every fetch; it starts empty and only updatePhone replaces it.
     */
    private String phone = "";
    private int type = 0;

    @Override
    protected boolean isEditable(ContactModel data) {
        // Every row is treated as editable, so each one shows the single command below.
        return true;
    }

    @Override
    protected String[] getCommands(ContactModel data) {
        return new String[]{"删除"};
    }

    public ContactItemAdapter(int type) {
        this.type = type;
    }

    public void updatePhone(String phone) {
        // Comparing first skips a reload when the same phone is set again; the argument must not
        // be null, since equals is called on it.
        if (!phone.equals(this.phone)) {
            this.phone = phone;
            onRefresh();
        }
    }

    @Override
    protected void loadData(final int pageIndex) {
        // The whole list comes in one request; later pages are always empty.
        if (pageIndex > 1) {
            onLoadData(pageIndex, new ArrayList<ContactModel>());
        } else {
            // Only page 1 reaches the server, carrying the current type and phone; the callback
            // gets either an error string or the data.
            ExhibitionManager.getInstance().getShowConfigList(type, phone, new Action2<String, List<ContactModel>>() {
                @Override
                public void run(String error, List<ContactModel> data) {
                    if (error == null) {
                        // A null list with no error becomes an empty page, so onLoadData never
                        // receives null.
                        if (data == null) {
                            onLoadData(pageIndex, new ArrayList<ContactModel>());
                        } else {
                            onLoadData(pageIndex, data);
                        }
                    } else {
                        onLoadError(error);
                    }
                }
            });
        }

    }

    @Override
    protected GpMiscListViewItem<ContactModel> createView(ContactModel contacts) {
        // The view is built on the application context with a null second argument and the
        // adapter's type, and always shows its bottom line.
        ContactExhibitionItemView view = new ContactExhibitionItemView(BaseApplication.getApp(), null, type);
        view.setBottomLineVisibility(true);
        return view;
    }

}
