/*
 * A callback that hands over the selected chips as a list of integers.
 */
package com.ixtetia.helperplaceapp.util;

import java.util.ArrayList;

public interface MultiChipSelectionSkill {
    void SelectedList(ArrayList<Integer> list);
}
