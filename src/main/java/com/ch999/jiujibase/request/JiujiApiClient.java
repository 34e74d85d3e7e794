/*
 * Gathers the app's shared network calls: most methods build one HttpRequest from a base address
 * in ApiConfig, values from BaseInfo or push settings, and the caller's parameters, then hand the
 * caller's callback to execute. File uploads go through FileUploader, and its outcome is turned
 * into a FileResultBean for success or an Exception for failure on the same ResultCallback. Video
 * upload first copies the picked Uri into app storage on an IO thread, then uploads that copy from
 * the main thread. The only instance state is homeMode, which setHomeMode sets and getLocationCity
 * reads.
 */
package com.ch999.jiujibase.request;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.beetle.bauhinia.entity.IMSignature;
import com.blankj.utilcode.util.ActivityUtils;
import com.ch999.commonModel.ProvinceData;
import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.jiujibase.data.AdBean;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.BaseUserInfoData;
import com.ch999.jiujibase.data.FileResultBean;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.data.MapPoiEntity;
import com.ch999.jiujibase.data.StaffWechatInfo;
import com.ch999.jiujibase.data.StoreCustomerService;
import com.ch999.jiujibase.data.StoryInfoEntity;
import com.ch999.jiujibase.data.UnReadMsgIds;
import com.ch999.jiujibase.model.PurchaseRestrictionInspectionProductBean;
import com.ch999.jiujibase.model.PurchaseRestrictionInspectionResultBean;
import com.ch999.jiujibase.model.RecalledMsgIds;
import com.ch999.jiujibase.model.RecommendProductBean;
import com.ch999.jiujibase.model.UnReadReceiveMsgIds;
import com.ch999.jiujibase.model.UserCenterRecommendBean;
import com.ch999.jiujibase.util.AppPrefs;
import com.ch999.jiujibase.util.ApiResponseValidator;
import com.ch999.jiujibase.util.JsonResultCallback;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.view.ReminderPreferences;
import com.ch999.upload.library.FileUploadResult;
import com.ch999.upload.library.FileUploader;
import com.ch999.upload.library.UploadTokenBean;
import com.ch999.upload.library.VideoUploadResult;
import com.ch999.upload.library.VideoUploader;
import com.ch999.util.AndroidQUtils;
import com.ch999.util.BaseData;
import com.ch999.xpush.util.SettingSPUtils;
import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.mylib.utils.CacheFileUtils;
import com.scorpio.mylib.utils.FileDownloader;
import com.scorpio.mylib.utils.GeoPoint;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.connection.RealCall;

public class JiujiApiClient {
    /**
     * Read only by getLocationCity; while false, the two-hour flag sent there is always false.
     */
    private boolean homeMode = false;
    /**
     * Builds the copy's name from "video_", the current millis and a suffix: ".mp4" when the Uri
     * cannot be resolved to a File, otherwise "_" plus that file's name, so "clip.mov" gives
     * video_<millis>_clip.mov in the app's external Movies folder.
     */
    private static void copyVideoToCache(Context context, Uri videoUri, ObservableEmitter<String> emitter) throws Exception {
        File file = CacheFileUtils.uriToFile(context, videoUri);
        String videoType = ".mp4";
        if (file != null) {
            videoType = "_" + file.getName();
        }

        String videoPath = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) + File.separator + "video_" + System.currentTimeMillis() + videoType;

        File cacheFile = new File(videoPath);

