/*
 * Wraps the two content calls behind listener callbacks, using the Retrofit service from the
 * AppController it is built with. Each call runs asynchronously and reports back only when the
 * HTTP reply is successful. Network failures reach empty onFailure handlers, so the listener is
 * never told about them and simply receives no call.
 */
package com.evsatix.patawApp.rest;

import com.evsatix.patawApp.base.AppController;
import com.evsatix.patawApp.interfaces.GetContentsListener;
import com.evsatix.patawApp.interfaces.LikeListener;
import com.evsatix.patawApp.model.Jokes;
import com.evsatix.patawApp.model.request.GetContentRequest;
import com.evsatix.patawApp.model.request.LikeRequest;
import com.evsatix.patawApp.model.response.GetContentResponse;
import com.evsatix.patawApp.model.response.LikeResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebServices {
    private AppController mAppController;

    public WebServices(AppController mAppController) {
        this.mAppController = mAppController;
    }

    public void getContents(final GetContentRequest getContentRequest, final GetContentsListener mCallback){
        mAppController.getApiService().getContents(getContentRequest).enqueue(new Callback<GetContentResponse>() {
            @Override
            public void onResponse(Call<GetContentResponse> call, Response<GetContentResponse> response) {
                if(response.isSuccessful()){
                    // Contents are passed on only when the status code is 0, otherwise the
                    // listener gets nothing. The original request is handed back alongside the
                    // contents.
                    if(response.body().getStatusCode() == 0) mCallback.onSuccess(response.body().getContents(), getContentRequest);
                }
            }

            @Override
            public void onFailure(Call<GetContentResponse> call, Throwable t) {

            }
        });
    }

    public void likeContent(LikeRequest likeRequest, final Jokes joke, final LikeListener mCallback) {
        mAppController.getApiService().likeContent(likeRequest).enqueue(new Callback<LikeResponse>() {
            @Override
            public void onResponse(Call<LikeResponse> call, Response<LikeResponse> response) {
                if(response.isSuccessful()){
                    // Passes the server's status code unfiltered, together with the joke that was
                    // liked, so the listener must interpret each code itself.
                    mCallback.onLikeSuccess(response.body().getStatusCode(), joke);
                }
            }

            @Override
            public void onFailure(Call<LikeResponse> call, Throwable t) {

            }
        });
    }
}
