/*
 * Shows the screen that follows a submitted evaluation: a header built from the DialogBean in the
 * intent, up to two of the user's orders, and a paged list of recommended products. setUp fills
 * the header, attaches the observers and then requests orders. Once the orders reply arrives,
 * whether it succeeded or not, the first recommendation page is requested, and later pages come
 * from the load-more listener. A scroll listener keeps a running scroll total that fades in the
 * title bar and slides the top image. Most taps navigate through Router and then finish this
 * screen.
 */
package com.ch999.order.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ch999.commonUI.ToastUtils2
import com.ch999.jiujibase.config.ApiConfig
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.model.DialogBean
import com.ch999.jiujibase.util.applyNightImage
import com.ch999.jiujibase.view.JiujiBaseActivity
import com.ch999.order.adapter.EvaluateResultOrderAdapter
import com.ch999.order.adapter.EvaluateResultRecommendAdapter
import com.ch999.order.databinding.ActivityEvaluateOrderSuccessBinding
import com.ch999.order.databinding.ItemEvaluateResultHeaderBinding
import com.ch999.order.model.bean.EvaluateResultBean
import com.ch999.order.model.bean.NewMyOrderData
import com.ch999.order.viewmodel.EvaluateCenterViewModel
import com.ch999.util.FullScreenUtils
import com.ch999.util.StatusBarUtil
import com.scorpio.mylib.Routers.Router

class EvaluateResultActivity : JiujiBaseActivity() {

    private var _binding: ActivityEvaluateOrderSuccessBinding? = null
    /**
     * Throws if read before onCreate assigns _binding.
     */
    private val binding get() = _binding!!
    /**
     * Running vertical scroll of rvRecommend, summed from each onScrolled dy; it starts at 0 and
     * is not reset.
     */
    private var scrollY: Int = 0

    private val viewModel: EvaluateCenterViewModel by viewModels()

    private val recommendAdapter by lazy {
        EvaluateResultRecommendAdapter(object :
            EvaluateResultRecommendAdapter.OnItemClickListener {
            override fun onProductClick(position: Int) {
                // Passes the tapped adapter position to requestEvaluate on the view model.
                viewModel.requestEvaluate(context, position, 1)
            }

            override fun onLinkClick(url: String) {
                Router.RouterBuilder()
                    .url(url)
                    .context(context)
                    .navigate()
                finish()
            }
        })
    }

    private val orderAdapter by lazy {
        EvaluateResultOrderAdapter {
            // On a null URL nothing navigates and the screen stays open.
            it?.run {
                Router.RouterBuilder()
                    .url(it)
                    .context(context)
                    .navigate()
                finish()
            }
        }
    }

    private val headerBinding by lazy {
        ItemEvaluateResultHeaderBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityEvaluateOrderSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        refreshView()

        setUp()
    }

    override fun refreshView() {
        FullScreenUtils.setFullScreenDefault(this@EvaluateResultActivity, null, !isDarkMode())
        binding.ivBack.setOnClickListener { view ->
            Router.RouterBuilder()
                .url(ApiConfig.baseUrl() + "/member/order/evaluate-center?tab=1")
                .context(context)
                .navigate()
            finish()
        }
        binding.rvRecommend.adapter = recommendAdapter
        binding.tvEvaluateCenter.setOnClickListener { view ->
            Router.RouterBuilder()
                .url(ApiConfig.baseUrl() + "/member/order/evaluate-center?tab=1")
                .context(context)
                .navigate()
            finish()
        }
        // Later pages are requested with true; the first page is requested with false from the
        // myOrderData observer.
        recommendAdapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.loadRecommend(context, true)
        }
        headerBinding.rvOrder.adapter = orderAdapter

        // The header sits inside the recommendation list, so the orders and the commit message
        // scroll together with the products.
        recommendAdapter.addHeaderView(headerBinding.root)
        // Posted so that layoutTitleBar has been measured; before layout its measuredHeight would
        // still be 0.
        binding.layoutTitleBar.post {
            //标题栏背景高度 = 状态栏高度 + 标题栏高度
            binding.viewTitleBg.layoutParams.height =
                StatusBarUtil.getStatusBarHeight(context) + binding.layoutTitleBar.measuredHeight
        }
        binding.ivTop.applyNightImage()
        // Sets the fade-in threshold used below: 0.3 in light mode and 0.03 in dark mode.
        val maxOffset = if (isDarkMode()) 0.1f else 1F
        binding.rvRecommend.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollY += dy

