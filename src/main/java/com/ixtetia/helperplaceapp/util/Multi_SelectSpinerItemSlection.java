/*
 * A callback that receives a list of selected item strings.
 */
package com.ixtetia.helperplaceapp.util;

import java.util.List;

public interface Multi_SelectSpinerItemSlection {

    void onMultiItemSelected(List<String> items);

}
