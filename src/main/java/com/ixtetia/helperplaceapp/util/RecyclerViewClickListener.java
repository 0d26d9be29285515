/*
 * A callback for a tap on a view at a given list position.
 */
package com.ixtetia.helperplaceapp.util;

import android.view.View;

public interface RecyclerViewClickListener {
    void onClick(View view, int position);
}