                val maxScrollY = binding.ivTop.height
                // Clamps progress to 0..ivTop height. For example, with a height of 600 and
                // scrollY 240, alpha is 0.4, which is above 0.3, so the bar shows at 0.4. At
                // scrollY 150, alpha is 0.25, so the bar stays hidden in light mode.
                val scrollProgress = scrollY.coerceAtMost(maxScrollY).coerceAtLeast(0)
                val alpha = scrollProgress.toFloat() / maxScrollY
                binding.viewTitleBg.alpha = if (alpha > maxOffset * 0.3) alpha else 0F
                binding.tvTitle.alpha = binding.viewTitleBg.alpha
                // The top image moves up by the scrolled distance, capped at its own height.
                binding.ivTop.translationY = -scrollProgress.toFloat()
            }
        })
    }

    override fun setUp() {
        // If the extra is missing or of another type, this is null and the header keeps its layout
        // text.
        val dialogInfo = intent.getSerializableExtra("data") as? DialogBean
        dialogInfo?.run {
            headerBinding.tvCommitTitle.text = title
            headerBinding.tvCommitTips.text = message
            headerBinding.btnLottery.text = confirmBtnText
        }
        // The tips and the button are hidden whenever their final text is empty, whether that text
        // came from the intent or from the layout.
        headerBinding.tvCommitTips.visibility =
            if (headerBinding.tvCommitTips.text.isNotEmpty()) View.VISIBLE else View.GONE
        headerBinding.btnLottery.visibility =
            if (headerBinding.btnLottery.text.isNotEmpty()) View.VISIBLE else View.GONE
        headerBinding.btnLottery.setOnClickListener { view ->
            Router.RouterBuilder()
                .url(dialogInfo?.confirmLink)
                .context(context)
                .navigate()
            finish()
        }

        viewModel.myOrderData.observe(this) { data ->
            viewModel.loadRecommend(context, false)
            if (!data.isSucc) {
                data.toastErrorMsg(context)
                return@observe
            }
            showOrders(data.data)
        }
        viewModel.recommendData.observe(this) {
            dialog?.dismiss()
            // Called before the success check so that the load-more state ends even on a failed
            // page.
            recommendAdapter.loadMoreModule.loadMoreComplete()
            if (!it.isSucc) return@observe
            // Once isOver is set, paging stops; each page is appended to the data already shown.
            recommendAdapter.loadMoreModule.isEnableLoadMore = !it.data.isOver
            recommendAdapter.addData(it.data.productList)
            headerBinding.ivRecommendTitle.isVisible =
                recommendAdapter.data.isNotEmpty()
        }
        viewModel.messageData.observe(this) {
            ToastUtils2.showToast(context, it.msg)
        }

        viewModel.loadMyOrders(context, 0, false)
    }

    private fun showOrders(data: NewMyOrderData) {
        // Keeps at most the first two orders: five orders yield indices 0 and 1, one order yields
        // one, and none yields an empty list that hides the section.
        val orderList = data.orderDataVOList.subList(0, 2.coerceAtMost(data.orderDataVOList.size))
        if (orderList.isNotEmpty()) {
            headerBinding.layoutOrder.isVisible = true
            orderAdapter.setList(orderList)
        } else {
            headerBinding.layoutOrder.isVisible = false
        }
    }

    companion object {
        fun start(context: Context, result: BaseObserverData<EvaluateResultBean>) {
            // When the result's dialog has no title, a fresh DialogBean whose title is result.msg
            // is sent instead, so the header still shows the server message.
            val data = if (result.data.dialogInfo?.title.isNullOrEmpty()) {
                DialogBean().apply { title = result.msg }
            } else result.data.dialogInfo
            context.startActivity(
                Intent(context, EvaluateResultActivity::class.java).apply {
                    putExtra("data", data)
                })
        }
    }

}
