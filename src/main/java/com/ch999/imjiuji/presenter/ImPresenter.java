/*
 * Runs the chat screens' network work: each public method starts one asynchronous ImApiClient
 * request with a ResultCallback. When that callback fires, it logs the outcome, updates local
 * caches or message databases where needed, and hands the result or the error text to a view.
 * Which view gets results depends on the constructor: one of ChatView, OrderListView or
 * BrowsingHistoryView is stored and the other two stay null, so an instance suits only the methods
 * that report nowhere or to its own view. Media sends share a per-file status in
 * UploadStatusManager. It is 1 before the upload, 2 on success and 4 once the view has sent the
 * message, or 3 on failure. Nothing is returned directly; every result arrives through view
 * callbacks or a caller-supplied callback.
 */
package com.ch999.imjiuji.presenter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beetle.bauhinia.controller.ImChatItemControllerBase;
import com.beetle.bauhinia.db.GroupMessageDB;
import com.beetle.bauhinia.db.IMessage;
import com.beetle.bauhinia.db.PeerMessageDB;
import com.beetle.bauhinia.db.message.Text;
import com.beetle.bauhinia.entity.IMEvaluateTagBean;
import com.beetle.bauhinia.entity.IMMyMessage;
import com.beetle.bauhinia.entity.IMUserComment;
import com.beetle.bauhinia.helper.IMHelper;
import com.blankj.utilcode.util.GsonUtils;
import com.ch999.commonUI.DensityUtils;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.im.imui.kulakeyboard.data.IMCommonWordsBean;
import com.ch999.im.imui.model.IMWelcomeInfoBean;
import com.ch999.imjiuji.helper.ImApiClient;
import com.ch999.imjiuji.model.EmployeeWorkStatusBean;
import com.ch999.imjiuji.model.IMExclusiveWelcomeBean;
import com.ch999.imjiuji.model.IMMyMessageHelper;
import com.ch999.imjiuji.model.IMOrderDataListBean;
import com.ch999.imjiuji.model.IMOrderListNewBean;
import com.ch999.imjiuji.model.IMRankInfo;
import com.ch999.imjiuji.model.IMWatchRecordListNewBean;
import com.ch999.imjiuji.model.IMWelcomeInfoBeanOld;
import com.ch999.imjiuji.realm.object.IMFileDataBean;
import com.ch999.imjiuji.realm.object.IMProductDataBean;
import com.ch999.imjiuji.realm.object.IMStaffInfo;
import com.ch999.imjiuji.realm.object.IMUserInfo;
import com.ch999.jiujibase.data.FileResultBean;
import com.ch999.jiujibase.util.ChatStateUtils;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.util.AndroidQUtils;
import com.scorpio.baselib.http.callback.DefaultResultParser;
import com.scorpio.mylib.Tools.LogUtils;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import cache.OrderCache;
import cache.ProductCache;
import cache.StaffCache;
import cache.UploadStatusManager;
import cache.UserInfoCache;
import image.ImageUtils;

/**
 * Holds one ImApiClient built from the context plus the single view given at construction. The
 * anonymous callbacks read these fields when they fire, not when the request starts.
 */
public class ImPresenter {

    /**
     * Package-private so WelcomeInfoCallback can reach the chat view through its presenter
     * reference; null unless the ChatView constructor was used.
     */
    ChatView view;
    private Context context;
    /**
     * Created in every constructor from the same context; every request in this class goes through
     * it.
     */
    private ImApiClient helper;
    /**
     * Set only by the OrderListView constructor and read only by getUserOrderByType.
     */
    private OrderListView orderView;
    /**
     * Set only by the BrowsingHistoryView constructor and read only by getUserBrowsingHistory.
     */
    private BrowsingHistoryView browsingView;

    /**
     * For the chat screen: orderView and browsingView stay null, so getUserOrderByType and
     * getUserBrowsingHistory need an instance from another constructor.
     */
    public ImPresenter(Context context, ChatView view) {
        this.context = context;
        helper = new ImApiClient(context);
        this.view = view;
    }

    /**
     * For the order list: view stays null, so methods that report to the chat view need a ChatView
     * instance instead.
     */
    public ImPresenter(Context context, OrderListView view) {
        this.context = context;
        helper = new ImApiClient(context);
        this.orderView = view;
    }

