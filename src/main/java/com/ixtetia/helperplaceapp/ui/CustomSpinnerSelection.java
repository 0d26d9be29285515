/*
 * performClick marks that an open has started and reports it, then the popup shows; when the
 * window next gains focus, that mark turns the focus change into one close report. Focus changes
 * without a preceding click report nothing. The listener field is read at each event, so a
 * listener set late misses earlier ones, including the attach event.
 */
package com.ixtetia.helperplaceapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Spinner that tells its OnSpinnerEventsListener when its list opens, when it closes (the
 * spinner's window gets the focus back) and when the spinner is attached to a window.
 */
public class CustomSpinnerSelection extends AppCompatSpinner {

    public interface OnSpinnerEventsListener {

        void onSpinnerOpened(Spinner spinner);

        void onSpinnerClosed(Spinner spinner);

        void onAttachedToWindow(Spinner spinner);
    }

    private OnSpinnerEventsListener mListener;
    private boolean mOpenInitiated = false;

    public CustomSpinnerSelection(Context context) {
        super(context);
    }

    public CustomSpinnerSelection(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSpinnerSelection(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSpinnerEventsListener(OnSpinnerEventsListener onSpinnerEventsListener) {
        mListener = onSpinnerEventsListener;
    }

    @Override
    public boolean performClick() {
        // Set before super.performClick so the flag is already true when the popup moves focus
        // away and back.
        mOpenInitiated = true;
        if (mListener != null) {
            mListener.onSpinnerOpened(this);
        }
        return super.performClick();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mOpenInitiated && hasFocus) {
            // Cleared first so later focus gains, for example after leaving and returning to the
            // app, are not reported as further closes.
            mOpenInitiated = false;
            if (mListener != null) {
                mListener.onSpinnerClosed(this);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mListener != null) {
            mListener.onAttachedToWindow(this);
        }
    }
}
