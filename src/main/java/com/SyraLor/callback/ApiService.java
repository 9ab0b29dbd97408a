/*
 * Declares the backend's endpoints for Retrofit, which builds the implementation in ApiManager
 * with a Gson converter. Paths have no leading slash, so Retrofit appends them to the base URL's
 * path. GetToken is a GET with its app id as a query parameter and no headers. Every other
 * endpoint is a POST whose headers are passed per call, and whose body, where there is one, is
 * turned into JSON by Gson. Each method returns a Call that sends nothing until it is executed or
 * enqueued.
 */
package com.SyraLor.callback;

import com.SyraLor.model.request.ActionableActNow;
import com.SyraLor.model.request.IINRequest;
import com.SyraLor.model.request.UpdateProfile;
import com.SyraLor.model.response.APINotForSIP.SipStpResponse;
import com.SyraLor.model.response.ActionableActNowResponse;
import com.SyraLor.model.response.GetTokenResponse;
import com.SyraLor.model.response.MFCornerDetail;
import com.SyraLor.model.response.OFARecommendationList;
import com.SyraLor.model.response.ProfileResponse;
import com.SyraLor.model.response.SchemeDetailResponse;
import com.SyraLor.model.response.SipStpRptResponse;
import com.SyraLor.model.response.TermsAndConditionResponse;
import com.SyraLor.model.response.UpdateProfileResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The backend's endpoints. Every call after the token sends the same five headers: content type,
 * token, app id, MAC address and device id.
 */
public interface ApiService {

    /**
     * The app id goes into the query string as appId, and this is the only endpoint without
     * headers.
     */
    @GET("GetToken")
    Call<GetTokenResponse> getUser(@Query("appId") String appId);

    /**
     * The map is sent as a flat JSON object of string keys and string values.
     */
    @POST("GetSipStpRpt")
    Call<SipStpRptResponse> getSipStpRpt(@Header("Content-Type") String contentType, @Header("token") String token, @Header("appId") String appId, @Header("macAddress") String macAddress, @Header("deviceId") String deviceId, @Body HashMap<String, String> param);

    @POST("GetSipStpResponse")
    Call<SipStpResponse> getSipStpResponse(@Header("Content-Type") String contentType, @Header("token") String token, @Header("appId") String appId, @Header("macAddress") String macAddress, @Header("deviceId") String deviceId, @Body HashMap<String, String> param);

    /**
     * The request object is sent under its SerializedName keys.
     */
    @POST("GetActNowTrans")
    Call<ActionableActNowResponse> getActNowTrans(@Header("Content-Type") String contentType, @Header("token") String token, @Header("appId") String appId, @Header("macAddress") String macAddress, @Header("deviceId") String deviceId, @Body ActionableActNow request);

    /**
     * Takes any Map rather than a HashMap, but is serialized the same way, as a flat JSON object.
     */
    @POST("GetProfile")
    Call<ProfileResponse> profile(@Header("Content-Type") String contentType, @Header("token") String token, @Header("appId") String appId, @Header("macAddress") String macAddress, @Header("deviceId") String deviceId, @Body Map<String, String> param);

    @POST("UpdateProfile")
    Call<UpdateProfileResponse> updateProfile(@Header("Content-Type") String contentType, @Header("token") String token, @Header("appId") String appId, @Header("macAddress") String macAddress, @Header("deviceId") String deviceId, @Body UpdateProfile request);

    /**
     * Has no body parameter, so only the five headers carry the request.
     */
    @POST("GetTermsAndCondition")
    Call<TermsAndConditionResponse> getTermsAndCondition(@Header("Content-Type") String contentType, @Header("token") String token, @Header("appId") String appId, @Header("macAddress") String macAddress, @Header("deviceId") String deviceId);

    /**
     * IINRequest is sent under its SerializedName keys, contactId and lastSyncDateTime.
     */
    @POST("GetMFCornerList")
    Call<OFARecommendationList> getMFCornerList(@Header("Content-Type") String contentType, @Header("token") String token, @Header("appId") String appId, @Header("macAddress") String macAddress, @Header("deviceId") String deviceId, @Body IINRequest request);

    @POST("GetMFCornerDetail")
    Call<MFCornerDetail> getMFCornerDetail(@Header("Content-Type") String contentType, @Header("token") String token, @Header("appId") String appId, @Header("macAddress") String macAddress, @Header("deviceId") String deviceId, @Body HashMap<String, String> param);

    /**
     * The map is sent as a flat JSON object of string keys and string values.
     */
    @POST("GetSchemeDetail")
    Call<SchemeDetailResponse> getSchemeDetail(@Header("Content-Type") String contentType, @Header("token") String token, @Header("appId") String appId, @Header("macAddress") String macAddress, @Header("deviceId") String deviceId, @Body HashMap<String, String> param);
}
