/*
 * Issues the invoice screen's network requests and reports every outcome through one pair of view
 * callbacks, onSucc(type, payload) and onFail(type, message), where the TYPE_ constant tells the
 * view which request answered. Invoice, title, tip, company, history and apply calls go through
 * InvoiceRequest, while nearby stores and delivery addresses go through the shared JiujiApiClient.
 * Each method builds a fresh callback, so calls are independent and may complete in any order. The
 * view must therefore dispatch on the type rather than on call order. Some methods hand over the
 * parsed data object, others only the server's message string.
 */
package com.ch999.order.presenter;

import android.content.Context;

import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.StoryInfoEntity;
import com.ch999.jiujibase.request.JiujiApiClient;
import com.ch999.jiujibase.util.ApiResponseValidator;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.order.model.bean.InvoiceApplyResultBean;
import com.ch999.order.model.bean.InvoiceCompanyInfoData;
import com.ch999.order.model.bean.InvoiceData;
import com.ch999.order.model.bean.InvoiceDetailBean;
import com.ch999.order.model.bean.InvoiceHistory;
import com.ch999.order.model.bean.InvoiceRiseData;
import com.ch999.order.model.bean.InvoiceRiseDefaultData;
import com.ch999.order.model.bean.InvoiceTipEntity;
import com.ch999.order.model.request.InvoiceRequest;
import com.scorpio.baselib.http.callback.DefaultResultParser;
import invoice.InvoiceView;

