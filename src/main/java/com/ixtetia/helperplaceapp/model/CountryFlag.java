/*
 * Holds two separately set lists for country flags, one of integer values and one of names.
 * Nothing here keeps their sizes or order in step, so callers that pair them by index must keep
 * them aligned.
 */
package com.ixtetia.helperplaceapp.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CountryFlag implements Serializable {
    private ArrayList<Integer> countryFlag;
    private ArrayList<String> countryFlagName;

    public ArrayList<Integer> getCountryFlag() {
        return countryFlag;
    }

    public void setCountryFlag(ArrayList<Integer> countryFlag) {
        this.countryFlag = countryFlag;
    }

    public ArrayList<String> getCountryFlagName() {
        return countryFlagName;
    }

    public void setCountryFlagName(ArrayList<String> countryFlagName) {
        this.countryFlagName = countryFlagName;
    }
}
