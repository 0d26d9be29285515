package com.ixtetia.helperplaceapp.model.order_by;

/** A sort option row of the search filters: label and checked state. */
public class Order_By {

    private String name;
    private boolean isChecked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
