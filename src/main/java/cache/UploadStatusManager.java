package cache;

import java.util.HashMap;
import java.util.Map;

/**
 * The upload state of the chat's file messages, by file id: 1 uploading, 2 uploaded, 3 failed,
 * 4 handed to the chat. Kept in memory.
 */
public class UploadStatusManager {
    private static final UploadStatusManager instance = new UploadStatusManager();
    private final Map<String, Integer> statuses = new HashMap<>();

    public static UploadStatusManager getInstance() {
        return instance;
    }

    public synchronized void setStatus(String fileId, int status) {
        statuses.put(fileId, status);
    }

    /** The status of a file, 0 when unknown. */
    public synchronized int getStatus(String fileId) {
        Integer status = statuses.get(fileId);
        return status == null ? 0 : status;
    }

    public synchronized void removeMessage(String fileId) {
        statuses.remove(fileId);
    }
}
