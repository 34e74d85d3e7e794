package com.ch999.msgcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.msgcenter.model.bean.NewEditionMsgCenterData;
import com.ch999.msgcenter.model.request.MsgResponseCallback;
import com.ch999.msgcenter.viewmodel.ReceivedMessageListViewModel;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ShopBackend;
import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class ReceivedMessagesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        System.setProperty("shop.backend", ShopBackend.start());
        ShopBackend.reset();
    }

    private static <T> BaseObserverData<T> await(MutableLiveData<BaseObserverData<T>> data) {
        for (int i = 0; i < 500 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return data.getValue();
    }

    @Test
    public void repliesOfATabLoadFromTheServer() throws Exception {
        ReceivedMessageListViewModel viewModel = new ReceivedMessageListViewModel();
        viewModel.loadMessages(app, "6", 2, 1);
        BaseObserverData<NewEditionMsgCenterData> page = await(viewModel.getMessageListLiveData());

        assertTrue(page.getMsg(), page.isSucc());
        NewEditionMsgCenterData data = (NewEditionMsgCenterData) page.getData();
        assertEquals(2, data.getMsgList().size());
        assertEquals("7001", data.getMsgList().get(0).getCommentMsg().getReplyId());
        ShopBackend.Recorded request = ShopBackend.takeRequest();
        assertEquals("/web/api/user/msgCenter/v1", request.path);
        assertEquals("type=6&page=2&subType=1", request.query);
    }

    @Test
    public void aLikeThatFailsIsReportedAsAFailure() {
        ShopBackend.answer("/web/api/askEveryone/liked/v2", "{\"code\":5001,\"userMsg\":\"已经点过赞了\"}");
        ReceivedMessageListViewModel viewModel = new ReceivedMessageListViewModel();
        viewModel.markAsRead(app, "7002");
        BaseObserverData<String> status = await(viewModel.getStatusLiveData());
        assertFalse(status.isSucc());
    }

    @Test
    public void envelopesDecideWhatReachesTheCaller() throws Exception {
        MsgResponseCallback<String> callback = new MsgResponseCallback<String>(app, new DefaultResultParser()) {
            @Override
            public void onSucc(Object bean, String extraData, String extraMsg, int code) {
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        };
        assertEquals("数据解析出错，请稍后再试", callback.validateReponse("<html>", 0));
        assertEquals("error_msg_validate_onSuccess", callback.validateReponse("{\"Status\":1,\"Data\":\"x\"}", 0));
        assertEquals("x", callback.getValidateData());
        assertEquals("没有权限", callback.validateReponse("{\"state\":0,\"msg\":\"没有权限\"}", 0));
        assertEquals("鉴别失败，需要重新登录", callback.validateReponse("{\"code\":1000,\"msg\":\"未登录\"}", 0));
        assertEquals("error_msg_validate_onTruncated", callback.validateReponse("{\"code\":1004,\"msg\":\"m\"}", 0));
    }
}
