package com.torbevik.www.api.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torbevik.www.api.ApiService;
import com.torbevik.www.api.HttpUrl;
import com.torbevik.www.api.gson.DoubleDefault0Adapter;
import com.torbevik.www.global.GlobalData;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Holds the one Retrofit ApiService. The base URL is read from HttpUrl when the instance is made;
 * String replies go through the scalars converter, models through Gson ("" reads as 0 for doubles).
 */
public class RetrofitHelper {

    private static volatile RetrofitHelper sInstance;

    private final ApiService mApiService;

    private RetrofitHelper() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(GlobalData.TIME_OUT_DEFAULT, TimeUnit.MILLISECONDS)
                .readTimeout(GlobalData.TIME_OUT_DEFAULT, TimeUnit.MILLISECONDS)
                .writeTimeout(GlobalData.TIME_OUT_DEFAULT, TimeUnit.MILLISECONDS)
                .build();
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Double.class, new DoubleDefault0Adapter())
                .registerTypeAdapter(double.class, new DoubleDefault0Adapter())
                .create();
        mApiService = new Retrofit.Builder()
                .baseUrl(HttpUrl.getMyBaseUrl())
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(ApiService.class);
    }

    public static RetrofitHelper getInstence() {
        if (sInstance == null) {
            synchronized (RetrofitHelper.class) {
                if (sInstance == null) {
                    sInstance = new RetrofitHelper();
                }
            }
        }
        return sInstance;
    }

    public ApiService getApiService() {
        return mApiService;
    }
}
