package com.ixtetia.helperplaceapp.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's medium-weight edit text (the system sans-serif-medium typeface, no font file); a
 * textStyle set in the layout is kept.
 */
public class MyEditTextMedium extends AppCompatEditText {

    public MyEditTextMedium(Context context) {
        super(context);
        init();
    }

    public MyEditTextMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyEditTextMedium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        int style = getTypeface() != null ? getTypeface().getStyle() : Typeface.NORMAL;
        setTypeface(Typeface.create("sans-serif-medium", style));
    }
}
