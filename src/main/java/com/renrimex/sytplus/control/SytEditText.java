/*
 * Wraps an EditText with a trailing unit label inside a container, configured from un-namespaced
 * XML attributes at construction and adjusted later through setters. Input rules come from three
 * separate places: the inputType attribute, the filter setters and the key-listener setters. A
 * later setFilters or setKeyListener call replaces whatever an earlier one installed. Every text
 * change, including programmatic setText, is passed to the optional SytEditTextListener with the
 * full current string. The typed getters read that same text and parse it through NumberUtil.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.utils.DecimalDigitsInputFilter;
import com.renrimex.sytplus.utils.NumberUtil;
import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;

public class SytEditText extends BaseView {

    @BindView(R.id.edt_content)
    EditText editText;

    @BindView(R.id.tv_unit)
    TextView tvUnit;

    @BindView(R.id.view_edit_bag)
    LinearLayout viewEditBag;

    /**
     * Optional observer. A null value means text changes are simply not reported.
     */
    private SytEditTextListener listener;

    public SytEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super returns and uses editText and tvUnit directly, so those views must
        // already be bound by then.
        initWithAttribute(attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_syt_edit_text;
    }

    public void setTextSize(float edittextSize, float unitTextSize) {
        editText.setTextSize(edittextSize);
        tvUnit.setTextSize(unitTextSize);
    }

    public void setEditLenght(int lenght) {
        // Replaces the whole filter array. Any earlier LengthFilter(8) from the "int" input type,
        // or a decimal filter from setEdit, is dropped.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(lenght)});
    }

    public void setGravity(int gravity) {
        editText.setGravity(gravity);
    }

    public void setUnit(String unit) {
        tvUnit.setText(unit);
    }

    public void setBackgroundRec(int recId) {
        viewEditBag.setBackgroundResource(recId);
    }

    public void setBackgroundEditRec(int recId) {
        editText.setBackgroundColor(recId);
    }

    public void setEdit(int d) {
        // Also replaces the whole filter array, so calling this after setEditLenght removes the
        // length limit, and the reverse holds too.
        editText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(d)});
    }

    public void setDigits(String num) {
        // Installs a key listener that accepts only the characters in num. This overrides the
        // DigitsKeyListener that the "float" input type set up.
        editText.setKeyListener(DigitsKeyListener.getInstance(num));
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Clears focus and moves the cursor to the end of the existing text, so later typing
        // appends rather than inserting at the start.
        editText.clearFocus();
        editText.setSelection(editText.getText().length());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    // afterTextChanged also fires for programmatic setText, so listeners see
                    // values written by code as well as user edits.
                    listener.onTextChanged(SytEditText.this, getString());
                }
            }
        });
    }


    public SytEditTextListener getListener() {
        return listener;
    }

    public void setListener(SytEditTextListener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public String getString() {
        return editText.getText().toString();
    }

    public int getInt() {
        // The default argument's literal type (int here, then long, double and float below)
        // decides which NumberUtil.tryParse overload is called.
        return NumberUtil.tryParse(editText.getText().toString(), 0);
    }

    public long getLong() {
        return NumberUtil.tryParse(editText.getText().toString(), 0L);
    }

    public double getDouble() {
        return NumberUtil.tryParse(editText.getText().toString(), 0d);
    }

    public float getFloat() {
        return NumberUtil.tryParse(editText.getText().toString(), 0f);
    }

    private void initWithAttribute(AttributeSet attrs) {
        // Attributes are read with a null namespace, so they must be written without a prefix. If
        // the attribute is a resource reference such as @string/x, its id is non-zero and the
        // string resource is used. Otherwise the id is 0 and the raw attribute text is taken,
        // which may be null if the attribute is absent.
        int hintResource = attrs.getAttributeResourceValue(null, "hint", 0);
        String hint = hintResource != 0 ? UIUtil.getString(hintResource) : attrs.getAttributeValue(null, "hint");
        int unitResource = attrs.getAttributeResourceValue(null, "unit", 0);
        String unit = unitResource != 0 ? UIUtil.getString(unitResource) : attrs.getAttributeValue(null, "unit");

        String inputType = attrs.getAttributeValue(null,"inputType");
        // "int" selects the numeric class and caps entry at 8 characters, so "12345678" fits and a
        // ninth digit is refused. "float" selects the decimal flag with an unsigned,
        // decimal-allowed key listener. Any other value, or no value, gives plain text.
        if (inputType != null && inputType.equals("int")){
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        }else if (inputType != null && inputType.equals("float")){
            editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
            editText.setKeyListener(new DigitsKeyListener(false, true));
        }else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        editText.setHint(hint);

        // An empty or missing unit hides the label with GONE, so it takes no space in the row.
        if (StringUtil.isEmpty(unit)) {
            tvUnit.setVisibility(GONE);
        } else {
            tvUnit.setVisibility(VISIBLE);
            tvUnit.setText(unit);
        }
    }

    /**
     * Receives the view that changed plus its complete text after each edit.
     */
    public interface SytEditTextListener {
        void onTextChanged(SytEditText sender, String content);
    }
}
