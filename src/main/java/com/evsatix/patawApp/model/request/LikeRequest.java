/*
 * Holds the id of the content to like, as a string; nothing here reads it back.
 */
package com.evsatix.patawApp.model.request;

public class LikeRequest {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
