/*
 * Lets the user pick a start and end time by tapping two drop-down fields, each of which opens a
 * TimeSelector dialog in the current mode. mode, set through setMode before setRange or any tap,
 * decides both the text format and how setRange normalizes the given dates. Picks are checked
 * against the other bound, stored, shown through updateView and reported to the listener.
 * getEndTime widens the stored end by one month or day in the two coarser modes.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.renrimex.actions.Action1;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.DateUtil;
import com.renrimex.utils.UIUtil;

import java.util.Date;

public class TimeRangeView extends BaseView implements View.OnClickListener {
    public interface TimeRangeViewListener {
        void onChanged(Date startTime, Date endTime);
    }

    @BindView(R.id.view_start)
    DropDownView viewStart;
    @BindView(R.id.view_end)
    DropDownView viewEnd;

    @BindView(R.id.view_line)
    View viewLine;

    @BindView(R.id.view_lines)
    View viewLines;
    @BindView(R.id.view_verticalLine)
    View view_verticalLine;
    private Date startTime = null;
    private Date endTime = null;
    /**
     * One of the TimeSelector mode constants; the default 0 is MODE_YM.
     */
    private int mode = 0;

    private TimeRangeViewListener listener;

    public TimeRangeViewListener getListener() {
        return listener;
    }

    public void setListener(TimeRangeViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getContentView() {
        return R.layout.view_time_range;
    }

    public TimeRangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Normalizes both dates through DateUtil by mode (getMonthFirstDay for MODE_YM, getDate for
     * MODE_YMD; other modes keep them as given) before storing. It neither compares start with end
     * nor notifies the listener.
     */
    public void setRange(Date start, Date end) {
        switch (mode) {
            case TimeSelector.MODE_YM:
                startTime = DateUtil.getMonthFirstDay(start);
                endTime = DateUtil.getMonthFirstDay(end);
                break;
            case TimeSelector.MODE_YMD:
                startTime = DateUtil.getDate(start);
                endTime = DateUtil.getDate(end);
                break;
            default:
                startTime = start;
                endTime = end;
                break;
        }
        updateView();
    }

    private void updateView() {
        // Until both bounds are set, the fields keep their prompt text from initViews.
        if (startTime == null || endTime == null)
            return;
        // A mode other than the three constants sets no text.
        switch (mode) {
            case TimeSelector.MODE_YM:
                viewStart.setText(DateUtil.toString(startTime, "yyyy-MM"));
                viewEnd.setText(DateUtil.toString(endTime, "yyyy-MM"));
                break;
            case TimeSelector.MODE_YMD:
                viewStart.setText(DateUtil.toString(startTime, "yyyy-MM-dd"));
                viewEnd.setText(DateUtil.toString(endTime, "yyyy-MM-dd"));
                break;
            case TimeSelector.MODE_YMDHM:
                viewStart.setText(DateUtil.toString(startTime,
                        "yyyy-MM-dd HH:mm"));
                viewEnd.setText(DateUtil.toString(endTime,
                        "yyyy-MM-dd HH:mm"));
                break;
        }
    }

    public Date getStartTime() {
        return startTime;
    }

    /**
     * In MODE_YM and MODE_YMD the stored end is advanced by one month or one day, so a caller gets
     * a bound just past the picked period: an end picked as month 3 comes back as the first of
     * month 4. MODE_YMDHM returns the stored value.
     */
    public Date getEndTime() {
        switch (mode) {
            case TimeSelector.MODE_YM:
                return DateUtil.addMonth(endTime, 1);
            case TimeSelector.MODE_YMD:
                return DateUtil.addDay(endTime, 1);
        }
        return endTime;
    }

    @Override
    protected void initViews() {
        super.initViews();
        viewStart.setOnClickListener(this);
        viewEnd.setOnClickListener(this);
        viewStart.setText("请选择");
        viewEnd.setText("请选择");
    }

    public void setCompoundDrawable(int resId) {
        viewStart.setCompoundDrawable(resId);
        viewEnd.setCompoundDrawable(resId);
    }
    public void setBackgroundRec(int resId,boolean enabled) {
        viewStart.setBackgroundRec(resId,enabled);
        viewEnd.setBackgroundRec(resId,enabled);
    }

    public void setTextColor(int colorId) {
        viewStart.setTextColor(colorId);
        viewEnd.setTextColor(colorId);
    }

    /**
     * visible shows viewLine and hides viewLines, or the reverse; the width of viewLines is set to
     * height either way.
     */
    public void setVisibilitys(boolean visible ,int height) {
        viewLine.setVisibility(visible? View.VISIBLE : View.GONE);
        viewLines.setVisibility(visible? View.GONE :  View.VISIBLE);
        UIUtil.setLayoutWidth(viewLines,height);
    }
    public void seView_verticalLine(boolean visible ) {
        view_verticalLine.setVisibility(visible? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_start:
                // The dialog opens on the current start, or on the current time when none is set.
                // A pick later than endTime is refused with a toast and nothing is stored; an
                // equal time is accepted.
                TimeSelector.show(mode, startTime, new Action1<Date>() {
                    @Override
                    public void run(Date date) {
                        if (endTime != null && date.getTime() > endTime.getTime()) {
                            ToastUtil.show("开始时间不能大于结束时间");
                        } else {
                            startTime = date;
                            updateView();
                            onChanged();
                        }
                    }
                });
                break;
            case R.id.view_end:
                TimeSelector.show(mode, endTime, new Action1<Date>() {
                    @Override
                    public void run(Date date) {
                        // Mirrors the start check: an end earlier than startTime is rejected, and
                        // an equal one is kept.
                        if (null != startTime && date.getTime() < startTime.getTime()) {
                            ToastUtil.show("结束时间不能小于开始时间");
                        } else {
                            endTime = date;
                            updateView();
                            onChanged();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Reports the raw stored values, so the end passed here is not widened the way getEndTime
     * widens it.
     */
    private void onChanged() {
        if (listener != null) {
            listener.onChanged(startTime, endTime);
        }
    }
}
