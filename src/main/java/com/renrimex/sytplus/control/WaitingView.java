/*
 * Inflates the waiting layout; initViews adds nothing beyond the base class call.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.util.AttributeSet;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;

public class WaitingView extends BaseView {
    @Override
    protected void initViews() {
        super.initViews();

    }

    public WaitingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_waiting;
    }
}
