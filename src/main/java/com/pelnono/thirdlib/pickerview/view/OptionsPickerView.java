package com.pelnono.thirdlib.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.pelnono.thirdlib.pickerview.builder.PickerOptions;
import com.pelnono.thirdlib.pickerview.model.IPickerViewData;

import java.util.Collections;
import java.util.List;

/**
 * Picks up to three linked options: the second column lists the options under the first pick,
 * the third those under the first two.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private final NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;
    private int selected1;
    private int selected2;
    private int selected3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        selected1 = options.option1;
        selected2 = options.option2;
        selected3 = options.option3;
        wheel1 = addWheel();
        wheel1.setOnValueChangedListener((p, o, n) -> {
            selected1 = n;
            selected2 = 0;
            selected3 = 0;
            refresh();
        });
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        if (options2 != null && wheel2 == null) {
            wheel2 = addWheel();
            wheel2.setOnValueChangedListener((p, o, n) -> {
                selected2 = n;
                selected3 = 0;
                refresh();
            });
        }
        if (options3 != null && wheel3 == null) {
            wheel3 = addWheel();
            wheel3.setOnValueChangedListener((p, o, n) -> selected3 = n);
        }
        refresh();
    }

    public void setSelectOptions(int option1, int option2) {
        selected1 = option1;
        selected2 = option2;
        refresh();
    }

    private void refresh() {
        selected1 = fill(wheel1, options1, selected1);
        List<T> second = options2 != null && selected1 < options2.size() ? options2.get(selected1) : null;
        if (wheel2 != null) selected2 = fill(wheel2, second, selected2);
        List<T> third = options3 != null && selected1 < options3.size() && selected2 < options3.get(selected1).size()
                ? options3.get(selected1).get(selected2) : null;
        if (wheel3 != null) selected3 = fill(wheel3, third, selected3);
    }

    /** Shows the items' names in the wheel and returns the selection kept within them. */
    private int fill(NumberPicker wheel, List<T> items, int selected) {
        int size = items == null ? 0 : items.size();
        String[] names = new String[Math.max(size, 1)];
        names[0] = "";
        for (int i = 0; i < size; i++) {
            T item = items.get(i);
            names[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        int value = Math.max(0, Math.min(selected, names.length - 1));
        wheel.setValue(value);
        return value;
    }

    @Override
    protected void returnData(View v) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(selected1, selected2, selected3, v);
        }
    }
}
