/*
 * Reads a single number from the ad_cnt_per_job_view key of a JSON response via Gson. The Integer
 * stays null when the key is absent, so it must be checked before use as an int.
 */
package com.ixtetia.helperplaceapp.model.responseData.ads_count;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdsCountData implements Serializable
{

    private static final long serialVersionUID = -7765329409404482360L;
    @Expose
    @SerializedName("ad_cnt_per_job_view")
    private Integer adCntPerJobView;

    public Integer getAdCntPerJobView() {
        return adCntPerJobView;
    }

    public void setAdCntPerJobView(Integer adCntPerJobView) {
        this.adCntPerJobView = adCntPerJobView;
    }

}
