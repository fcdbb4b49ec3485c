package com.meldadex.ledger.data;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public final class ApiClient {

    public static final G.g_2 instanceFactory = new G.g_2(13);
    public static volatile ApiClient instance;

    public final OkHttpClient httpClient;
    public final MediaType jsonMediaType;

    public ApiClient(UserPreferences userPreferences) {
        super();
        // Each phase (connect, read, write) gets its own 15-second limit.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
            .connectTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(15L, TimeUnit.SECONDS)
            .writeTimeout(15L, TimeUnit.SECONDS);
        // With null preferences, no interceptor is added and requests never get an auth header.
        if (userPreferences != null) {
            builder.addInterceptor(new AuthInterceptor(userPreferences));
        }

        httpClient = builder.build();
        // Parsed once and kept for reuse.
        jsonMediaType = MediaType.Companion.get("application/json; charset=utf-8");
    }

}
