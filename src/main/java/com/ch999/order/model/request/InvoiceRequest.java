/*
 * Sends the app's invoice, order-detail, logistics, basket and comment requests to the server, one
 * method per endpoint. Each method builds a new HttpRequest, adds its arguments as query or form
 * parameters or as a JSON body, tags it and passes the response to the typed callback it was
 * given. The class keeps no fields, so methods can be called in any order and from any number of
 * screens. Most URLs start with ApiConfig.getBaseUrl(), read on each call; the logistics-log
 * request posts to a fixed full address instead. Two methods take no Context and tag their request
 * with the current top activity.
 */
package com.ch999.order.model.request;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.util.ApiResponseValidator;
import com.ch999.order.model.WuliuLogs;
import com.ch999.order.model.bean.ChangeOrderAddressEntity;
import com.ch999.order.model.bean.DeliveryDetailData;
import com.ch999.order.model.bean.EvaluateResultBean;
import com.ch999.order.model.bean.InvoiceApplyResultBean;
import com.ch999.order.model.bean.InvoiceCompanyInfoData;
import com.ch999.order.model.bean.InvoiceData;
import com.ch999.order.model.bean.InvoiceDetailBean;
import com.ch999.order.model.bean.InvoiceHistory;
import com.ch999.order.model.bean.InvoiceOrderInfoEntity;
import com.ch999.order.model.bean.InvoiceRiseData;
import com.ch999.order.model.bean.InvoiceRiseDefaultData;
import com.ch999.order.model.bean.InvoiceTipEntity;
import com.ch999.order.model.bean.NewOrderData;
import com.ch999.order.model.bean.NewOrderEvaluateData;
import com.ch999.order.model.bean.OrderDynamicsEntity;
import com.scorpio.baselib.http.HttpRequest;

import java.util.Date;
import java.util.List;

public class InvoiceRequest {

    //开票列表
    public void loadInvoiceOrders(Context context, String subId, int type, ResultCallback<InvoiceOrderInfoEntity> cb) {
        // Both values go in the query string; type is added with addIntParam, so it is sent as its
        // decimal text rather than a caller-formatted string.
        new HttpRequest().get().url(ApiConfig.getBaseUrl() + "invoiceManage/getUserCanInvoiceOrderList/v1")
                .addParam("subId", subId)
                .addIntParam("type", type)
                .tag(context).build().execute(cb);
    }

    //获取开票历史记录
    public void loadInvoiceHistory(Context context, int page, ResultCallback<InvoiceHistory> cb) {
        // The page number is sent under the key current, and size is fixed at 10. A caller moves
        // through the history by changing page alone and cannot ask for a different page size.
        new HttpRequest().get().url(ApiConfig.getBaseUrl() + "invoiceManage/getRecord/v1")
                .addIntParam("current", page)
                .addIntParam("size", 10)
                .tag(context).build().execute(cb);
    }

    //获取公司信息
    public void loadInvoiceCompanyInfo(Context context, String pid, ResultCallback<List<InvoiceCompanyInfoData>> cb) {
        // The pid argument is sent under the key key. The reply is parsed into a list because the
        // callback is typed that way.
        new HttpRequest().get().url(ApiConfig.getBaseUrl() + "invoiceManage/comanyInfo/v1")
                .addParam("key", pid)
                .tag(context).build().execute(cb);
    }

    public void loadDefaultInvoice(Context context, ResultCallback<InvoiceRiseDefaultData> cb) {

        // This GET carries no parameters; the server picks the default title from the request
        // alone.
        new HttpRequest().get().url(ApiConfig.getBaseUrl() + "invoiceManage/getDefaultInvoice/v2").tag(context).build().execute(cb);
    }

    //电子发票历史记录列表
    public void loadElectronicInvoices(Context context, int page, ResultCallback<List<InvoiceData>> cb) {
        // This endpoint names its paging keys page and rows, unlike the history call above, which
        // uses current and size; rows is fixed at 10 here too.
        new HttpRequest().get().url(ApiConfig.getBaseUrl() + "invoiceManage/getElectronicList/v1")
                .addIntParam("page", page).addIntParam("rows", 10).tag(context).build().execute(cb);

    }

    //获取发票主体详情
    public void loadInvoiceDetail(Context context, String invoiceId, ResultCallback<InvoiceDetailBean> cb) {
        // The invoice id is sent under the plain key id.
        new HttpRequest().get().url(ApiConfig.getBaseUrl() + "invoiceManage/getDetail/v1").addParam("id", invoiceId).tag(context).build().execute(cb);

    }

    //获取订单物流信息
    public void loadDeliveryDetail(Context context, String orderId, ResultCallback<DeliveryDetailData> cb) {
        // Shares only the base URL with the invoice calls; the reply is parsed into
        // DeliveryDetailData.
        new HttpRequest().get().url(ApiConfig.getBaseUrl() + "order/logistics/v2").addParam("orderId", orderId).tag(context).build().execute(cb);

    }