import java.util.List;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class InvoicePresenter {

    /**
     * Each of the fifteen request methods reports under its own value from 0 to 14, so a view
     * switch can map a result back to the call that made it. Reusing a value would make two
     * requests indistinguishable in the view.
     */
    public static final int TYPE_APPLY_RESULT = 0; //发票申请结果
    public static final int TYPE_RISE_LIST = 1; //发票抬头列表
    public static final int TYPE_TITLE_INFO = 2;
    public static final int TYPE_INVOICE_LIST = 3; //发票列表
    public static final int TYPE_DETAIL = 4; //发票详情
    public static final int TYPE_CONTENT = 5;
    public static final int TYPE_TAX_NUMBER = 6;
    public static final int TYPE_RISE_BY_ID = 7; //发票抬头
    public static final int TYPE_SHORT_TEXT = 8;
    public static final int TYPE_COMPANY_INFO = 9; //企业信息
    public static final int TYPE_STORY_INFO = 10; //门店信息
    public static final int TYPE_DEFAULT_RISE = 11; //默认抬头
    public static final int TYPE_HISTORY = 12; //发票历史
    public static final int TYPE_ADDRESS_LIST = 13; //收货地址列表
    public static final int TYPE_TIP_LIST = 14; //提示
    /**
     * Created once per presenter in the constructor and used for every invoice endpoint except
     * stores and addresses.
     */
    private InvoiceRequest model;
    /**
     * Held for the presenter's whole lifetime and never cleared, so a response that arrives after
     * the screen is gone is still delivered to this view.
     */
    private InvoiceView view;
    /**
     * Serves only loadStoryInfo and loadAddressList.
     */
    private JiujiApiClient baseRequest;

    /**
     * Each presenter builds its own InvoiceRequest and JiujiApiClient, so two presenters share no
     * request state through these fields.
     */
    public InvoicePresenter(InvoiceView view) {
        this.view = view;
        this.model = new InvoiceRequest();
        this.baseRequest = new JiujiApiClient();

    }

    public void loadStoryInfo(Context context, String orderCode) {
        // The city id is read from the BaseInfo singleton at call time, so the store list follows
        // whatever city is stored at that moment; the two empty strings are passed through
        // unchanged.
        baseRequest.getNearbyStores(context, String.valueOf(BaseInfo.getInstance(context).getInfo().getCityId()), orderCode, "", "", new ResultCallback<StoryInfoEntity>(context,new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures pass only the exception message, which is null when the exception
                // carries none; the type tag is what tells the view which request failed.
                view.onFail(TYPE_STORY_INFO, e.getMessage());
            }

            @Override
            public void onSucc(Object data, String info, String msg, int code) {
                view.onSucc(TYPE_STORY_INFO, data);
            }
        });
    }

    public void deleteInvoiceTitle(Context context, String id) {
        // Deletion reports under TYPE_CONTENT and gives the view only the server message, not a
        // data object.
        model.deleteInvoiceTitle(context, id, new ResultCallback<String>(context,new DefaultResultParser()) {

            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                view.onFail(TYPE_CONTENT, e.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object data, @Nullable String info, @Nullable String msg, int code) {
                view.onSucc(TYPE_CONTENT, msg);
            }
        });
    }

    public void sendInvoiceEmail(Context context, String invoiceId, String email) {
        // The send result is tagged TYPE_TAX_NUMBER, and on success the view gets the server
        // message rather than parsed data.
        model.sendInvoiceEmail(context, invoiceId, email, new ResultCallback<String>(context,new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(TYPE_TAX_NUMBER, e.getMessage());
            }

            @Override
            public void onSucc(Object data, String info, String msg, int code) {
                view.onSucc(TYPE_TAX_NUMBER, msg);
            }
        });
    }

    /**
     * 加载发票抬头
     */
    public void loadRiseData(Context context, int titleId) {
        // The title looked up by id reaches the view as the parsed InvoiceRiseData under
        // TYPE_RISE_BY_ID.
        model.findInvoiceTitleById(context, titleId, new ResultCallback<InvoiceRiseData>(context,new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(TYPE_RISE_BY_ID, e.getMessage());
            }

            @Override
            public void onSucc(Object data, String info, String msg, int code) {
                view.onSucc(TYPE_RISE_BY_ID, data);
            }
        });
    }


    /**
     * 发票提示信息
     */
    public void loadTipList(Context context) {
        // Unlike the other requests this uses ApiResponseValidator, so onSucc receives a typed
        // List<InvoiceTipEntity> instead of an Object.
        model.loadInvoiceTips(context, new ApiResponseValidator<List<InvoiceTipEntity>>(context) {
            @Override
            public void onSucc(List<InvoiceTipEntity> data, @Nullable String info, @Nullable String msg, int code) {
                view.onSucc(TYPE_TIP_LIST, data);
            }

            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                view.onFail(TYPE_TIP_LIST, e.getMessage());
            }
        });
    }
    /**
     * 企业信息
     */
    public void loadCompanyList(Context context, String orderCode) {
        // The order code selects which order's company info is fetched; the parsed list is
        // forwarded as an Object.
        model.loadInvoiceCompanyInfo(context, orderCode, new ResultCallback<List<InvoiceCompanyInfoData>>(context,new DefaultResultParser()) {

            @Override
            public void onSucc(@NotNull Object data, @Nullable String info, @Nullable String msg, int code) {
                view.onSucc(TYPE_COMPANY_INFO, data);
            }

            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                view.onFail(TYPE_COMPANY_INFO, e.getMessage());
            }
        });
    }



    /**
     * 默认发票信息
     */
    public void loadDefaultRise(Context context) {
        model.loadDefaultInvoice(context, new ResultCallback<InvoiceRiseDefaultData>(context,new DefaultResultParser()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                view.onFail(TYPE_DEFAULT_RISE, e.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object data, @Nullable String info, @Nullable String msg, int code) {
                view.onSucc(TYPE_DEFAULT_RISE, data);
            }
        });
    }
    /**
     * 查询发票详情
     */
    public void loadDetail(Context context, String invoiceId) {
        model.loadInvoiceDetail(context, invoiceId, new ResultCallback<InvoiceDetailBean>(context,new DefaultResultParser()) {

            // Cached detail is forwarded under the same TYPE_DETAIL as the network result, so one
            // call can produce two TYPE_DETAIL successes and the view must handle the repeat.
            @Override
            public void onCache(Object data, int id) {
                // Calling super first keeps whatever the base callback does with the cache before
                // the view sees it.
                super.onCache(data, id);
                view.onSucc(TYPE_DETAIL, data);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(TYPE_DETAIL, e.getMessage());

            }

            @Override
            public void onSucc(Object data, String info, String msg, int code) {
                view.onSucc(TYPE_DETAIL, data);
            }
        });
    }

    /**
     * 加载发票历史
     */
    public void loadHistory(Context context, int page) {
        // The page number goes straight to the request; this presenter keeps no paging state, so
        // the caller tracks the current page.
        model.loadInvoiceHistory(context, page, new ResultCallback<InvoiceHistory>(context,new DefaultResultParser()) {

            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                view.onFail(TYPE_HISTORY, e.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object data, @Nullable String info, @Nullable String msg, int code) {
                view.onSucc(TYPE_HISTORY, data);
            }
        });
    }

    /**
     * 加载发票列表
     */
    public void loadInvoiceList(Context context, int page) {
        // Same paging contract as loadHistory, with results tagged TYPE_INVOICE_LIST.
        model.loadElectronicInvoices(context, page, new ResultCallback<List<InvoiceData>>(context,new DefaultResultParser()) {

            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                view.onFail(TYPE_INVOICE_LIST, e.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object data, @Nullable String info, @Nullable String msg, int code) {
                view.onSucc(TYPE_INVOICE_LIST, data);
            }
        });
    }

    /**
     * 加载收货地址列表
     */
    public void loadAddressList(Context context) {
        // Addresses come from the shared client rather than InvoiceRequest, but still report under
        // this presenter's TYPE_ADDRESS_LIST.
        baseRequest.getAddressList(context, new ResultCallback<List<AddressBean>>(context,new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(TYPE_ADDRESS_LIST, e.getMessage());
            }

            @Override
            public void onSucc(Object data, String info, String msg, int code) {
                view.onSucc(TYPE_ADDRESS_LIST, data);

            }
        });
    }

    /**
     * 加载发票抬头列表
     */
    public void loadRiseList(Context context, int page) {
        // The page is passed through unchanged, and the parsed title list is tagged
        // TYPE_RISE_LIST.
        model.loadInvoiceTitles(context, page, new ResultCallback<List<InvoiceRiseData>>(context,new DefaultResultParser()) {

            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                view.onFail(TYPE_RISE_LIST, e.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object data, @Nullable String info, @Nullable String msg, int code) {
                view.onSucc(TYPE_RISE_LIST, data);
            }
        });
    }

    /**
     * 保存发票抬头
     */
    public void submitInvoiceInfo(Context context,
            int titleType, int invoiceId, String title, String taxNo, String bankName,
            String bankNo, String location, String phone, int defaultId, String email, String toemail, boolean ischecked) {
        // All twelve form values are forwarded in the same order to saveInvoiceTitle; success
        // yields only the server message under TYPE_SHORT_TEXT.
        model.saveInvoiceTitle(context,
                titleType, invoiceId, title, taxNo, bankName, bankNo, location, phone, defaultId, email, toemail, ischecked, new ResultCallback<String>(context,new DefaultResultParser()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onFail(TYPE_SHORT_TEXT, e.getMessage());
                    }

                    @Override
                    public void onSucc(Object data, String info, String msg, int code) {
                        view.onSucc(TYPE_SHORT_TEXT, msg);
                    }
                });
    }

    /**
     * 抬头设置为默认值
     */
    public void loadInvoiceNumber(Context context, String invoiceId) {
        // Calls setDefaultInvoice with the given id and reports the server message under
        // TYPE_TITLE_INFO.
        model.setDefaultInvoice(context, invoiceId, new ResultCallback<String>(context,new DefaultResultParser()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                view.onFail(TYPE_TITLE_INFO, e.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object data, @Nullable String info, @Nullable String msg, int code) {
                view.onSucc(TYPE_TITLE_INFO, msg);
            }
        });
    }

    /**
     * All fifteen form values after the context are forwarded in the same order to
     * submitInvoiceApply.
     */
    public void applyInvoice(Context context,
            String orderCode, int chooseTitle, String title,
            String taxId, String location, String phone, int titleType, int checkTax,
            String emailBox, String bankName, String bankAccount, String remarkWord,
            int checkGes, int checkAir, int checkSer) {
        model.submitInvoiceApply(context, orderCode, chooseTitle, title, taxId, location,
                phone, titleType, checkTax, emailBox, bankName, bankAccount, remarkWord, checkGes, checkAir, checkSer, new ResultCallback<InvoiceApplyResultBean>(context,new DefaultResultParser()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onFail(TYPE_APPLY_RESULT, e.getMessage());
                    }

                    @Override
                    public void onSucc(Object data, String info, String msg, int code) {
                        // The cast assumes the parser produced an InvoiceApplyResultBean; any
                        // other payload throws ClassCastException here, and a null one fails at
                        // setMyMsgInfo. Storing the server message on the bean lets the view
                        // receive data and message together, since bean and data are the same
                        // object.
                        InvoiceApplyResultBean bean = (InvoiceApplyResultBean) data;
                        bean.setMyMsgInfo(msg);
                        view.onSucc(TYPE_APPLY_RESULT, data);
                    }
                });
    }

}
