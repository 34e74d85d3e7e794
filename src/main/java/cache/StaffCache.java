/*
 * Holds one shared staff list. Each save replaces the whole list, and an empty list empties it.
 * Reads return a copy, so changing the returned list does not touch the cache.
 */
package cache;

import com.ch999.imjiuji.realm.object.IMStaffInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer-service staff list. Kept in memory.
 */
public class StaffCache {
    private static final StaffCache instance = new StaffCache();
    private final List<IMStaffInfo> staff = new ArrayList<>();

    public static StaffCache getInstance() {
        return instance;
    }

    public synchronized List<IMStaffInfo> getStaffList() {
        return new ArrayList<>(staff);
    }

    public synchronized void saveStaffList(List<IMStaffInfo> list) {
        staff.clear();
        staff.addAll(list);
    }
}
