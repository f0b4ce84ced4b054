package com.evsatix.patawApp.rest;

import com.evsatix.patawApp.R;
import com.evsatix.patawApp.base.AppController;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for ApiInterface, on the content server named by R.string.api_base_url.
 */
public class ApiClient {

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(AppController.getInstance().getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
