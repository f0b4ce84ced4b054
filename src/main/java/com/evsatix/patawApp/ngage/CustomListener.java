/*
 * Callback pair where success carries a string and failure carries no detail.
 */
package com.evsatix.patawApp.ngage;

public interface CustomListener {
    void onCustomSuccess(String string);

    void onCustomFailed();
}
