/*
 * getClient builds one OkHttp client with body logging and long timeouts, wraps it in Retrofit
 * with a Gson converter, and caches the result in a static field, so every later call returns that
 * same instance and its settings.
 */
package com.ixtetia.helperplaceapp.util;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the app's backend (ApiInterface), built like ApiClient_New but on
 * Constant.BASE_URL. Built on the first call and reused.
 */
public class ApiClient {
    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        if (retrofit == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // 600 seconds is ten minutes for each of connect, read and write, so a stalled call
            // can wait that long before failing.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(600, TimeUnit.SECONDS)
                    .readTimeout(600, TimeUnit.SECONDS)
                    .writeTimeout(600, TimeUnit.SECONDS)
                    .addInterceptor(interceptor)
                    // plain http only with the app.server setting (local replacement server)
                    .connectionSpecs(Constant.APP_SERVER == null ? Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS)
                            : Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
                    .build();
            // BASE_URL is read only here, so a later change to it does not reach the cached
            // instance; Retrofit rejects it unless its path ends in a slash.
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
