/*
 * A callback for a long press on a view at a given position.
 */
package com.ixtetia.helperplaceapp.util;

import android.view.View;

public interface RecyclerViewLongClickListener {
    void onLongClick(View view, int position);
}
