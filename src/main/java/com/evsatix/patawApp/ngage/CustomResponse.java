/*
 * Gson-mapped response body holding a status and a status code, both kept as strings and read from
 * the JSON keys Status and StatusCode.
 */
package com.evsatix.patawApp.ngage;

import com.google.gson.annotations.SerializedName;

public class CustomResponse {
    @SerializedName("Status")
    private String Status;
    @SerializedName("StatusCode")
    private String StatusCode;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }
}
