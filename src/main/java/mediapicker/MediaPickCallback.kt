package mediapicker

import com.luck.picture.lib.entity.LocalMedia

/**
 * The result of picking pictures or videos: the media chosen, or a cancel.
 */
interface MediaPickCallback {
    fun onResult(result: List<LocalMedia>)

    fun onCancel()
}
