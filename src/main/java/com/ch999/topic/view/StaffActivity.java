package com.ch999.topic.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.ch999.baseres.BaseResCallback;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.topic.R;
import com.ch999.topic.TopicView;
import com.ch999.topic.model.FrameData;
import com.ch999.topic.model.OrcData;
import com.ch999.topic.model.iterface.SubmitInterFace;
import com.ch999.topic.model.iterface.TopicLocatInterface;
import com.ch999.topic.persenter.OcrPresenter;
import com.ch999.topic.persenter.TopicPresenter;
import com.ch999.topic.request.TopicRequests;
import com.ch999.util.AData;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.annotation.ParamTransfer;
import okhttp3.Call;

/**
 * 员工绑定与流量: binds a staff member (job number, name, store typed or read from a photo by
 * text recognition), checks a product code, and for a phone number lists its data plans, orders
 * one, or submits a charge order "phone amount" (route app/native/topic/staff); uploads the
 * phone's contacts (SaveTXL).
 */
@ParamTransfer("app/native/topic/staff")
public class StaffActivity extends AppCompatActivity
        implements TopicView, BaseResCallback, SubmitInterFace, TopicLocatInterface {
    private static final int PICK_PHOTO = 1;
    private static final int READ_CONTACTS = 2;
    private EditText input;
    private LinearLayout flows, results;
    private OcrPresenter ocrPresenter;
    private TopicPresenter flowPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_screen);
        setTitle("员工绑定");
        LinearLayout content = findViewById(R.id.topic_content);
        input = findViewById(R.id.topic_input);
        ocrPresenter = new OcrPresenter(this);
        flowPresenter = new TopicPresenter(this, this, this);
        TopicRows.row(content, "拍照识别", v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO));
        TopicRows.row(content, "绑定员工", v -> {
            String[] words = words();
            AData data = new AData();
            data.setUserName(words[0]);
            data.setName(words.length > 1 ? words[1] : "");
            data.setArea(words.length > 2 ? words[2] : "");
            ocrPresenter.verify(this, data);
        });
        TopicRows.row(content, "查询商品", v -> ocrPresenter.sendNotice(this, 1, input.getText().toString()));
        TopicRows.row(content, "查询流量", v -> flowPresenter.loadFrame(this, words()[0]));
        TopicRows.row(content, "话费充值", v -> {
            String[] words = words();
            flowPresenter.locate(this, words[0], words.length > 1 ? words[1] : "");
        });
        TopicRows.row(content, "上传通讯录", v -> uploadContacts());
        flows = TopicRows.section(content);
        results = TopicRows.section(content);
    }

    /** The contacts' names and numbers go up as a JSON array; the answer shows. */
    private void uploadContacts() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, READ_CONTACTS);
            return;
        }
        JSONArray contacts = new JSONArray();
        try (Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                JSONObject contact = new JSONObject(true);
                contact.put("name", cursor.getString(0));
                contact.put("phone", cursor.getString(1));
                contacts.add(contact);
            }
        }
        new TopicRequests().saveTxl(this, contacts.toJSONString(), new ResultCallback<String>(this, new DefaultResultParser()) {
            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                show(TextUtils.isEmpty(s1) ? "通讯录已上传" : s1);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                show(e.getMessage());
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == READ_CONTACTS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            uploadContacts();
        }
    }

    private String[] words() {
        return input.getText().toString().trim().split("\\s+");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File file = new File(getCacheDir(), "ocr.jpg");
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            onRecognizeFail(e.getMessage());
            return;
        }
        ocrPresenter.recognize(this, file);
    }

    private void show(String text) {
        TopicRows.row(results, text, null);
    }

    @Override
    public void onVerifySucc(Object data) {
        show(Boolean.TRUE.equals(data) ? "绑定成功" : "绑定失败");
    }

    @Override
    public void onVerifyFail(String message) {
        show(message);
    }

    /** The product check's answer (String) or the phone's data plans (FrameData). */
    @Override
    public void onSucc(Object data) {
        if (!(data instanceof FrameData)) {
            show(String.valueOf(data));
            return;
        }
        List<FrameData.FlowBean> list = ((FrameData) data).getList();
        List<String> rows = new ArrayList<>();
        for (FrameData.FlowBean flow : list) {
            rows.add(flow.getName() + "  " + flow.getPrice());
        }
        TopicRows.fill(flows, "流量套餐", rows,
                position -> flowPresenter.submit(this, words()[0], list.get(position).getPrice(), list.get(position).getId()));
    }

    @Override
    public void onFail(String message) {
        show(message);
    }

    @Override
    public void onRecognizeSucc(Object data) {
        input.setText(((OrcData) data).getWords());
    }

    @Override
    public void onRecognizeFail(String message) {
        show(message);
    }

    @Override
    public void isSucc(Object data) {
        show(String.valueOf(data));
    }

    @Override
    public void isFail(String message) {
        show(message);
    }

    @Override
    public void succs(Object data) {
        show(String.valueOf(data));
    }

    @Override
    public void fail(String message) {
        show(message);
    }
}
