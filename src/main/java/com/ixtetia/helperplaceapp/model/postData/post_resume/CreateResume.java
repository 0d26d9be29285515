/*
 * Sends a login token and a reference number as a JSON object with the keys login_token and
 * reference_no.
 */
package com.ixtetia.helperplaceapp.model.postData.post_resume;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreateResume implements Serializable
{

    @SerializedName("login_token")
    @Expose
    private String loginToken;
    /**
     * Kept as a String, so Gson writes it as a JSON string even when it holds only digits.
     */
    @SerializedName("reference_no")
    @Expose
    private String referenceNo;
    private final static long serialVersionUID = 4673377563597819286L;

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }
    public String getReferenceNo() {
        return referenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }
}
