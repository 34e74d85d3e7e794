// Stand-in for the gallery picker library's result listener (not served from Maven Central), under
// the name the app's calls use: a(result) gets the picked items, onCancel() a cancelled pick.
package k4;

import java.util.List;

public interface j_2<T> {
    void a(List<T> result);

    void onCancel();
}
