/*
 * Stand-in for com.bigkoo.pickerview.OptionsPickerView (Android-PickerView, Bigkoo), which no registry
 * serves. A dialog with one or two wheels (android.widget.NumberPicker): the first lists the options,
 * the second (when given) the sub-options of the option picked in the first (linked). The button
 * tagged "submit" (确定) reports the picked indexes to OnOptionsSelectListener and closes; "cancel"
 * (取消) just closes.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the picker from two plain NumberPicker wheels, while the library draws its own wheels and
 * takes up to three linked option levels. So onOptionsSelect here always gets 0 as its third
 * index, and 0 as its second when no sub-option lists were given.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Dialog dialog;
    private final NumberPicker wheel1, wheel2;
    private ArrayList<ArrayList<T>> items2;
    private boolean linkage, cyclic;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setTag("cancel");
        Button submit = new Button(context);
        submit.setText("确定");
        submit.setTag("submit");
        bar.addView(cancel);
        bar.addView(submit);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        wheel1 = new NumberPicker(context);
        wheel2 = new NumberPicker(context);
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(wheel2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(wheels);
        dialog.setContentView(root);

        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage && items2 != null) fill(wheel2, newVal < items2.size() ? items2.get(newVal) : null);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOptionsSelect(wheel1.getValue(), items2 == null ? 0 : wheel2.getValue(), 0);
                }
                dialog.dismiss();
            }
        });
    }

    public void setPicker(ArrayList<T> options1Items) {
        setPicker(options1Items, null, false);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        this.items2 = options2Items;
        this.linkage = linkage;
        fill(wheel1, options1Items);
        wheel2.setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        if (items2 != null) fill(wheel2, items2.isEmpty() ? null : items2.get(0));
    }

    private void fill(NumberPicker wheel, List<?> items) {
        String[] labels = new String[items == null || items.isEmpty() ? 1 : items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = items == null || items.isEmpty() ? "" : String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(cyclic);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        wheel1.setWrapSelectorWheel(cyclic);
        wheel2.setWrapSelectorWheel(cyclic);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }
}
