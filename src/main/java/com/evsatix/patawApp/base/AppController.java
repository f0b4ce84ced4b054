/*
 * Application subclass that sets up process-wide services once at startup and exposes them through
 * a static instance. onCreate stores the application context and itself, initializes the Facebook
 * SDK, builds the REST interface from ApiClient, creates WebServices and creates the local
 * database. getInstance returns null until onCreate has run.
 */
package com.evsatix.patawApp.base;

import android.app.Application;
import android.content.Context;

import com.facebook.FacebookSdk;
import com.evsatix.patawApp.rest.ApiClient;
import com.evsatix.patawApp.rest.ApiInterface;
import com.evsatix.patawApp.rest.WebServices;
import com.evsatix.patawApp.util.database.AppDatabase;
import com.evsatix.patawApp.util.database.DatabaseHelper;

public class AppController extends Application{

    private Context mContext;
    private static AppController mInstance;
    private ApiInterface apiService;
    /**
     * Public so controllers can reach it directly, as HomeController does.
     */
    public WebServices mWebServices;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        mInstance = this;

        FacebookSdk.sdkInitialize(getApplicationContext());

        apiService = ApiClient.getClient().create(ApiInterface.class);

        mWebServices = new WebServices(this);

        DatabaseHelper.createDatabase(mContext, new AppDatabase());
    }

    public Context getContext(){
        return mContext;
    }

    public ApiInterface getApiService() {
        return apiService;
    }

    public static synchronized AppController getInstance(){
        return mInstance;
    }
}
