/*
 * Keeps per-day usage records for demo devices in ConfigPrefs under a single map key, where each
 * date maps to the JSON of a ModelMachineRecordEntity holding RecordBeans. saveRecord adds time to
 * the bean that matches both ppid and shopid, or appends a new bean. removeRecord deletes the
 * first bean that matches ppid alone and drops the date once no beans remain. getAllRecords
 * decodes each date's entry, and the IMEI is kept as a separate string preference.
 */
package com.ch999.jiujibase.util;

import com.blankj.utilcode.util.GsonUtils;
import com.ch999.jiujibase.data.ModelMachineRecordEntity;
import com.scorpio.mylib.Tools.LogUtils;
import com.scorpio.mylib.Tools.StringUtils;

import config.ConfigPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShowMachineRecordManager {

    /**
     * Created eagerly, and the private constructor makes getInstance the only way to get it.
     */
    private static final ShowMachineRecordManager INSTANCE = new ShowMachineRecordManager();

    public static ShowMachineRecordManager getInstance() {
        return INSTANCE;
    }

    private final String IMEI_KEY = "key_showplay_imei";

    private ModelMachineRecordEntity cachedEntity;

    private ShowMachineRecordManager() {
    }

    /**
     * Matches on ppid alone, so if one product has beans for several shops on that date, only the
     * first is removed. Any exception during lookup or parsing is printed and leaves the stored
     * data unchanged.
     */
    public void removeRecord(String ppid,String date){
        try {
            Map<String, String> map = ConfigPrefs.getMap("model_machine_record");
            int index = -1;
            if (map != null){
                ModelMachineRecordEntity entity = GsonUtils.fromJson(map.get(date), ModelMachineRecordEntity.class);
                for (int i = 0; i < entity.getRecordBeans().size(); i++) {
                    if (ppid.equals(entity.getRecordBeans().get(i).getPpid())) {
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    entity.getRecordBeans().remove(index);
                    // A day with no beans left is removed rather than stored empty.
                    if (entity.getRecordBeans().size()>0){
                        map.put(date, GsonUtils.toJson(entity));
                    }else {
                        map.remove(date);
                    }
                    LogUtils.log("演示机：移除后数据" + map.toString());
                    ConfigPrefs.putMap("model_machine_record",map);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty list when nothing is stored; the order follows the map's key iteration.
     */
    public List<ModelMachineRecordEntity> getAllRecords() {
        List<ModelMachineRecordEntity> records = new ArrayList<>();
        Map<String, String> map = ConfigPrefs.getMap("model_machine_record");
        if (map != null) {
            Set<String> keySet = map.keySet();
            for (String key : keySet) {
                records.add(GsonUtils.fromJson(map.get(key), ModelMachineRecordEntity.class));
            }
        }
        return records;
    }

    public String getImei() {
        return ConfigPrefs.getString(IMEI_KEY, "");
    }


    /**
     * @param date   日期
     * @param ppid   商品ppid
     * @param shopid 记录的shopid
     * @param time   时长
     */
    public void saveRecord(String date, String ppid, String shopid, final long time) {
        // A day already stored is decoded and updated; otherwise a new entity with one bean is
        // created. For example, saving 30 and then 45 for the same date, ppid and shopid leaves
        // one bean with duration 75, while a different shopid adds a second bean.
        Map<String, String> map = ConfigPrefs.getMap("model_machine_record");
        if (map == null) {
            map = new HashMap<>();
        }
        if (!StringUtils.isEmpty(map.get(date))) {
            ModelMachineRecordEntity entity = GsonUtils.fromJson(map.get(date), ModelMachineRecordEntity.class);
            int index = -1;
            for (int i = 0; i < entity.getRecordBeans().size(); i++) {
                ModelMachineRecordEntity.RecordBean itemBean = entity.getRecordBeans().get(i);
                if (ppid.equals(itemBean.getPpid())
                        && shopid.equals(itemBean.getShopid())) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {//有记录了
                entity.getRecordBeans().get(index).setDuration(entity.getRecordBeans().get(index).getDuration() + time);
            } else {
                ModelMachineRecordEntity.RecordBean newItem = new ModelMachineRecordEntity.RecordBean(shopid, ppid, time);
                entity.getRecordBeans().add(newItem);
            }
            map.put(date, GsonUtils.toJson(entity));
        } else {
            ModelMachineRecordEntity entity = new ModelMachineRecordEntity(date);
            List<ModelMachineRecordEntity.RecordBean> beans = new ArrayList<>();
            ModelMachineRecordEntity.RecordBean newItem = new ModelMachineRecordEntity.RecordBean(shopid, ppid, time);
            beans.add(newItem);
            entity.setRecordBeans(beans);
            map.put(date, GsonUtils.toJson(entity));
        }
        LogUtils.log("演示机：储存后记录" + map.toString());
        // The whole map is written back, replacing the previously stored value.
        ConfigPrefs.putMap("model_machine_record", map);
    }

    public void saveImei(String id) {
        ConfigPrefs.putString(IMEI_KEY, id);
    }


}
