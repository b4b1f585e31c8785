package com.ralvotix.hk.app.data.remote;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * One Retrofit for all Api interfaces: replies come back as plain strings (callers parse the
 * JSON) wrapped in RxJava Observables.
 */
public class RetrofitWrapper {

    /**
     * The backend every path is appended to; the system property "hk.base_url" points it
     * elsewhere.
     */
    public static final String BASE_URL = System.getProperty("hk.base_url", "http://127.0.0.1:8066/");

    /**
     * volatile for the double-checked locking in getInstance, so an unlocked read sees a fully
     * built wrapper.
     */
    private volatile static RetrofitWrapper INSTANCE;

    private final Retrofit mRetrofit;
    /**
     * Not final because it is built on first use, under the lock of createUploadFile.
     */
    private Retrofit mUploadRetrofit;

    private RetrofitWrapper() {
        // The timeouts for ordinary calls are 15 s to connect and 30 s to read, with the client's
        // default write timeout.
        mRetrofit = build(new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build());
    }

    public static RetrofitWrapper getInstance() {
        if (INSTANCE == null) {
            synchronized (RetrofitWrapper.class) {
                // Checked again under the lock, so only one Retrofit and OkHttpClient are ever
                // built.
                if (INSTANCE == null) {
                    INSTANCE = new RetrofitWrapper();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Both Retrofits share the base URL, the string converter and the RxJava adapter, and differ
     * only in their client's timeouts.
     */
    private static Retrofit build(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Every service built here shares the one Retrofit and its client.
     */
    public <T> T cerate(Class<T> service) {
        return mRetrofit.create(service);
    }

    /**
     * Retrofit for uploads of Base64 images and videos, with longer timeouts than the other
     * requests.
     */
    public synchronized Retrofit createUploadFile() {
        // Built only on the first call. The method is synchronized, so two callers cannot build
        // two clients.
        if (mUploadRetrofit == null) {
            mUploadRetrofit = build(new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .build());
        }
        return mUploadRetrofit;
    }
}