    /**
     * For browsing history: view and orderView stay null, so only getUserBrowsingHistory and the
     * log-only methods fit this instance.
     */
    public ImPresenter(Context context, BrowsingHistoryView view) {
        this.context = context;
        helper = new ImApiClient(context);
        this.browsingView = view;
    }

    /**
     * Both outcomes are only logged, so the caller learns nothing of success or failure.
     */
    public void reportExclusive() {
        helper.getExclusiveInfo(new ResultCallback<String>(context, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.log("reportExclusive:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object result, String message, String extra, int id) {
                LogUtils.log("reportExclusive:" + message);
            }
        });
    }

    /**
     * On success the server's extra string, not the message, is passed to onCloseChatSuccess; on
     * failure the exception text goes to showError.
     */
    public void closeChat() {
        helper.closeDialogue(new ResultCallback<String>(context, new DefaultResultParser()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                LogUtils.log("jchat->closeChatFail:" + e.getLocalizedMessage());
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object resultData, @Nullable String message, @Nullable String extra, int id) {
                LogUtils.log("jchat->closeChatSucc:" + message);
                view.onCloseChatSuccess(extra);
            }
        });
    }

    /**
     * Uploads either a local file or a content Uri, chosen by isUri, then turns the returned
     * server path into a message. The upload call gets exactly one non-null source: the File when
     * isUri is false, the parsed Uri when it is true. isFirstNotifyMsg is only passed through to
     * the view on both paths.
     */
    public void sendImage(final IMFileDataBean fileBean, final IMUserInfo fromUser, final IMUserInfo toUser,
                          final long msgId, final boolean isFirstNotifyMsg) {
        // Status 1 is set before the request starts, keyed by the bean's id, so the entry exists
        // for the whole time the upload runs.
        UploadStatusManager.getInstance().setStatus(fileBean.getId(), 1);
        helper.uploadFile(fileBean.isUri() ? null : new File(fileBean.getFilePath()),
                fileBean.isUri() ? Uri.parse(fileBean.getFilePath()) : null, new ResultCallback<FileResultBean>(context, new DefaultResultParser()) {
                    @Override
                    public void onSucc(@NotNull Object resultData, @Nullable String message, @Nullable String extra, int id) {
                        LogUtils.logTag(IMHelper.IMOA_LOG_TAG, "uploadSucc:" + fileBean.toString());
                        UploadStatusManager.getInstance().setStatus(fileBean.getId(), 2);
                        BitmapFactory.Options options;
                        // Image width and height come from the local source, not from the server.
                        // A Uri is measured through AndroidQUtils and a path through ImageUtils;
                        // their outWidth and outHeight fill the message.
                        if (fileBean.isUri()) {
                            options = AndroidQUtils.get(context, Uri.parse(fileBean.getFilePath()));
                        }else {
                            options = ImageUtils.getImageOptions(fileBean.getFilePath());
                        }
                        // Type code 1, with the uploaded server path as content, dimensions from
                        // the options above, and size and duration from the bean; msgId and both
                        // users are passed through unchanged.
                        Text textMessage = IMMyMessageHelper.createTextMessage(context,1,"",
                                ((FileResultBean) resultData).getFilePath(),"", fileBean.getFsize(),options.outWidth,options.outHeight,fileBean.getDuration(),0,
                                "",0,"","",0,"",fromUser, toUser, msgId);
                        // Status is set to 2 just before it is read back for sendMessage, and 4 is
                        // written only after sendMessage returns. Changing this order would change
                        // the value the view receives.
                        view.sendMessage(textMessage, UploadStatusManager.getInstance().getStatus(fileBean.getId()), isFirstNotifyMsg);
                        UploadStatusManager.getInstance().setStatus(fileBean.getId(), 4);
                    }

                    @Override
                    public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                        LogUtils.logTag(IMHelper.IMOA_LOG_TAG, "uploadFail:" + fileBean.toString());
                        // Shows a fixed toast, then records 3 before reading it back for
                        // showSendFail.
                        DensityUtils.showToast(context, "图片上传失败");
                        UploadStatusManager.getInstance().setStatus(fileBean.getId(), 3);
                        view.showSendFail(UploadStatusManager.getInstance().getStatus(fileBean.getId()), isFirstNotifyMsg);
                    }
                });
    }

    /**
     * Same upload flow as sendImage, but the view is always told isFirstNotifyMsg is false, and
     * the dimensions come from the poster image rather than the video.
     */
    public void sendVideo(final IMFileDataBean fileBean, final IMUserInfo fromUser, final IMUserInfo toUser,
                          final long msgId) {
        UploadStatusManager.getInstance().setStatus(fileBean.getId(), 1);
        helper.uploadFile(fileBean.isUri() ? null : new File(fileBean.getFilePath()),
                fileBean.isUri() ? Uri.parse(fileBean.getFilePath()) : null, new ResultCallback<FileResultBean>(context, new DefaultResultParser()) {
                    @Override
                    public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                        LogUtils.logTag(IMHelper.IMOA_LOG_TAG, "uploadFail:" + fileBean.toString());
                        DensityUtils.showToast(context, "视频上传失败");
                        UploadStatusManager.getInstance().setStatus(fileBean.getId(), 3);
                        view.showSendFail(UploadStatusManager.getInstance().getStatus(fileBean.getId()), false);
                    }

                    @Override
                    public void onSucc(@NotNull Object resultData, @Nullable String message, @Nullable String extra, int id) {
                        LogUtils.logTag(IMHelper.IMOA_LOG_TAG, "uploadSucc:" + fileBean.toString());
                        UploadStatusManager.getInstance().setStatus(fileBean.getId(), 2);
                        // Dimensions are read from the bean's local poster path; the video file
                        // itself is not decoded here.
                        BitmapFactory.Options options = ImageUtils.getImageOptions(fileBean.getPoster());
                        // Type code 6. The cover field is the uploaded path with ".jpg?ss=0"
                        // appended, so "/v/a.mp4" becomes "/v/a.mp4.jpg?ss=0"; no separate poster
                        // upload is made.
                        Text textMessage = IMMyMessageHelper.createTextMessage(context,6,"",
                                ((FileResultBean) resultData).getFilePath(),((FileResultBean) resultData).getFilePath()+".jpg?ss=0", fileBean.getFsize(),options.outWidth,options.outHeight,fileBean.getDuration(),0,
                                "",0,"","",0,"",fromUser, toUser, msgId);
                        view.sendMessage(textMessage, UploadStatusManager.getInstance().getStatus(fileBean.getId()), false);
                        UploadStatusManager.getInstance().setStatus(fileBean.getId(), 4);
                    }
                });
    }

    /**
     * Voice always uploads a plain File, never a Uri. It sends type code 2 with width and height 0
     * and the bean's duration, and the status sequence is the same as for images.
     */
    public void sendVoice(final IMFileDataBean fileBean, final IMUserInfo fromUser, final IMUserInfo toUser, final long msgId) {
        UploadStatusManager.getInstance().setStatus(fileBean.getId(), 1);
        helper.uploadFile(new File(fileBean.getFilePath()), null, new ResultCallback<FileResultBean>(context, new DefaultResultParser()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                LogUtils.logTag(IMHelper.IMOA_LOG_TAG, "uploadFail:" + fileBean.toString());
                DensityUtils.showToast(context, "语音上传失败");
                UploadStatusManager.getInstance().setStatus(fileBean.getId(), 3);
                view.showSendFail(UploadStatusManager.getInstance().getStatus(fileBean.getId()), false);
            }

            @Override
            public void onSucc(@NotNull Object resultData, @Nullable String message, @Nullable String extra, int id) {
                LogUtils.logTag(IMHelper.IMOA_LOG_TAG, "uploadSucc:" + fileBean.toString());
                UploadStatusManager.getInstance().setStatus(fileBean.getId(), 2);
                Text textMessage = IMMyMessageHelper.createTextMessage(context,2,"",
                        ((FileResultBean) resultData).getFilePath(),"", fileBean.getFsize(),0,0,fileBean.getDuration(),0,
                        "",0,"","",0,"",fromUser, toUser, msgId);
                view.sendMessage(textMessage, UploadStatusManager.getInstance().getStatus(fileBean.getId()), false);
                UploadStatusManager.getInstance().setStatus(fileBean.getId(), 4);
            }
        });
    }

    /**
     * Both outcomes are only logged; the view is not told whether the history was marked read.
     */
    public void setHistoryAsRead(String peer, String targetType) {
        helper.setHistoryAsRead(peer, targetType, new ResultCallback<String>(context, new DefaultResultParser()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                LogUtils.log("jchat->setHistoryAsRead:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object resultData, @Nullable String message, @Nullable String extra, int id) {
                LogUtils.log("jchat->setHistoryAsRead:" + message);
            }
        });
    }

    /**
     * Logs the entry parameters before sending them; the reply, success or failure, is only
     * logged.
     */
    public void uploadEntrance(String fromType, String fromId) {
        LogUtils.log("uploadEntrance:" + fromType + ":" + fromId);
        helper.uploadEntranceFile(fromType, fromId, new ResultCallback<String>(context, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.log("uploadEntranceFail:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object result, String message, String extra, int id) {
                LogUtils.log("uploadEntranceSucc:" + message);
            }
        });
    }

    /**
     * Pass-through: the caller's callback receives the raw result, and no view or cache is touched
     * here.
     */
    public void addKefuComment(int staffId, int star, String tagIds, String dialogueId,
                               String content, int settlementStatus, ResultCallback resultCallback) {
        helper.addKefuComment(staffId, star, tagIds, dialogueId, content, settlementStatus, resultCallback);
    }

    /**
     * Logs only; targetId, sendOrderType and orderId go to the server unchanged.
     */
    public void addOrderInfo(String targetId, int sendOrderType, int orderId) {
        helper.addOrderInfo(targetId, sendOrderType, orderId, new ResultCallback<String>(context, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.log("addOrderInfoFail:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object result, String message, String extra, int id) {
                LogUtils.log("addOrderInfoSucc:" + message);
            }
        });
    }

    /**
     * On success the server's extra string goes to onKefuHistoryDeleted; on failure the exception
     * text goes to showError.
     */
    public void deleteKefuHistory(long secretId) {
        helper.deleteKefuMessage(secretId, new ResultCallback<String>(context, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.log("deleteKefuHistoryFail:" + e.getLocalizedMessage());
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object result, String message, String extra, int id) {
                LogUtils.log("deleteKefuHistorySucc:" + message);
                view.onKefuHistoryDeleted(extra);
            }
        });
    }

    /**
     * Messages marked as failures are removed locally with no request. All other messages go to
     * the server first, and local state changes only after it succeeds.
     */
    public void deleteMessage(final IMessage message, final boolean isGroup, final String currentID) {
        if (message.isFailure()) {
            // With a nonzero local id, the row is removed from the group or peer database and the
            // send-fail record is cleared for currentID. With 0, only the UploadStatusManager
            // entry keyed by fid is dropped.
            if (message.msgLocalID != 0) {
                if (isGroup) {
                    GroupMessageDB.getInstance().removeMessage(message.msgLocalID);
                } else {
                    PeerMessageDB.getInstance().removeMessage(message.msgLocalID);
                }
                ImChatItemControllerBase.checkAndRemoveSendFail(message.msgLocalID + "", currentID);
            } else {
                UploadStatusManager.getInstance().removeMessage(message.fid);
            }
            // The local path reports a fixed success text, while the server path reports the
            // server's result string.
            view.onMessageDeleted("删除成功",message);
        } else {
            // Deletion is requested by UUID; a failure only shows a toast and leaves the database
            // and view unchanged.
            helper.deleteMessages(message.getUUID(), new ResultCallback<String>(context, new DefaultResultParser()) {
                @Override
                public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                    LogUtils.log("jchat->deleteMessageFail:" + e.getLocalizedMessage());
                    ToastUtils2.showMessage(context, e.getLocalizedMessage());
                }

                @Override
                public void onSucc(@NotNull Object resultData, @Nullable String msg, @Nullable String extra, int id) {
                    LogUtils.log("jchat->deleteMessageSucc:" + msg);
                    // The message is marked with stats 1 rather than removed, in whichever
                    // database matches isGroup.
                    if (isGroup) {
                        GroupMessageDB.getInstance().setMessageStats(message.msgLocalID, 1);
                    } else {
                        PeerMessageDB.getInstance().setMessageStats(message.msgLocalID, 1);
                    }
                    view.onMessageDeleted((String) resultData, message);
                }
            });
        }
    }

    /**
     * cmd is captured by the callback and returned with the words so the view can match each reply
     * to its request; errors are only logged.
     */
    public void getCommonWords(int cmd) {
        helper.getCommonWords(cmd, new ResultCallback<List<IMCommonWordsBean>>(context, new DefaultResultParser()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                LogUtils.log("jchat->getCommonWordsFail:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object resultData, @Nullable String message, @Nullable String extra, int id) {
                LogUtils.log("jchat->getCommonWordsSucc:" + message);
                view.showCommonWords((List) resultData, cmd);
            }
        });
    }

    /**
     * Success passes the list straight to showUserComments; failure decides from the response's
     * extra data whether to report the error.
     */
    public void getUserComments() {
        helper.getCurrentUserComment(new ResultCallback<List<IMUserComment>>(context, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Trace: extra that parses to null leads to showError. {"code":1004} stays silent,
                // {"code":500} leads to showError, and an object with no code key also stays
                // silent, since the condition needs the key present.
                JSONObject jsonObject = JSON.parseObject(getExtraData());
                if (jsonObject != null) {
                    // code 1004 is not reported to the view
                    if (jsonObject.containsKey("code") && jsonObject.getIntValue("code") != 1004) {
                        view.showError(e.getLocalizedMessage());
                    }
                } else {
                    view.showError(e.getLocalizedMessage());
                }

            }

            @Override
            public void onSucc(Object result, String message, String extra, int id) {
                view.showUserComments((List) result);
            }
        });
    }

    /**
     * Errors are only logged; the result is read as an IMUserInfo.
     */
    public void getDepartStaffInfo(int departmentId) {
        helper.getDepartStaffInfo(departmentId, new ResultCallback<IMUserInfo>(context, new DefaultResultParser()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                LogUtils.log("jchat->getDepartStaffInfoFail:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object resultData, @Nullable String message, @Nullable String extra, int id) {
                LogUtils.log("jchat->getDepartStaffInfoSucc:" + message);
                // The flag is true when the returned username differs from "n_staff_" plus the
                // department id. For departmentId 12, "n_staff_12" gives false and any other name
                // gives true; the username is passed either way.
                view.showStaffInfo(!("n_staff_" + departmentId).equals(((IMUserInfo) resultData).getUsername()), ((IMUserInfo) resultData).getUsername());
            }
        });
    }

    /**
     * Errors are only logged; the reply is cast and handed to the view unchanged.
     */
    public void getEmployeeWorkStatus(int clientId) {
        helper.getEmployeeWorkStatus(clientId, new ResultCallback<EmployeeWorkStatusBean>(context, new DefaultResultParser()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                LogUtils.log("jchat->getEmployeeWorkStatusFail:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object resultData, @Nullable String message, @Nullable String extra, int id) {
                LogUtils.log("jchat->getEmployeeWorkStatusSucc:" + message);
                view.showEmployeeWorkStatus((EmployeeWorkStatusBean) resultData);
            }
        });
    }

    /**
     * Errors are only logged; the reply is cast to IMExclusiveWelcomeBean and shown.
     */
    public void getExclusiveWelcomes(String employeeId) {
        helper.getExclusiveWelcomes(employeeId, new ResultCallback<IMExclusiveWelcomeBean>(context, new DefaultResultParser()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                LogUtils.log("jchat->getExclusiveWelecomesFail:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object resultData, @Nullable String message, @Nullable String extra, int id) {
                LogUtils.log("jchat->getExclusiveWelecomesSucc:" + message);
                view.showExclusiveWelcome((IMExclusiveWelcomeBean) resultData);
            }
        });
    }

    /**
     * isLoadHistory is passed back unchanged.
     */
    public void getHistoryMsg(long beginTime, int size, String targetId, boolean isGroupChat, final boolean isLoadHistory) {
        // Arguments go to the server unchanged; failures reach showHistoryError and the returned
        // list is passed on as is.
        helper.getHistoryMessages(beginTime, size, targetId, isGroupChat, new ResultCallback<List<IMMyMessage>>(context, new DefaultResultParser()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                LogUtils.logTag(IMHelper.IMOA_LOG_TAG, "getHistoryMsgFail:" + e.getLocalizedMessage());
                view.showHistoryError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object resultData, @Nullable String message, @Nullable String extra, int id) {
                LogUtils.logTag(IMHelper.IMOA_LOG_TAG, "getHistoryMsgSucc:" + message);
                view.showHistoryMsgs((List) resultData, isLoadHistory);
            }
        });
    }

    /**
     * On success the user is shown first and then saved to UserInfoCache. onlycard and
     * isLoadHistory are echoed back on both the success and error paths.
     */
    public void getUserInfoByUsername(final String username, final String uid, final boolean onlycard, final boolean isLoadHistory) {
        helper.getUserInfo(context, username, uid, new ResultCallback<IMUserInfo>(context, new DefaultResultParser()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                LogUtils.logTag(IMHelper.IMOA_LOG_TAG, "getUserInfoByUsernameFail:" + e.getLocalizedMessage());
                view.showUserInfoError(e.getLocalizedMessage(), onlycard, isLoadHistory);
            }

            @Override
            public void onSucc(@NotNull Object resultData, @Nullable String message, @Nullable String extra, int id) {
                LogUtils.logTag(IMHelper.IMOA_LOG_TAG, "getUserInfoByUsernameSucc:" + message);
                view.showUserInfo((IMUserInfo) resultData, onlycard, isLoadHistory);
                UserInfoCache.getInstance().saveUserInfo((IMUserInfo) resultData);
            }
        });
    }

    /**
     * Same request as getUserInfoByUsername, but the caller's callback gets the result and nothing
     * is cached or shown here.
     */
    public void getUserInfoWithCallback(String username, String uid, ResultCallback resultCallback) {
        helper.getUserInfo(context, username, uid, resultCallback);
    }

    /**
     * tagType is returned with the tags so the view can tell which type's list arrived; errors go
     * to showEvaluateTagsError without being logged.
     */
    public void getEvaluateTags(final int tagType) {
        helper.getKefuComments(tagType, new ResultCallback<List<IMEvaluateTagBean>>(context, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showEvaluateTagsError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object result, String message, String extra, int id) {
                view.showEvaluateTags(tagType, (List) result);
            }
        });
    }

    /**
     * Nothing reaches the view on an error or on a null or empty list. Otherwise every product
     * gets its ppid copied from uqId, and then the adjusted list is saved to ProductCache.
     */
    public void getProductInfo(final String strIds, final String type, final boolean hasIds, final boolean showProduct) {
        helper.getProductInfo(strIds, type, new ResultCallback<List<IMProductDataBean>>(context, new DefaultResultParser()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                LogUtils.log("jchat->getProductInfoFail:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object resultData, @Nullable String message, @Nullable String extra, int id) {
                LogUtils.log("jchat->getProductInfoSucc:" + message);
                List<IMProductDataBean> productList = (List<IMProductDataBean>) resultData;
                if (productList != null && productList.size() > 0) {
                    for (IMProductDataBean dataBean : productList) {
                        dataBean.setPpid(dataBean.getUqId());
                    }
                    ProductCache.getInstance().saveProducts(productList);
                    // hasIds triggers an order-list refresh and showProduct shows only the first
                    // product; both may fire for the same reply.
                    if (hasIds) {
                        view.refreshOrderList();
                    }
                    if (showProduct) {
                        view.showProduct(productList.get(0));
                    }
                }
            }
        });
    }

    /**
     * Errors are only logged; a reply replaces the cached staff list.
     */
    public void getStaffList() {
        helper.getStaffList(new ResultCallback<List<IMStaffInfo>>(context, new DefaultResultParser()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                LogUtils.log("getStaffListFail:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object resultData, @Nullable String message, @Nullable String extra, int id) {
                LogUtils.log("getStaffListSucc:" + message);
                // The cached list is read before the new one is saved, so the empty check uses the
                // cache as it stood before this reply. An empty old cache triggers
                // showEmptyStaffList even when the reply has staff.
                List<IMStaffInfo> list = StaffCache.getInstance().getStaffList();
                StaffCache.getInstance().saveStaffList((List) resultData);
                if (list.size() == 0) {
                    view.showEmptyStaffList();
                }
            }
        });

    }

    /**
     * Reports to browsingView, so it needs the BrowsingHistoryView constructor; the whole reply is
     * passed to the view.
     */
    public void getUserBrowsingHistory(String tabs, int page) {
        helper.getBrowsingHistory(tabs, page, new ResultCallback<IMWatchRecordListNewBean>(context, new DefaultResultParser()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                LogUtils.log("jchat->getUserBrowsingHistoryFail:" + e.getLocalizedMessage());
                browsingView.showBrowsingError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object resultData, @Nullable String message, @Nullable String extra, int id) {
                LogUtils.log("jchat->getUserBrowsingHistorySucc:" + message);
                IMWatchRecordListNewBean watchRecordListBean = (IMWatchRecordListNewBean) resultData;
                browsingView.showBrowsingHistory(watchRecordListBean);
            }
        });
    }

    /**
     * Reports to orderView, so it needs the OrderListView constructor; all filters and the page go
     * to the server unchanged.
     */
    public void getUserOrderByType(String business, String keyword, String status, boolean displayInvoice, int page) {
        helper.getUserOrders(business, keyword, status, displayInvoice, page, new ResultCallback<IMOrderListNewBean>(context, new DefaultResultParser()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                LogUtils.log("jchat->getUserOrderByTypeFail:" + e.getLocalizedMessage());
                orderView.showOrderError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object resultData, @Nullable String message, @Nullable String extra, int id) {
                LogUtils.log("jchat->getUserOrderByTypeSucc:" + message);
                IMOrderListNewBean orderListBean = (IMOrderListNewBean) resultData;
                orderView.showOrderList(orderListBean);
            }
        });
    }

    /**
     * Orders are cached only when the reply has a non-empty list. hasOrderIds then asks the chat
     * view, not orderView, to refresh, and errors are only logged.
     */
    public void getUserOrderByTypeAndIds(String orderId, final boolean hasOrderIds) {
        helper.getOrdersByTypeAndUserId(orderId, new ResultCallback<IMOrderDataListBean>(context, new DefaultResultParser()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                LogUtils.log("jchat->getUserOrderByTypeAndIdsFail:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object resultData, @Nullable String message, @Nullable String extra, int id) {
                LogUtils.log("jchat->getUserOrderByTypeAndIdsSucc:" + message);
                IMOrderDataListBean orderListBean = (IMOrderDataListBean) resultData;
                if (orderListBean != null && orderListBean.getList() != null && orderListBean.getList().size() > 0) {
                    OrderCache.getInstance().saveOrders(orderListBean.getList());
                    if (hasOrderIds) {
                        view.refreshOrderList();
                    }
                }
            }
        });
    }

    /**
     * Errors are only logged; the reply is cast to IMRankInfo and shown.
     */
    public void getWaitingNumber() {
        helper.getWaitingNumber(new ResultCallback<IMRankInfo>(context, new DefaultResultParser()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                LogUtils.log("jchat->getWaitingNumberFail:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object resultData, @Nullable String message, @Nullable String extra, int id) {
                LogUtils.log("jchat->getWaitingNumberSucc:" + message);
                view.showWaitingNumber((IMRankInfo) resultData);
            }
        });
    }

    /**
     * Requests the welcome config only while ChatStateUtils reports no chat in progress; otherwise
     * the view gets a fixed error text at once, with no request.
     */
    public void showWelcomeInfo() {
        LogUtils.log("jchat->showWelcomeInfo:" + ChatStateUtils.isNotChatting());
        if (ChatStateUtils.isNotChatting()) {
            LogUtils.log("jchat->getWelcomeInfo---chat");
            helper.getClientConfig(new ResultCallback<String>(context, new DefaultResultParser()) {
                @Override
                public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                    LogUtils.log("jchat->getWelcomeInfoFail:" + e.getLocalizedMessage());
                    view.showWelcomeError(e.getLocalizedMessage());
                }

                @Override
                public void onSucc(@NotNull Object resultData, @Nullable String message, @Nullable String extra, int id) {
                    LogUtils.log("jchat->getWelcomeInfoSucc:" + message);
                    // The raw JSON string is parsed for the view, and then the same unparsed
                    // string is stored through ChatStateUtils.
                    IMWelcomeInfoBean welcomeInfoBean = GsonUtils.fromJson((String) resultData, IMWelcomeInfoBean.class);
                    view.showWelcomeInfo(welcomeInfoBean);
                    ChatStateUtils.saveWelcomeInfo((String) resultData);
                }
            });
        } else {
            view.showWelcomeError("正在对话中，不需要欢迎信息");
        }
    }

    /**
     * The welcome text in the older format; WelcomeInfoCallback hands it to the view.
     */
    public void showWelcomeInfoOld() {
        helper.getWelcomeInfo(new WelcomeInfoCallback(this, context, new DefaultResultParser()));
    }

    /**
     * On success the server's extra string goes to onGiveUpWaiting; on failure the exception text
     * goes to showError.
     */
    public void giveUpWaiting() {
        helper.giveUpWaiting(new ResultCallback<String>(context, new DefaultResultParser()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                LogUtils.log("jchat->giveUpWaitingFail:" + e.getLocalizedMessage());
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object resultData, @Nullable String message, @Nullable String extra, int id) {
                LogUtils.log("jchat->giveUpWaitingSucc:" + message);
                view.onGiveUpWaiting(extra);
            }
        });
    }

    /**
     * Recalls by UUID. On success the message is marked with stats 2 in PeerMessageDB and the
     * server's result string goes to the view; a failure only shows a toast.
     */
    public void recallMessage(IMessage message) {
        helper.recallMessages(message.getUUID(), new ResultCallback<String>(context, new DefaultResultParser()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                LogUtils.log("jchat->recallMessageFail:" + e.getLocalizedMessage());
                ToastUtils2.showMessage(context, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object resultData, @Nullable String msg, @Nullable String extra, int id) {
                LogUtils.log("jchat->recallMessageSucc:" + msg);
                PeerMessageDB.getInstance().setMessageStats(message.msgLocalID, 2);
                view.onMessageRecalled((String) resultData, message);
            }
        });
    }

    /**
     * Callbacks for the chat screen. The presenter calls them from request handlers and, in
     * deleteMessage, directly; several carry a flag or type from the request back unchanged.
     */
    public interface ChatView {

        void onCloseChatSuccess(String result);

        /**
         * uploadStatus receives the value from UploadStatusManager, which is 2 in every call here.
         */
        void sendMessage(Text text, long uploadStatus, boolean isFirstNotifyMsg);

        void showError(String error);

        void showProduct(IMProductDataBean productDataBean);

        void onKefuHistoryDeleted(String result);

        /**
         * uploadStatus receives the value from UploadStatusManager, which is 3 in every call here.
         */
        void showSendFail(long uploadStatus, boolean isFirstNotifyMsg);

        void showCommonWords(List<IMCommonWordsBean> words, int type);

        void showUserComments(List<IMUserComment> list);

        void showStaffInfo(boolean isShow, String name);

        void showEmployeeWorkStatus(EmployeeWorkStatusBean status);

        void showExclusiveWelcome(IMExclusiveWelcomeBean exclusiveWelcomeBean);

        void showHistoryMsgs(List<IMMyMessage> historyList, boolean isLoadHistory);

        void showUserInfo(IMUserInfo userInfo, boolean onlycard, boolean isLoadHistory);

        void showEvaluateTagsError(String error);

        void showEvaluateTags(int type, List<IMEvaluateTagBean> list);

        void refreshOrderList();

        void showEmptyStaffList();

        void showWaitingNumber(IMRankInfo rankInfo);

        void onGiveUpWaiting(String extra);

        void showWelcomeInfo(IMWelcomeInfoBean welcomeInfo);

        void showWelcomeError(String error);

        void showHistoryError(String error);

        void showUserInfoError(String error, boolean onlycard, boolean isLoadHistory);

        void onMessageRecalled(String result, IMessage baseMessage);

        void onMessageDeleted(String result, IMessage baseMessage);

        void showWelcomeInfoOld(IMWelcomeInfoBeanOld welcomeInfo);
    }

    /**
     * Receives the results and error text of getUserOrderByType.
     */
    public interface OrderListView {
        void showOrderList(IMOrderListNewBean respose);

        void showOrderError(String error);
    }

    /**
     * Receives the results and error text of getUserBrowsingHistory.
     */
    public interface BrowsingHistoryView {
        void showBrowsingHistory(IMWatchRecordListNewBean newBean);

        void showBrowsingError(String error);
    }

}
