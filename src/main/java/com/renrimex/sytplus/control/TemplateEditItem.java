/*
 * Builds a labelled row that shows its value either in an editable field or in a read-only text
 * view, switched by setEditable. setValue writes to both views, so switching modes keeps the
 * displayed value in step, but getValue reads only the editable field. Every edit is reported to
 * the optional TemplateEditItemListener together with the full text. The remaining setters
 * configure the label, hint, gravity, input type, money marker and height.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.utils.NumberUtil;
import com.renrimex.utils.UIUtil;

public class TemplateEditItem extends BaseView implements ITemplateItemView {

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.edt_content)
    EditText edtContent;

    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.tv_content)
    TextView tvContent;

    private TemplateEditItemListener listener;

    public TemplateEditItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_template_edit;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The full text is reported after each change, including programmatic ones caused by
        // setValue.
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null){
                    listener.onTextChanged(TemplateEditItem.this,s.toString());
                }
            }
        });
    }

    public void setEditable(boolean editable){
        // Exactly one of the two value views is visible at a time: edtContent when editable,
        // tvContent otherwise.
        if (editable){
            edtContent.setVisibility(VISIBLE);
            tvContent.setVisibility(GONE);
        }else{
            edtContent.setVisibility(GONE);
            tvContent.setVisibility(VISIBLE);
        }
    }

    public TemplateEditItemListener getListener() {
        return listener;
    }

    public void setListener(TemplateEditItemListener listener) {
        this.listener = listener;
    }

    @Override
    public Object getValue() {
        return edtContent.getText().toString();
    }

    @Override
    public void setValue(Object value) {
        // value must be non-null, because toString is called on it. Writing into edtContent also
        // triggers the text listener.
        edtContent.setText(value.toString());
        tvContent.setText(value.toString());
    }

    public void setType(int type) {
        switch (type) {
            // Only type 1 shows the money marker; every other type hides it.
            case 1:
                tvMoney.setVisibility(VISIBLE);
                break;
            default:
                tvMoney.setVisibility(GONE);
                break;
        }
    }

    public void setInputType(int intputType){
        edtContent.setInputType(intputType);
        // The extra key listener is added only on an exact match. For example, TYPE_CLASS_NUMBER |
        // TYPE_NUMBER_FLAG_DECIMAL is a different int, so it does not match and no key listener is
        // set.
        if (intputType == InputType.TYPE_NUMBER_FLAG_DECIMAL){
            edtContent.setKeyListener(new DigitsKeyListener(false, true));
        }
    }

    public void setProperty(String title,String hint){
        tvName.setText(title);
        edtContent.setHint(hint);
        // The hint is copied to both views, so it stays visible in either mode.
        tvContent.setHint(hint);
    }

    public void setEdit(){
        NumberUtil.setPricePoint(edtContent);
    }

    public void setValueGravity(int gravity){
        edtContent.setGravity(gravity);
        tvContent.setGravity(gravity);
    }

    public void setHeight(int height){
        UIUtil.setLayoutHeight(rootView, height);
    }

    public interface TemplateEditItemListener{
        void onTextChanged(TemplateEditItem sender, String text);
    }
}
