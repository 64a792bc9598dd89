/*
 * Presents a two-choice radio control whose options come from a list of arbitrary objects, shown
 * by their toString text. setData fills both button labels, and the group's checked-change
 * listener maps the checked button to an index of 0 or 1. getValue, getSelectedItem and the
 * optional listener all read the item at that index. setValue goes the other way, checking the
 * button whose position matches the value in the list.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;

import java.util.ArrayList;
import java.util.List;

public class TemplateRadioTwoSelectorItem
        extends BaseView implements ITemplateItemView {
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;

    private RadioSelectorViewListener listener;
    /**
     * Position of the checked option in data; starts at 0, so the first item is reported even
     * before any button is checked.
     */
    private int index = 0;

    public RadioSelectorViewListener getListener() {
        return listener;
    }

    public void setListener(RadioSelectorViewListener listener) {
        this.listener = listener;
    }


    public TemplateRadioTwoSelectorItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * setData replaces this list by assignment, and only its first two entries are ever shown or
     * returned.
     */
    private List<Object> data = new ArrayList<>();

    public Object getSelectedItem() {
        return data.get(index);
    }

    /**
     * Needs at least two items: the labels are read from positions 0 and 1, so a shorter list
     * throws when indexed.
     */
    public void setData(List<Object> dic) {
        data = dic;
        rb1.setText(data.get(0).toString());
        rb2.setText(data.get(1).toString());
    }

    @Override
    public void setEnabled(boolean enableConstraintProgress) {
        rb1.setEnabled(enableConstraintProgress);
        rb2.setEnabled(enableConstraintProgress);
    }

    public void setValueGravity(int right) {
        radioGroup.setGravity(right);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_template_radiotwo_selector;
    }

    @Override
    protected void initViews() {
        super.initViews();
        radioGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // An id other than the two buttons leaves index as it was, yet the
                        // listener below still fires with the item at that index.
                        if (checkedId == R.id.rb1) {
                            index = 0;
                        } else if (checkedId == R.id.rb2) {
                            index = 1;
                        }
                        if (listener != null) {
                            listener.onSelectedChanged(data.get(index));
                        }
                    }
                });
    }

    @Override
    public Object getValue() {
        return data.get(index);
    }

    @Override
    public void setValue(Object value) {
        // Matches with equals through indexOf: position 0 checks rb1, 1 checks rb2, and any other
        // result, including -1 for a missing value, clears both. Checking a button goes through
        // the group's listener, which updates index and notifies the listener.
        int i = data.indexOf(value);
        if(i == 0) {
            rb1.setChecked(true);
            rb2.setChecked(false);
        }else if(i == 1){
            rb1.setChecked(false);
            rb2.setChecked(true);
        }else if(i==2){
            rb1.setChecked(false);
            rb2.setChecked(false);
        }else{
            rb1.setChecked(false);
            rb2.setChecked(false);
        }
    }

    public interface RadioSelectorViewListener {
        void onSelectedChanged(Object item);
    }

}
