/*
 * Shows the goods of an order as evaluation rows in a RecyclerView and lets the user attach camera
 * photos, gallery images or a video to one row, uploading each through MyOrderEvaluateViewModel.
 * onActivityCreated builds the adapter and loading dialog first, then observes the view model's
 * LiveData and requests an upload token. A row tap records selectedPosition and opens a bottom
 * sheet. Each pick path first checks permission where it asks for one, then builds a
 * PicSelectEvaluateBean, adds it to that row and uploads it. Upload progress toggles the loading
 * dialog, and each currentFile update rebinds the selected row.
 */
package com.ch999.order.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.ch999.View.LoadingDialog
import com.ch999.baseres.permission.PermissionHelper
import com.ch999.commonUI.DensityUtils
import com.ch999.commonUI.ToastUtils2
import com.ch999.inventory.easy.EasyResultHandler
import com.ch999.jiujibase.aacBase.BaseAACFragment
import com.ch999.jiujibase.util.AppPrefs
import com.ch999.jiujibase.util.DarkModeUtil
import com.ch999.order.R
import com.ch999.order.adapter.GoodsEvaluateAdapter
import com.ch999.order.databinding.FragmentEvaluateGoodsBinding
import com.ch999.order.model.bean.PicSelectEvaluateBean
import com.ch999.order.model.bean.ProductArgsBean
import com.ch999.order.viewmodel.MyOrderEvaluateViewModel
import com.ch999.util.PickImageUtil
import com.cocosw.bottomsheet.BottomSheet
import com.luck.picture.lib.entity.LocalMedia
import com.scorpio.mylib.Tools.LogUtils
import mediapicker.MediaPickCallback

class EvaluateGoodsFragment : BaseAACFragment<MyOrderEvaluateViewModel>() {

    /**
     * Created in initRecyclerView, which runs before the uploading observer is registered, so
     * onLoadingChanged finds it initialized.
     */
    private lateinit var mProgressDialog: LoadingDialog

    /**
     * Set in onCreateView and cleared in onDestroy. It is read with !!, so code that touches the
     * view must run between those two callbacks.
     */
    private var binding: FragmentEvaluateGoodsBinding? = null

    private var adapter: GoodsEvaluateAdapter? = null

    /**
     * Row index of the last goods whose upload menu was opened. Picker results, added beans and
     * row refreshes all target this index, so showUploadMenu sets it before any pick flow starts.
     */
    private var selectedPosition = 0

    companion object {
        @JvmStatic
        fun newInstance() = EvaluateGoodsFragment()
    }

    override fun shouldLoadOnStart(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEvaluateGoodsBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The adapter and dialog must exist before the observers are registered, because the
        // LiveData callbacks use both.
        initRecyclerView()
        observeViewModel()
    }

    /**
     * Every result first goes to EasyResultHandler. Only RESULT_OK with request code 100 is read
     * as an image: the Uri from PickImageUtil becomes a type 1 bean on the selected row and is
     * then uploaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 传递 Activity 结果
        EasyResultHandler.handleResult(this, requestCode, resultCode, data)
        LogUtils.log("imageData===1" + requestCode + resultCode)
        if (resultCode == Activity.RESULT_OK) {
            LogUtils.log("imageData===1" + requestCode)
            when (requestCode) {
                100 -> {
                    val imageData: Uri? = PickImageUtil.handleResult(requestCode,resultCode,data)

                    imageData?.let { uri ->
                        // 更新 UI，显示选择的图片
                        val pic = addPicSelectBean(uri.toString(),1)
                        mViewModel.uploadPicture(requireContext(),pic)
                    }
                }

            }
        } else {
            // Results that are not OK still pass through PickImageUtil.handleResult, and its
            // return value is ignored.
            PickImageUtil.handleResult(requestCode, resultCode, data)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        if (null != adapter) {
            adapter = null
        }
        binding = null
    }

    override fun getViewModelClass(): Class<MyOrderEvaluateViewModel> {
        return MyOrderEvaluateViewModel::class.java
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop with the view. The first upload
     * token is requested here, after the observers exist.
     */
    private fun observeViewModel() {
        mViewModel.submitSuccess.observe(viewLifecycleOwner) {
            onCommentsLoaded(it)
        }
        mViewModel.errorMessage.observe(viewLifecycleOwner) {
            showMessage(it)
        }
        observeEvents()
        mViewModel.loadUploadToken(
            requireContext()
        )
    }

