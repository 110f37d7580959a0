package com.brivinex.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class FuckEdittext extends EditText {
    public FuckEdittext(Context context) {
        super(context);
    }

    public FuckEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FuckEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
