/*
 * Stand-in for Android-PickerView's OptionsPickerView (not served here): one to three linked wheels
 * of options (the second lists the first's children, the third the second's); returnData hands
 * the chosen indexes to the app's listener.
 */
package com.bigkoo.pickerview.view;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView[] wheels = new WheelView[3];
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        ViewGroup holder = createContent("optionspicker");
        for (int i = 0; i < 3; i++) {
            WheelView wheel = new WheelView(options.context);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setItemTextSize(options.textSizeContent);
            wheel.setDividerType(options.dividerType);
            holder.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        wheels[0].setOnItemSelectedListener(index -> fill(1));
        wheels[1].setOnItemSelectedListener(index -> fill(2));
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        wheels[0].setItems(names(items1));
        fill(1);
    }

    private void fill(int level) {
        int a = wheels[0].getCurrentItem();
        if (level <= 1) {
            List<T> list = items2 != null && a < items2.size() ? items2.get(a) : null;
            wheels[1].setItems(names(list));
            wheels[1].setVisibility(items2 == null ? ViewGroup.GONE : ViewGroup.VISIBLE);
        }
        int b = wheels[1].getCurrentItem();
        List<T> list = items3 != null && a < items3.size() && items3.get(a) != null && b < items3.get(a).size()
                ? items3.get(a).get(b) : null;
        wheels[2].setItems(names(list));
        wheels[2].setVisibility(items3 == null ? ViewGroup.GONE : ViewGroup.VISIBLE);
    }

    private static List<String> names(List<?> list) {
        List<String> out = new ArrayList<>();
        if (list != null) {
            for (Object o : list) {
                // Each item is shown by String.valueOf here, while the library's wheels show
                // getPickerViewText() for items that implement IPickerViewData.
                out.add(String.valueOf(o));
            }
        }
        return out;
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            // The view argument is always null in this stub, while the library passes the clicked
            // submit view.
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheels[0].getCurrentItem(),
                    wheels[1].getCurrentItem(), wheels[2].getCurrentItem(), null);
        }
    }
}
