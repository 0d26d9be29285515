/*
 * A second callback of the same shape, receiving selected item strings.
 */
package com.ixtetia.helperplaceapp.util;

import java.util.List;

public interface Multi_SelectSpinerItemSlection_Second {

    void onMultiItemSelected(List<String> items);

}
