/*
 * Pairs a name with a checked flag, and the fields carry no Gson annotations and the class is not
 * Serializable.
 */
package com.ixtetia.helperplaceapp.model.postData.post_resume;

public class Duties {

    /**
     * A new instance starts unchecked with a null name until the setters run.
     */
    private boolean isChecked = false;
    private String duties_name = null;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getDuties_name() {
        return duties_name;
    }

    public void setDuties_name(String duties_name) {
        this.duties_name = duties_name;
    }
}
