package com.ixtetia.helperplaceapp.util;

/**
 * Implemented by pager fragments that want to know when their page becomes the selected one.
 */
public interface ViewPgagerPageSelection {

    void onPgaeSelect(int position);
}
