/*
 * Holds one contract status entry from a Gson-decoded response, with its id, display name and the
 * for_resume and for_job values, plus a client-side isChecked flag that starts false and is set
 * only through setChecked.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContractStatus implements Serializable {
    private final static long serialVersionUID = 6524230071109666292L;
    @SerializedName("contract_sts_id")
    @Expose
    private Integer contractStsId;
    @SerializedName("contract_sts_name")
    @Expose
    private String contractStsName;
    @SerializedName("for_resume")
    @Expose
    private Integer forResume;
    @SerializedName("for_job")
    @Expose
    private Integer forJob;
    private boolean isChecked=false;


    public Integer getContractStsId() {
        return contractStsId;
    }

    public void setContractStsId(Integer contractStsId) {
        this.contractStsId = contractStsId;
    }

    public String getContractStsName() {
        return contractStsName;
    }

    public void setContractStsName(String contractStsName) {
        this.contractStsName = contractStsName;
    }

    public Integer getForResume() {
        return forResume;
    }

    public void setForResume(Integer forResume) {
        this.forResume = forResume;
    }

    public Integer getForJob() {
        return forJob;
    }

    public void setForJob(Integer forJob) {
        this.forJob = forJob;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
