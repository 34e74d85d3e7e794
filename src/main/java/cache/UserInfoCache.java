package cache;

import com.ch999.imjiuji.realm.object.IMUserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The chat users looked up so far, by username. Kept in memory.
 */
public class UserInfoCache {
    private static final UserInfoCache instance = new UserInfoCache();
    private final Map<String, IMUserInfo> users = new HashMap<>();

    public static UserInfoCache getInstance() {
        return instance;
    }

    public synchronized void saveUserInfo(IMUserInfo user) {
        users.put(user.getUsername(), user);
    }
}
