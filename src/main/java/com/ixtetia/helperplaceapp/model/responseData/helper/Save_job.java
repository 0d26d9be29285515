/*
 * Reads only status from the reply; Gson drops any other keys.
 */
package com.ixtetia.helperplaceapp.model.responseData.helper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Gson model of the save_job reply (status). */
public class Save_job implements Serializable {

    /**
     * Boxed Integer, null when absent; unboxing null throws.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
