/*
 * Hosts the order evaluation screen, which covers product, store, employee, backup-phone and
 * recommendation ratings, and hands the data work to MyOrderEvaluateViewModel. onActivityCreated
 * first runs initView, which copies the order code and type from the arguments into the view
 * model, sets up the fading top bar and adds the service child fragment. It then runs
 * observeViewModel, which attaches LiveData observers before starting the load. The submit click
 * runs a chain of checks, and the first check that fails shows a dialog and stops the submit. The
 * back button goes through showExitDialog, which can save edits to the cache before closing. The
 * binding is set in onCreateView and cleared in onDestroy, and getBinding throws if it is called
 * while the binding is null.
 */
package com.ch999.order.view

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.ch999.commonUI.DensityUtils
import com.ch999.commonUI.ToastUtils2
import com.ch999.jiujibase.aacBase.BaseAACFragment
import com.ch999.jiujibase.config.RoutePaths
import com.ch999.jiujibase.util.AppPrefs
import com.ch999.jiujibase.util.DarkModeUtil
import com.ch999.order.R
import com.ch999.order.databinding.MyOrderEvaluateFragmentBinding
import com.ch999.order.model.bean.AreaCommentBean
import com.ch999.order.page.EvaluateResultActivity
import com.ch999.order.viewmodel.MyOrderEvaluateViewModel
import com.ch999.util.CenterAlignImageSpan
import com.ch999.util.FullScreenUtils
import com.ch999.util.StatusBarUtil
import com.scorpio.mylib.Routers.Router
import com.scorpio.mylib.Tools.StringUtils

/**
 * 我的订单评价碎片
 *
 * 展示订单评价的主体内容，包含商品评价、服务评价、门店评价、员工评价等模块
 * 支持评价提交、返回确认、沉浸式状态栏、暗黑模式等功能
 */
class MyOrderEvaluateFragment : BaseAACFragment<MyOrderEvaluateViewModel>(), View.OnClickListener {


    /** ViewBinding实例 */
    private var binding: MyOrderEvaluateFragmentBinding? = null

    /**
     * 显示评分未选中的提示弹窗
     *
     * @param targetName 需要评分的目标名称（如"门店"、"员工"等）
     */
    private fun showRateHint(targetName: String) {
        DensityUtils.showAlertDialog(
            context, "温馨提示",
            "请为${targetName}进行打分，感谢您的真挚评价", "确定",
            false, null
        )
    }

    /**
     * 计算尚未满足图片/字数要求的商品评价可获得的积分
     */
    private fun calculatePoints() {
        // Both point totals use the same word-count threshold. hasImageRules keeps comments that
        // lack files or fall short of the threshold, and hasContentRules keeps comments that are
        // empty or fall short of it. For example, with 3 comments, 2 of them kept by the file
        // filter at 5 points each and 1 kept by the content filter at 10 points, the result is 2×5
        // + 1×10 = 20.
        val productRule = viewModel.evaluateData.evaluationPointsRule.product
        val hasImageRules =
            viewModel.evaluateData.productComments.filter { !(it.files.isNotEmpty() && it.content.length >= productRule.content.numberOfWords) }
        val hasContentRules =
            viewModel.evaluateData.productComments.filter { !(it.content.isNotEmpty() && it.content.length >= productRule.content.numberOfWords) }
        val pointsFile = if (hasImageRules.isNotEmpty()) {
            hasImageRules.size * productRule.file.points
        } else {
            0
        }
        val pointsContent = if (hasContentRules.isNotEmpty()) {
            hasContentRules.size * productRule.content.points
        } else {
            0
        }
        // The sum is pushed into the points LiveData so observers can show it. It is recalculated
        // each time submitSuccess emits true.
        viewModel.points.value = pointsFile + pointsContent

    }


    /** 获取ViewBinding非空实例 */
    private fun getBinding() = binding!!