        // Success emits the copy's path for the upload step; failure sends an error with a
        // user-facing message, which uploadVideo hands to its listener.
        boolean flag = AndroidQUtils.copyPathToAndroidQ(context, videoUri, cacheFile);
        if (flag) {
            emitter.onNext(videoPath);
        } else {
            emitter.onError(new Throwable("视频获取失败，请稍后重试"));
        }
    }

    /**
     * Copies id, full and relative path, name and size from the uploader's result; the other
     * onSucc arguments are fixed as two empty strings and 0.
     */
    private void notifyUploadSuccess(FileUploadResult result, ResultCallback<FileResultBean> callback) {
        FileResultBean bean = new FileResultBean();
        bean.setFid(result.getFid());
        bean.setFilePath(result.getFileUrl());
        bean.setFileRelativePath(result.getFileRelativePath());
        bean.setFileName(result.getFileName());
        bean.setFileSize(result.getSize());
        callback.onSucc(bean, "", "", 0);
    }

    /**
     * ResultCallback.onError needs an OkHttp Call, so one is built around a fixed request and
     * passed with the message wrapped in an Exception and code 0; the call is never executed.
     */
    private void notifyUploadError(String error, ResultCallback<FileResultBean> callback) {
        Request request = new Request.Builder().url("https://m.shop.example").build();
        RealCall call = new RealCall(new OkHttpClient(), request, false);
        callback.onError(call, new Exception(error), 0);
    }

    /**
     * Uploads into the "mall" collection with the given size limit.
     */
    public void uploadFile(Context context, Object resource, int limitSize, final ResultCallback<FileResultBean> callback) {
        uploadFileInto(context, resource, "mall", limitSize, callback);
    }

    /**
     * The uploader gets its upload token from getFileServiceUrl. Only File and Uri are handled;
     * any other resource type starts no upload and the callback is never invoked.
     */
    private void uploadFileInto(Context context, Object resource, String collection, int limitSize, final ResultCallback<FileResultBean> callback) {
        FileUploader uploadUtils = FileUploader.Companion.builder(context)
                .setRequestTokenUrl(getFileServiceUrl())
                .build();
        if (resource instanceof File) {
            uploadUtils.uploadFile(collection, limitSize, (File)resource, new FileUploader.UploadCallback() {
                @Override
                public void onFailure(@NonNull String errorMsg) {
                    notifyUploadError(errorMsg, callback);
                }

                @Override
                public void onSuccess(@NonNull FileUploadResult result) {
                    notifyUploadSuccess(result, callback);
                }
            });
        } else if (resource instanceof Uri) {
            uploadUtils.uploadUri(collection, limitSize, (Uri)resource, new FileUploader.UploadCallback() {
                @Override
                public void onFailure(@NonNull String errorMsg) {
                    notifyUploadError(errorMsg, callback);
                }

                @Override
                public void onSuccess(@NonNull FileUploadResult result) {
                    notifyUploadSuccess(result, callback);
                }
            });
        }

    }

    /**
     * Uploads like uploadFile with a limitSize of 0, but into the given collection.
     */
    public void uploadFileToCollection(Context context, Object file, String collection, final ResultCallback<FileResultBean> callback) {
        uploadFileInto(context, file, collection, 0, callback);
    }

    /** uploadFileToCollection under the name callers use. */
    public void uploadFile(Context context, Object file, String collection, final ResultCallback<FileResultBean> callback) {
        uploadFileToCollection(context, file, collection, callback);
    }

    /**
     * Same token endpoint that getUploadToken posts to.
     */
    private String getFileServiceUrl() {
        return "https://www.shop.example/web/api/fileService/getToken/v1";
    }

    /**
     * No token URL is set on this uploader: the caller supplies the token, for example from
     * getUploadToken, and it is used for this one upload.
     */
    public void uploadFileWithToken(Context context, UploadTokenBean tokenBean, File file,
                                    String collection, final ResultCallback<FileResultBean> callback) {
        FileUploader uploadUtils = FileUploader.Companion
                .builder(context)
                .build();
        uploadUtils.uploadWithToken(tokenBean, collection, file, new FileUploader.UploadCallback() {
            @Override
            public void onFailure(@NonNull String error) {
                notifyUploadError(error, callback);
            }

            @Override
            public void onSuccess(@NonNull FileUploadResult result) {
                notifyUploadSuccess(result, callback);
            }
        });
    }

    /**
     * yuYueType goes out as deliveryType and yuyueKey as deliveryId; tagged with the top activity,
     * not a context.
     */
    public void reserveProduct(String ppid, int yuYueType, String yuyueKey, ApiResponseValidator<String> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getApiBaseUrl() + "products/yuYueProduct/v2")
                .param("ppid", ppid)
                .param("deliveryType", yuYueType)
                .param("deliveryId", yuyueKey)
                .tag(ActivityUtils.getTopActivity())
                .build()
                .execute(callback);
    }

    /**
     * Sends a JSON body with three keys: the basket ids, the product list and the city id taken
     * from the stored BaseInfo, not from the caller.
     */
    public void checkPurchaseRestriction(Context mContext, List<Integer> basketIds, List<PurchaseRestrictionInspectionProductBean> productList, ApiResponseValidator<PurchaseRestrictionInspectionResultBean> callback) {
        //创建集合加入参数
        HashMap<String, Object> mapJson = new HashMap<>(1);
        mapJson.put("basketIds", basketIds);
        mapJson.put("productList", productList);
        mapJson.put("cityId", BaseInfo.getInstance(mContext).getInfo().getCityId());

        new HttpRequest()
                .postJson()
                .url(ApiConfig.getApiBaseUrl() + "order/purchaseRestrictionInspection/v2")
                .body(mapJson)  // 请求参数
                .tag(mContext)
                .build()
                .execute(callback);                   // 执行
    }

    /**
     * regionCode goes out as areaId; the service name is a form parameter here, while
     * getStaffWechatInfo sends it as a header.
     */
    public void getCustomerServices(String regionCode, ApiResponseValidator<StoreCustomerService> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getCloudApiBaseUrl() + "/cloudapi_nc/org_service/inapi/ch999User/listSpecialUserInfoByAreaId/v1")
                .param("xservicename", "oa-org")
                .param("areaId", regionCode)
                .tag(ActivityUtils.getTopActivity())
                .build()
                .execute(callback);
    }

    /**
     * ids is one string passed through unchanged; any splitting into ids is up to the server.
     */
    public void getAdsByIds(Context context, String ids, ResultCallback<List<AdBean>> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getCloudApiBaseUrl() + "/cloudapi_cc/ads/api/adPositions/getByIds")
                .param("xservicename", "advertise-9ji")
                .param("ids", ids)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getCouponCode(Context context, String ruleCode, ResultCallback<String> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getApiBaseUrl() + "products/getCouponCode/v1")
                .param("ruleCode", ruleCode)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * userName is sent as the mobile number together with the image code the user typed.
     */
    public void sendVerifyCode(Context context, String userName, String imgCode, JsonResultCallback<String> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getApiBaseUrl() + "user/sendVerify/v3")
                .param("mobile", userName)
                .param("imgCode", imgCode)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Takes effect on the next getLocationCity call; requests already sent are not changed.
     */
    public void setHomeMode(boolean homeMode) {
        this.homeMode = homeMode;
    }

    public void sendSmsResetCode(Context context, String mobileNo, String imgcode, JsonResultCallback<String> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getApiBaseUrl() + "smsUpdatePwd/v1")
                .param("phone", mobileNo)
                .param("imgcode", imgcode)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Both headers come from client state: the push reference id from SettingSPUtils and a fixed
     * platformId; appType goes as a form parameter.
     */
    public void unbindDeviceToken(Context context, ResultCallback<Boolean> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getImBaseUrl() + "/imservice/api/common/jiuji/unBindDeviceToken")
                .header("deviceToken", SettingSPUtils.getInstance().getPushRefId())
                .tag(context)
                .header("platformId", "2")
                .param("appType", 2)
                .build()
                .execute(callback);
    }

    /**
     * Copying runs on the IO scheduler and observers run on the main thread, so the upload is
     * started from the main thread with the copy's path. A copy failure reaches the listener
     * through onError with the message from copyVideoToCache.
     */
    public void uploadVideo(Context context, Uri videoPath, VideoUploader.UploadListener callback) {
        // Fixed to true, so the copy's path is saved to AppPrefs after both a successful and a
        // failed upload.
        boolean clearCache = true;
        Observable.create((ObservableOnSubscribe<String>) emitter -> copyVideoToCache(context, videoPath, emitter)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>(){
                    public void onComplete() {
                    }

                    public void onError(Throwable e) {
                        callback.onFailure(e.getMessage());
                    }

                    public void onSubscribe(Disposable d) {
                    }

                    // Each emitted path gets its own uploader, built with the same token endpoint
                    // as file uploads.
                    public void onNext(String path) {
                        FileUploader.Companion.builder(context)
                                .setRequestTokenUrl(getFileServiceUrl())
                                .build()
                                .uploadVideo(path, new VideoUploader.UploadListener() {
                                    @Override
                                    public void onFailure(String error) {
                                        if (clearCache) {
                                            AppPrefs.saveVideoPath(path);
                                        }

                                        callback.onFailure(error);
                                    }

                                    @Override
                                    public void onSuccess(VideoUploadResult uploadResult) {
                                        if (clearCache) {
                                            AppPrefs.saveVideoPath(path);
                                        }

                                        callback.onSuccess(uploadResult);
                                    }

                                    @Override
                                    public void onProgress(int currentSize) {
                                        // Progress is forwarded unchanged to the caller's
                                        // listener.
                                        callback.onProgress(currentSize);
                                    }
                                });
                    }
                });
    }

    public void sendWechatUnbindCode(Context context, JsonResultCallback<String> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getApiBaseUrl() + "user/wxUnbind/sendVerify/v1")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Adds count units of product ppid using a GET with query parameters.
     */
    public void addToBasket(Context context, int ppid, int count, ResultCallback<String> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getApiBaseUrl() + "tmpBasket/add/v1")
                .param("ppid", ppid)
                .param("count", count)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Same mobile parameter as sendVerifyCode, with the code the user entered sent as validCode.
     */
    public void checkVerifyCode(Context context, String userName, String code, ResultCallback<String> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getApiBaseUrl() + "user/checkVerifyCode/v2")
                .param("mobile", userName)
                .param("validCode", code)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Latitude and longitude come from the stored BaseData, not from the caller; fname is sent as
     * the search keywords.
     */
    public void getNearbyStores(Context context, String cityId, String orderId, String orderType, String fname, ResultCallback<StoryInfoEntity> callback) {
        BaseData baseData = BaseInfo.getInstance(context).getInfo();
        new HttpRequest()
                .post()
                .url(ApiConfig.getApiBaseUrl() + "cityService/cityAndNearStore/v1")
                .param("cityId", cityId)
                .param("lat", baseData.getLatStr())
                .param("lng", baseData.getLngStr())
                .param("orderId", orderId)
                .param("orderType", orderType)
                .param("keywords", fname)
                .tag(context)
                .build()
                .execute(callback);
    }

    /** getNearbyStores under the name callers use. */
    public void getStoreInfo(Context context, String cityId, String orderId, String orderType, String fname, ResultCallback<StoryInfoEntity> callback) {
        getNearbyStores(context, cityId, orderId, orderType, fname, callback);
    }

    /**
     * Argument order differs from FileDownloader.download: address, listener, target file, then a
     * fixed 0L.
     */
    public void downloadFile(String saveUrl, final FileDownloader.DownloadListener callback, File targetFile) {
        FileDownloader.download(saveUrl, callback, targetFile, 0L);
    }

    public void exchangeCoupon(Context context, int id, ResultCallback<String> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getApiBaseUrl() + "pointsMall/userWelfare/exchangeCoupon/v1")
                .param("id", id)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * The user id comes from BaseInfo, so the address list is for whoever is stored as signed in.
     */
    public void getAddressList(Context context, ResultCallback<List<AddressBean>> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getApiBaseUrl() + "order/getAddress/v1")
                .param("userId", BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Coordinates are turned into strings by concatenation, so a latitude of 22.5 goes out as
     * "22.5"; needPeriphery is always true.
     */
    public void getAddressByMap(GeoPoint geoPoint, ApiResponseValidator<MapPoiEntity> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getApiBaseUrl() + "open/map/getAddressByMap/v1")
                .param("lat", geoPoint.getLatitude() + "")
                .param("lng", geoPoint.getLongitude() + "")
                .paramBool("needPeriphery", true)
                .param("mapCode", 2)
                .tag(ActivityUtils.getTopActivity())
                .build()
                .execute(callback);
    }

    /**
     * gaoDeVersion is sent under the name optimize.
     */
    public void getAreaTree(Context context, int gaoDeVersion, ResultCallback<List<ProvinceData>> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getApiBaseUrl() + "area/allAreaTree/v1")
                .param("optimize", gaoDeVersion)
                .tag(context)
                .build()
                .execute(callback);
    }

    /** getAreaTree under the name callers use. */
    public void getProvinceList(Context context, int gaoDeVersion, ResultCallback<List<ProvinceData>> callback) {
        getAreaTree(context, gaoDeVersion, callback);
    }

    public void getRecommendProducts(Context context, int page, ApiResponseValidator<RecommendProductBean> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getApiBaseUrl() + "nocache/recommendProducts/v1")
                .param("page", page)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getModelShortName(Context context, String model, ApiResponseValidator<String> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getApiBaseUrl() + "androidModel/get/shotname/v1")
                .param("feature", model)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * The flag is true only when homeMode is on and ReminderPreferences reports the two-hour save
     * expired; with homeMode off it is false whatever the preference says.
     */
    public void getLocationCity(Context context, String lat, String lng, ResultCallback<LocationCity> callback) {
        getLocationCityWithTwoHour(context, lat, lng, homeMode && ReminderPreferences.INSTANCE.isSaveTwoHourExpired(), callback);
    }

    /**
     * Goes to the address ApiConfig gives for this query, with the flag sent as a boolean
     * parameter.
     */
    public void getLocationCityWithTwoHour(Context context, String lat, String lng, boolean isMoreTwoHour, ResultCallback<LocationCity> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getMoreTwoHourUrl())
                .param("lat", lat)
                .param("lng", lng)
                .paramBool("moreTwoHour", isMoreTwoHour)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getMemberRecommendProducts(Context context, int page, ApiResponseValidator<UserCenterRecommendBean> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getApiBaseUrl() + "member/getMemberRecommendProduct/v1")
                .param("page", page)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * The text at an address (a link of the app's pages); the callback gets the response text.
     */
    public void requestText(Context context, String url, ResultCallback<String> callback) {
        new HttpRequest()
                .get()
                .url(url)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Sends the same deviceToken and platformId headers as unbindDeviceToken, so the signature is
     * issued for the same device registration.
     */
    public void getImSignature(Context context, ResultCallback<IMSignature> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getImBaseUrl() + "/imservice/api/common/jiuji/getSignature/v2")
                .header("deviceToken", SettingSPUtils.getInstance().getPushRefId())
                .header("platformId", "2")
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getUnreadReceiveMsgIds(Context context, ResultCallback<List<UnReadReceiveMsgIds>> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getImBaseUrl() + "/imservice/api/common/jiuji/getMemberNewMsg")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Unlike the other two message-id calls, this one sends a userType of 0.
     */
    public void getRecalledMsgIds(Context context, ResultCallback<RecalledMsgIds> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getImBaseUrl() + "/imservice/api/messageTools/get/recalled/messages/v1")
                .tag(context)
                .param("userType", 0)
                .build()
                .execute(callback);
    }

    public void getUnreadMsgIds(Context context, ResultCallback<List<UnReadMsgIds>> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getImBaseUrl() + "/imservice/api/common/jiuji/getMemberUnreadMsg")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * userID goes out as userId, and the service name is a header rather than a parameter.
     */
    public void getStaffWechatInfo(Context context, int userID, final ResultCallback<StaffWechatInfo> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getCloudApiBaseUrl() + "/cloudapi_nc/org_service/inApi/wechat/corp/external/contact/staff")
                .header("xservicename","oa-org")
                .param("userId",userID)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Same endpoint as getFileServiceUrl; the token it returns can be passed to
     * uploadFileWithToken.
     */
    public void getUploadToken(Context context, ApiResponseValidator<UploadTokenBean> callback) {
        new HttpRequest()
                .post()
                .url("https://www.shop.example/web/api/fileService/getToken/v1")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Sends the device UUID from BaseInfo as ukey, with no empty check here.
     */
    public void getUserInfo(Context context, ResultCallback<BaseUserInfoData> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getApiBaseUrl() + "user/userInfo/v1")
                .param("ukey", BaseInfo.getInstance(context).getInfo().getUUID())
                .tag(context)
                .build()
                .execute(callback);
    }

}
