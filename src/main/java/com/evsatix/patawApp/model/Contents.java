/*
 * Plain data for one content item; it has no setters, so only a parser that writes fields
 * directly, as Gson does, can fill it.
 */
package com.evsatix.patawApp.model;

/**
 * One joke as the content server sends it: its id, its file (a drawable name or an http URL) and
 * its like count.
 */
public class Contents {
    private int contentId;
    private String contentFile;
    private int likeCount;

    public int getContentId() {
        return contentId;
    }

    public String getContentFile() {
        return contentFile;
    }

    public int getLikeCount() {
        return likeCount;
    }
}
