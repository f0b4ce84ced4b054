/*
 * Sends an install report asynchronously as a POST through Retrofit and only logs the outcome.
 * Nothing is handed back to the caller, and a failed call is only logged.
 */
package com.evsatix.patawApp.ngage;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NgageApiCall {

    public void installedApp(CustomRequest customRequest) {
        NgageApiInterface apiInterface = NgageApiClient.getClient().create(NgageApiInterface.class);
        Call<CustomResponse> call = apiInterface.installedApp(customRequest);

        call.enqueue(new Callback<CustomResponse>() {
            @Override
            public void onResponse(Call<CustomResponse> call, Response<CustomResponse> response) {
                Log.d("NGAGE", "URL : " + call.request().url());
                // A non-2xx reply leaves body() null, so the status code is logged only when a
                // body was parsed.
                if (response.body() != null) Log.d("NGAGE", "Response :  + " + response.body().getStatusCode());
            }

            @Override
            public void onFailure(Call<CustomResponse> call, Throwable t) {
                Log.d("NGAGE", "ERROR : " + t.getMessage());
            }
        });
    }
}
