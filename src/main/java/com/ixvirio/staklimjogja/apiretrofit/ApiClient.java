/*
 * Gives every caller a shared Retrofit with a Gson converter, so ApiInterface results come back
 * parsed into model objects.
 */
package com.ixvirio.staklimjogja.apiretrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance for ApiInterface. The base URL is read from the system property
 * "staklimjogja.api" (default http://localhost:8080/) and must end in "/". The instance is kept
 * and rebuilt only when that property changes.
 */
public class ApiClient {

    private static final String BASE_URL_PROPERTY = "staklimjogja.api";
    private static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    private static Retrofit retrofit = null;
    private static String baseUrl = null;

    /**
     * synchronized stops two threads from building and storing an instance at the same time.
     */
    public static synchronized Retrofit getClient() {
        String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        // Compared by value: setting the property to the same URL again keeps the existing
        // instance.
        if (retrofit == null || !url.equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            baseUrl = url;
        }
        return retrofit;
    }
}
