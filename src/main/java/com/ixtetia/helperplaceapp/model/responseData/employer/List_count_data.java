/*
 * Holds three application counters from an employer reply, each read by Gson from its snake_case
 * key into a primitive int.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class List_count_data {
    private static final long serialVersionUID = -2165146625932139224L;

    /**
     * A primitive int, so a missing or null key leaves 0 rather than null. A zero count therefore
     * cannot be told apart from an absent one.
     */
    @SerializedName("total_job_application")
    @Expose
    private int total_job_application;
    @SerializedName("total_job_resume_shortlist")
    @Expose
    private int total_job_resume_shortlist;


    @SerializedName("total_recommend_resume_job")
    @Expose
    private int total_recommend_resume_job;

    public int getTotalRecommendResumeJob() {
        return total_recommend_resume_job;
    }

    public void setTotalRecommendResumeJob(int totalRecommendResumeJob) {
        this.total_recommend_resume_job = totalRecommendResumeJob;
    }

    public int getTotalJobApplication() {
        return total_job_application;
    }

    public void setTotalJobApplication(int total_job_application) {
        this.total_job_application = total_job_application;
    }

    public int getTotalJobResumeShortlist() {
        return total_job_resume_shortlist;
    }

    public void setTotalJobResumeShortlist(int total_job_resume_shortlist) {
        this.total_job_resume_shortlist = total_job_resume_shortlist;
    }
}
