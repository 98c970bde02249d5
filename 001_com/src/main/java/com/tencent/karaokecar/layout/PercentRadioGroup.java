package com.tencent.karaokecar.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/** The radio group of the tab and filter rows (one checked RadioButton among its children). */
public class PercentRadioGroup extends RadioGroup {

    public PercentRadioGroup(Context context) {
        super(context);
    }

    public PercentRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
