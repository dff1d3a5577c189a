package com.dalnorix.dalnorix.ApiManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the whole app, built on APIConfig.BASE_URL. The system property "api.base.url"
 * points it at another server, such as the stand-in on this machine; it ends in a slash too.
 * An answer with an HTTP error status has no body to read, so it reaches a callback's onFailure
 * as an IOException, as a network failure does.
 */
public class ApiClient {

    private static Retrofit retrofit;

    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.base.url", APIConfig.BASE_URL))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Response response = chain.proceed(chain.request());
                            if (response.isSuccessful()) return response;
                            response.close();
                            throw new IOException("HTTP " + response.code());
                        }
                    }).build())
                    .build();
        }
        return retrofit;
    }
}
