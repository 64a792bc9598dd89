/*
 * A quantity stepper in which the count field is the value that the buttons, the text field and
 * setCount all update. A button click changes count, rewrites the text through showCount and then
 * notifies the listener. Typing is read back by the TextWatcher, which updates count and notifies
 * without rewriting the text. The updating flag, shared by showCount and the watcher, keeps text
 * written by code from being reported as user input. SignDrawable draws both button images in
 * code.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;

/**
 * 数量加减器：“−”、可输入的数量、“+”。用户改动数量（按钮或输入）时通过 NumberLisner 回调新数量；
 * setCount 只显示数量，不回调。默认数量不能小于 0，setCanMinus(true) 后允许负数。
 */
public class CustomeComposeWeight extends BaseView {

    @BindView(R.id.iv_decrease)
    ImageView ivDecrease;
    @BindView(R.id.etd_number)
    EditText etNumber;
    @BindView(R.id.iv_tncrease)
    ImageView ivTncrease;

    private int count = 0;
    private boolean canMinus = false;
    /** true while setCount writes the text, so the watcher does not report it */
    private boolean updating = false;
    private NumberLisner numberlistener;

    public CustomeComposeWeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_custome_compose_weight;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ivDecrease.setImageDrawable(new SignDrawable(false));
        ivTncrease.setImageDrawable(new SignDrawable(true));
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText in showCount fires this watcher at once, and the flag turns those calls
                // into no-ops.
                if (updating) {
                    return;
                }
                // Empty text or a lone "-" counts as 0 but is left as typed.
                int value = parse(s.toString());
                // Without canMinus a negative parse result counts as 0, but the text itself is not
                // corrected.
                if (!canMinus && value < 0) {
                    value = 0;
                }
                // Notifying only on a real change means that turning "5" into "05" reports
                // nothing, because both parse to 5.
                if (value != count) {
                    count = value;
                    notifyCount();
                }
            }
        });
        showCount();
    }

    @OnClick({R.id.iv_decrease, R.id.etd_number, R.id.iv_tncrease})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_decrease:
                // Without canMinus the minus button does nothing at 0. From 1 a tap gives 0, and
                // later taps are ignored.
                if (canMinus || count > 0) {
                    count--;
                    showCount();
                    notifyCount();
                }
                break;
            case R.id.iv_tncrease:
                count++;
                showCount();
                notifyCount();
                break;
            case R.id.etd_number:
                etNumber.requestFocus();
                etNumber.setSelection(etNumber.getText().length());
                break;
        }
    }

    /**
     * Shows the count without calling the listener. A negative count is shown as 0 unless
     * setCanMinus(true) was called.
     */
    public void setCount(int count) {
        // The clamp uses canMinus at the time of the call, so setCanMinus should come first.
        // Calling setCanMinus(true) later does not restore a value that was clamped to 0.
        this.count = canMinus ? count : Math.max(0, count);
        showCount();
    }

    /**
     * @param canMinus true lets the count go below 0 (stock adjustment)
     */
    public void setCanMinus(boolean canMinus) {
        this.canMinus = canMinus;
        // The signed flag lets the number keyboard offer a minus sign. Turning canMinus off does
        // not change a count that is already negative.
        etNumber.setInputType(canMinus
                ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED
                : InputType.TYPE_CLASS_NUMBER);
    }

    public void setNumberlistener(NumberLisner numberlistener) {
        this.numberlistener = numberlistener;
    }

    private void showCount() {
        updating = true;
        // The cursor is then moved to the end of the new text.
        etNumber.setText(String.valueOf(count));
        etNumber.setSelection(etNumber.getText().length());
        // The flag is cleared straight away, so later edits by the user are reported again.
        updating = false;
    }

    private void notifyCount() {
        if (numberlistener != null) {
            numberlistener.callBack(count);
        }
    }

    /**
     * Empty text, a lone "-" and numbers beyond the int range all throw and become 0. Surrounding
     * spaces are trimmed, so " 12 " gives 12.
     */
    private static int parse(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public interface NumberLisner {
        void callBack(int count);
    }

    /**
     * A gray "−" or "+" inside a thin circle, for the two buttons.
     */
    private static class SignDrawable extends Drawable {
        private final boolean plus;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        SignDrawable(boolean plus) {
            this.plus = plus;
            paint.setColor(0xff999999);
            paint.setStyle(Paint.Style.STROKE);
        }

        @Override
        public void draw(Canvas canvas) {
            // For 48x48 bounds: the stroke is 3, the circle radius is 21 so the stroke stays
            // inside, and each arm reaches 12px from the centre. Below 16px the stroke stays at
            // 1px.
            float w = getBounds().width();
            float h = getBounds().height();
            float size = Math.min(w, h);
            float cx = getBounds().left + w / 2;
            float cy = getBounds().top + h / 2;
            paint.setStrokeWidth(Math.max(1f, size / 16));
            canvas.drawCircle(cx, cy, size / 2 - paint.getStrokeWidth(), paint);
            float arm = size / 4;
            canvas.drawLine(cx - arm, cy, cx + arm, cy, paint);
            if (plus) {
                canvas.drawLine(cx, cy - arm, cx, cy + arm, paint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
