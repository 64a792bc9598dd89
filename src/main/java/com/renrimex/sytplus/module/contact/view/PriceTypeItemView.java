/*
 * Edits one price type in a list, showing its name, its price to two decimals and an on/off
 * switch. Changes are written straight into the bound PriceTypeModel. Typing updates price through
 * the TextWatcher, and tapping the switch sets status to 0 when on and 1 when off. The models in
 * the list therefore hold the user's edits without a separate save step.
 */
package com.renrimex.sytplus.module.contact.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.contact.model.PriceTypeModel;
import com.renrimex.sytplus.utils.NumberUtil;

public class PriceTypeItemView extends GpMiscListViewItem<PriceTypeModel> {
    @BindView(R.id.ed_price_type)
    EditText ed_price_type;
    @BindView(R.id.tv_price_type_name)
    TextView tv_price_type_name;
    @BindView(R.id.view_switch)
    Switch view_switch;
    /**
     * The watcher is added once in the constructor and writes to whatever model this field holds
     * when the text changes.
     */
    PriceTypeModel priceTypeModel;
    public PriceTypeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ed_price_type.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text that doesn't parse, such as an empty field, stores 0f. The setText in
                // updateData also fires this callback, so price is replaced by the parsed
                // formatted text: 12.345 is shown as "12.35" and stored as 12.35.
                priceTypeModel.price = NumberUtil.tryParse(s.toString(), 0f);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.item_price_type_view;
    }

    @Override
    protected void updateData(final PriceTypeModel data, int position) {
        // This is set before the setText below, so the watcher that fires from setText updates
        // this row's model.
        priceTypeModel=data;
        NumberUtil.setPricePoint(ed_price_type);
        tv_price_type_name.setText(""+data.name);
        ed_price_type.setText(String.format("%1$.2f", data.price));
        // Status 0 means enabled and shows the switch as on.
        view_switch.setChecked(data.status==0);
        // A click listener is used instead of a checked-change listener, so the setChecked call
        // above does not write back. Only user taps change status.
        view_switch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view_switch.isChecked()){
                    data.status=0;
                }else {
                    data.status=1;
                }
            }
        });
    }
}
