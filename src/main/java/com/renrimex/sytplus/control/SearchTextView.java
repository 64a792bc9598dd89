/*
 * A search box made of an EditText, an overlay hint TextView, a style-number label and a
 * background frame, all bound from the layout that getContentView returns. initViews attaches a
 * text watcher that reports only real changes, through a 500 ms debounce on a main-looper handler.
 * It also attaches a focus listener that switches between the overlay hint and the EditText's own
 * hint. The setters restyle both hint views together, so the two stay consistent.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.utils.UIUtil;

public class SearchTextView extends BaseView {
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.view_style_num)
    TextView viewStyleNum;
    @BindView(R.id.view_bg_search)
    FrameLayout viewBgSearch;
    private SearchTextViewListener listener;
    /**
     * Last text seen by the watcher. It starts empty, so the first typed character counts as a
     * change, and a callback that brings the same content does not.
     */
    private String text = "";
    private boolean focus = false;
    /**
     * Default hint. It shows inside the EditText while focused and in tvHint while unfocused, and
     * setHint replaces it.
     */
    private String hint = "输入搜索内容";
    /**
     * Handler on the main looper, used only for the debounce, so the listener always runs on the
     * main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public SearchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_search_text;
    }

    @Override
    protected void initViews() {
        super.initViews();
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checking against the cached text means callbacks with unchanged content do not
                // restart the debounce timer.
                if (!text.equals(s.toString())) {
                    text = s.toString();
                    textChanged(s.toString());
                }

            }
        });

        edtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus state drives updateHint. The keyboard is shown only when focus is gained,
                // never hidden here.
                focus = hasFocus;
                updateHint();
                if (hasFocus) {
                    UIUtil.showKeyboard(edtSearch);
                }
            }
        });
    }

    // Debounces text changes so the listener fires 500 ms after the last edit
    private void textChanged(final String text) {
        // This removes every pending callback of this handler. For example, typing a, ab and abc
        // within 500 ms sends the listener only abc.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the delayed task runs, so a listener set during the
                // delay still receives the text.
                if (listener != null) {
                    listener.onTextChanged(text);
                }
            }
        }, 500);
    }

    /**
     * When focused, the overlay is hidden and the hint sits inside the EditText. When unfocused,
     * the EditText hint is cleared and the overlay shows only while the box is empty, so the two
     * hints never appear together.
     */
    private void updateHint() {
        if (focus) {
            tvHint.setVisibility(GONE);
            edtSearch.setHint(hint);
        } else {
            edtSearch.setHint("");
            tvHint.setVisibility(TextUtils.isEmpty(edtSearch.getText().toString()) ? VISIBLE : GONE);
        }
    }

    public void setBackgroundRec(int radius, boolean isCreated) {
        UIUtil.setCustomStatusColor(edtSearch, radius, isCreated);
    }

    /**
     * Updates both hint places, then reapplies the current focus state so that only the correct
     * one is visible.
     */
    public void setHint(String hint) {
        this.hint = hint;
        tvHint.setText(hint);
        updateHint();
    }


    /**
     * Replaces tvHint's layout params with new wrap-content frame params that carry the gravity.
     * This moves the overlay hint only, not the typed text.
     */
    public void setGravity(int gravity) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = gravity;
        tvHint.setLayoutParams(layoutParams);
    }

    public void setInputType(int inputType) {
        edtSearch.setInputType(inputType);
    }

    /**
     * The value goes through UIUtil.getColor, which elsewhere in these files receives R.color ids,
     * and the result colors both hints.
     */
    public void setHintColor(int hintColor) {
        tvHint.setTextColor(UIUtil.getColor(hintColor));
        edtSearch.setHintTextColor(UIUtil.getColor(hintColor));
    }

    public void setTextColor(int textColor) {
        edtSearch.setTextColor(UIUtil.getColor(textColor));
    }

    /**
     * Gives the overlay and the EditText the same size so the hint does not change size when focus
     * changes. TextView.setTextSize(float) treats the value as sp.
     */
    public void setTextSize(int textSize) {

        tvHint.setTextSize(textSize);
        edtSearch.setTextSize(textSize);
    }

    /**
     * Colors the inner background frame rather than this view itself.
     */
    @Override
    public void setBackgroundColor(int color) {
        viewBgSearch.setBackgroundColor(color);
    }

    /**
     * The value is passed to setBackgroundResource, so it has to be a resource id.
     */
    public void setBackgroundEdtSearchColor(int color) {
        edtSearch.setBackgroundResource(color);
    }
    public void setStyle(String styleNum){
        viewStyleNum.setText(styleNum);
    }



    public interface SearchTextViewListener {
        void onTextChanged(String text);
    }

    public SearchTextViewListener getListener() {
        return listener;
    }

    public void setListener(SearchTextViewListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the EditText directly, so it returns the current text even before the debounced
     * listener has fired.
     */
    public  String getText(){
        return edtSearch.getText().toString();
    }
}
