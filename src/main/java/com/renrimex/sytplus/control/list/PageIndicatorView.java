/*
 * A horizontal, centered row of dots, one per page. The selected page's dot uses the online
 * presence drawable and the others use the invisible one. Sizes are given in dp and converted to
 * pixels when the view is set up.
 */
package com.renrimex.sytplus.control.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.renrimex.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * “viewpager滑动时的页码指示器”
 * 放在布局文件中就代表这个控件本身占的区域。
 */
public class PageIndicatorView extends LinearLayout {
    private Context mContext = null;
    /**
     * Both defaults are in dp until init converts them to pixels once.
     */
    private int dotSize = 15;//指示器圆点的默认直径
    private int margins = 4; //指示器圆点的默认margin值
    private List<View> indicatorViews = null;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        dotSize = UIUtil.dp2px(dotSize);
        margins = UIUtil.dp2px(margins);
    }

    /**
     * Rebuilds the dots from scratch, so it can be called again when the page count changes. The
     * first dot starts as selected, and a count of 0 leaves the view empty.
     */
    public void initIndicator(int pageCount) {
        if (indicatorViews == null) {
            indicatorViews = new ArrayList<>();
        } else {
            indicatorViews.clear();
            removeAllViews();
        }

        LayoutParams params = new LayoutParams(dotSize, dotSize);
        params.setMargins(margins, margins, margins, margins);
        for (int i = 0; i < pageCount; i++) {
            View indicatorView = new View(mContext);
            indicatorView.setBackgroundResource(android.R.drawable.presence_invisible);
            addView(indicatorView, params);

            indicatorViews.add(indicatorView);
        }

        if(indicatorViews.size() > 0){
            indicatorViews.get(0).setBackgroundResource(android.R.drawable.presence_online);
        }
    }

    /**
     * initIndicator must have run first. An index outside 0..count-1 leaves every dot unselected.
     */
    public void setSelectedPage(int selectedPage){
        for (int i = 0; i < indicatorViews.size(); i++){
            if(i == selectedPage){
                indicatorViews.get(i).setBackgroundResource(android.R.drawable.presence_online);
            }else{
                indicatorViews.get(i).setBackgroundResource(android.R.drawable.presence_invisible);
            }
        }
    }
}
