/*
 * Retrofit declarations for the content and like endpoints. Each sends its request object as the
 * POST body and returns a Call for the caller to enqueue or execute.
 */
package com.evsatix.patawApp.rest;

import com.evsatix.patawApp.model.request.GetContentRequest;
import com.evsatix.patawApp.model.request.LikeRequest;
import com.evsatix.patawApp.model.response.GetContentResponse;
import com.evsatix.patawApp.model.response.LikeResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * PLace all API interfaces in this class.
 */
public interface ApiInterface {
    @POST("contentReq")
    Call<GetContentResponse> getContents(@Body GetContentRequest getContentRequest);

    @POST("likes")
    Call<LikeResponse> likeContent(@Body LikeRequest likeRequest);
}