    /**
     * The list is shown only when productComments is non-null and non-empty. Rows are filled only
     * when t is true, with ProductArgsBean built from the default comments, the explain texts and
     * the product point rules. The submit flag falls back to false if it has no value yet.
     */
    private fun onCommentsLoaded(t: Boolean) {

        binding!!.recyclerView.visibility =
            if (mViewModel.evaluateData.productComments != null && mViewModel.evaluateData.productComments.isNotEmpty()) View.VISIBLE else View.GONE
        if (t) {
            adapter?.setProductArgs(
                ProductArgsBean(
                    mViewModel.evaluateData.defaultComments,
                    mViewModel.evaluateData.explain.productExplain,
                    mViewModel.evaluateData.explain.productExplain2,
                    mViewModel.evaluateData.evaluationPointsRule.product.content.points,
                    mViewModel.evaluateData.evaluationPointsRule.product.content.numberOfWords,
                    mViewModel.evaluateData.evaluationPointsRule.product.file.points,
                    mViewModel.submitEnabled.value ?: false
                )
            )
            adapter?.setList(mViewModel.evaluateData.productComments)
        }

    }

    private fun showMessage(message: String?) {
        ToastUtils2.show(requireContext(), message)
    }

    private fun initRecyclerView() {
        // The adapter gets the view model's productComments list itself and two callbacks. A row
        // position opens the upload menu, and (hasFile, canContent) updates the word-count hint
        // using productExplain.
        adapter = GoodsEvaluateAdapter(mViewModel.evaluateData.productComments, { position ->
            showUploadMenu(position)
        }) { hasFile, canContent ->
            mViewModel.updateWordCountHint(
                hasFile, canContent, mViewModel.evaluateData.explain.productExplain
            )
        }
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.adapter = adapter
        // Change and move animations are set to 300 ms each; the animator may be null, hence the
        // safe calls.
        val animator = binding!!.recyclerView.itemAnimator
        animator?.changeDuration = 300
        animator?.moveDuration = 300
        mProgressDialog = LoadingDialog(requireContext())
    }


    private fun observeEvents() {
        mViewModel.currentFile.observe(viewLifecycleOwner) {
            onPicSelectUpdated(it)
        }
        mViewModel.uploading.observe(viewLifecycleOwner) {
            onLoadingChanged(it)
        }
    }

    private fun onPicSelectUpdated(t: PicSelectEvaluateBean) {
        notifyPicChanged(t)
    }

    private fun onLoadingChanged(t: Boolean) {
        if (t) {
            mProgressDialog.show()
        } else {
            mProgressDialog.dismiss()
        }
    }


    /**
     * 添加选择的图片到列表
     */
    private fun addPicSelectBean(selectedItems: String,type:Int = 1): PicSelectEvaluateBean {
        // The bean starts with source equal to type, zero duration and uploadState 1. It is added
        // to the selected row before the upload call, so the row shows it immediately and the view
        // model receives the same object.
        val bean = PicSelectEvaluateBean().apply {
            this.type = type
            source = type
            image = selectedItems
            duration = 0f
            uploadState = 1
            if (type == 2){
                source = 2
            }
        }
        adapter?.addPicture(selectedPosition, bean)
        return bean
    }


    /**
     * Gallery result handler. Only the first count items are used; for example, with count 4 and 5
     * picks, the fifth is skipped. Each used item sets isVideoUploading and is added and uploaded
     * as a type 1 bean.
     */
    class MediaResultCallback(
        private val count: Int,
        private val fragment: EvaluateGoodsFragment ,
    ) : MediaPickCallback {
        override fun onResult(result: List<LocalMedia>) {
            result.forEachIndexed { index, localMedia ->
                if (index < count) {

                    fragment.mViewModel.isVideoUploading = true
                    val uri = Uri.parse(localMedia.availablePath)
                    fragment.mViewModel.uploadPicture(
                        fragment.requireContext(),
                        fragment.addPicSelectBean(uri.toString(),1)
                    )
                }
            }
        }

        override fun onCancel() {
            LogUtils.log("PictureSelector Cancel")
        }
    }

    private fun notifyPicChanged(totalCount: PicSelectEvaluateBean) {
        // The bean is passed as the change payload, so the adapter can partially rebind the row at
        // selectedPosition.
        adapter?.notifyItemChanged(selectedPosition, totalCount)
    }

