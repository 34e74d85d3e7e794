/*
 * Builds the service evaluation screen for an order. It covers a guide question with two mutually
 * exclusive answers, an employee rating list with a free-text footer, a store rating with tags, a
 * standby-machine rating with a used checkbox, a recommendation score bar with tags, and a child
 * goods fragment. Listeners and adapters are set up first in onActivityCreated, then the fragment
 * observes submitSuccess; each true value copies viewModel.evaluateData back into every section
 * and restores saved remarks. User input flows the other way, into evaluateData and the view
 * model's edited, isTagsEdited, terminalEdited and commentEdited flags.
 */
package com.ch999.order.view

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.StringUtils
import com.ch999.commonUI.DensityUtils
import com.ch999.commonUI.ToastUtils2
import com.ch999.jiujibase.aacBase.BaseAACFragment
import com.ch999.order.adapter.FlexBoxAdapter
import com.ch999.order.adapter.ServiceEvaluateAdapter
import com.ch999.order.databinding.FragmentEvaluateFootBinding
import com.ch999.order.databinding.FragmentEvaluateServiceBinding
import com.ch999.order.model.bean.AreaCommentBean
import com.ch999.order.model.bean.ServiceRecommendBean
import com.ch999.order.viewmodel.MyOrderEvaluateViewModel
import com.ch999.order.widget.FixedEditText
import com.jakewharton.rxbinding.widget.RxTextView
import com.scorpio.mylib.utils.ImageLoader
import com.scorpio.mylib.utils.KeyboardUtils
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

class EvaluateServiceFragment : BaseAACFragment<MyOrderEvaluateViewModel>() {

    companion object {
        @JvmStatic
        fun newInstance() = EvaluateServiceFragment()
    }

    /**
     * Set in onCreateView and cleared in onDestroy; every view access goes through requireBinding,
     * so it must happen between those two calls.
     */
    private var binding: FragmentEvaluateServiceBinding? = null
    /**
     * Its item callback recomputes viewModel.edited and the footer's visibility whenever an
     * employee's rating changes.
     */
    private var serviceAdapter: ServiceEvaluateAdapter? = null
    private var recommendTagAdapter: FlexBoxAdapter? = null
    private var areaTagAdapter: FlexBoxAdapter? = null
    /**
     * Created in initRecommend and added to rlScore; refreshRecommend pushes the stored score into
     * it and onRecommendScoreSelected receives the user's picks.
     */
    private var scoreBar: ScoreBar? = null
    /**
     * Lives in the adapter's footer view rather than in the binding, so it is kept here for
     * restoreComments and the IME handler.
     */
    private var experienceEditText: EditText? = null
    private var standbyTagAdapter: FlexBoxAdapter? = null
    override val isLoadOnCreate: Boolean
        get() = true

    override fun getViewModelClass(): Class<MyOrderEvaluateViewModel> =
        MyOrderEvaluateViewModel::class.java

    /**
     * Listeners and adapters are created before observing, so when the first submitSuccess value
     * arrives the refresh methods find the adapters and score bar in place.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initListeners()
        observeViewModel()
    }

    /**
     * The binding is stored before the root is returned, so requireBinding works from here on.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEvaluateServiceBinding.inflate(layoutInflater)
        return requireBinding().root
    }

    /**
     * Adapters built here start from evaluateData as it is now; the onDataLoaded refreshes fill
     * them later.
     */
    private fun initListeners() {
        requireBinding().cbGuideFirst.setOnCheckedChangeListener { buttonView, isChecked ->
            onGuideFirstChecked(buttonView, isChecked)
        }
        requireBinding().cbGuideSecond.setOnCheckedChangeListener { buttonView, isChecked ->
            onGuideSecondChecked(buttonView, isChecked)
        }
        initServiceList()
        initAreaSection()
        initStandbySection()
        initRecommend()
        showGoodsFragment()

    }

