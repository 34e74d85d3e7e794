/*
 * Backs an order evaluation screen: it loads an order's evaluation data, merges it with a locally
 * cached draft, tracks which parts the user edited, uploads pictures and videos for each product
 * comment, and submits the finished evaluation. initRequest must run first, because loading and
 * submitting go through the nullable request and do nothing while it is null. Uploaded files,
 * errors, load state and submit results reach the fragment through MutableLiveData fields. The
 * draft cache is keyed by evaluateData.keyHistory. saveToCache writes it, restoreFromCache reads
 * it during loading, and a successful submission removes it.
 */
package com.ch999.order.viewmodel

import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.Html
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ThreadUtils
import com.ch999.commonUI.ToastUtils2
import com.ch999.jiujibase.aacBase.BaseViewModel
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.data.FileResultBean
import com.ch999.jiujibase.request.CommonRequest
import com.ch999.jiujibase.util.ApiResponseValidator
import com.ch999.jiujibase.util.ResultCallback
import com.ch999.order.model.bean.EvaluateResultBean
import com.ch999.order.model.bean.NewOrderEvaluateData
import com.ch999.order.model.bean.PicSelectEvaluateBean
import com.ch999.order.model.bean.ServiceRecommendBean
import com.ch999.order.model.request.InvoiceRequest
import com.ch999.order.view.MyOrderEvaluateFragment
import com.ch999.upload.library.FileUploadClient
import com.ch999.upload.library.UploadTokenBean
import com.ch999.upload.library.VideoUploadResult
import com.ch999.util.ImageData
import com.google.gson.Gson
import com.scorpio.baselib.http.callback.DefaultResultParser
import com.scorpio.mylib.RxTools.cache.CacheManager
import com.scorpio.mylib.Tools.LogUtils
import com.scorpio.mylib.Tools.StringUtils
import com.scorpio.mylib.utils.CacheFileUtils
import config.ConfigPrefs
import java.io.File
import java.util.Date
import okhttp3.Call

class MyOrderEvaluateViewModel : BaseViewModel<MyOrderEvaluateFragment>() {

    /**
     * Created in initRequest. Until then, loadEvaluateData and submitEvaluation call through a
     * null reference and silently do nothing.
     */
    private var request: InvoiceRequest? = null

    /**
     * Each of the four edit flags recomputes hasChanges in its setter, so setting any one of them
     * to true is enough to mark the screen as changed.
     */
    var edited: Boolean = false
        set(value) {
            field = value
            updateHasChanges()
        }
    var isTagsEdited = false
        set(value) {
            field = value
            updateHasChanges()
        }
    var terminalEdited = false
        set(value) {
            field = value
            updateHasChanges()
        }
    var commentEdited = false
        set(value) {
            field = value
            updateHasChanges()
        }
    /**
     * A one-shot switch read by uploadPicture: when it is true, the next compressed image goes
     * through the token-based upload and the flag is cleared.
     */
    var isVideoUploading = false

    var content = ""
    var orderNo = ""
    var evaluateData = NewOrderEvaluateData()
    /**
     * Set to true when loadEvaluateData succeeds and to false when it fails. Submission outcomes
     * are published through submitResult instead.
     */
    var submitSuccess = MutableLiveData(false)
    var errorMessage = MutableLiveData("")
    var currentFile = MutableLiveData<PicSelectEvaluateBean>()
    var uploading = MutableLiveData(false)
    var requestFailed = MutableLiveData(false)

    var submitResult = MutableLiveData<BaseObserverData<EvaluateResultBean>>()
    var submitEnabled = MutableLiveData(false)
    var points = MutableLiveData(0)

    var hasChanges = MutableLiveData<Boolean>()
    var wordCountHint = MutableLiveData<CharSequence>()
    /**
     * Holds an empty token until loadUploadToken receives a non-empty one. uploadVideoFile sends
     * whatever value is stored here at call time.
     */
    var uploadToken: UploadTokenBean = UploadTokenBean(0, "")

    override fun initRequest() {
        request = InvoiceRequest()
    }

    fun updateHasChanges() {
        hasChanges.value = edited || commentEdited || isTagsEdited || terminalEdited
    }
    /**
     * A null EditText counts as unfocused with length 0, so the hint is left unchanged.
     */
    fun onCommentTextChanged(editText: EditText?, hintWithSensitiveText: String?) {
        val hasFocus = editText?.isFocused == true
        val textLength = editText?.text?.length ?: 0
        updateWordCountHint(hasFocus, textLength, hintWithSensitiveText)
    }

