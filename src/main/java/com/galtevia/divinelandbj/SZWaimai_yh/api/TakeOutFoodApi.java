/*
 * Declares HTTP requests for Retrofit, which generates the implementation from these annotations.
 * The first group returns RxJava Observables: one form post that carries a whole request in a
 * single json field, and several multipart uploads that combine a map of text parts with file
 * parts. The rest return Retrofit Calls that post form-field maps or path values to their own
 * endpoints, and one sends a request object with caller-supplied headers. The interface keeps no
 * state, and each method describes one request.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.api;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path the base URL carries. With a base URL of host/x/, a request still goes to
 * host/small_cir/api/service.
 */
public interface TakeOutFoodApi {

    /**
     * The json string is the only input, so every request made through this method reaches the
     * same URL and differs only in that field.
     */
    @FormUrlEncoded
    @POST("/small_cir/api/service")
    Observable<BaseResultBean> getData(@Field("json") String json);

    /**
     * Observable return types need an RxJava call adapter registered on the Retrofit instance.
     * Without one, Retrofit rejects these methods when it builds them.
     */
    @Multipart
    @POST("/small_cir/api/addForum")
    Observable<BaseResultBean> addForum(@PartMap() Map<String, String> map, @Part MultipartBody.Part file1, @Part MultipartBody.Part file2, @Part MultipartBody.Part file3, @Part MultipartBody.Part file4);

    @Multipart
    @POST("/small_cir/api/addUserShareShop")
    Observable<BaseResultBean> addUserShareShop(@PartMap() Map<String, String> map,@Part MultipartBody.Part file1, @Part MultipartBody.Part file2
            ,@Part MultipartBody.Part file3,@Part MultipartBody.Part file4,@Part MultipartBody.Part file5);
    //根据 用户id 和商家端 分配的评价信息ID
    @Multipart
    @POST("/small_cir/api/evaluateShareShop")
    Observable<BaseResultBean> evaluateShareShop(@PartMap() Map<String, String> map, @Part MultipartBody.Part file2
            ,@Part MultipartBody.Part file3,@Part MultipartBody.Part file4,@Part MultipartBody.Part file5);

    /**
     * commentOrder posts to the evaluateOrder path. Its four file parameters are numbered from 2,
     * while addForum's start at 1.
     */
    @Multipart
    @POST("/small_cir/api/evaluateOrder")
    Observable<BaseResultBean> commentOrder(@PartMap() Map<String, String> map, @Part MultipartBody.Part file2
            , @Part MultipartBody.Part file3, @Part MultipartBody.Part file4, @Part MultipartBody.Part file5);

    /**
     * From here on, a returned Call does nothing until execute or enqueue is called, and each Call
     * runs only once; clone it to repeat the same request.
     */
    @FormUrlEncoded
    @POST("/small_cir/api/service/expressgoodtype/service")
    Call<BaseResultBean> getPriceByGoods(@FieldMap Map<String,String> options);

    @FormUrlEncoded
    @POST("/small_cir/api/service/express/saveAddress")
    Call<BaseResultBean> saveAddress(@FieldMap Map<String,String> options);

    @FormUrlEncoded
    @POST("/small_cir/api/service/expressgoodtype/addPlaceOrder")
    Call<BaseResultBean> submitOrderFlash(@FieldMap Map<String,String> options);

    @FormUrlEncoded
    @POST("/small_cir/api/service/expressgoodtype/getorderDetails")
    Call<BaseResultBean> queryExpressOrderList(@FieldMap Map<String,String> options);

    @FormUrlEncoded
    @POST("/small_cir/api/service/express/backTake")
    Call<BaseResultBean> cancelExpressOrderList(@FieldMap Map<String,String> options);

    @FormUrlEncoded
    @POST("/small_cir/api/service/express/coupon")
    Call<BaseResultBean> getFlashCoupon(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/small_cir/api/service/shopvipuser/shopForvip")
    Call<BaseResultBean> getVipCardList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/small_cir/api/service/shopVipRecharge/findShopVipRecharge")
    Call<BaseResultBean> getVipCardDetails(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/small_cir/api/service/viporder/save")
    Call<BaseResultBean> getVipRecharge(@FieldMap Map<String, String> params);

    /**
     * Path values are URL-encoded before substitution, so an orderId of a/b becomes a%2Fb and
     * stays a single path segment.
     */
    @GET("/small_cir/api/service/vipRetu/cal/{orderId}")
    Call<BaseResultBean> queryNewPrice(@Path("orderId") String orderId);

    @GET("/small_cir/api/service/vipRetu/retu/{shopId}")
    Call<BaseResultBean> queryRechargeDescription(@Path("shopId") String shopId);

    /**
     * This path lies outside /small_cir, unlike the other endpoints.
     */
    @FormUrlEncoded
    @POST("/shop/api/task/sel")
    Call<BaseResultBean> queryReturnMoney(@FieldMap Map<String, String> params);

    /**
     * ScanQRCodeCashback and queryMySubordinateDetail post to the same path, so only the supplied
     * form fields tell their requests apart.
     */
    @FormUrlEncoded
    @POST("/small_cir/api/chit/users")
    Call<BaseResultBean> ScanQRCodeCashback(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/small_cir/api/chit/users")
    Call<BaseResultBean> queryMySubordinateDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/small_cir/api/zt/user")
    Call<BaseResultBean> getUserPopularizeInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/small_cir/api/zt/saveOrder")
    Call<BaseResultBean> saveOrderReward(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/small_cir/api/zt/getOrder")
    Call<BaseResultBean> queryRewardOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/small_cir/api/chit/useract")
    Call<BaseResultBean> queryUserActDetails(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/small_cir/api/chit/savePayOrder")
    Call<BaseResultBean> saveActivityPayOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/small_cir/api/chit/ispay")
    Call<BaseResultBean> queryUserIsPayActivity(@FieldMap Map<String, String> params);

    /**
     * This request is not form-encoded. The BaseReq body is serialized by the converter registered
     * on the Retrofit instance, and the map's entries are added as headers for this call only.
     */
    @POST("/v1/web/loginTokenVerify")
    Call<BaseResultBean> getPhoneToJVerify(@HeaderMap Map<String, String> params,@Body BaseReq baseReq);

    @FormUrlEncoded
    @POST("/small_cir/api/chit/acts")
    Call<BaseResultBean> queryUserPayActivity(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/small_cir/api/chit/content/shop")
    Call<BaseResultBean> submitShopuSignUpInfo(@FieldMap Map<String, String> params);


}
