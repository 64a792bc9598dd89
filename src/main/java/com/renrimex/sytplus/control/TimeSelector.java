/*
 * Shows a dialog of scrolling pickers for year and month, plus day in MODE_YMD and hour and minute
 * in MODE_YMDHM, and hands the chosen Date to a callback. The static show stores the callback,
 * builds the dialog for the mode, displays it and then preselects the given date. Picker entries
 * are TimeValue objects, and the get/set helpers convert between a number and its position in each
 * list. A year or month change rebuilds the day list to the month's length, and confirming
 * rebuilds a Date from the selected numbers.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.renrimex.actions.Action1;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseDialog;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.utils.DateUtil;
import com.renrimex.utils.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeSelector extends BaseDialog
        implements View.OnClickListener, PickerView.PickerViewListener {
    /**
     * Modes are ordered so initWithMode can test mode > MODE_YM and mode > MODE_YMD to add pickers
     * cumulatively.
     */
    public static final int MODE_YM = 0;
    public static final int MODE_YMD = 1;
    public static final int MODE_YMDHM = 2;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    private int mode;
    private PickerView yearPickerView;
    private PickerView monthPickerView;
    private PickerView dayPickerView;
    private PickerView hourPickerView;
    private PickerView minutePickerView;
    private List<Object> yearData;
    private List<Object> monthData;
    private List<Object> dayData;
    private List<Object> hourData;
    private List<Object> minuteData;

    /**
     * Entry of a picker list whose toString is its label: the year unpadded, other units padded to
     * two digits, so 5 with the month unit shows as 05 followed by the unit.
     */
    private class TimeValue {
        public int number;
        public String unit;

        public TimeValue(int number, String unit) {
            this.number = number;
            this.unit = unit;
        }

        @Override
        public String toString() {
            return "年".equals(unit) ? number + unit : StringUtil.padLeft(String.valueOf(number), 2, '0') + unit;
        }
    }

    /**
     * Static, so only one callback is held at a time; a new show replaces it, and cancel or
     * dismiss sets it to null.
     */
    private static Action1<Date> callback;
    private DateUtil.DateDetail dateDefault;

    /**
     * setDate runs after show; a null date uses the current time, and a year outside the year list
     * leaves that picker where it was.
     */
    public static void show(int mode, Date date, Action1<Date> callback) {
        TimeSelector.callback = callback;
        TimeSelector selector = new TimeSelector(SytActivityManager.lastOrDefault(), mode);
        selector.show();
        selector.setDate(date == null ? new Date() : date);
    }

    public TimeSelector(Context context, int mode) {
        super(context);
        initWithMode(mode);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_time_selector;
    }

    @Override
    protected void initViews() {
        super.initViews();
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        rootView.setOnClickListener(this);
    }

    /**
     * Fields missing in the mode fall back to day 1 and hour and minute 0, so in MODE_YM month 3
     * of year Y yields Y-03-01 00:00:00; seconds are always zero.
     */
    public Date getDate() {
        return DateUtil.parse(getYear() + "-" +
                StringUtil.padLeft(String.valueOf(getMonth()), 2, '0') + "-" +
                StringUtil.padLeft(String.valueOf(getDay()), 2, '0') + " " +
                StringUtil.padLeft(String.valueOf(getHour()), 2, '0') + ":" +
                StringUtil.padLeft(String.valueOf(getMinute()), 2, '0') + ":00"
        );
    }

    /**
     * Order matters: setMonth reads the selected year to rebuild the day list, and setDay must
     * come after that rebuild so that a day such as 29 in February finds its entry.
     */
    private void setDate(Date date) {
        dateDefault = DateUtil.getDetail(date);
        setYear(dateDefault.year);
        setMonth(dateDefault.month + 1);
        setDay(dateDefault.day);
        setHour(dateDefault.hour);
        setMinute(dateDefault.minute);
    }

    private int getYear() {
        return getValue(yearData, yearPickerView);
    }

    private void setYear(int year) {
        setValue(yearPickerView, yearData, year);
    }

    private int getMonth() {
        return getValue(monthData, monthPickerView);
    }

    private void setMonth(int month) {
        setValue(monthPickerView, monthData, month);
        // The day picker exists only from MODE_YMD on; rebuilding it here keeps its length in step
        // with the new month.
        if (dayPickerView != null) {
            initDayPickerView(getYear(), getMonth());
        }
    }

    private int getDay() {
        return dayData == null ? 1 : getValue(dayData, dayPickerView);
    }

    private void setDay(int day) {
        setValue(dayPickerView, dayData, day);
    }

    private int getHour() {
        return hourData == null ? 0 : getValue(hourData, hourPickerView);
    }

    private void setHour(int hour) {
        setValue(hourPickerView, hourData, hour);
    }

    private int getMinute() {
        return minuteData == null ? 0 : getValue(minuteData, minutePickerView);
    }

    private void setMinute(int minute) {
        setValue(minutePickerView, minuteData, minute);
    }

    private int getValue(List<Object> data, PickerView pickerView) {
        return ((TimeValue) pickerView.getSelectedValue()).number;
    }

    /**
     * Linear search for the entry with that number; with no picker for this field, or no match,
     * the selection is left unchanged.
     */
    private void setValue(PickerView pickerView, List<Object> data, int number) {
        if (pickerView == null || data == null)
            return;
        int index = -1;
        for (int i = 0; i < data.size(); i++) {
            if (((TimeValue) data.get(i)).number == number) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            pickerView.setSelectedIndex(index);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on the root area counts as cancel, like the cancel button. OK runs the
            // callback before dismiss, since onDismiss clears it.
            case R.id.view_root:
            case R.id.btn_cancel:
                cancel();
                break;
            case R.id.btn_ok:
                if (callback != null) {
                    callback.run(getDate());
                }
                dismiss();
                break;
        }
    }

    private void initWithMode(int mode) {
        this.mode = mode;
        List<PickerView> list = new ArrayList<>();
        DateUtil.DateDetail detail = DateUtil.getDetail(new Date());
        initYearPickerView(detail);
        initMonthPickerView(detail);
        list.add(yearPickerView);
        list.add(monthPickerView);
        yearPickerView.setListener(this);
        monthPickerView.setListener(this);
        if (mode > MODE_YM) {
            // The first day list uses the year and month selected at this point, before setDate
            // replaces them.
            initDayPickerView(getYear(), getMonth());
            list.add(dayPickerView);
            dayPickerView.setListener(this);
        }
        if (mode > MODE_YMD) {
            initHourPickerView();
            initMinutePickerView();
            list.add(hourPickerView);
            list.add(minutePickerView);
            hourPickerView.setListener(this);
            minutePickerView.setListener(this);
        }
        // Pickers share the row by weight at zero width and full height (-1), the year column
        // taking 3 parts and each other column 2.
        for (PickerView pickerView : list) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -1);
            layoutParams.weight = pickerView == yearPickerView ? 3 : 2;
            llContainer.addView(pickerView, layoutParams);
        }
    }

    private void initYearPickerView(DateUtil.DateDetail detail) {
        yearData = new ArrayList<>();
        int year = detail.year;
        // Covers 60 years back to 30 ahead of the current year, 91 entries; the last one stays
        // selected until setDate picks the real year.
        for (int i = year - 60; i <= year + 30; i++) {
            yearData.add(new TimeValue(i, "年"));
        }
        yearPickerView = new PickerView(getContext());
        yearPickerView.setData(yearData);
        yearPickerView.setSelectedIndex(yearData.size()-1);
    }

    private void initMonthPickerView(DateUtil.DateDetail detail) {
        monthData = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            monthData.add(new TimeValue(i, "月"));
        }
        monthPickerView = new PickerView(getContext());
        monthPickerView.setData(monthData);
        // dayPickerView is still null here, so setMonth only selects the month and builds no day
        // list.
        setMonth(detail.month + 1);
    }

    private void initDayPickerView(int year, int month) {
        // Up to July odd months have 31 days, from August on even months do
        int dayCount;
        // For example month 4 is even and not after July, giving 30; month 9 is odd after July,
        // also 30; month 8 gives 31.
        if (month == 2) {
            dayCount = DateUtil.isLeapYear(year) ? 29 : 28;
        } else if (month <= 7) {
            dayCount = month % 2 == 0 ? 30 : 31;
        } else {
            dayCount = month % 2 != 0 ? 30 : 31;
        }
        dayData = new ArrayList<>();
        for (int i = 1; i <= dayCount; i++) {
            dayData.add(new TimeValue(i, "日"));
        }
        // The day picker is created once and only its data is replaced, so the instance already
        // placed in the layout stays in use.
        if (dayPickerView == null) {
            dayPickerView = new PickerView(getContext());
        }
        dayPickerView.setData(dayData);
    }

    private void initHourPickerView() {
        hourData = new ArrayList<>();
        for (int i = 0; i <= 23; i++) {
            hourData.add(new TimeValue(i, "时"));
        }
        hourPickerView = new PickerView(getContext());
        hourPickerView.setData(hourData);
    }

    private void initMinutePickerView() {
        minuteData = new ArrayList<>();
        for (int i = 0; i <= 59; i++) {
            minuteData.add(new TimeValue(i, "分"));
        }
        minutePickerView = new PickerView(getContext());
        minutePickerView.setData(minuteData);
    }

    @Override
    public void onSelectedIndexChanged(PickerView pickerView, int index) {
        if (dayPickerView != null) {
            if (pickerView == yearPickerView || pickerView == monthPickerView) {
                // The old day is read before the list is rebuilt; if it no longer exists, as with
                // day 31 after switching to a 30-day month, the last day is selected instead.
                int day = getDay();
                initDayPickerView(getYear(), getMonth());
                if (day > dayData.size()) {
                    dayPickerView.setSelectedIndex(dayData.size() - 1);
                }
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Dropping the static callback here means a closed dialog's handler is neither held nor
        // called later.
        callback = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        callback = null;
    }
}
