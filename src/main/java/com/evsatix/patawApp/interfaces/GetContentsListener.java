/*
 * Callback for a content fetch: the contents with their originating request, or a failure.
 */
package com.evsatix.patawApp.interfaces;

import com.evsatix.patawApp.model.Contents;
import com.evsatix.patawApp.model.request.GetContentRequest;

import java.util.ArrayList;

public interface GetContentsListener {
    void onSuccess(ArrayList<Contents> list, GetContentRequest request);
    void onFailed();
}
