package callback;

import okhttp3.Call;

/**
 * Receives parsed data: onSucc with the data and where it came from (the last argument), or
 * onError with the failed call.
 */
public interface DataCallback<T> {
    void onSucc(Object data, String userMsg, String msg, int id);

    void onError(Call call, Exception e, int id);
}
