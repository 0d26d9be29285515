package com.ixtetia.helperplaceapp.adapter.employer;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Plain spinner adapter whose last array entry is the prompt: it is never offered in the list, and
 * setSelection(getCount()) shows it.
 */
public class MySpinnerAdapter extends ArrayAdapter<String> {

    public MySpinnerAdapter(Context context, int textViewResourceId, String[] objects) {
        super(context, textViewResourceId, objects);
    }

    // the last entry is not shown in the list
    @Override
    public int getCount() {
        int count = super.getCount();
        return count > 0 ? count - 1 : count;
    }
}
