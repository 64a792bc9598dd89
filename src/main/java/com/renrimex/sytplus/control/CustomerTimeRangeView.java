/*
 * Shows a start and an end date in two DropDownView pickers and keeps them as a range. mode picks
 * the text format: 0 shows year-month, 1 shows year-month-day, and 2 adds hours and minutes.
 * setRange normalizes its inputs per mode and refreshes the text. Tapping either picker opens
 * TimeSelector, and the picked date is stored only if the start stays no later than the end; the
 * text is then refreshed and the listener told. getEndTime returns the stored end moved one unit
 * forward in modes 0 and 1.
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

import java.util.Date;

public class CustomerTimeRangeView extends BaseView implements View.OnClickListener{

    /**
     * Optional; while it is null, changes are not reported.
     */
    private TimeRangeViewListener listener ;


    /**
     * Both stay null until setRange or a pick sets them, and updateView leaves the text alone
     * while either is null.
     */
    private Date startTime = null;
    private Date endTime = null;

    @BindView(R.id.view_start)
     DropDownView viewStart ;
    @BindView(R.id.view_end)
     DropDownView viewEnd ;

    public CustomerTimeRangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected int getContentView() {
        return R.layout.view_customer_time_range;
    }



    public TimeRangeViewListener getListener() {
        return listener;
    }

    public void setListener(TimeRangeViewListener listener) {
        this.listener = listener;
    }

    /**
     * 0, 1 and 2 select formatting in updateView; any other value keeps dates as given and leaves
     * the text untouched. setMode does not redraw, so a new format shows only after the next
     * setRange or pick.
     */
    private int mode = 0;

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Mode 0 passes both dates through DateUtil.getMonthFirstDay and mode 1 through
     * DateUtil.getDate; mode 2 and any other value store them unchanged. The listener is not
     * called here.
     */
    public void setRange(Date start , Date end) {
        switch (mode) {
            case 0:
                startTime = DateUtil.getMonthFirstDay(start) ;
                endTime = DateUtil.getMonthFirstDay(end) ;
                break;
            case 1:
                startTime = DateUtil.getDate(start) ;
                endTime = DateUtil.getDate(end) ;
                break;
            default:
                startTime = start ;
                endTime = end ;
                break;
        }
        updateView();
    }

    private void updateView(){
        if (this.startTime == null || this.endTime == null ){
            return ;
        }
        switch (mode) {
            case 0:
                viewStart.setText(DateUtil.toString(startTime, "yyyy-MM"));
                viewEnd.setText(DateUtil.toString(endTime, "yyyy-MM"));
                break;
            case 1:
                viewStart.setText(DateUtil.toString(startTime, "yyyy-MM-dd"));
                viewEnd.setText(DateUtil.toString(endTime, "yyyy-MM-dd"));
                break;
            case 2:
                viewStart.setText(DateUtil.toString(startTime, "yyyy-MM-dd HH:mm"));
                viewEnd.setText(DateUtil.toString(endTime, "yyyy-MM-dd HH:mm"));
                break;
            default:
                break;
        }
    }


    public Date getStartTime() {
        return startTime;
    }

    /**
     * The listener receives the stored end, but this getter adds one month in mode 0 and one day
     * in mode 1 through DateUtil, so the two values can differ for the same range.
     */
    public Date getEndTime() {
        switch (mode) {
            case 0:
               return DateUtil.addMonth(endTime, 1);
            case 1:
                return DateUtil.addDay(endTime, 1);
            default:
                return endTime;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        viewStart.setOnClickListener(this);
        viewEnd.setOnClickListener(this);
        // Fixed text that stays until updateView replaces it, which happens only once both dates
        // exist.
        viewStart.setText("请选择");
        viewEnd.setText("请选择");
    }

    public void setCompoundDrawable(int id) {
        viewStart.setCompoundDrawable(id);
        viewEnd.setCompoundDrawable(id);
    }

    public void setBackgroundRec(int color, boolean isFill) {
        viewStart.setBackgroundRec(color, isFill);
        viewEnd.setBackgroundRec(color, isFill);
    }

    public void setTextColor(int color){
        viewStart.setTextColor(color);
        viewEnd.setTextColor(color);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.view_start:
                TimeSelector.show(mode, startTime, new Action1<Date>() {
                    @Override
                    public void run(final Date date) {
                        // Equal times pass; only a start strictly after the end is refused with a
                        // toast, and startTime is left unchanged. Example: with the end at 10:00,
                        // picking 10:00 is accepted and 10:01 is refused.
                        if (endTime != null && date.getTime() > endTime.getTime()) {
                            ToastUtil.show("开始时间不能大于结束时间");
                        } else {
                            // Picked dates are stored as TimeSelector returns them, without the
                            // per-mode normalizing that setRange applies.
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
                    public void run(final Date date) {
                        // Mirrors the start check: an end equal to the start passes, and an
                        // earlier one is refused.
                        if (startTime != null && date.getTime() < startTime.getTime()) {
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
     * Reports the raw startTime and endTime; either may still be null when only one side has been
     * picked.
     */
    private void onChanged(){
        if (listener != null){
            listener.onChanged(startTime ,endTime);
        }
    }

    public interface TimeRangeViewListener {
        void onChanged(Date start , Date end) ;
    }
}
