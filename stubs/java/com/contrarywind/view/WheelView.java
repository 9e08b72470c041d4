/*
 * Stand-in for Android-PickerView's WheelView (com.contrarywind.view, not served here), over the
 * platform NumberPicker: a spinning wheel of text items, one of them current.
 */
package com.contrarywind.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

import java.util.List;

public class WheelView extends NumberPicker {

    public enum DividerType {
        FILL, WRAP
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private DividerType dividerType = DividerType.FILL;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setItems(java.util.Collections.<String>emptyList());
    }

    public void setItems(List<String> items) {
        int keep = getValue();
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(items.size() - 1, 0));
        setDisplayedValues(items.isEmpty() ? new String[]{""} : items.toArray(new String[0]));
        setValue(Math.min(keep, getMaxValue()));
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        setValue(Math.max(0, Math.min(index, getMaxValue())));
    }

    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        setOnValueChangedListener((picker, oldVal, newVal) -> listener.onItemSelected(newVal));
    }

    /**
     * Below API 29 this call is ignored, since NumberPicker.setTextColor needs API 29; the
     * library's WheelView sets the centre text colour on any version.
     */
    public void setTextColorCenter(int color) {
        if (Build.VERSION.SDK_INT >= 29) {
            setTextColor(color);
        }
    }

    /** Text size in sp. */
    public void setItemTextSize(float sp) {
        if (Build.VERSION.SDK_INT >= 29) {
            super.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        }
    }

    /**
     * The type is only stored and never drawn here, while the library's WheelView uses it to draw
     * its divider lines across the full width or around the text.
     */
    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
    }
}
