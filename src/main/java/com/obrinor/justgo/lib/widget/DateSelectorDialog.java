/*
 * Shows a year-and-month picker dialog and keeps the current choice as a string of the year plus a
 * two-digit month. onCreate inflates the layout, sizes the window and runs initViews. initViews
 * bounds the picker from January of last year to now, hides the day column, seeds selectedDate and
 * recolours the spinner dividers. DateChangedListener rewrites selectedDate on each scroll,
 * DateConfirmListener passes it to the OnDateSelectListener, and DateCancelListener only
 * dismisses.
 */
package com.obrinor.justgo.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.obrinor.jscizizen.R;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择器弹窗，年月选择。
 */
public class DateSelectorDialog extends Dialog {

    private Context context;
    /**
     * Inflated in onCreate; initViews finds every child through it, so it must exist first.
     */
    private View contentView;//主体View

    private DatePicker datePicker;
    public TextView cancelButton, confirmButton;

    /**
     * It may stay null, and then confirm does nothing at all.
     */
    OnDateSelectListener listener;//监听

    /**
     * Shared with the helper listeners. It is null until initViews runs on the first show, then
     * updated on each picker change.
     */
    String selectedDate;//当前选择的日期

    private DateSelectorDialog(@NonNull Context context) {
        super(context, R.style.style_no_title);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a null parent, the layout root's own layout parameters are dropped; the window
        // width below sets the size instead.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_date_selector, null);
        setContentView(contentView);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 80% of the display width, truncated; for example, 1080 pixels gives 864.
        params.width = (int) (window.getWindowManager().getDefaultDisplay().getWidth() * 0.8f);
        window.setAttributes(params);
        // Must follow setContentView, since initViews reads contentView.
        initViews();
    }

    /**
     * 创建弹窗。
     *
     * @param context 上下文
     * @return
     */
    public static DateSelectorDialog create(Context context){
        // Unlike the other dialogs here, no cancel options are set, so the Dialog defaults apply.
        return new DateSelectorDialog(context);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        datePicker = (DatePicker) contentView.findViewById(R.id.dp_date_selector);
        cancelButton = (TextView) contentView.findViewById(R.id.btn_date_selector_cancel);
        confirmButton = (TextView) contentView.findViewById(R.id.btn_date_selector_comfirm);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        // The string is the previous year, a dash and 01, which parses to the start of January of
        // that year. parseDate must not return null here.
        Date minDate = parseDate((calendar.get(Calendar.YEAR) - 1) + "-01");
        datePicker.setMinDate(minDate.getTime());
        // The upper bound is the current moment, so no later month can be picked.
        datePicker.setMaxDate(System.currentTimeMillis());
        //隐藏DatePicker日
        View daySelectorRow = datePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
        // Uses the platform's own day spinner id; if that view is not found, this call throws
        // NullPointerException.
        daySelectorRow.setVisibility(View.GONE);
        // Registers DateChangedListener for later scrolls. selectedDate is then taken from getYear
        // and getMonth, so it matches what the picker reports after init.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, 0, new DateChangedListener(this));
        cancelButton.setOnClickListener(new DateCancelListener(this));
        confirmButton.setOnClickListener(new DateConfirmListener(this));
        // Same padding rule as DateChangedListener: a zero-based month below 9 gets a leading
        // zero.
        if (datePicker.getMonth() < 9) {
            selectedDate = datePicker.getYear() + "0" + (datePicker.getMonth() + 1);
        } else {
            selectedDate =  datePicker.getYear() + "" + (datePicker.getMonth() + 1);
        }
        // Runs last, on the spinners the picker already holds.
        tintPickers(datePicker);
    }

    /**
     * 解析一下日期
     *
     * @param date     日期
     * @return 返回一个解析好的时间
     */
    private Date parseDate(String date) {
        // Pattern yyyy-MM; parsing uses the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Date time = null;
        try {
            time = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Null when parsing fails.
        return time;
    }

    /**
     * 设置选择监听
     *
     * @param listener
     */
    public void setOnDateSelectListener(OnDateSelectListener listener) {
        // Can be set before or after show, since DateConfirmListener reads it at click time.
        this.listener = listener;
    }

    /**
     * 反射改变分割线颜色
     *
     * @param newPicker
     */
    private void tintPickers(DatePicker newPicker) {
        // The casts require this exact nesting of LinearLayouts and NumberPickers; any other
        // structure throws an uncaught ClassCastException.
        LinearLayout llFirst = (LinearLayout) newPicker.getChildAt(0);
        LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(0);
        for (int i = 0; i < mSpinners.getChildCount(); i++) {
            NumberPicker picker = (NumberPicker) mSpinners.getChildAt(i);
            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                // Stops at the first matching field, so each picker is changed at most once. A
                // platform without this field leaves the divider unchanged.
                if (pf.getName().equals("mSelectionDivider")) {
                    pf.setAccessible(true);
                    try {
                        // A new drawable is made for each picker rather than shared.
                        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#0060FF"));
                        pf.set(picker, colorDrawable);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    }

    /**
     * 自定义日期选择监听，获取选择的日期的字符串。
     *
     * @see OnDateSelectListener#onDateSelected(String)
     */
    public interface OnDateSelectListener {

        /**
         * 选中日期，格式为年份加两位月份。
         *
         * @param selectedDate
         */
        void onDateSelected(String selectedDate);
    }

}
