package com.renrimex.ui.control;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The colour list of the order goods editor: a list as tall as all its rows, like
 * AutoSizeListView, so it lines up with the size list beside it inside a ScrollView.
 */
public class EditColorListView extends AutoSizeListView {

    public EditColorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
