/*
 * Stand-in for Android-PickerView's TimePickerView (not served here): wheels for the parts of a
 * date the type asks for, kept inside the range; returnData hands the chosen date to the app's
 * listener.
 */
package com.bigkoo.pickerview.view;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final WheelView[] wheels = new WheelView[6];
    private final int[] low = new int[6];
    private final Calendar start;
    private final Calendar end;
    private final Calendar current;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? options.startDate : at(1900, 0, 1);
        end = options.endDate != null ? options.endDate : at(2100, 11, 31);
        current = (Calendar) (options.date != null ? options.date : Calendar.getInstance()).clone();
        clamp();
        ViewGroup holder = createContent("timepicker");
        for (int i = 0; i < 6; i++) {
            final int part = i;
            WheelView wheel = new WheelView(options.context);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setItemTextSize(options.textSizeContent);
            wheel.setVisibility(options.type[i] ? ViewGroup.VISIBLE : ViewGroup.GONE);
            wheel.setOnItemSelectedListener(index -> {
                int value = low[part] + index;
                if (FIELDS[part] == Calendar.DAY_OF_MONTH) {
                    current.set(Calendar.DAY_OF_MONTH, value);
                } else {
                    current.set(Calendar.DAY_OF_MONTH, 1);
                    current.set(FIELDS[part], value);
                    current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
                }
                clamp();
                refresh();
            });
            holder.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        refresh();
    }

    private int day;

    private static Calendar at(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m, d);
        return c;
    }

    private void clamp() {
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        }
        if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
        day = current.get(Calendar.DAY_OF_MONTH);
    }

    /** Whether every larger part of the current date equals that of the bound. */
    private boolean sameAbove(Calendar bound, int part) {
        for (int i = 0; i < part; i++) {
            if (current.get(FIELDS[i]) != bound.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }

    private void refresh() {
        for (int i = 0; i < 6; i++) {
            int f = FIELDS[i];
            int min = current.getActualMinimum(f);
            int max = current.getActualMaximum(f);
            if (f == Calendar.YEAR) {
                min = start.get(f);
                max = end.get(f);
            } else {
                if (sameAbove(start, i)) {
                    min = Math.max(min, start.get(f));
                }
                if (sameAbove(end, i)) {
                    max = Math.min(max, end.get(f));
                }
            }
            low[i] = min;
            List<String> names = new ArrayList<>();
            for (int v = min; v <= max; v++) {
                names.add((f == Calendar.MONTH ? v + 1 : v) + UNITS[i]);
            }
            wheels[i].setItems(names);
            wheels[i].setCurrentItem(current.get(f) - min);
        }
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar out = (Calendar) current.clone();
            for (int i = 0; i < 6; i++) {
                if (!mPickerOptions.type[i] && i >= 3) {
                    out.set(FIELDS[i], 0);
                }
            }
            out.set(Calendar.MILLISECOND, 0);
            // The view argument is always null in this stub, while the library passes the clicked
            // submit view.
            mPickerOptions.timeSelectListener.onTimeSelect(out.getTime(), null);
        }
    }
}
