package com.ixtetia.helperplaceapp.model;

/**
 * Request body of ApiInterface.reportPost. The field names are the JSON keys; url carries the id
 * of the reported item.
 */
public class ReportUser {

    private String login_token;
    private String message;
    private String type;
    private Integer url;

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(Integer url) {
        this.url = url;
    }
}
