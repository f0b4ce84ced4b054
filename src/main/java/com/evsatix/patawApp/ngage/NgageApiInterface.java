/*
 * Retrofit declaration that posts a CustomRequest as the body to InstalledAPP, relative to the
 * client's base URL.
 */
package com.evsatix.patawApp.ngage;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NgageApiInterface {
    @POST("InstalledAPP")
    Call<CustomResponse> installedApp(@Body CustomRequest customRequest);
}