    /**
     * 选择图片
     */
    private fun selectImages(maxCount: Int) {
        // maxCount goes both to the picker and to the callback, so the callback still enforces the
        // cap on whatever list comes back.
        AppPrefs.selectPictures(
            activity,
            this,
            maxCount,
            MediaResultCallback(maxCount,this)
        )
    }

    /**
     * 请求图片权限
     */
    private fun requestGalleryPermission(activity: FragmentActivity) {
        // When permission is granted, the remaining slots are 6 minus the files already on the
        // selected row. A missing row or file list counts as 0; with 2 files uploaded, 4 more can
        // be chosen.
        PermissionHelper(activity).requestWithListener(
            4101, object : PermissionHelper.OnResultListener {
                override fun onResult(isAllGranted: Boolean) {
                    if (isAllGranted) {
                        //计算还可选择的图片数量，最多 6 个
                        val productComments =
                            mViewModel.evaluateData.productComments.getOrNull(selectedPosition)
                        val picList = productComments?.files
                        val uploaded = picList?.size ?: 0
                        val count = 6 - uploaded
                        selectImages(count)
                    } else {
                        DensityUtils.showToast(
                            context,
                            R.string.permissions_denied_photo
                        )
                    }
                }
            })
    }

    /**
     * 请求相机权限
     */
    private fun requestCameraPermission(activity: FragmentActivity) {
        PermissionHelper(activity).request(4103) { isAllGranted ->
            if (isAllGranted) {
                // The photo comes back through onActivityResult rather than through a callback
                // here.
                PickImageUtil.startCamera(this)
            } else {
                DensityUtils.showToast(
                    context,
                    R.string.permissions_denied_camera
                )
            }
        }
    }



    private fun pickVideo() {
        // Takes only the first picked video and returns early on an empty list or a null path. The
        // type 2 bean gets the video Uri and duration / 1000f, so 15000 becomes 15.0, and is
        // uploaded through uploadVideoUri instead of uploadPicture.
        AppPrefs.selectVideo(
            activity,
            this,
            10,
            1,
            object : MediaPickCallback{
                override fun onResult(list: List<LocalMedia>) {
                    if(list.isEmpty()) return
                    val uri = Uri.parse(list[0].availablePath ?: return)
                    val pic = addPicSelectBean(uri.toString(),2)
                    pic.video = uri.toString()
                    pic.duration = list[0].duration / 1000f
                    mViewModel.uploadVideoUri(requireContext(),uri,pic)
                }

                override fun onCancel() {
                }

            }
        )
    }

    /**
     * upload2 is shown when content is not "V" or when the row already holds a file for which
     * isVideo() is true. Otherwise the upload menu is shown.
     */
    private fun showUploadMenu(position: Int) {
        selectedPosition = position

        val isV = mViewModel.content == "V"


        //查看图片中是否含有视频文件，非 V 时按已含视频处理
        val hasVideo = if (isV) {
            val productComments = mViewModel.evaluateData.productComments.getOrNull(selectedPosition)
            val picList = productComments?.files
            val videoFile = picList?.find { it.isVideo() }
            videoFile != null
        } else {
            true
        }


        if (hasVideo) {
            showPickMenu(R.menu.upload2)
        }else{
            showPickMenu(R.menu.upload)
        }


    }

    /**
     * 展示选择评论图片的底部弹窗
     */
    private fun showPickMenu(menuRes: Int) {

        // An upload token is requested again each time the sheet opens, before any pick from it
        // can start an upload.
        mViewModel.loadUploadToken(requireContext())
        // The sheet style follows dark mode. Camera and gallery items go through a permission
        // request first, while the video item opens the picker directly.
        activity?.let { activity ->
            BottomSheet.Builder(
                activity, if (DarkModeUtil.isDarkMode(
                        activity
                    )
                ) R.style.BottomSheet_Dialog_Dark else R.style.BottomSheet_Dialog
            )
                .title("\u9009\u62e9\u56fe\u7247")
                .sheet(menuRes)
                .listener { _, which: Int ->
                    when (which) {
                        R.id.ic_camera -> requestCameraPermission(activity)
                        R.id.ic_photo -> requestGalleryPermission(activity)
                        R.id.ic_play -> pickVideo()
                    }
                }
                .show()
        }
    }
}
