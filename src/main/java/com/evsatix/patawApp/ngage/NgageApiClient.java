package com.evsatix.patawApp.ngage;

import com.evsatix.patawApp.R;
import com.evsatix.patawApp.base.AppController;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for NgageApiInterface, on the install-report server named by R.string.ngage_base_url.
 */
public class NgageApiClient {

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(AppController.getInstance().getString(R.string.ngage_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
