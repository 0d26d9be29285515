/*
 * A callback that hands over the selected chip labels as strings.
 */
package com.ixtetia.helperplaceapp.util;

import java.util.ArrayList;

public interface MultiChipSelection {
    void SelectedList(ArrayList<String> list);
}
