package com.SyraLor.callback;

import com.SyraLor.model.response.GetTokenResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The backend's endpoints. Every call after the token sends the same five headers: content type,
 * token, app id, MAC address and device id.
 */
public interface ApiService {

    @GET("GetToken")
    Call<GetTokenResponse> getUser(@Query("appId") String appId);
}
