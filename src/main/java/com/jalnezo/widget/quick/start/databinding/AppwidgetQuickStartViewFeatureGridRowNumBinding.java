/*
 * Wraps the row-count layout, whose root view is itself the RadioGroup, so getRoot and
 * rowNumToggleGroup return the same object.
 */
package com.jalnezo.widget.quick.start.databinding;

import android.view.LayoutInflater;
import android.widget.RadioGroup;

import com.example.raccoon.dialogwidget.R;

/** View binding of appwidget_quick_start_view_feature_grid_row_num (hand-written). */
public class AppwidgetQuickStartViewFeatureGridRowNumBinding {

    public final RadioGroup rowNumToggleGroup;

    public AppwidgetQuickStartViewFeatureGridRowNumBinding(RadioGroup root) {
        rowNumToggleGroup = root;
    }

    public RadioGroup getRoot() {
        return rowNumToggleGroup;
    }

    public static AppwidgetQuickStartViewFeatureGridRowNumBinding inflate(LayoutInflater inflater) {
        // Inflating with no parent drops the root's layout attributes, and the cast throws
        // ClassCastException if the layout's root is not a RadioGroup.
        return new AppwidgetQuickStartViewFeatureGridRowNumBinding((RadioGroup) inflater.inflate(R.layout.appwidget_quick_start_view_feature_grid_row_num, null));
    }
}
