/*
 * Wraps one string, reached through getName and setName even though the backing field is called
 * data.
 */
package com.ixtetia.helperplaceapp.model;

public class SingleSelectionData {

    private String data;

    public String getName() {
        return data;
    }

    public void setName(String name) {
        this.data = name;
    }
}
