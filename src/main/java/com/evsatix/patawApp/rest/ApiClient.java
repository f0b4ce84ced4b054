/*
 * Builds Retrofit instances whose base URL is read from a string resource through the
 * AppController instance, with Gson converting bodies. Nothing is cached, so every getClient call
 * builds a new instance.
 */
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
        return getClient(R.string.api_base_url);
    }

    /**
     * Retrofit with Gson on the base URL held by the string resource baseUrlId.
     */
    public static Retrofit getClient(int baseUrlId) {
        // AppController.getInstance() must be set before this runs. Retrofit's builder throws if
        // the URL is malformed or if its path doesn't end in a slash.
        return new Retrofit.Builder()
                .baseUrl(AppController.getInstance().getString(baseUrlId))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
