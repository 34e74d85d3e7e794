/*
 * Wraps two beacon HTTP calls for the presenter layer. It sends a GET for the beacon info list to
 * the configured base URL, and a POST that serializes a report object to JSON with fastjson and
 * sends it as the raw string body to a caller-supplied address. Both requests are tagged with the
 * context and deliver their result to the given callback.
 */
package ch999.app.UI.Model;

import android.content.Context;

import ch999.app.UI.Model.Bean.BeaconInfoList;

import com.alibaba.fastjson.JSON;
import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.HttpRequest;

public class BeaconServiceControl {

    public static void getBeaconInfoList(Context context, ResultCallback<BeaconInfoList> callBack) {

        new HttpRequest().get().url(ApiConfig.getBaseUrl() + "lbs/beaconInfo/list").tag(context).build().execute(callBack);
    }

    public static void reportData(Context context, String address, BeaconReportData data, ResultCallback<String> callBack) {

        new HttpRequest().postString().url(address).content(JSON.toJSONString(data)).tag(context).build().execute(callBack);
    }


    public static class BeaconReportData {
        public String uuid;
        public String major;
        public String minor;
        public String deviceAddress;
        public String userId;
        public String remark;
        public int type;
        public String latitude;
        public String longitude;
        public String beaconId;
        public String distance;


    }

}
