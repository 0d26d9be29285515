package com.ixtetia.helperplaceapp.model;

/** A row of the gender search filter. */
public class GenderModel {

    private String gender;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
