/*
 * Key string latest_position, identical to SharedPrefs.LATEST_POSITION.
 */
package com.evsatix.patawApp.util;

public class Constants {
    public final static String LATEST_POSITION = "latest_position";
}
