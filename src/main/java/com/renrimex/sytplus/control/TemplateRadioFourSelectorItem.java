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

/**
 * Four-option radio selector (支付方式). data holds the options, shown by toString(), and index is
 * the checked one, 0 to 3.
 */
public class TemplateRadioFourSelectorItem extends BaseView {
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.rb4)
    RadioButton rb4;

    private RadioSelectorViewListener listener;
    private int index = 0;
    private List<Object> data = new ArrayList<>();

    public TemplateRadioFourSelectorItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(RadioSelectorViewListener listener) {
        this.listener = listener;
    }

    /**
     * The list needs at least four entries; only the first four are shown.
     */
    public void setData(List<Object> dic) {
        data = dic;
        rb1.setText(data.get(0).toString());
        rb2.setText(data.get(1).toString());
        rb3.setText(data.get(2).toString());
        rb4.setText(data.get(3).toString());
    }

    /**
     * Checks the option at this index, 0 to 3 (a bill's pay_way). Any other index unchecks all.
     */
    public void setData(int index) {
        RadioButton[] buttons = {rb1, rb2, rb3, rb4};
        if (index >= 0 && index < buttons.length) {
            buttons[index].setChecked(true);
        } else {
            radioGroup.clearCheck();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        rb1.setEnabled(enabled);
        rb2.setEnabled(enabled);
        rb3.setEnabled(enabled);
        rb4.setEnabled(enabled);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_template_radiofour_selector;
    }

    @Override
    protected void initViews() {
        super.initViews();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A cleared group matches no button: index keeps its value and nothing is reported.
                if (checkedId == R.id.rb1) {
                    index = 0;
                } else if (checkedId == R.id.rb2) {
                    index = 1;
                } else if (checkedId == R.id.rb3) {
                    index = 2;
                } else if (checkedId == R.id.rb4) {
                    index = 3;
                } else {
                    return;
                }
                if (listener != null && index < data.size()) {
                    listener.onSelectedChanged(data.get(index));
                }
            }
        });
    }

    public interface RadioSelectorViewListener {
        void onSelectedChanged(Object item);
    }
}
