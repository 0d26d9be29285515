package com.ixtetia.helperplaceapp.model;

/** A row of the search-filter category list: its name and whether it has a selection. */
public class FilterCagetoryModel {

    private String name;
    private boolean hasValue;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isHasValue() {
        return hasValue;
    }

    public void setHasValue(boolean hasValue) {
        this.hasValue = hasValue;
    }
}