    //获取物流详情
    public void loadWuliuLog(Context context, String wuliuType, String wuliuCode, ResultCallback<WuliuLogs> cb) {
        // The address here is fixed and does not follow ApiConfig.getBaseUrl(), so changing the
        // base URL leaves this call unchanged. Parameter t is the current epoch time in
        // milliseconds turned into text by string concatenation, so its value changes from one
        // call to the next.
        new HttpRequest().post().url("https://m.shop.example/webView/webApi.aspx")
                .addParam("act", "wuliuLog")
                .addParam("wlCompany", wuliuType)
                .addParam("wlNum", wuliuCode)
                .addParam("t", "" + new Date().getTime())
                .tag(context).build().execute(cb);
    }

    //获取发票抬头列表
    public void loadInvoiceTitles(Context context, int page, ResultCallback<List<InvoiceRiseData>> cb) {
        // Same page and rows paging as the electronic-invoice list, with rows fixed at 10.
        new HttpRequest().get().url(ApiConfig.getBaseUrl() + "invoiceManage/getTitleList/v1")
                .addIntParam("page", page).addIntParam("rows", 10).tag(context).build().execute(cb);

    }

    //添加商品到购物车
    public void addToBasket(Context context, String pid, int count, ResultCallback<String> cb) {
        // The body is a fastjson object, so count goes out as a JSON number and pid as a string
        // under the key ppid.
        JSONObject params = new JSONObject();
        params.put("ppid", pid);
        params.put("count", count);

        // postJson sends the serialized object text as the request body instead of form fields.
        new HttpRequest().postJson().url(ApiConfig.getBaseUrl() + "tmpBasket/addBasket/v1")
                .content(params.toJSONString()).tag(context).build().execute(cb);

    }

    //根据id查询单个发票抬头
    public void findInvoiceTitleById(Context context, int titleId, ResultCallback<InvoiceRiseData> cb) {

        // The id is an int here, while the delete and set-default calls take it as a String.
        new HttpRequest().get().url(ApiConfig.getBaseUrl() + "invoiceManage/findTitleById/v1")
                .addIntParam("id", titleId).tag(context).build().execute(cb);

    }

    //保存发票抬头
    public void saveInvoiceTitle(Context context, int titleId, int btnKind, String btnName, String dutyCode, String address, String bank, String bankCardNo, String companyPhone,
                                 int selectIndex, String additionalEmailStr, String phone, boolean isDefault, ResultCallback<String> cb) {

        // Each argument is sent as a form field under the key beside it, and many keys differ from
        // the argument names (btnKind as kind, dutyCode as creditCode, selectIndex as customType).
        // A field rename must change the key string, not the argument. isDefault is added with
        // addBooleanParam.
        new HttpRequest().post().url(ApiConfig.getBaseUrl() + "invoiceManage/saveTitle/v2")
                .addIntParam("id", titleId)
                .addIntParam("kind", btnKind)
                .addParam("name", btnName)
                .addParam("creditCode", dutyCode)
                .addParam("companyAddress", address)
                .addParam("companyBank", bank)
                .addParam("companyBankName", bankCardNo)
                .addParam("companyPhone", companyPhone)
                .addIntParam("customType", selectIndex)
                .addParam("receiveEmail", additionalEmailStr)
                .addParam("phone", phone)
                .addBooleanParam("isdefaut", isDefault)
                .tag(context)
                .build().execute(cb);

    }

    //删除发票抬头
    public void deleteInvoiceTitle(Context context, String id, ResultCallback<String> cb) {

        // Sends a form post with only the title id.
        new HttpRequest().post().url(ApiConfig.getBaseUrl() + "invoiceManage/deleteTitle/v1").addParam("id", id).tag(context).build().execute(cb);

    }

    //发送发票邮件
    public void sendInvoiceEmail(Context context, String invoiceId, String email, ResultCallback<String> cb) {

        // This call uses GET even though it triggers sending mail; both id and email travel in the
        // query string.
        new HttpRequest().get().url(ApiConfig.getBaseUrl() + "invoiceManage/sendEmail/v1")
                .addParam("id", invoiceId)
                .addParam("email", email)
                .tag(context)
                .build().execute(cb);

    }

    //设置默认发票抬头
    public void setDefaultInvoice(Context context, String id, ResultCallback<String> cb) {
        // Also a form post with only the id, like deleteInvoiceTitle.
        new HttpRequest().post().url(ApiConfig.getBaseUrl() + "invoiceManage/setDefault/v1").addParam("id", id).tag(context).build().execute(cb);

    }

    public void loadOrderDetail(Context context, String orderId, ResultCallback<NewOrderData> cb) {
        // Fetches the full order detail bean, keyed by orderId.
        new HttpRequest().get().url(ApiConfig.getBaseUrl() + "order/detail/v1").addParam("orderId", orderId).tag(context).build().execute(cb);
    }

