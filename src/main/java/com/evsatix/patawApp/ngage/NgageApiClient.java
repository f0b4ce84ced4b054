/*
 * Passes the install-report URL resource to ApiClient.getClient, so this server gets the same Gson
 * setup; each call builds a fresh Retrofit.
 */
package com.evsatix.patawApp.ngage;

import com.evsatix.patawApp.R;
import com.evsatix.patawApp.rest.ApiClient;

import retrofit2.Retrofit;

/**
 * Retrofit for NgageApiInterface, on the install-report server named by R.string.ngage_base_url.
 */
public class NgageApiClient {

    public static Retrofit getClient() {
        return ApiClient.getClient(R.string.ngage_base_url);
    }
}
