/*
 * Reply to a content fetch. With no setters, only a parser that writes fields directly, as Gson
 * does, fills the status code and the list.
 */
package com.evsatix.patawApp.model.response;

import com.evsatix.patawApp.model.Contents;

import java.util.ArrayList;

/**
 * A status code of 0 means the contents are valid.
 */
public class GetContentResponse {
    private int statusCode;
    private ArrayList<Contents> contents;

    public int getStatusCode() {
        return statusCode;
    }

    public ArrayList<Contents> getContents() {
        return contents;
    }
}
