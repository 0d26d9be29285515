/*
 * Each constructor calls init after super, so the typeface from the layout is already set before
 * it is made bold.
 */
package com.ixtetia.helperplaceapp.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's bold text view (a plain bold typeface, no font file).
 */
public class MyTextViewBold extends AppCompatTextView {

    public MyTextViewBold(Context context) {
        super(context);
        init();
    }

    public MyTextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyTextViewBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // When getTypeface returns null, this two-argument form falls back to the default typeface
        // in bold; a face with no bold variant is drawn with fake bold.
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