    /**
     * Returns early when the field is unfocused, so the last hint stays visible. For example, a
     * length of 12 with a non-empty hint produces "已写12个字，" followed by the hint. The result is
     * parsed as HTML, so the hint text can carry markup, using compact mode on API 24 and above.
     */
    fun updateWordCountHint(hasFocus: Boolean, textLength: Int, hintWithSensitiveText: String?) {
        if (!hasFocus) return
        if (textLength > 0 && !hintWithSensitiveText.isNullOrEmpty()) {
            val hint = "已写${textLength}个字，${hintWithSensitiveText}"
            wordCountHint.value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(hint, Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(hint)
            }
        } else {
            // Zero typed characters or a missing hint clears the hint.
            wordCountHint.value = ""
        }
    }

    // ======================= Cache =======================
    private fun clearCache(context: Context) {
        // Skips when orderId is 0, which is the same guard the restore and save methods use.
        if (evaluateData.orderId != 0) {
            CacheManager.getInstance(context).remove(evaluateData.keyHistory)
        }
    }

    /**
     * Returns null when orderId is 0 or the order is already commented. A cached draft takes
     * priority. Otherwise the fresh evaluation is normalized and returned. Any exception, such as
     * a JSON parse failure, also yields null.
     */
    private fun restoreFromCache(context: Context, evaluation: NewOrderEvaluateData): NewOrderEvaluateData? {
        if (evaluation.orderId == 0 || evaluation.isCommented) return null
        try {
            val entity = CacheManager.getInstance(context).get(evaluation.keyHistory)
            if (entity != null) {
                LogUtils.d("testCache->get:" + entity.value)
                return Gson().fromJson(entity.value, NewOrderEvaluateData::class.java)
            }
            // With no draft, each comment's content is cleared and localContent.tags is replaced
            // by the tags whose isLocalSelected is true.
            for (productComment in evaluation.productComments) {
                productComment.content = ""
                productComment.tags?.let { tags ->
                    val selectedTags = tags.filter { it.isLocalSelected }
                    productComment.localContent?.tags?.clear()
                    productComment.localContent?.tags?.addAll(selectedTags)
                }
            }
            return evaluation
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Mutates the live evaluateData rather than a copy, so clearing content and dropping files
     * also affects what the screen holds afterwards.
     */
    fun saveToCache(context: Context) {
        if (evaluateData.orderId == 0 || evaluateData.isCommented) return
        evaluateData.productComments.forEach { bean ->
            bean.content = ""
            bean.tags?.let { tags ->
                val selectedTags = tags.filter { it.isLocalSelected }
                bean.localContent?.tags?.clear()
                bean.localContent?.tags?.addAll(selectedTags)
            }
            // Only files whose uploadState is 0 are kept, and they are removed from the live list
            // as well as from the cached JSON.
            bean.files.removeAll { it.uploadState != 0 }
        }
        LogUtils.d("testCache:put$evaluateData")
        CacheManager.getInstance(context).put(evaluateData.keyHistory, Gson().toJson(evaluateData))
    }

    // ======================= Upload =======================
    fun uploadPicture(context: Context, filesBean: PicSelectEvaluateBean) {
        // Type 2 needs a video or an image path, and type 1 needs an image path. Other types are
        // not filtered here.
        if ((filesBean.type == 2 && StringUtils.isEmpty(filesBean.video) && StringUtils.isEmpty(filesBean.image)) ||
            (filesBean.type == 1 && StringUtils.isEmpty(filesBean.image))
        ) return

        // The compressed copy is named with the current epoch milliseconds plus ".jpg". Both
        // upload branches then read the file at the cache path for that same name.
        val fileName = Date().time.toString() + ".jpg"
        ImageData(Uri.parse(filesBean.image)).compress(context, 480, 800, fileName)

        // The flag is cleared after one use, so later calls fall back to the collection upload.
        if (isVideoUploading) {
            uploadVideoFile(context, File(CacheFileUtils.getCachePath(context, fileName)), filesBean)
            isVideoUploading = false
        } else {
            uploadPictureFile(context, File(CacheFileUtils.getCachePath(context, fileName)), filesBean)
        }
    }


    /**
     * Success requires a non-empty filePath in the response. The returned path and fid are written
     * onto the bean before onUploadFinished publishes it.
     */
    private fun uploadVideoFile(context: Context, file: File?, filesBean: PicSelectEvaluateBean) {
        if (file == null) return
        // Posting to the main handler lets this be called from a non-main thread, because setting
        // a LiveData value directly must happen on the main thread.
        ThreadUtils.getMainHandler().post { uploading.value = true }
        CommonRequest().uploadFileWithToken(context, uploadToken, file, "javaweb",
            object : ResultCallback<FileResultBean>(context, DefaultResultParser()) {
                override fun onError(call: Call, e: Exception, id: Int) {
                    onUploadFinished(false, filesBean, e.message)
                }

                override fun onSucc(response: Any, code: String?, msg: String?, id: Int) {
                    val data = response as FileResultBean
                    if (!StringUtils.isEmpty(data.filePath)) {
                        filesBean.image = data.filePath
                        filesBean.fid = data.fid
                        onUploadFinished(true, filesBean, null)
                    } else {
                        onUploadFinished(false, filesBean, null)
                    }
                }
            }
        )
    }

    /**
     * Upload progress is ignored. Only success or failure updates the bean and the LiveData
     * fields.
     */
    fun uploadVideoUri(context: Context, uri: Uri, filesBean: PicSelectEvaluateBean) {
        CommonRequest().uploadVideo(context, uri, object : FileUploadClient.VideoUploadCallback {
            override fun onProgress(progress: Int) {}
            override fun onSuccess(result: VideoUploadResult?) {
                // Prefer the 720p stream, otherwise fall back to the first available one
                var playUrl = result?.playPath?.firstOrNull { it.resolution == "720p" }?.url
                if (playUrl.isNullOrEmpty()) {
                    playUrl = result?.playPath?.firstOrNull()?.url
                }
                val fid = result?.fid
                // Missing either the play URL or the fid counts as a failure, and the default
                // failure text is used.
                if (playUrl.isNullOrEmpty() || fid.isNullOrEmpty()) {
                    onUploadFinished(false, filesBean, null)
                    return
                }
                filesBean.video = playUrl
                // The bean's image field receives the video's frame path, or an empty string when
                // none is returned.
                filesBean.image = result?.framePath ?: ""
                filesBean.fid = fid
                onUploadFinished(true, filesBean, null)
            }

            override fun onFailure(message: String?) {
                onUploadFinished(false, filesBean, message)
            }
        })
    }

    /**
     * The file is typed Any? and passed through unchanged to uploadFileToCollection. Null returns
     * before the uploading flag is raised.
     */
    fun uploadPictureFile(context: Context?, file: Any?, filesBean: PicSelectEvaluateBean) {
        if (file == null) return
        ThreadUtils.getMainHandler().post { uploading.value = true }
        CommonRequest().uploadFileToCollection(context, file, "javaweb",
            object : ResultCallback<FileResultBean>(context, DefaultResultParser()) {
                override fun onError(call: Call, e: Exception, id: Int) {
                    onUploadFinished(false, filesBean, e.message)
                }

                override fun onSucc(response: Any, code: String?, msg: String?, id: Int) {
                    val data = response as FileResultBean
                    if (!StringUtils.isEmpty(data.filePath)) {
                        filesBean.image = data.filePath
                        filesBean.fid = data.fid
                        onUploadFinished(true, filesBean, null)
                    } else {
                        onUploadFinished(false, filesBean, null)
                    }
                }
            }
        )
    }

    /**
     * Records the outcome on the bean and clears the uploading flag. On failure it sets
     * errorMessage, defaulting to a video- or picture-specific text. currentFile is set last, so
     * its observers see the bean with its final state.
     */
    private fun onUploadFinished(success: Boolean, bean: PicSelectEvaluateBean, message: String? = null) {
        bean.uploadState(success)
        uploading.value = false
        if (!success) {
            errorMessage.value = message ?: "${if (bean.isVideo()) "视频" else "图片"}上传失败，请重新上传"
        }
        currentFile.value = bean
    }

    private fun calculatePoints(): Int {
        val servicePoints = if (evaluateData.employees.isEmpty()) 0 else evaluateData.evaluationPointsRule.service.star.points + evaluateData.evaluationPointsRule.service.content.points
        val areaPoints = if (evaluateData.areaName.isEmpty()) 0 else evaluateData.evaluationPointsRule.area.star.points + evaluateData.evaluationPointsRule.area.content.points
        val recommendPoints = if (evaluateData.recommend == ServiceRecommendBean()) 0 else evaluateData.evaluationPointsRule.recommend.star.points
        val standbyPoints = if (evaluateData.standbyFlag == true) evaluateData.evaluationPointsRule.standby.star.points + evaluateData.evaluationPointsRule.standby.content.points else 0
        return servicePoints + areaPoints + recommendPoints + standbyPoints
    }

    fun loadEvaluateData(context: Context) {
        // The restored draft, or null, is handed to response.copy before response becomes
        // evaluateData. On error, the message is shown as a toast and both failure flags are set.
        request?.loadOrderComment(context, orderNo,content, object : ApiResponseValidator<NewOrderEvaluateData>(context) {
            override fun onSucc(response: NewOrderEvaluateData, code: String?, msg: String?, id: Int) {
                response.copy(restoreFromCache(context, response))
                evaluateData = response
                submitSuccess.value = true
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                com.ch999.commonUI.ToastUtils2.show(context, e.message)
                submitSuccess.value = false
                requestFailed.value = true
            }
        })
    }

    fun submitEvaluation(context: Context) {
        // The Gson round trip builds an independent object graph, so the rewriting below does not
        // touch evaluateData or the draft it caches.
        val jsonStr = Gson().toJson(evaluateData)
        val temp = Gson().fromJson(jsonStr, NewOrderEvaluateData::class.java)

        temp.productComments.forEach { item ->
            item.tags?.let { tags ->
                val selectedTags = tags.filter { it.isLocalSelected && !it.localText.isNullOrEmpty() }
                // Builds the text that is sent. For example, a local text "Good" with tags A→"x"
                // and B→"y" becomes "Good\nA：x\nB：y". Only selected tags with non-empty localText
                // are included.
                var content = (item.localContent?.content ?: "") + if (selectedTags.isNotEmpty()) "\n" else ""
                selectedTags.forEachIndexed { index, tag ->
                    content += if (index == 0) "" else "\n"
                    content += tag.content + "：" + tag.localText
                }
                item.content = content
            }
            // localContent is nulled so it is left out of the submitted JSON.
            item.localContent = null
            // Empty content sends no tags. Otherwise only tags whose content appears in the text
            // are kept, with their localText cleared. A tag with null content matches as "" and is
            // therefore always kept.
            if (item.content.isEmpty()) {
                item.tags = ArrayList()
            } else {
                val matchedTags = item.tags?.filter { item.content.contains(it.content ?: "") }
                matchedTags?.forEach { it.localText = null }
                item.tags?.clear()
                item.tags?.addAll(matchedTags ?: arrayListOf())
            }
            // Files of type 0 and files whose upload failed are never submitted.
            item.files.removeAll { it.type == 0 || it.isUploadFailed() }
        }

        // Collects the ids of every selected standby tag across all categories into tagIds.
        temp.standbyComment?.let { standby ->
            val tagIds = mutableListOf<Int>()
            standby.evaluateTags.forEach { category ->
                category.tags.forEach { tag ->
                    if (tag.select) tagIds.add(tag.id)
                }
            }
            standby.tagIds = tagIds.toIntArray()
        }

        val submitJson = Gson().toJson(temp)
        request?.submitOrderComment(context, submitJson, object : ApiResponseValidator<EvaluateResultBean>(context) {
            override fun onSucc(response: EvaluateResultBean, code: String?, msg: String?, id: Int) {
                // Stores the submit time under "TimeLastCommentProduct" and removes the cached
                // draft. It then publishes success with the server message, or "提交成功" when that
                // message is null.
                ConfigPrefs.put("TimeLastCommentProduct", System.currentTimeMillis())
                clearCache(context)
                val data = BaseObserverData.obtainSuccData<EvaluateResultBean>(response)
                data.msg = msg ?: "提交成功"
                submitResult.value = data
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                submitResult.value = BaseObserverData.obtainFailData(e.message)
            }
        })
    }

    /**
     * Only a non-empty token replaces uploadToken. Errors are ignored, so the previous or
     * placeholder token stays in place.
     */
    fun loadUploadToken(context: Context) {
        val commonRequest = CommonRequest()
        commonRequest.getUploadToken(context, object : ApiResponseValidator<UploadTokenBean>(context) {
            override fun onSucc(response: UploadTokenBean, code: String?, msg: String?, id: Int) {
                if (response.token.length > 0) {
                    uploadToken = response
                }
            }

            override fun onError(call: Call, e: Exception, id: Int) {
            }
        })
    }
}