    /**
     * Bound to viewLifecycleOwner, so a value posted while the view exists re-runs all refreshes.
     */
    private fun observeViewModel() {
        viewModel.submitSuccess.observe(viewLifecycleOwner) { loaded ->
            onDataLoaded(loaded)
        }
    }

    /**
     * Null and false are ignored. restoreComments runs last so saved remarks go back into the
     * fields after the sections are rebuilt.
     */
    private fun onDataLoaded(loaded: Boolean?) {
        if(loaded == true){
            refreshOverview()
            refreshEmployees()
            refreshArea()
            refreshStandby()
            refreshRecommend()
            restoreComments()

        }
    }

    /**
     * Checking this box unchecks the other, whose listener then sees false and does nothing;
     * unchecking never clears guideStatus. First box stores 1, second stores 2.
     */
    private fun onGuideFirstChecked(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            requireBinding().cbGuideSecond.isChecked = false
            viewModel.evaluateData.guideStatus = 1
        }
    }

    private fun onGuideSecondChecked(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            requireBinding().cbGuideFirst.isChecked = false
            viewModel.evaluateData.guideStatus = 2
        }
    }

    /**
     * Syncs the guide question and its two answer boxes with guideStatus and locks them once
     * answered on an evaluated order. It also prompts with a dialog when the order is not yet
     * evaluated and both employees and top info exist.
     */
    private fun refreshOverview() {
        // 未评价、员工不为空且存在提示信息时,弹窗提示用户
        val isCommented = viewModel.evaluateData.isCommented
        if (!isCommented && viewModel.evaluateData.employees.isNotEmpty()
            && viewModel.evaluateData.evaluationTopInfo.isNotEmpty()
        ) {
            // The dialog answer only writes guideStatus; the checkboxes below read guideStatus as
            // it is when this method runs.
            val builder = ToastUtils2.showDialog(activityContext, "温馨提示", viewModel.evaluateData.evaluationTopInfo, "未索要", "索要了", false, { dialog, which ->
                onGuideDialogConfirm(dialog, which)
            }, { dialog, which ->
                onGuideDialogCancel(dialog, which)
            })
            (builder?.getContentView()?.findViewById<TextView>(com.ch999.order.R.id.btn_ok))?.apply {
                setTextColor(ContextCompat.getColor(activityContext, com.ch999.order.R.color.es_red1))
                setBackgroundResource(com.ch999.order.R.drawable.bg_red_stroke_conner)
            }
        }
        requireBinding().tvTopInfo.text = viewModel.evaluateData.evaluationTopInfo
        // the guide question and its answers show only with the question's text
        val guide = if (viewModel.evaluateData.evaluationTopInfo.isNotEmpty()) View.VISIBLE else View.GONE
        requireBinding().tvTopInfo.visibility = guide
        requireBinding().cbGuideFirst.visibility = guide
        requireBinding().cbGuideSecond.visibility = guide
        // Setting isChecked fires the listeners above, which re-store the same guideStatus and
        // clear the other box.
        requireBinding().cbGuideFirst.isChecked = viewModel.evaluateData.guideStatus == 1
        requireBinding().cbGuideSecond.isChecked = viewModel.evaluateData.guideStatus == 2

        // Before evaluation both boxes stay clickable; after it they are clickable only if neither
        // is checked. Example: isCommented true and guideStatus 1 gives false for both.
        requireBinding().cbGuideFirst.isClickable = !isCommented || (!requireBinding().cbGuideFirst.isChecked && !requireBinding().cbGuideSecond.isChecked)
        requireBinding().cbGuideSecond.isClickable = !isCommented || (!requireBinding().cbGuideFirst.isChecked && !requireBinding().cbGuideSecond.isChecked)
    }




    /**
     * Stores the same value as checking the second box.
     */
    private fun onGuideDialogConfirm(dialog: DialogInterface, which: Int) {
        viewModel.evaluateData.guideStatus = 2
        dialog.dismiss()
    }

    /**
     * Stores the same value as checking the first box.
     */
    private fun onGuideDialogCancel(dialog: DialogInterface, which: Int) {
        viewModel.evaluateData.guideStatus = 1
        dialog.dismiss()
    }








    private fun showGoodsFragment() {
        // A recreated fragment gets its goods fragment back from the child manager, so it is added
        // only when the container has none. commitAllowingStateLoss lets the add go through even
        // after state is saved.
        if (childFragmentManager.findFragmentById(com.ch999.order.R.id.fragment_container) != null) return
        childFragmentManager.beginTransaction()
            .add(com.ch999.order.R.id.fragment_container, EvaluateGoodsFragment.newInstance())
            .commitAllowingStateLoss()
    }

    /**
     * The footer holding the experience field stays hidden until at least one employee has a score
     * above zero. The callback marks edited only when every employee is either scored or flagged
     * notServiceMe.
     */
    private fun initServiceList() {
        val footBinding = FragmentEvaluateFootBinding.inflate(layoutInflater)
        val footView = footBinding.root
        experienceEditText = footView.findViewById(com.ch999.order.R.id.et_content)
        experienceEditText?.setOnEditorActionListener { v, actionId, event ->
            onExperienceEditorAction(v, actionId, event)
        }
        footView.visibility = View.GONE
        serviceAdapter = ServiceEvaluateAdapter(
            viewModel.evaluateData.employees
        ) {
            // Example: three employees, two scored and one notServiceMe gives a filtered size of 3
            // and edited true; a single notServiceMe employee gives edited true but keeps the
            // footer hidden.
            val filterList = serviceAdapter?.data?.filter { it.score > 0 || it.notServiceMe }
            // An empty employee list leaves filterList empty, so edited is false.
            val enable = !filterList.isNullOrEmpty() && serviceAdapter?.data != null && filterList.size == serviceAdapter?.data?.size
            viewModel.edited = enable
            val score = filterList?.firstOrNull { it.score > 0 }
            footView.visibility = if (score == null) View.GONE else View.VISIBLE

        }
        requireBinding().rvService.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = serviceAdapter
            (itemAnimator)?.changeDuration = 300
            (itemAnimator)?.moveDuration = 300
        }
        // The footer is added after the adapter is attached to the list.
        serviceAdapter?.addFooterView(footView)
        // Capped at 500 characters; every accepted change also passes serviceExplain to
        // onCommentTextChanged.
        bindEditText(experienceEditText, 500) {
            viewModel.evaluateData.experienceComment = it
            viewModel.onCommentTextChanged(experienceEditText, viewModel.evaluateData.explain.serviceExplain)
        }
    }

    /**
     * Returning false lets the default IME action handling run after the keyboard is hidden.
     */
    private fun onExperienceEditorAction(v: TextView, actionId: Int, event: KeyEvent): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardUtils.hideSoftInput(requireContext(), experienceEditText)
        }
        return false
    }

    private fun initAreaSection() {
        requireBinding().storeView.tvTitle.text = "您对门店服务满意吗？"
        requireBinding().storeView.etContent.setOnEditorActionListener { v, actionId, event ->
            onAreaEditorAction(v, actionId, event)
        }
        bindEditText(requireBinding().storeView.etContent, 500) {
            viewModel.evaluateData.areaRemark = it
            viewModel.onCommentTextChanged(requireBinding().storeView.etContent, viewModel.evaluateData.explain.areaExplain)
        }

        areaTagAdapter = FlexBoxAdapter(requireBinding().storeView.flExpand)
        requireBinding().storeView.rvTags.adapter = areaTagAdapter
        requireBinding().storeView.ratingBar.setOnRatingChangeListener {
            onAreaRatingChanged(it)
        }
    }

    private fun onAreaEditorAction(v: TextView, actionId: Int, event: KeyEvent): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardUtils.hideSoftInput(activityContext, requireBinding().storeView.etContent)
        }
        return false
    }

    /**
     * The float rating is cut to an Int, and values below 1 are ignored. Otherwise the detail
     * panel is shown, current tags are unselected, and the tag set for newScore - 1 is loaded.
     * Example: 3.0 loads evaluateTags[2].
     */
    private fun onAreaRatingChanged(score: Float) {
        val newScore = score.toInt()
        if (newScore < 1) return
        if (requireBinding().storeView.llDetail.visibility == View.GONE) {
            requireBinding().storeView.llDetail.visibility = View.VISIBLE
        }
        areaTagAdapter?.data?.takeIf { it.isNotEmpty() }?.forEach {
            it.isSelect = false
        }
        refreshAreaTags(newScore - 1)
        viewModel.evaluateData.areaComments.score = newScore
        viewModel.isTagsEdited = true
    }

    /**
     * Does nothing for a null field. Any focus change pushes the current text to the callback.
     * Typed text reaches it after a 200 ms debounce on the main thread.
     */
    private fun bindEditText(text: EditText?, limitSize: Int, callback: (String) -> Unit) {
        if (text == null) return
        FixedEditText.applyHint(text, text.hint.toString())
        text.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            onTextFocusChanged(callback, text, v, hasFocus)
        }
        // The subscription is tied to the EditText's text changes; errors are only printed by
        // logError.
        RxTextView.textChanges(text).debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ charSequence: CharSequence ->
                onTextInput(limitSize, text, callback, charSequence)
            }) { throwable: Throwable? -> logError(throwable) }
    }

    private fun onTextFocusChanged(callback: (String) -> Unit, text: EditText, v: View, hasFocus: Boolean) {
        callback.invoke(text.text.toString())
    }

    /**
     * Text longer than limitSize installs a LengthFilter, shows a toast and skips the callback for
     * that text. Example: limit 128 with 130 characters reaches no callback. Empty text is passed
     * on as "".
     */
    private fun onTextInput(limitSize: Int, text: EditText, callback: (String) -> Unit, charSequence: CharSequence) {
        if (charSequence.isNotEmpty() && charSequence.length > limitSize) {
            text.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(limitSize))
            ToastUtils2.showToast(activityContext, "最多只能输入" + limitSize + "字！")
            return
        }
        callback.invoke(if (charSequence.isNotEmpty()) charSequence.toString() else "")
    }

    private fun logError(throwable: Throwable?) {
        throwable?.printStackTrace()
    }

    /**
     * The remark callback dereferences standbyComment with !!, so standbyComment must be non-null
     * whenever that text changes. The remark counts toward onCommentTextChanged only while the
     * used box is unchecked.
     */
    private fun initStandbySection() {
        requireBinding().layoutStandbyMachine.cbUsed.setOnCheckedChangeListener { buttonView, isChecked ->
            onStandbyUsedChanged(buttonView, isChecked)
        }
        requireBinding().layoutStandbyMachine.etContent.setOnEditorActionListener { v, actionId, event ->
            onStandbyEditorAction(v, actionId, event)
        }
        bindEditText(requireBinding().layoutStandbyMachine.etContent, 200) {
            viewModel.evaluateData.standbyComment!!.content = it
            if (!requireBinding().layoutStandbyMachine.cbUsed.isChecked) {
                viewModel.onCommentTextChanged(requireBinding().layoutStandbyMachine.etContent, viewModel.evaluateData.explain.standbyExplain)
            }
        }
        standbyTagAdapter = FlexBoxAdapter(requireBinding().layoutStandbyMachine.flExpand)
        requireBinding().layoutStandbyMachine.rvTags.adapter = standbyTagAdapter
        requireBinding().layoutStandbyMachine.ratingBar.setUnSelectable(true)
        requireBinding().layoutStandbyMachine.ratingBar.setOnRatingChangeListener {
            onStandbyRatingChanged(it)
        }
    }

    /**
     * A score below 1 clears terminalEdited, shows the used box and hides the description and
     * detail. Any other score hides the box and shows the description, plus the tags stored for
     * newScore - 1.
     */
    private fun onStandbyRatingChanged(score: Float) {
        val newScore = score.toInt()
        // Unchecking cbUsed fires onStandbyUsedChanged before the new score is stored on the next
        // line, so that listener reads the old score. The terminalEdited assignments below then
        // decide the final value.
        requireBinding().layoutStandbyMachine.cbUsed.isChecked = false
        viewModel.evaluateData.standbyComment?.score = newScore
        if (newScore < 1) {
            viewModel.terminalEdited = false
            requireBinding().layoutStandbyMachine.cbUsed.visibility = View.VISIBLE
            requireBinding().layoutStandbyMachine.tvDesc.visibility = View.GONE
            requireBinding().layoutStandbyMachine.llDetail.visibility = View.GONE
            return
        }
        requireBinding().layoutStandbyMachine.cbUsed.visibility = View.GONE
        requireBinding().layoutStandbyMachine.tvDesc.visibility = View.VISIBLE
        if (requireBinding().layoutStandbyMachine.llDetail.visibility == View.GONE) {
            requireBinding().layoutStandbyMachine.llDetail.visibility = View.VISIBLE
        }
        standbyTagAdapter?.data?.takeIf { it.isNotEmpty() }?.forEach {
            it.isSelect = false
        }

        // Example: newScore 2 reads evaluateTags[1]; with only one entry the description becomes
        // "" and the current tag list stays as it was.
        val index = newScore - 1
        requireBinding().layoutStandbyMachine.tvDesc.text = viewModel.evaluateData.standbyComment!!.run {
            if ((evaluateTags).size > index) {
                standbyTagAdapter?.setList(evaluateTags?.get(index)?.tags)
                evaluateTags?.get(index)?.desc ?: ""
            } else {
                ""
            }
        }
        viewModel.terminalEdited = true
    }

    /**
     * Checking marks the standby section edited and hides the keyboard. Unchecking leaves it
     * edited only if a score above zero is already stored.
     */
    private fun onStandbyUsedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.evaluateData.standbyComment?.used = isChecked
        if (isChecked) {
            viewModel.terminalEdited = true
            KeyboardUtils.hideSoftInput(activityContext, requireBinding().layoutStandbyMachine.etContent)
        } else {
            viewModel.terminalEdited = (viewModel.evaluateData.standbyComment?.score ?: 0) > 0
        }
    }

    private fun onStandbyEditorAction(v: TextView, actionId: Int, event: KeyEvent): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardUtils.hideSoftInput(activityContext, requireBinding().layoutStandbyMachine.etContent)
        }
        return false
    }

    /**
     * Sets the title with the app name, builds the score bar sized to the screen width less 40dp,
     * and binds the remark field with a 128-character cap.
     */
    private fun initRecommend() {
        requireBinding().tvRecommendTitle.text = StringUtils.format(
            "您有多大概率愿意向家人、朋友推荐%s？",
            getString(com.ch999.order.R.string.app_name)
        )
        requireBinding().etRecommend.setOnEditorActionListener { v, actionId, event ->
            onRecommendEditorAction(v, actionId, event)
        }
        // 添加星星点击事件
        val dWidth = (activityContext.resources.displayMetrics.widthPixels - DensityUtils.dip2px(activityContext, 40f))

        scoreBar = ScoreBar(requireContext(), (5 + 6), 17, 0, dWidth).apply {
            setOnScoreChangeListener {
                onRecommendScoreSelected(it)
            }
        }
        requireBinding().rlScore.addView(scoreBar?.view)
        bindEditText(requireBinding().etRecommend, 128) {
            viewModel.evaluateData.recommend.remark = it
            viewModel.onCommentTextChanged(requireBinding().etRecommend, viewModel.evaluateData.explain.recommendExplain)
        }
        recommendTagAdapter = FlexBoxAdapter(requireBinding().flRecommendExpand)
        requireBinding().rvRecommendTags.adapter = recommendTagAdapter
    }

    /**
     * Only non-empty remarks are written back. The standby remark is restored by refreshStandby
     * instead, and setText feeds the debounced listener, which writes the same text back.
     */
    private fun restoreComments() {
        if (viewModel.evaluateData.experienceComment.isNotEmpty()) {
            experienceEditText?.setText(viewModel.evaluateData.experienceComment)
        }
        if (viewModel.evaluateData.areaRemark.isNotEmpty()) {
            requireBinding().storeView.etContent.setText(viewModel.evaluateData.areaRemark)
        }
        if (viewModel.evaluateData.recommend.remark.isNotEmpty()) {
            requireBinding().etRecommend.setText(viewModel.evaluateData.recommend.remark)
        }
    }

    private fun onRecommendEditorAction(v: TextView, actionId: Int, event: KeyEvent): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardUtils.hideSoftInput(activityContext, requireBinding().etRecommend)
        }
        return false
    }

    /**
     * The first pick reveals the detail panel and, when the parent is a MyOrderEvaluateFragment,
     * scrolls it to the bottom. Tags come from the entry whose level equals score; if none
     * matches, the list is set to null.
     */
    private fun onRecommendScoreSelected(score: Int) {
        if (requireBinding().llRecommendDetail.visibility == View.GONE) {
            requireBinding().llRecommendDetail.visibility = View.VISIBLE
            if(parentFragment is MyOrderEvaluateFragment){
                (parentFragment as MyOrderEvaluateFragment).scrollToBottom()
            }
        }
        recommendTagAdapter?.data?.takeIf { it.isNotEmpty() }?.forEach {
            it.isSelect = false
        }
        val selectList = viewModel.evaluateData.recommend.recommendTags.firstOrNull { it.level == score }?.tags
        recommendTagAdapter?.setList(selectList)
        viewModel.evaluateData.recommend.score = score
        viewModel.commentEdited = true
    }

    /**
     * Runs only when standbyFlag is true; otherwise layoutContent's visibility is left unchanged.
     * A stored score above zero shows the stars and detail, allows changes only before evaluation,
     * and marks terminalEdited.
     */
    private fun refreshStandby() {
        val data = requireBinding().layoutStandbyMachine.layoutContent
        if (viewModel.evaluateData.standbyFlag == true) {
            data.visibility = View.VISIBLE
            viewModel.evaluateData.standbyComment?.apply {
                requireBinding().layoutStandbyMachine.tvProductName.text = (productName)
                requireBinding().layoutStandbyMachine.etContent.setText(content)
                if (score > 0) {
                    requireBinding().layoutStandbyMachine.cbUsed.visibility = View.GONE
                    requireBinding().layoutStandbyMachine.ratingBar.setStar(score.toFloat())
                    requireBinding().layoutStandbyMachine.ratingBar.isClickable = !viewModel.evaluateData.isCommented
                    requireBinding().layoutStandbyMachine.llDetail.visibility = View.VISIBLE
                    viewModel.terminalEdited = true
                } else {
                    requireBinding().layoutStandbyMachine.cbUsed.visibility = View.VISIBLE
                    requireBinding().layoutStandbyMachine.ratingBar.setStar(0f)
                    requireBinding().layoutStandbyMachine.ratingBar.isClickable = true
                    requireBinding().layoutStandbyMachine.llDetail.visibility = View.GONE
                }
                // If this changes the box's state, onStandbyUsedChanged fires and recomputes
                // terminalEdited from the stored score.
                requireBinding().layoutStandbyMachine.cbUsed.isChecked = used
                // Tags can be picked before evaluation, or while no score is stored.
                standbyTagAdapter?.setTagsEnabled(!viewModel.evaluateData.isCommented || score < 1)
            }
        }
    }

    /**
     * The store section is shown only when an area name exists and areaComments differs from a
     * default AreaCommentBean. Tag editing depends on areaComments.comment rather than
     * isCommented.
     */
    private fun refreshArea() {

        // 如果接单门店为空或者门店评价为空,隐藏门店评价
        requireBinding().storeView.layoutContent.isVisible = viewModel.evaluateData.areaName.isNotEmpty()
                && viewModel.evaluateData.areaComments != AreaCommentBean()
        requireBinding().storeView.tvName.text = viewModel.evaluateData.areaName
        ImageLoader.load(viewModel.evaluateData.areaImg, requireBinding().storeView.ivHead, com.ch999.order.R.mipmap.evaluate_store_head_img)
        val areaScore = viewModel.evaluateData.areaComments.score
        // A stored score shows the stars and detail and sets isTagsEdited. The stars stay
        // clickable only on an order not yet evaluated.
        if(areaScore > 0) {
            requireBinding().storeView.ratingBar.setStar(areaScore.toFloat())
            requireBinding().storeView.ratingBar.isClickable = !viewModel.evaluateData.isCommented

            requireBinding().storeView.llDetail.visibility = View.VISIBLE
            viewModel.isTagsEdited = true
        } else {
            requireBinding().storeView.ratingBar.setStar(0f)
            requireBinding().storeView.ratingBar.isClickable = true

            requireBinding().storeView.llDetail.visibility = View.GONE
        }

        areaTagAdapter?.setTagsEnabled(!viewModel.evaluateData.areaComments.comment || areaScore < 1)
    }

    /**
     * An index beyond the last tag set clears the description but leaves the current tag list in
     * the adapter.
     */
    private fun refreshAreaTags(index: Int) {
        viewModel.evaluateData.areaComments.run {
            if (evaluateTags.size > index) {
                areaTagAdapter?.setList(evaluateTags[index].tags)
                requireBinding().storeView.tvDesc.text = (evaluateTags[index].desc)
            } else {
                requireBinding().storeView.tvDesc.text = ("")
            }
        }
    }

    /**
     * The section is hidden when recommend equals a default ServiceRecommendBean. Score and tags
     * are locked after evaluation unless the stored score is negative.
     */
    private fun refreshRecommend() {
        requireBinding().llRecommend.isVisible = viewModel.evaluateData.recommend != ServiceRecommendBean()
        val score = viewModel.evaluateData.recommend.score
        recommendTagAdapter?.setTagsEnabled(!viewModel.evaluateData.isCommented || score < 0)
        scoreBar?.setRatingEnabled(!viewModel.evaluateData.isCommented || score < 0)

        // Any score of 0 or more shows the detail. Only a positive score is pushed to the bar, as
        // score + 1, and sets commentEdited. Example: stored 7 calls setScore(8).
        requireBinding().llRecommendDetail.visibility = if (score >= 0) View.VISIBLE else View.GONE
        if (score > 0) {
            scoreBar?.setScore(score + 1)
            viewModel.commentEdited = true
        }
        // Loads the tag set whose level equals the stored score; with no match the list is set to
        // null.
        val tags = viewModel.evaluateData.recommend.recommendTags.find { it.level == score }?.tags
        recommendTagAdapter?.setList(tags)

    }

    /**
     * The employee list is hidden when employees is null or empty.
     */
    private fun refreshEmployees() {
        requireBinding().rvService.isVisible = viewModel.evaluateData.employees?.isNotEmpty() == true
        serviceAdapter?.setList(viewModel.evaluateData.employees)
    }

    /**
     * After this, requireBinding throws, so no view access may follow.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
    /**
     * Throws NullPointerException before onCreateView or after onDestroy.
     */
    private fun requireBinding() = binding!!
}
