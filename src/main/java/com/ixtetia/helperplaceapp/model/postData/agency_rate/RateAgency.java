/*
 * Carries a rating and a comment for one agency. Gson takes the JSON keys from the field names.
 */
package com.ixtetia.helperplaceapp.model.postData.agency_rate;

/** Request body of ApiInterface.rateAgency. The field names are the JSON keys. */
public class RateAgency {

    private Integer agency_id;
    /**
     * Primitive float, so it is always sent, as 0.0 when setRating is never called.
     */
    private float rating;
    private String comment;
    private String login_token;

    public void setAgency_id(Integer agency_id) {
        this.agency_id = agency_id;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }
}
