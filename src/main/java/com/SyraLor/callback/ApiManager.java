package com.SyraLor.callback;

import android.os.Handler;
import android.os.Looper;

import com.SyraLor.BuildConfig;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gives the Retrofit service on the backend's base URL: the system property BASE_URL when set,
 * else BuildConfig.BASE_URL.
 */
public class ApiManager {
    private static ApiService apiService;
    private static String baseUrl;

    /**
     * synchronized so two threads cannot build two services at the same time.
     */
    public static synchronized ApiService getApiInstance() {
        // Read on every call, so a changed BASE_URL property takes effect on the next call.
        String url = System.getProperty("BASE_URL", BuildConfig.BASE_URL);
        if (apiService == null || !url.equals(baseUrl)) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            // Retrofit rejects a base URL that does not end in "/".
            apiService = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    // replies are handed to the main thread, as Retrofit does on a device
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            mainHandler.post(command);
                        }
                    })
                    .build()
                    .create(ApiService.class);
            // Recorded only after the build succeeds, so a rejected URL leaves both fields as they
            // were.
            baseUrl = url;
        }
        return apiService;
    }
}
