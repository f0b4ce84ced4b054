/*
 * Holds one value, from, the lowest content id to fetch, kept as a string though ids are ints.
 */
package com.evsatix.patawApp.model.request;

/**
 * Asks the content server for the contents whose id is at least from.
 */
public class GetContentRequest {
    private String from;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
