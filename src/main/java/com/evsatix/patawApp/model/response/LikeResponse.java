/*
 * The status code stays a string, so "00" and "0" differ.
 */
package com.evsatix.patawApp.model.response;

/**
 * "00" means the like was counted.
 */
public class LikeResponse {
    private String statusCode;

    public String getStatusCode() {
        return statusCode;
    }
}
