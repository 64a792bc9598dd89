/*
 * List row bound to a plain string, shown in tvNamePhone, with a checkbox whose changes are
 * reported to a SelectAddressListener together with that string.
 */
package com.renrimex.sytplus.module.manage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;

public class SelectAddressItemView extends GpMiscListViewItem<String> {
    @BindView(R.id.tv_name_phone)
    TextView tvNamePhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.cb_default)
    CheckBox cbDefault;
    @BindView(R.id.tv_compile)
    TextView tvCompile;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    /**
     * Read when the checkbox changes, so it may be set before or after binding; while it is null,
     * changes are ignored.
     */
    private SelectAddressListener addressListener;

    public SelectAddressListener getAddressListener() {
        return addressListener;
    }

    public void setAddressListener(SelectAddressListener addressListener) {
        this.addressListener = addressListener;
    }

    public SelectAddressItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_select_address;
    }

    @Override
    protected void updateData(final String data, int position) {
        tvNamePhone.setText(data);
        // Replaced on every bind so a reused row reports the string it currently shows rather than
        // the one from an earlier bind.
        cbDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (addressListener!=null){
                    addressListener.onCbClick(data,isChecked);
                }
            }
        });
    }

    /**
     * Receives the row's string together with the checkbox's new checked state.
     */
    public interface SelectAddressListener {
        void onCbClick(String data, boolean isChecked);
    }
}
