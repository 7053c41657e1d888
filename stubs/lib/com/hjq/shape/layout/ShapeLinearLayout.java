// Stand-in for ShapeView (com.hjq.shape), which no registry serves: the view this app's layouts use.
// It draws its background as any LinearLayout does; the library's shape attributes are not read.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ShapeLinearLayout extends LinearLayout {

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
