/*
 * Callback for a like request: a response code with the joke, or failure.
 */
package com.evsatix.patawApp.interfaces;

import com.evsatix.patawApp.model.Jokes;

public interface LikeListener {
    void onLikeSuccess(String code, Jokes jokes);
    void onLikeFailed();
}