    /**
     * 观察ViewModel数据变化
     *
     * 包括请求失败、提交成功、提交结果等状态
     */
    private fun observeViewModel() {
        viewModel.requestFailed.observe(viewLifecycleOwner) {
            // The finish is posted 1000 ms later on the title bar, so the failure message has time
            // to show before the screen closes.
            if (it) getBinding().titleBar.postDelayed({
                requireActivity().finish()
            }, 1000)
        }

        viewModel.submitSuccess.observe(viewLifecycleOwner) {
            if (it) {
                // Further submission stays enabled only when the order is already commented and
                // addNewVersionType is still 0. onClick sets that type to 1 before submitting an
                // order that was not yet commented.
                viewModel.submitEnabled.value =
                    viewModel.evaluateData.isCommented && viewModel.evaluateData.addNewVersionType == 0
                calculatePoints()
            }

        }
        viewModel.hasChanges.observe(viewLifecycleOwner) {
            if (it) {
                // The 1f and 0.4f alpha values match the disabled look that initView gives the
                // button at start-up, before any change arrives.
                getBinding().rbSubmit.isEnabled = true
                getBinding().rbSubmit.alpha = 1f
            } else {
                getBinding().rbSubmit.isEnabled = false
                getBinding().rbSubmit.alpha = 0.4f
            }
        }

        viewModel.wordCountHint.observe(viewLifecycleOwner) {
            getBinding().etRemark.setHint(it)
        }



        viewModel.submitResult.observe(viewLifecycleOwner) {
            if (!it.isSucc) {
                it.toastErrorMsg(context)
            } else {
                // On success, an order that was already commented shows the server message in a
                // dialog; confirming it finishes this screen and routes to the main page with
                // index 0. An order commented for the first time opens EvaluateResultActivity with
                // the result and finishes this screen instead.
                if (viewModel.evaluateData.isCommented) {
                    DensityUtils.showAlertDialog(
                        context,
                        "温馨提示",
                        it.msg,
                        "确定",
                        false
                    ) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        requireActivity().finish()
                        val bundle = Bundle()
                        bundle.putInt("index", 0)
                        Router.RouterBuilder()
                            .setPath(RoutePaths.MAIN)
                            .setBundle(bundle)
                            .setContext(requireContext())
                            .go()
                    }
                } else {
                    EvaluateResultActivity.start(
                        context,
                        it
                    )
                    requireActivity().finish()
                }


            }

        }
        // Loading starts only after every observer above is attached.
        viewModel.loadEvaluateData(requireContext())
    }


    /**
     * 初始化备注输入框的占位提示
     *
     * 包含星标图标和提示文字
     */
    private fun initRemarkHint() {
        // 富文本：图标 + 文字 + 样式同步
        val hintSpan = SpannableString("image 客观真实的评价能帮助用户做决策")
        val drawable = ContextCompat.getDrawable(context, R.mipmap.ic_evaluate_detail_tips)
        val iconSize = DensityUtils.dip2px(context, 16f)
        // The icon is sized to 16 dp square before wrapping it in the span. If the drawable is
        // missing, setBounds is skipped.
        drawable?.setBounds(0, 0, iconSize, iconSize)
        val imageSpan = CenterAlignImageSpan(drawable)
        hintSpan.setSpan(imageSpan, 0, 5, 1)
        hintSpan.setSpan(
            AbsoluteSizeSpan(14, true),
            0,
            hintSpan.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        getBinding().etRemark.hint = hintSpan


    }

    /**
     * 初始化界面视图和事件监听
     *
     * 包含：
     * 1. 沉浸式状态栏设置
     * 2. 暗黑模式适配
     * 3. 标题栏初始化
     * 4. 备注输入框配置
     * 5. 提交按钮配置
     * 6. 滚动视图监听
     */
    private fun initView() {
        // The last argument is true only when the app is not in dark mode.
        FullScreenUtils.setFullScreenDefault(requireActivity(), null, !DarkModeUtil.isDarkMode(requireActivity()))

        DarkModeUtil.applyAlpha(binding!!.ivTop)
        DarkModeUtil.applyForceDark(binding!!.rbSubmit)
        AppPrefs.setClickListener(binding!!.rbSubmit, this)

        // This runs in a post so the title bar has been measured. For example, a 24 px status bar
        // and a 48 px title bar give the top bar a height of 72 px.
        getBinding().titleBar.post {
            getBinding().topBar.layoutParams.height =
                StatusBarUtil.getStatusBarHeight(context) + (getBinding().titleBar.measuredHeight)
        }
        initRemarkHint()
        getBinding().btnBack.setOnClickListener {
            // If showExitDialog shows its confirm dialog, the page stays open and the dialog
            // decides whether to close. Otherwise the top activity is finished at once.
            if (!showExitDialog()) ActivityUtils.getTopActivity().finish()
        }

        // 评价编号为空时改用 commentCode
        var code = arguments?.getString("code")
        val type = arguments?.getString("type")
        if (StringUtils.isEmpty(code)) {
            code = arguments?.getString("commentCode")
        }
        // Missing arguments become empty strings, so the view model never holds null for these
        // fields.
        viewModel.orderNo = code ?: ""
        viewModel.content = type ?: ""

        getBinding().rbSubmit.setGradient(
            0,
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(Color.parseColor("#FF6404"), Color.parseColor("#F21C1C"))
        )
        // Submit starts disabled and dimmed. From then on, the hasChanges observer is what turns
        // it on and off.
        getBinding().rbSubmit.alpha = 0.4f
        getBinding().rbSubmit.isEnabled = false
        getBinding().rbSubmit.setOnClickListener(this)

        addServiceFragment()
        // 👇 加入滚动监听
        binding!!.scrollView.setOnTouchListener { v, _ ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            // Asking the parent not to intercept keeps enclosing containers from taking the drag.
            // Returning false still lets the scroll view handle the touch itself.
            false
        }

        binding!!.scrollView.viewTreeObserver.addOnScrollChangedListener {
            // The scroll offset is clamped to the range from 0 to the header image height. For
            // example, with a 200 px header, scrollY 100 gives an alpha progress of 0.5, so the
            // top bar shows at 0.5 and the image moves up 100 px. At scrollY 40 the progress is
            // 0.2, which is at or below 0.3, so the bar stays fully transparent.
            val translation =
                binding!!.scrollView.scrollY.coerceAtMost(binding!!.ivTop.height).coerceAtLeast(0)
            val alphaProgress = translation.toFloat() / binding!!.ivTop.height
            binding!!.topBar.alpha = if (alphaProgress > 0.3f) alphaProgress else 0f
            binding!!.ivTop.translationY = -translation.toFloat()
        }
    }

    /**
     * 添加评价服务碎片
     */
    private fun addServiceFragment() {
        // A recreated page gets its service fragment back from the child manager. Allowing state
        // loss keeps the commit from throwing if state was already saved.
        if (childFragmentManager.findFragmentById(R.id.viewpager2) != null) return
        childFragmentManager.beginTransaction()
            .add(
                R.id.viewpager2,
                EvaluateServiceFragment.newInstance()
            ).commitAllowingStateLoss()
    }

    /**
     * 构建员工评价提示信息
     *
     * 根据员工评分和标签情况生成不同的提示信息（仅针对评分低于5分的情况）
     *
     * @return 提示信息文本
     */
    private fun buildEmployeeTip(): String {
        var tip = ""
        // One flag is added for each employee tag level that matches the employee's score but has
        // no selected tag. Employees who did not serve the user, scored 5 or higher, or have no
        // first score type are skipped.
        val list = mutableListOf<Boolean>()
        for (employee in viewModel.evaluateData.employees) {
            if (employee.notServiceMe || employee.score >= 5) continue

            val levelTags = employee.scoreTypes.getOrNull(0)?.evaluateTags ?: continue

            for (levelTag in levelTags) {
                if (levelTag.level == employee.score && !levelTag.tags.any { it.select }) {
                    list.add(employee.score == 4)
                }
            }

        }
        if (list.isNotEmpty()) {
            // Only the first flagged entry picks the wording. A score of 4 gives the thank-you
            // text and any lower score gives the apology. An empty list returns "", which onClick
            // reads as nothing to warn about.
            tip = if (list[0]) {
                "感谢您的评价，请针对小哥哥/小姐姐的服务至少选择一个标签或填写建议，帮助我们后续提供五星服务给您。"
            } else {
                "非常抱歉影响您的体验，" +
                        "请针对小哥哥/小姐姐的服务至少选择一个标签或填写建议，" +
                        "我们将尽快改善。"
            }
        }
        return tip
    }

    /**
     * 订单未评价时弹出退出确认框
     *
     * @return 是否已弹出确认框
     */
    fun showExitDialog(): Boolean {
        // The dialog appears only when an order is loaded (orderId not 0) and it has not been
        // commented. Confirming saves the edits to the cache before finishing the top activity.
        if (viewModel.evaluateData.orderId != 0 &&
            !viewModel.evaluateData.isCommented
        ) {
            ToastUtils2.showConfirmDialog(
                context,
                "确定退出评价吗？",
                "已编辑的内容将自动保存",
                "退出评价",
                "继续评价",
                false,
                { _, _ ->
                    viewModel.saveToCache(context)
                    ActivityUtils.getTopActivity().finish()
                },
                null
            )
            // Returning true tells the caller that the dialog now owns the exit, so the caller
            // must not finish the page itself.
            return true
        }
        return false
    }

    /**
     * Activity创建完成后的回调
     *
     * 初始化视图和监听数据变化
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView runs first, so orderNo and content are set before observeViewModel calls
        // loadEvaluateData.
        initView()
        observeViewModel()
    }

    /**
     * 视图点击事件处理
     *
     * @param v 被点击的视图
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rb_submit -> {
                // Any product comment that has text or files but a score of 0 or less blocks
                // submission. This check also runs for orders that are already commented.
                if (viewModel.evaluateData.productComments.isNotEmpty()) {
                    for (productComment in viewModel.evaluateData.productComments)
                        if ((productComment.content.isNotEmpty() || productComment.files.isNotEmpty())) {
                            if (productComment.score <= 0) {
                                DensityUtils.showAlertDialog(
                                    context,
                                    "温馨提示",
                                    "请为商品进行打分，感谢您的真挚评价",
                                    "确定",
                                    false,
                                    null
                                )
                                return
                            }
                        }
                }
                // The checks below run only for a first-time evaluation, in this order: store
                // score, employee scores, recommendation, employee tags, store tags, backup phone,
                // and uploads.
                if (!viewModel.evaluateData.isCommented) {
                    // Store checks are skipped when areaComments equals a freshly built
                    // AreaCommentBean.
                    if (viewModel.evaluateData.areaComments != AreaCommentBean() && viewModel.evaluateData.areaComments?.score == 0) {
                        showRateHint("门店")
                        return
                    }
                    if (viewModel.evaluateData.employees.any { !it.notServiceMe && it.score == 0 }) {
                        showRateHint("员工")
                        return
                    }
                    // A recommendation score of -1 counts as not rated. The hint names the app
                    // through its app_name string.
                    if (viewModel.evaluateData.recommend?.score == -1) {
                        showRateHint(context.getString(R.string.app_name))
                        return
                    }
                    if (viewModel.evaluateData.employees.isNotEmpty()) {
                        val tip = buildEmployeeTip()
                        // The employee tip blocks submission only while the experience comment is
                        // empty.
                        if (tip.isNotEmpty() && viewModel.evaluateData.experienceComment.isEmpty()) {
                            DensityUtils.showAlertDialog(
                                context,
                                "温馨提示",
                                tip,
                                "确定",
                                false,
                                null
                            )
                            return
                        }
                    }

                    if (viewModel.evaluateData.areaComments != AreaCommentBean()) {
                        for (levelTag in viewModel.evaluateData.areaComments?.evaluateTags ?: arrayListOf()) {
                            // A null store score counts as 5, which skips the tag check. For
                            // example, with a score of 3, a level-3 tag group with no selected tag
                            // and an empty store remark, the apology dialog is shown. At level 4
                            // the thank-you text is shown instead.
                            if ((viewModel.evaluateData.areaComments?.score ?: 5) < 5 && (viewModel.evaluateData.areaComments?.score
                                    ?: 5) == levelTag.level
                            ) {
                                if (levelTag.tags.isNotEmpty() && levelTag.tags.any { it.select } != true && viewModel.evaluateData.areaRemark.isEmpty()) {

                                    val remarkTip = if (levelTag.level == 4) {
                                        "感谢您的评价，请针对门店至少选择一个标签或填写建议，帮助我们后续提供五星服务给您。"
                                    } else {
                                        "非常抱歉影响您的体验，请针对门店至少选择一个标签或填写建议，我们将尽快改善。"
                                    }

                                    DensityUtils.showAlertDialog(
                                        context,
                                        "温馨提示",
                                        remarkTip,
                                        "确定",
                                        false,
                                        null
                                    )
                                    return
                                }

                            }

                        }
                    }

                    // The backup phone needs a score only when standbyFlag is true and its comment
                    // is not marked as used.
                    if (viewModel.evaluateData.standbyFlag == true && viewModel.evaluateData.standbyComment?.used == false && viewModel.evaluateData.standbyComment?.score == 0) {
                        DensityUtils.showAlertDialog(
                            context,
                            "温馨提示",
                            "请为备用机进行打分，感谢您的真挚评价",
                            "确定",
                            false,
                            null
                        )
                        return
                    }
                    var uploadingImageWarning = ""
                    // The labeled break stops at the first file still uploading. The message names
                    // a video or a picture based on that file alone.
                    outer@ for (productComment in viewModel.evaluateData.productComments)
                        for (file in productComment.files)
                            if (file.isUploading()) {
                                uploadingImageWarning =
                                    "您的${if (file.isVideo()) "视频" else "图片"}上传还未完成，请稍后再重新提交"
                                break@outer
                            }
                    if (uploadingImageWarning.isNotEmpty()) {
                        DensityUtils.showAlertDialog(
                            context,
                            "温馨提示",
                            uploadingImageWarning,
                            "确定",
                            false,
                            null
                        )
                        return
                    }
                }

                // Marking a first-time evaluation with type 1 affects the submitEnabled value the
                // submitSuccess observer computes afterwards.
                if (!viewModel.evaluateData.isCommented) viewModel.evaluateData.addNewVersionType = 1

                viewModel.submitEvaluation(requireContext())
            }
        }
    }

    /**
     * 创建视图
     *
     * @param inflater 布局填充器
     * @param container 视图容器
     * @param savedInstanceState 保存的状态数据
     * @return 根视图
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with the fragment's own layoutInflater and no parent container.
        // The binding stays set until onDestroy clears it.
        binding = MyOrderEvaluateFragmentBinding.inflate(layoutInflater)
        return getBinding().root
    }

    /**
     * Fragment销毁时的生命周期方法
     *
     * 清理资源，避免内存泄漏
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * 滚动到页面底部
     *
     * 延迟100ms后执行
     */
    fun scrollToBottom() {
        // The delay lets pending layout changes settle before fullScroll moves to the bottom.
        getBinding().scrollView.postDelayed({
            getBinding().scrollView.fullScroll(View.FOCUS_DOWN)
        }, 100)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun isAutoLoad() = true

    override fun getViewModelClass() = MyOrderEvaluateViewModel::class.java
}