    //提交订单发票申请
    public void submitInvoiceApply(Context context, String orderInfos, int getFlag, String company, String taxNums, String addPhone, String addEmail, int invoiceType, int province,
                                   String address, String sellerPhone, String accountNum, String bank, int sendType, int kind, int kindType, ResultCallback<InvoiceApplyResultBean> cb) {
        // All fifteen arguments go into one JSON object, several under keys unlike their names:
        // orderInfos as subId, getFlag as type, province as areaId, sendType as takeWay, kind as
        // addressId and kindType as piaoKind. int arguments become JSON numbers, and Strings
        // become JSON strings.
        JSONObject paramsJson = new JSONObject();
        paramsJson.put("subId", orderInfos);
        paramsJson.put("type", getFlag);
        paramsJson.put("invoiceType", invoiceType);
        paramsJson.put("title", company);
        paramsJson.put("taxNumber", taxNums);
        paramsJson.put("mobile", addPhone);
        paramsJson.put("email", addEmail);
        paramsJson.put("areaId", province);
        paramsJson.put("companyAddress", address);
        paramsJson.put("companyPhone", sellerPhone);
        paramsJson.put("bankAccount", accountNum);
        paramsJson.put("openingBank", bank);
        paramsJson.put("takeWay", sendType);
        paramsJson.put("addressId", kind);
        paramsJson.put("piaoKind", kindType);
        // The JSON text is posted as the body of the v5 endpoint.
        new HttpRequest().postJson().url(ApiConfig.getBaseUrl() + "invoiceManage/submitInvoiceApply/v5")
                .content(paramsJson.toJSONString()).tag(context).build().execute(cb);

    }

    /**
     * Latitude and longitude are passed through as strings, so the caller formats them. The
     * callback is an ApiResponseValidator rather than a ResultCallback.
     */
    public void processDynamics(Context context, String orderId, int orderType, String latitude, String longitude, ApiResponseValidator<OrderDynamicsEntity> cb) {

        JSONObject object = new JSONObject();
        object.put("orderId", orderId);
        object.put("orderType", orderType);
        object.put("latitude", latitude);
        object.put("longitude", longitude);
        new HttpRequest().postJson().url(ApiConfig.getBaseUrl() + "dynamics/process/v1")
                .content(object.toJSONString())
                .tag(context)
                .build().execute(cb);

    }

    /**
     * There is no Context parameter, so the request is tagged with the activity on top when the
     * call is made. The address id is a boxed Integer, and the JSONObject is handed to body()
     * directly instead of being serialized first as in the other JSON calls.
     */
    public void changeOrderAddress(Integer changeOrderAddressId, String orderId, ApiResponseValidator<Object> callback) {
        JSONObject object = new JSONObject();
        object.put("addressId", changeOrderAddressId);
        object.put("orderId", orderId);
        new HttpRequest().postJson().url(ApiConfig.getBaseUrl() + "order/changeOrderAddress/v1")
                .body(object)
                .tag(com.blankj.utilcode.util.ActivityUtils.getTopActivity())
                .build().execute(callback);
    }

    /**
     * Tagged with the current top activity, like changeOrderAddress, because no Context is passed
     * in.
     */
    public void loadChangeAddressInfo(String orderId, ApiResponseValidator<ChangeOrderAddressEntity> callback) {
        new HttpRequest().get().url(ApiConfig.getBaseUrl() + "order/getChangeOrderAddressInfo/v1")
                .addParam("orderId", orderId)
                .tag(com.blankj.utilcode.util.ActivityUtils.getTopActivity())
                .build().execute(callback);
    }

    /**
     * The caller supplies the whole JSON body already serialized; it is sent unchanged, so its
     * shape is set entirely by the caller.
     */
    public void submitOrderComment(Context context, String paramString, ApiResponseValidator<EvaluateResultBean> callback) {
        new HttpRequest().postJson().url(ApiConfig.getBaseUrl() + "orderComment/add/v3")
                .content(paramString)
                .tag(context)
                .build().execute(callback);
    }

    //订单评价信息
    public void loadOrderComment(Context context, String orderId, String glzj, ApiResponseValidator<NewOrderEvaluateData> callback) {
        // The order id is sent under the key code and glzj under the key type.
        new HttpRequest().get().url(ApiConfig.getBaseUrl() + "orderComment/info/v1")
                .addParam("code", orderId)
                .addParam("type", glzj)
                .tag(context)
                .build().execute(callback);
    }

    //开票须知
    public void loadInvoiceTips(Context context, ApiResponseValidator<List<InvoiceTipEntity>> callback) {
        // Both page identifiers are fixed strings, so every call asks for the same content block.
        new HttpRequest().get().url(ApiConfig.getBaseUrl() + "pageContent/query/list/v1")
                .addParam("moduleId", "m-member")
                .addParam("pageId", "invoice")
                .tag(context)
                .build().execute(callback);
    }
}
