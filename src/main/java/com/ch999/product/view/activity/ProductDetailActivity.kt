/*
 * Shows one product as a two-page pager, with the product fragment first and the comment fragment
 * second, plus two stacked toolbars and a bottom bar of cart and buy buttons. setUp cleans and
 * checks the product id from the intent, then hands it to the product fragment with the other
 * extras; both fragments report back through the callback methods below. The bottom bar is rebuilt
 * by updateButtons, but only once the non-cached detail from onApiResult is present. The view
 * model's LiveData results are routed in observeViewModel to the on...Result handlers. Those
 * handlers open order confirmation or a dialog, or raise a cart count kept in SharedPreferences.
 * The activity is registered on the event bus in onCreate and unregistered in onDestroy.
 */
package com.ch999.product.view.activity

import android.animation.ArgbEvaluator
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ThreadUtils
import com.ch999.View.BadgeView
import com.ch999.commonUI.DensityUtils
import com.ch999.commonUI.ToastUtils2
import com.ch999.jiujibase.config.ApiConfig
import com.ch999.jiujibase.config.RoutePaths
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.data.ShareData
import com.ch999.jiujibase.databinding.ToolbarProductDetailBinding
import com.ch999.jiujibase.model.BuriedParameterValue
import com.ch999.jiujibase.model.DialogBean
import com.ch999.jiujibase.model.PurchaseRestrictionInspectionProductBean
import com.ch999.jiujibase.model.PurchaseRestrictionInspectionResultBean
import com.ch999.jiujibase.util.AppPrefs
import com.ch999.jiujibase.util.DarkModeUtil
import com.ch999.jiujibase.util.DialogUtils
import com.ch999.jiujibase.util.LinkNavigator
import com.ch999.jiujibase.util.UrlRouteUtil
import com.ch999.jiujibase.util.WebViewOpener
import com.ch999.jiujibase.view.JiujiBaseActivity
import com.ch999.jiujibase.view.MyShareActivity
import com.ch999.lib.statistics.StatisticsTracker
import com.ch999.product.R
import com.ch999.product.adapter.ProductDetailsSelectAdapter
import com.ch999.product.data.DepositRemindBean
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.data.DetailStaticEntity
import com.ch999.product.data.ProductCollectResultBean
import com.ch999.product.data.ProductSpecEntity
import com.ch999.product.databinding.ActivityProductDetailBinding
import com.ch999.product.databinding.LayoutProductdetailSelectBinding
import com.ch999.product.databinding.ToolbarProductDetailNewBinding
import com.ch999.product.helper.CouponPopup
import com.ch999.product.helper.ProductDetailLayoutHelper
import com.ch999.product.helper.ProductDetailViewHelper
import com.ch999.product.model.BookingHelper
import com.ch999.product.view.baseview.ProductDetailView
import com.ch999.product.view.fragment.AllCommentFragment
import com.ch999.product.view.fragment.ProductDetailFragment
import com.ch999.product.view.fragment.YuyueResultDialog
import com.ch999.product.view.fragment.dispatch
import com.ch999.product.viewmodel.ProductDetailActivityViewModel
import com.ch999.product.widget.ElectronicCigaretteHelper
import com.ch999.statistics.ParaData
import com.ch999.statistics.Statistics
import com.ch999.util.CookieTools
import com.ch999.util.FullScreenUtils
import com.monkeylu.fastandroid.safe.dialog.SafeDialogHelper
import com.scorpio.mylib.Routers
import com.scorpio.mylib.Routers.Router
import com.scorpio.mylib.Tools.LogUtils
import com.scorpio.mylib.Tools.StringUtils
import com.scorpio.mylib.ottoBusProvider.BusEvent
import com.scorpio.mylib.ottoBusProvider.BusProvider
import com.scorpio.mylib.utils.ImageLoader
import com.shizhefei.view.indicator.FixedIndicatorView
import com.shizhefei.view.indicator.Indicator
import com.shizhefei.view.indicator.slidebar.ColorBar
import com.shizhefei.view.indicator.transition.OnTransitionTextListener
import com.squareup.otto.Subscribe
import config.ActivityConfig
import app.annotation.ParamTransfer
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap

/**
 * Declares the route patterns and names that open this screen, and marks FROM_KEY as a string
 * parameter and orderConfirmationPage as a boolean one; setUp reads both back from the intent.
 */
@ParamTransfer(
    value = [
        "https://m.shop.example/product/:ppid",
        "https://m.shop.example/product",
        "http://www.shop.example/product/:ppid",
        "https://www.shop.example/product/:ppid",
        "productDetail",
    ],
    stringParams = [ProductDetailActivity.FROM_KEY],
    booleanParams = ["orderConfirmationPage"],
)
/**
 * Implements both fragment callback interfaces itself, so the product and comment fragments call
 * straight back into this activity, and it is its own click listener for the toolbar buttons.
 */
class ProductDetailActivity : JiujiBaseActivity(), ProductDetailView, View.OnClickListener,
    ProductDetailFragment.ProductDetailCallback, AllCommentFragment.CommentCallback, ActivityConfig {
    /**
     * Pages for the ViewPager adapter, in fixed order: index 0 is the product fragment and index 1
     * the comment fragment. onStaticLoaded casts fragments[1] to AllCommentFragment, so this order
     * must not change.
     */
    private val fragments: MutableList<Fragment> = ArrayList()
    private val viewModel: ProductDetailActivityViewModel by viewModels()

    /**
     * Cleaned in setUp. It may stay empty, and then onStaticLoaded fills it from the loaded
     * entity; buildWebUrl and onResume both read it.
     */
    private var ppid: String = ""
    private var from: String = ""
    private var sid: String = ""
    /**
     * Set only when the intent has a qid extra, and only kept if it is numeric after getLegalId;
     * action 4 in onTabSelected sends it to requestProcessInfo.
     */
    private var qid: String = ""
    private val bookingHelper = BookingHelper()
    /**
     * Sent as fromType when the customer service page opens. It becomes "rush" once a limit-buy is
     * set, and nothing in this class sets it back.
     */
    private var type: String = "product"
    private var mToolbarTab: FixedIndicatorView? = null
    /**
     * Second line shown under the main button label by setTextWithSubtitle; onTitleChanged sets it
     * and resetButtonText clears it.
     */
    private var addText: String? = null
    private var yuyueDialog: YuyueResultDialog? = null
    private var statsReferer: String? = null
    private var specHelper: ProductDetailViewHelper? = null
    /**
     * True when the boolean extra is set or when from equals "confirm". It suppresses button
     * subtitles and feeds hideToolbarMenus, and buildWebUrl adds from=confirm to the URL.
     */
    private var isOrderConfirm: Boolean = false
    private var isShowAdd = true
    /**
     * Last progress passed to onScrollProgress, used there to skip repeated updates once the
     * toolbar is fully opaque.
     */
    private var scrollOffset = 0f
    /**
     * SKU selection string captured in onTabSelected; hasPartsSubsidy also requires it to be
     * non-empty.
     */
    private var serverText: String? = null
    /**
     * Set to true by updateButtons on the plain-buy path; isCcbPayment needs both this flag and
     * from equal to "ccb".
     */
    private var isCcb: Boolean = false
    /**
     * Makes loadRecommendCoupon fire at most once, even though onStaticLoaded and onApiResult both
     * call it.
     */
    private var couponRequested = false

    private var couponHelper: CouponPopup? = null

    private var tabNames: Array<String>? = null

    private var scrollBar: ColorBar? = null

    /**
     * Mutated drawables taken in setupToolbars, so the alpha and colour-filter changes in
     * onScrollProgress touch only these toolbar views and not other users of the same resources.
     * drawableBefore is toolbar2's background and drawableAfter is toolbarBackground's.
     */
    private var drawableBefore: Drawable? = null
    private var iconSelectWhite: Drawable? = null
    private var iconSelectGray: Drawable? = null
    private var iconMenu: Drawable? = null
    private var drawableAfter: Drawable? = null

    private var _binding: ActivityProductDetailBinding? = null

    /**
     * Throws if read before onCreate assigns _binding, so nothing may touch the views earlier.
     */
    private val binding: ActivityProductDetailBinding get() = _binding!!

    private var productFragment: ProductDetailFragment? = null
    private var commentFragment: AllCommentFragment? = null
    /**
     * Last tint computed by the ArgbEvaluator in onScrollProgress.
     */
    private var currentColor = 0

    /**
     * Created lazily on the first refreshCartBadge call and then reused.
     */
    private var cartBadge: BadgeView? = null

    // set when the login check for a purchase fails
    private var needLogin = false

    private var cigaretteHelper: ElectronicCigaretteHelper? = null
    /**
     * Static detail from onStaticLoaded; share needs it, and loadRecommendCoupon needs it for the
     * category id.
     */
    private var goodDetailEntity: DetailStaticEntity? = null
    /**
     * Non-cached detail from onApiResult. The many non-null assertions in updateButtons rely on
     * every caller first checking that this is set.
     */
    private var newGoodDetailEntity: DetailNoCacheEntity? = null
    /**
     * Latest spec from onSpecSelected; hasPartsSubsidy reads its parts-subsidy flag.
     */
    private var productSpecEntity: ProductSpecEntity? = null

    private var sharedPreferences: SharedPreferences? = null
    /**
     * Toolbar tab to restore. setTabIndex only overwrites it when called with isSelect false.
     */
    private var tabIndex = 0
    private var argbEvaluator: ArgbEvaluator? = null

    /**
     * Parallel to mIcons and mSelectUrls: tabMapList indexes all three with the same i, so the
     * other two must be at least as long as this one.
     */
    private val mTitles: Array<String> = arrayOf("首页", "搜索", "浏览记录", "订单中心")

    private val mIcons: IntArray = intArrayOf(
        R.mipmap.icon_select_home,
        R.mipmap.icon_select_search,
        R.mipmap.icon_select_history,
        R.mipmap.icon_select_order_center
    )

    private val mSelectUrls: Array<String> = arrayOf(
        "m.shop.example/?index=0",
        RoutePaths.SEARCH,
        "https://m.shop.example/member/history",
        "https://m.shop.example/member/order/more"
    )

    private val toolbarHelper = ProductDetailLayoutHelper()
    /**
     * Delay in milliseconds before onTitleChanged re-applies the button text.
     */
    private val delayOnScroll = 900
    /**
     * Key of the first entry from collectSelectedGoods, captured in onTabSelected and sent as the
     * in-group id by addToCart and createOrder.
     */
    private var sku_number: String = ""
    /**
     * Start and end of the icon tint blend in onScrollProgress: colorFrom is fully transparent
     * black and colorTo starts as opaque black (0xFF000000). onResume replaces colorTo with the
     * theme colour.
     */
    var colorFrom = Color.argb(0, 0, 0, 0)
    var colorTo = -16777216
    private var qPpid: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityProductDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The last argument is true in light mode, so the status bar style follows the current
        // theme.
        FullScreenUtils.setFullScreenDefault(this, binding.statusBar, !isDarkMode())
        findViewById()
        // setUp may stop early after showing the not-found dialog; the cookie, bus and helper
        // steps below still run in that case.
        setUp()
        // If the site cookie has no city entry, one is built from the saved location 20 ms later.
        // Its shape is pid_pname-zid_zname-cityId_cityName-s_1, or s_0 when the area has no shop,
        // and it is URL-encoded before it is set.
        val cookie = CookieTools.getCookie(context, ".shop.example")
        if (!cookie.contains("city=")) {
            binding.rootLayout.postDelayed({
                val info = BaseInfo.getInstance(context).info
                val cityValue = "${info.pid}_${info.pname}-${info.zid}_${info.zname}-" +
                        "${info.cityId}_${info.cityName}-s_${if (info.isHasShop) 1 else "0"}"
                try {
                    // UTF-8 is a charset every Java platform must support, so the catch only
                    // covers the declared exception.
                    CookieTools.setCookie(context, ".shop.example", "city=" + URLEncoder.encode(cityValue, "UTF-8"))
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }, 20)
        }
        // Paired with unregister in onDestroy; onPostEvent receives the events.
        BusProvider.getInstance().register(this)
        // Runs after setContentView because the helper needs the inflated view stub.
        initElectronicCigarette()
    }

    override fun findViewById() {}

    override fun setUp() {
        // The coupon popup hands a rule code back, and fetchNotice's result arrives through
        // noticeMessage in observeViewModel.
        couponHelper = CouponPopup(binding.popupCoupon) { ruleCode: String? ->
            viewModel.fetchNotice(context, ruleCode)
        }
        DarkModeUtil.applyDarkTint(binding.ivService)
        DarkModeUtil.applyDarkTint(binding.ivCollect)
        argbEvaluator = ArgbEvaluator()
        specHelper = ProductDetailViewHelper()
        isOrderConfirm = intent.getBooleanExtra("orderConfirmationPage", false)

        if (!isOrderConfirm) {
            isOrderConfirm = "confirm" == intent.getStringExtra(FROM_KEY)
        }

        // Starts from the incoming extras, so the product fragment receives every extra plus the
        // cleaned values put below.
        val bundle = intent.extras ?: Bundle()
        // Runs before the id checks, so the toolbars exist even when the not-found dialog is
        // shown.
        setupToolbars()
        if (!TextUtils.isEmpty(intent.dataString)) {
            bundle.putString("product_schema", intent.dataString)
        }

        // Cleaning example: "123.html" loses its suffix and becomes "123"; "123?from=a" is cut at
        // the first '?' and also becomes "123".
        ppid = intent.getStringExtra("ppid") ?: ""
        if (!StringUtils.isEmpty(ppid) && ppid.endsWith(".html")) {
            ppid = ppid.replace(".html", "")
        }
        if (!StringUtils.isEmpty(ppid) && ppid.contains("?")) {
            ppid = ppid.substring(0, ppid.indexOf("?"))
        }
        ppid = AppPrefs.getLegalId(ppid)
        // An empty id passes this check; only a non-empty, non-numeric id is rejected. Returning
        // here skips the fragments, the pager and the observers entirely.
        if (!StringUtils.isEmpty(ppid)
            && !StringUtils.isNumeric(ppid)
        ) {
            showProductNotFound()
            return
        }

        // A qid that is present must be numeric, otherwise the screen stops the same way as for a
        // bad ppid.
        if (intent.hasExtra("qid")) {
            qid = intent.getStringExtra("qid") ?: ""
            qid = AppPrefs.getLegalId(qid)
            if (!StringUtils.isNumeric(qid)) {
                showProductNotFound()
                return
            }
            bundle.putString("qid", qid)
        }

        from = intent.getStringExtra(FROM_KEY) ?: ""
        statsReferer = intent.getStringExtra("statsReferer")
        bundle.putString(FROM_KEY, from)
        sid = intent.getStringExtra(SID_KEY) ?: ""
        bundle.putString("product_name", intent.getStringExtra("product_name"))
        bundle.putString("product_image", intent.getStringExtra("product_image"))
        bundle.putString("product_price", intent.getStringExtra("product_price"))
        bundle.putString("ppid", ppid)
        bundle.putBoolean("orderConfirmationPage", isOrderConfirm)
        bundle.putString(SID_KEY, sid)

        // Mode 0 is a private file. The cart count lives under "cartNum", which refreshCartBadge
        // reads and addToCartCount writes.
        sharedPreferences = getSharedPreferences("CART", 0)
        productFragment = ProductDetailFragment().apply { arguments = bundle }
        // The comment fragment takes this activity as its CommentCallback; an optional int extra
        // "type" picks its first comment type.
        commentFragment = AllCommentFragment(this)
        if (intent.hasExtra("type")) {
            commentFragment?.setCommentType(intent.getIntExtra("type", 0))
        }

        fragments.add(productFragment!!)
        fragments.add(commentFragment!!)

        // The adapter always returns the same two instances from fragments; it does not create new
        // ones per position.
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment = fragments[position]

            override fun getCount(): Int = fragments.size
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The toolbars and their background only show on the product page (position 0) and are
            // hidden on the comment page.
            override fun onPageSelected(position: Int) {
                val visibility = if (position == 0) View.VISIBLE else View.GONE
                binding.toolbar1.visibility = visibility
                binding.toolbar2.visibility = visibility
                binding.toolbarBackground.visibility = visibility
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        observeViewModel()
        // Page-open statistics with ppid, plus qid only when one was given; the anonymous
        // ArrayList subclass fills itself in its init block.
        Statistics.getInstance().onCreate(
            this,
            intent.getStringExtra(Routers.KEY_RAW_URL),
            object : ArrayList<ParaData>() {
                init {
                    add(ParaData("ppid", ppid))
                    if (!StringUtils.isEmpty(qid)) {
                        add(ParaData("qid", qid))
                    }
                }
            })

        binding.agreementLayout.setOnClickListener {
            toolbarHelper.showAgreementDialog()
        }
    }

    /**
     * Each LiveData result is unwrapped and passed to the matching handler. The observers are
     * bound to this activity's lifecycle, so results only arrive while it is at least started.
     */
    private fun observeViewModel() {
        viewModel.collectResult.observe(this) { onCollectResult(it.data, it.msg) }
        viewModel.cartMessage.observe(this) { onBuyResult(it.isSucc, it.msg, it.extra) }
        viewModel.messageResult.observe(this) {
            onAddCartResult(it.isSucc, it.data, it.msg, it.extra, it.id)
        }
        viewModel.depositRemind.observe(this) {
            // On success the payload is the reminder bean and on failure the message string;
            // onYuyueResult casts to one or the other based on the same flag.
            onYuyueResult(it.isSucc, if (it.isSucc) it.data else it.msg)
        }
        viewModel.objectResult.observe(this) { onOrderResult(it.isSucc, it.msg) }
        viewModel.stringResult.observe(this) {
            // A failed lookup passes an empty URL, which onCustomerServiceUrl still hands on to
            // the cigarette helper.
            onCustomerServiceUrl(if (it.isSucc) it.data else "")
        }
        viewModel.purchaseRestriction.observe(this) {
            onPurchaseRestrictionResult(if (it.isSucc) it.data else null)
        }
        // The popup only shows on success with a non-empty ruleCode; every other result hides it.
        viewModel.recommendCoupon.observe(this) {
            if (it.isSucc && !it.data.ruleCode.isNullOrEmpty()) {
                binding.popupCoupon.root.visibility = View.VISIBLE
                couponHelper?.show(it.data)
                return@observe
            }
            binding.popupCoupon.root.visibility = View.GONE
        }
        viewModel.noticeMessage.observe(this) {
            if (it.isSucc) {
                DialogUtils.showResult(context, it.data)
            } else {
                it.toastErrorMsg(context)
            }
        }
    }

    override fun refreshView() {}

    /**
     * Flies the product image into the cart icon after a successful add. The end point is the
     * centre of the cart icon on screen. For example, with the icon centred at (900, 2000) on a
     * 1080 px wide screen, the start is (540, 540), so the translation is (360, 1460).
     */
    private fun playAddCartAnimation() {
        val cartIconCoords = IntArray(2)
        binding.cartIcon.getLocationOnScreen(cartIconCoords)
        val endX = cartIconCoords[0] + binding.cartIcon.width / 2
        val endY = cartIconCoords[1] + binding.cartIcon.height / 2

        binding.ivAnim.getLocationOnScreen(cartIconCoords)
        // the animated image starts from the screen centre
        val startX = getScreenWidth() / 2
        val startY = getScreenWidth() / 2

        val translateAnim = TranslateAnimation(
            0F, (endX - startX).toFloat(),
            0F, (endY - startY).toFloat()
        )
        // The move waits 600 ms and runs 500 ms, ending at 1100 ms, while the shrink to 20% around
        // the image centre runs from 0 to 800 ms.
        translateAnim.duration = 500
        translateAnim.fillAfter = false
        translateAnim.startOffset = 600

        val scaleAnim = ScaleAnimation(
            1.0f, 0.2f, 1.0f, 0.2f,
            Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF,
            0.5f
        )
        scaleAnim.duration = 800
        scaleAnim.fillAfter = true
        scaleAnim.startOffset = 0

        // true makes both animations share one interpolator. When the set ends, the image is
        // hidden and the buttons that were disabled when the add to cart started are enabled
        // again.
        val animSet = AnimationSet(true)
        animSet.addAnimation(scaleAnim)
        animSet.addAnimation(translateAnim)
        binding.ivAnim.visibility = View.VISIBLE
        animSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                binding.ivAnim.visibility = View.GONE
                productFragment?.getChosenTextView()?.isEnabled = true
                binding.addToCart.isEnabled = true
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        // The 50 ms post lets the VISIBLE change reach the view before the animation starts.
        binding.ivAnim.postDelayed({ binding.ivAnim.startAnimation(animSet) }, 50)
    }

    /**
     * With no subtitle, or on the order-confirmation page, the label is one bold line. Otherwise
     * it is two lines: a bold main text and a 10 dp subtitle. Example: main "Buy" and sub "x5"
     * give "Buy\nx5" of length 6, bold over 0..3 and small over 4..6; the +1 skips the newline.
     */
    private fun setTextWithSubtitle(textView: TextView?, mainText: String, subText: String?) {
        if (StringUtils.isEmpty(subText) || isOrderConfirm) {
            textView?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            textView?.text = mainText
        } else {
            textView?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            val content = """
                ${mainText}
                ${subText}
                """.trimIndent()
            val spannableString = SpannableString(content)
            val mainTextEnd = mainText.length
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                mainTextEnd,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            val subTextStart = mainTextEnd + 1
            val subTextEnd = content.length
            spannableString.setSpan(
                AbsoluteSizeSpan(10, true),
                subTextStart,
                subTextEnd,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            textView?.text = spannableString
        }
    }

    private fun statisticsBuyNow() {
        StatisticsTracker.trackClick(
            "buy_now",
            ppid,
            "立即购买"
        )
    }

    /**
     * Drops any subtitle line left on either button, so the next setTextWithSubtitle does not
     * stack lines on an old two-line label.
     */
    private fun trimTextAtNewline() {
        var e2 = binding.addToCart.text.toString()
        var h2 = binding.buyNow.text.toString()

        if (e2.contains("\n")) {
            e2 = e2.substring(0, e2.indexOf("\n"))
            binding.addToCart.text = e2
        }
        if (h2.contains("\n")) {
            h2 = h2.substring(0, h2.indexOf("\n"))
            binding.buyNow.text = h2
        }
    }

    private fun submitCartRequest(quantity: Int) {
        val fragment = productFragment!!

        val couponCode = fragment.getPromotionId()
        val dialogShowing = fragment.isChosenDialogShowing()
        // isDialog is null until the fragment reports its choice is ready, and is then whether the
        // choice dialog is showing.
        val isDialog = if (fragment.isChosenReady()) dialogShowing else null

        // buyDirect's order: ppid, ppidInGroup, jiujiServices, diy, count, gift, supplementOption,
        // selectRecover, couponCode, sourceType, groupBuyId, referrer, recommendAreaId; the page has
        // no customisation (diy), gifts, group buy or recommend area, so those go empty.
        viewModel.createOrder(
            this,
            fragment.getProductId(),
            sku_number,
            fragment.getChosenSummary(),
            null,
            quantity,
            null,
            fragment.getSelectedServices(),
            isDialog,
            couponCode,
            if (hasPartsSubsidy()) 8 else 0,
            null,
            statsReferer,
            null
        )
    }

    /**
     * Counts above 99 show as "99+", so 150 gives "99+". A count of zero or less sets "0" with
     * hide-on-null turned on.
     */
    private fun refreshCartBadge() {
        val count = sharedPreferences?.getInt("cartNum", 0) ?: 0

        if (cartBadge == null) {
            cartBadge = BadgeView(context).apply {
                setTextSize(10f)
                setTargetView(binding.cartBadgeAnchor)
                setBackground(ContextCompat.getDrawable(context, R.drawable.bg_origin))
            }
        }

        if (count > 0) {
            cartBadge?.text = if (count > 99) "99+" else count.toString()
        } else {
            cartBadge?.text = "0"
            cartBadge?.setHideOnNull(true)
        }
    }

    /**
     * Opens the service web page only when the login check emits true, passing the current type
     * and product id.
     */
    private fun checkLoginForService() {
        BaseInfo.getInstance(this).checkLogin().subscribe { isLoggedIn ->
            if (isLoggedIn) {
                val bundle = Bundle().apply {
                    putString("fromType", type)
                    putString("fromId", productFragment?.getProductId())
                }
                WebViewOpener.open(context, "", bundle, 0L)
            }
        }
    }

    /**
     * Coupon index 1 puts the label on the add-to-cart button and any other index on the buy-now
     * button. Only the first line of the text is kept, and addText becomes the subtitle.
     */
    private fun updateButtonText(text: String) {
        val target = if (productFragment?.getCouponIndex() == 1) binding.addToCart else binding.buyNow
        val displayText = if (text.contains("\n")) {
            text.substring(0, text.indexOf("\n"))
        } else {
            text
        }
        setTextWithSubtitle(target, displayText, addText)
    }

    /**
     * Always targets add-to-cart with an empty subtitle, so the result is one bold line.
     */
    private fun setSingleLineText(text: String) {
        val displayText = if (text.contains("\n")) {
            text.substring(0, text.indexOf("\n"))
        } else {
            text
        }
        setTextWithSubtitle(binding.addToCart, displayText, "")
    }

    /**
     * Index 2 shows the extra tab view and 0 or 1 hide it; other indexes leave it alone. With
     * isSelect true the stored tabIndex is kept, so the indicator goes back to the saved tab
     * rather than to index.
     */
    private fun setTabIndex(index: Int, isSelect: Boolean) {
        when (index) {
            0, 1 -> binding.tabExtraView.visibility = View.GONE
            2 -> binding.tabExtraView.visibility = View.VISIBLE
        }
        if (!isSelect) {
            tabIndex = index
        }
        mToolbarTab?.setCurrentItem(tabIndex, true)
    }

    private fun updateCollectState(isCollect: Boolean) {
        binding.customerFav.isSelected = isCollect
        binding.tvCollect.text = if (isCollect) "已收藏" else "收藏"
        binding.tvCollect.setTextColor(ColorUtils.getColor(if (isCollect) R.color.es_r else R.color.es_b))
        binding.ivCollect.setImageResource(if (isCollect) R.mipmap.ic_collection_fill else R.mipmap.iv_collection)
    }

    /**
     * The helper's callback shows the loading dialog before asking the view model for reply info
     * for the current ppid.
     */
    private fun initElectronicCigarette() {
        val callbackImpl: () -> Unit = {
            showLoadingDialog()
            viewModel.requestReplyInfo(this, ppid)
        }
        cigaretteHelper = ElectronicCigaretteHelper(callbackImpl, binding.electronicCigarettesVStub)
    }

    /**
     * Called on every scroll-progress update, so the indicator is rebuilt with colours scaled to
     * the current alpha.
     */
    private fun setupIndicator(
        indicator: Indicator?,
        unselectedColor: Int,
        selectedColor: Int
    ) {
        val isAdvanceType = isOrderConfirm || !isShowAdd
        setupIndicatorColors(indicator, unselectedColor, selectedColor, isAdvanceType)
    }

    /**
     * Does nothing until the non-cached detail has loaded, and only sends the collect request when
     * the login check emits true. The result comes back through onCollectResult.
     */
    private fun onCollectClick() {
        if (newGoodDetailEntity == null) return
        BaseInfo.getInstance(context).checkLogin().subscribe { isLoggedIn ->
            if (isLoggedIn) {
                viewModel.collectProduct(this, productFragment!!.getProductId())
                StatisticsTracker.trackClick(
                    "collectProduct",
                    productFragment!!.getProductId(), "商品收藏", true
                )
            }
        }
    }

    /**
     * Rebuilds the tab adapter from specHelper's tab names and adds a 3 dp high, 15 dp wide bar in
     * the selected colour. Selected text is 15 and unselected 14. Selecting a tab sends its
     * position through dispatch.
     */
    private fun setupIndicatorColors(
        colorBar: Indicator?,
        unselectedColor: Int,
        selectedColor: Int,
        isAdvance: Boolean
    ) {
        if (colorBar == null) return
        tabNames = specHelper?.getTabNames()
        colorBar.setAdapter(TabPagerAdapter(tabNames?.size ?: 0))
        val scrollBar = ColorBar(
            context,
            selectedColor,
            DensityUtils.dp2px(context, 3f)
        )
        this.scrollBar = scrollBar
        scrollBar.setWidth(DensityUtils.dp2px(context, 15f))
        colorBar.setScrollBar(scrollBar)
        colorBar.setOnTransitionListener(
            OnTransitionTextListener()
                .setColor(selectedColor, unselectedColor)
                .setSize(15f, 14f)
        )
        colorBar.setCurrentItem(tabIndex, true)
        colorBar.setOnItemSelectListener { _: View?, pos: Int, _: Int ->
            dispatch(this, pos, true)
        }
    }

    private fun getScreenWidth(): Int {
        return context.resources.displayMetrics.widthPixels
    }

    /**
     * Overrides the buy-now button when a limit-buy is set. Status 1 shows reminder or booking
     * text depending on isRemind; any other status shows the sold-out look. The click always runs
     * choice 4. updateButtons calls this last on some paths, so it wins over what they set.
     */
    private fun setupLimitBuyButton() {
        if (newGoodDetailEntity!!.limitbuy != null && newGoodDetailEntity!!.limitbuy.isSetLimit) {
            type = "rush"
            binding.tvStockTip.visibility = View.GONE
            binding.addToCart.visibility = View.GONE

            if (newGoodDetailEntity!!.limitbuy.statusCode == 1) {
                val text: String =
                    if (newGoodDetailEntity!!.limitbuy.statusCode == 1 && newGoodDetailEntity!!.limitbuy.isRemind) {
                        "开抢前5分钟将提醒您"
                    } else {
                        "抢购预约"
                    }
                binding.buyNow.text = text
            } else {
                binding.buyNow.text = "商品已抢完"
                binding.buyNow.setBackgroundResource(R.drawable.bg_btn_sale_out)
            }

            binding.buyNow.isEnabled = true
            binding.buyNow.visibility = View.VISIBLE
            binding.buyNow.setOnClickListener { productFragment?.performChoice(4, "rush_sale") }
        }
    }

    /**
     * Reading this can change the UI. With coupon index 0 and the plain buy-now label still shown,
     * the buy-now text is replaced by the fragment's promotion text first.
     */
    private val chosenBuyText: String
        get() {
            val targetView: TextView
            if (productFragment?.getCouponIndex() == 1) {
                targetView = binding.addToCart
            } else {
                targetView = binding.buyNow
                val text = targetView.text.toString()
                if (productFragment?.getCouponIndex() == 0 && "立即购买" == text) {
                    targetView.text = productFragment!!.getPromotionText()
                }
            }
            return targetView.text.toString()
        }

    /**
     * Needs both detail entities and a share title. The price defaults to the formatted non-cached
     * price, and the first matching case below replaces or adds to it.
     */
    private fun share() {
        if (goodDetailEntity == null) return

        if (newGoodDetailEntity?.shareInfo == null || StringUtils.isEmpty(newGoodDetailEntity?.shareInfo?.title)) {
            return
        }

        val intent = Intent(this, MyShareActivity::class.java)
        val bundle = Bundle()

        val shareData = newGoodDetailEntity!!.shareInfo
        val data = ShareData(shareData.desc, 3)
        data.setTitle(shareData.title)
        data.setImagerUrl(shareData.imgUrl)
        data.setUrl(shareData.link)
        data.setPath(shareData.path)
        data.setHasPoster(true)

        val price = "¥" + AppPrefs.formatPrice(newGoodDetailEntity!!.price)
        val productInfo = ShareData.ProductInfo(
            price,
            "",
            goodDetailEntity!!.sellingpoint,
            goodDetailEntity!!.productName + " " + goodDetailEntity!!.skuName
        )

        val specialPriceItem = newGoodDetailEntity!!.specialPrice
        val limitBuy = newGoodDetailEntity!!.limitbuy
        val cityStock = newGoodDetailEntity!!.cityStock

        // Order matters. A special price counts only for a logged-in user. A rush sale with an
        // original price comes next, then a limit-buy on stock whose status is not 3, which only
        // sets the original price, and finally a deposit, which shows the deposit amount.
        when {
            ((specialPriceItem != null && specialPriceItem.checkIsSpecialPrice()
                    && AppPrefs.isLoggedIn(context))) -> {
                productInfo.setPrice("¥" + specialPriceItem.specialPrice)
                productInfo.setOriginalPrice(goodDetailEntity!!.price)
                productInfo.setTagImgPath(specialPriceItem.img)
            }

            !StringUtils.isEmpty(newGoodDetailEntity!!.rushSale?.originalPrice) -> {
                productInfo.setPrice("¥" + newGoodDetailEntity!!.rushSale.price)
                productInfo.setOriginalPrice(newGoodDetailEntity!!.rushSale.originalPrice)
            }

            (cityStock != null && cityStock.status != 3
                    && limitBuy != null && limitBuy.isSetLimit) -> {
                productInfo.setOriginalPrice(limitBuy.originalPrice)
            }

            (cityStock != null && cityStock.isIsDeposit) -> {
                productInfo.setPrice("订金 ¥" + cityStock.depositInfo.money)
            }
        }

        productInfo.setProductTag(productFragment!!.getProductTag())
        data.setProductInfo(productInfo)
        bundle.putSerializable("data", data)

        // The mini-program share data is only added when a path exists.
        if (!TextUtils.isEmpty(data.path)) {
            bundle.putSerializable("wxminipro_share_data", data)
        }

        intent.putExtras(bundle)
        startActivity(intent)
        overridePendingTransition(R.anim.in_bottom2top, 0)
    }

    /**
     * Needs both entities because either may arrive first. The flag is set before the request, so
     * a failed request is not retried.
     */
    private fun loadRecommendCoupon() {
        if (goodDetailEntity == null || newGoodDetailEntity == null ||
            couponRequested || !AppPrefs.isLoggedIn(context)
        ) {
            return
        }

        couponRequested = true
        viewModel.loadRecommendCoupon(context, goodDetailEntity!!.categoryId)
    }

    private fun showLoadingDialog() {
        SafeDialogHelper.show(dialog)
    }

    private fun hideLoadingDialog() {
        SafeDialogHelper.dismiss(dialog)
    }

    /**
     * When the flag is true, the fragment is not full screen and a buy link exists, the link is
     * opened directly. Example: link L, no services, count 2, city 10, delivery "shop", shop 7
     * gives L?count=2&cityId=10&deliveryType=shop&deliveryId=7. Otherwise a purchase-restriction
     * check for the one product runs, and its result reaches onPurchaseRestrictionResult.
     */
    private fun buyNow(isCcb: Boolean) {
        if (isCcb) {
            if (productFragment != null && !productFragment!!.isFullScreen()) {
                if (!TextUtils.isEmpty(newGoodDetailEntity?.buyLink)) {
                    val howMuch = productFragment!!.getChosenSummary()
                    val link = newGoodDetailEntity!!.buyLink + "?" +
                            (if (TextUtils.isEmpty(howMuch)) "" else "jiujiServices=$howMuch&") +
                            "count=${productFragment!!.takePendingCount(false)}" +
                            "&cityId=${BaseInfo.getInstance(context).info.cityId}" +
                            "&deliveryType=${productFragment!!.getDeliveryType()}&deliveryId=" +
                            if ("shop" == productFragment!!.getDeliveryType()) {
                                productFragment!!.getShopId()
                            } else {
                                productFragment!!.getAddressId()
                            }
                    LinkNavigator.openUrl(this, link)
                    hideLoadingDialog()
                    productFragment?.dismissCommonDialog()
                    return
                }
            }

        }

        val purchaseRestriction = arrayListOf(
            PurchaseRestrictionInspectionProductBean(
                AppPrefs.parseIntSafe(productFragment!!.getProductId()),
                productFragment!!.getProductId(),
                productFragment!!.takePendingCount(false)
            )
        )
        viewModel.inspectPurchaseRestriction(context, null, purchaseRestriction)
    }

    /**
     * On confirm, the add to cart is sent again with the server's data JSON. Id 5 sends the
     * current spec instead of the product id. Add-to-cart stays disabled until onAddCartResult
     * enables it again.
     */
    private fun showPurchaseDialog(json: String, dialogBean: DialogBean, id: Int) {
        productFragment?.dismissCommonDialog()
        DialogUtils.showDialog(this, dialogBean, { _, _ ->
            val howMuch = productFragment!!.getChosenSummary()
            val count = productFragment!!.takePendingCount(false)
            val serviceText = productFragment!!.getSelectedServices()
            val initCartServiceText = productFragment!!.joinSpecValues()
            val stock = productFragment!!.getStockHint()
            val currentSpec = productFragment!!.getCurrentSpec()
            val productId = productFragment!!.getProductId()
            val promotionId = productFragment!!.getPromotionId()

            showLoadingDialog()
            viewModel.addToCart(
                this,
                if (id == 5) currentSpec else productId,
                json,
                howMuch,
                stock,
                count,
                initCartServiceText,
                serviceText,
                promotionId,
                id,
                productFragment!!.getSkuSelection("")
            )
            binding.addToCart.isEnabled = false
        }, { dialogInterface, _ ->
            dialogInterface.dismiss()
        })
    }

    /**
     * Rebuilds the bottom bar. The first case that applies wins: non-empty server buttons, then a
     * rush sale with a non-zero id, then a status other than 3 that is not a deposit, and finally
     * a deposit or booking. The shared tail refreshes the badge, and specHelper gets the last word
     * on both buttons.
     */
    private fun updateButtons() {
        val status = newGoodDetailEntity!!.cityStock.status
        binding.tvStockTip.visibility = View.GONE
        productFragment?.setTipVisible(false)
        productFragment?.setSpecSelectable(true)
        val bgButtonRedGradient = R.drawable.bg_button_red_gradient
        binding.buyNow.setBackgroundResource(bgButtonRedGradient)
        val esW = R.color.es_w
        binding.buyNow.setTextColor(ContextCompat.getColor(this, esW))
        // A labelled run block, so each case can jump to the shared tail with return@buttons
        // instead of leaving the method.
        run buttons@{
            if (newGoodDetailEntity?.buttons != null && newGoodDetailEntity!!.buttons.size > 0) {
                binding.buyNow.setTextColor(ContextCompat.getColor(this, esW))
                binding.addToCart.setTextColor(ContextCompat.getColor(this, esW))
                // One server button fills the bar as a fully rounded buy-now. parseColor throws on
                // a colour string it cannot read.
                if (newGoodDetailEntity!!.buttons.size == 1) {
                    binding.buyNow.visibility = View.VISIBLE
                    binding.addToCart.visibility = View.GONE
                    val first = newGoodDetailEntity!!.buttons[0]
                    if (first != null) {
                        val drawable = GradientDrawable(
                            GradientDrawable.Orientation.LEFT_RIGHT,
                            intArrayOf(Color.parseColor(first.startColor), Color.parseColor(first.endColor))
                        )
                        drawable.setCornerRadius(50f)
                        binding.buyNow.background = drawable
                        binding.buyNow.text = first.text
                        binding.buyNow.setOnClickListener { productFragment?.performChoice(1, "chosen_normal") }
                    }
                    return@buttons
                }
                if (newGoodDetailEntity!!.buttons.size >= 2) {
                    binding.buyNow.visibility = View.VISIBLE
                    binding.addToCart.visibility = View.VISIBLE
                    val first = newGoodDetailEntity!!.buttons[0]
                    if (first != null) {
                        val drawable = GradientDrawable(
                            GradientDrawable.Orientation.LEFT_RIGHT,
                            intArrayOf(Color.parseColor(first.startColor), Color.parseColor(first.endColor))
                        )
                        // Radii go in pairs for top-left, top-right, bottom-right and bottom-left,
                        // so buy-now is rounded on its right side and add-to-cart, below, on its
                        // left side, and the two join as one pill.
                        drawable.setCornerRadii(floatArrayOf(0f, 0f, 100f, 100f, 100f, 100f, 0f, 0f))
                        binding.buyNow.background = drawable
                        binding.buyNow.text = first.text
                        binding.buyNow.setOnClickListener { productFragment!!.performChoice(1, "chosen_normal") }
                    }
                    val second = newGoodDetailEntity!!.buttons[1]
                    if (second != null) {
                        val drawable = GradientDrawable(
                            GradientDrawable.Orientation.LEFT_RIGHT,
                            intArrayOf(Color.parseColor(second.startColor), Color.parseColor(second.endColor))
                        )
                        drawable.setCornerRadii(floatArrayOf(100f, 100f, 0f, 0f, 0f, 0f, 100f, 100f))
                        binding.addToCart.background = drawable
                        binding.addToCart.text = second.text
                        binding.addToCart.setOnClickListener { productFragment?.performChoice(1, "chosen_normal") }
                    }
                }
                return@buttons
            }
            val rushSale = newGoodDetailEntity?.rushSale
            var remindText = "开抢前5分钟将提醒您"
            // Turns the footer service and collect items into "my rush" and "buy at original
            // price" links, replacing their click listeners. Status 1 books or reminds, 2 buys or
            // adds to cart, and 4 shows ended; any other status shows sold out.
            if (rushSale != null && AppPrefs.parseIntSafe(newGoodDetailEntity!!.rushSale.id) != 0) {
                productFragment?.setSpecSelectable(false)
                binding.tvService.text = "我的抢购"
                binding.ivService.setImageResource(R.mipmap.iv_qianggou)
                binding.customerService.setOnClickListener {
                    Router.RouterBuilder().path(ApiConfig.MY_RUSH_BUY).context(context).open()
                }
                binding.tvCollect.text = "原价购买"
                binding.ivCollect.setImageResource(R.mipmap.ic_original_price)
                binding.customerFav.setOnClickListener {
                    if (StringUtils.isEmpty(ppid)) {
                        return@setOnClickListener
                    }
                    Router.RouterBuilder().path("https://m.shop.example/product/$ppid").context(context).open()
                }
                binding.buyNow.visibility = View.VISIBLE
                binding.buyNow.isEnabled = true
                when (newGoodDetailEntity!!.rushSale.statusCode) {
                    1 -> {
                        binding.buyNow.text =
                            if (!newGoodDetailEntity!!.rushSale.isRemind) "抢购预约" else remindText
                        binding.addToCart.visibility = View.GONE
                    }

                    2 -> {
                        binding.buyNow.text = "立即抢购"
                        binding.buyNow.setBackgroundResource(R.drawable.bg_product_detail_buy)
                        binding.addToCart.visibility = View.VISIBLE
                        binding.addToCart.isEnabled = true
                        binding.addToCart.setBackgroundResource(R.drawable.bg_product_detail_addcart)
                        binding.addToCart.setTextColor(ContextCompat.getColor(this, esW))
                        setSingleLineText(getString(R.string.product_detail_add_to_cart))
                        binding.addToCart.setOnClickListener {
                            productFragment?.performChoice(5, "rush_sale_add_cart")
                        }
                    }

                    4 -> {
                        binding.buyNow.text = "抢购已结束"
                        binding.addToCart.visibility = View.GONE
                    }

                    else -> {
                        binding.buyNow.text = "商品已抢完"
                        binding.buyNow.setBackgroundResource(R.drawable.bg_btn_sale_out)
                        binding.addToCart.visibility = View.GONE
                    }
                }
                binding.buyNow.setOnClickListener { productFragment?.performChoice(4, "rush_sale") }
                return@buttons
            }
            // Status 3 and deposit products skip this block and go to the booking or deposit
            // section below.
            if (status != 3 && !newGoodDetailEntity!!.cityStock.isIsDeposit) {
                // Status 5 is out of stock: buy-now is hidden and add-to-cart becomes the
                // arrival-notice button, whose label and background depend on whether a reminder
                // is already set.
                if (status == 5) {
                    productFragment?.setSpecSelectable(false)
                    showStockTip(
                        "该商品目前缺货，非常抱歉！",
                        R.color.bg_stock_out,
                        R.color.text_product_stock_out
                    )
                    binding.buyNow.setBackgroundResource(R.drawable.bg_btn_sale_out)
                    binding.buyNow.text = "商品缺货"
                    binding.buyNow.isEnabled = false
                    binding.buyNow.visibility = View.GONE
                    binding.addToCart.isEnabled = true
                    binding.addToCart.setTextColor(Color.WHITE)
                    binding.addToCart.visibility = View.VISIBLE
                    val remind = newGoodDetailEntity!!.cityStock.isRemind
                    setSingleLineText(if (remind) "货到后将短信通知您" else "到货通知")
                    productFragment?.getChosenTextView()?.setText(
                        if (remind) R.string.product_detail_stockin_notify2
                        else R.string.product_detail_stockin_notify
                    )
                    binding.addToCart.setOnClickListener { productFragment?.performChoice(2, "chosen_buy_now") }
                    binding.addToCart.setBackgroundResource(
                        if (!remind) R.drawable.bg_button_buy_now else bgButtonRedGradient
                    )
                    setupLimitBuyButton()
                    return@buttons
                }
                if (status == 4) {
                    productFragment?.setSpecSelectable(false)
                    showStockTip(
                        "该商品已经下市，非常抱歉！",
                        R.color.bg_off_sale, R.color.text_off_sale
                    )
                    binding.buyNow.text = "商品已下市"
                    binding.buyNow.setBackgroundResource(R.drawable.bg_btn_sale_out)
                    binding.buyNow.isEnabled = false
                    binding.buyNow.visibility = View.VISIBLE
                    binding.addToCart.visibility = View.GONE
                    return@buttons
                }
                if (status == 8) {
                    productFragment?.setSpecSelectable(false)
                    showStockTip(
                        "该商品已经下架，非常抱歉！",
                        R.color.bg_off_sale, R.color.text_off_sale
                    )
                    binding.buyNow.text = "商品已下架"
                    binding.buyNow.setBackgroundResource(R.drawable.bg_btn_sale_out)
                    binding.buyNow.isEnabled = false
                    binding.buyNow.visibility = View.VISIBLE
                    binding.addToCart.visibility = View.GONE
                    return@buttons
                }
                // Status 9 shows the server's button text and opens the stock entity's repair URL.
                if (status == 9) {
                    productFragment?.setSpecSelectable(false)
                    binding.addToCart.visibility = View.GONE
                    binding.buyNow.text = newGoodDetailEntity!!.cityStock.buyButtonText
                    binding.buyNow.isEnabled = true
                    binding.buyNow.visibility = View.VISIBLE
                    binding.buyNow.setOnClickListener {
                        Router.RouterBuilder().path(newGoodDetailEntity!!.cityStock.repairUrl).context(context).open()
                    }
                    return@buttons
                }
                // A limit-buy on an otherwise buyable product shows reminder, booking or rush text
                // on buy-now, with a normal add-to-cart next to it.
                if (newGoodDetailEntity!!.limitbuy != null && newGoodDetailEntity!!.limitbuy.isSetLimit) {
                    productFragment?.setSpecSelectable(false)
                    type = "rush"
                    if (newGoodDetailEntity!!.limitbuy.statusCode == 1) {
                        if (newGoodDetailEntity!!.limitbuy.statusCode == 1) {
                            if (!newGoodDetailEntity!!.limitbuy.isRemind) {
                                remindText = "抢购预约"
                            }
                        } else {
                            remindText = "抢购预约"
                        }
                        binding.buyNow.text = remindText
                    } else {
                        binding.buyNow.text = "立即抢购"
                    }
                    binding.buyNow.isEnabled = true
                    binding.buyNow.visibility = View.VISIBLE
                    binding.buyNow.setOnClickListener { productFragment?.performChoice(2, "chosen_add_cart") }
                    binding.addToCart.visibility = View.VISIBLE
                    binding.addToCart.isEnabled = true
                    binding.addToCart.setBackgroundResource(R.drawable.bg_product_detail_addcart)
                    binding.addToCart.setTextColor(ContextCompat.getColor(this, esW))
                    setSingleLineText(getString(R.string.product_detail_add_to_cart))
                    binding.addToCart.setOnClickListener { productFragment?.performChoice(1, "chosen_add_cart") }
                    return@buttons
                }
                // Plain buy path. When isCcbPayment holds, add-to-cart is hidden and only buy-now
                // remains.
                isCcb = true
                if (!isCcbPayment()) {
                    binding.addToCart.isEnabled = true
                    val bgProductDetailBuy = R.drawable.bg_product_detail_buy
                    binding.buyNow.setBackgroundResource(bgProductDetailBuy)
                    binding.addToCart.setBackgroundResource(R.drawable.bg_product_detail_addcart)
                    binding.addToCart.setTextColor(ContextCompat.getColor(this, esW))
                    binding.addToCart.visibility = View.VISIBLE
                    setSingleLineText(getString(R.string.product_detail_add_to_cart))
                    binding.addToCart.setOnClickListener {
                        val map: MutableMap<String, String> = HashMap()
                        map["tag"] = "detailAddCart"
                        map["name"] = "详情页加入购物车"
                        map["value"] = ppid
                        Statistics.getInstance().recordClickView(context, "详情页加入购物车", map)
                        productFragment?.performChoice(1, "chosen_add_cart")
                    }
                    binding.buyNow.setBackgroundResource(bgProductDetailBuy)
                } else {
                    binding.addToCart.visibility = View.GONE
                }
                binding.buyNow.isEnabled = true
                binding.buyNow.visibility = View.VISIBLE
                binding.buyNow.text = getString(R.string.product_detail_buy_now)
                binding.buyNow.setOnClickListener { productFragment?.performChoice(2, "chosen_buy_now") }
                return@buttons
            }
            // Reached for status 3 or a deposit product. A deposit shows one add-to-cart button
            // labelled with a reminder, sold-out or pay-deposit text.
            productFragment?.setSpecSelectable(false)
            if (newGoodDetailEntity!!.cityStock.isIsDeposit) {
                binding.buyNow.visibility = View.GONE
                binding.addToCart.visibility = View.VISIBLE
                binding.addToCart.setBackgroundResource(bgButtonRedGradient)
                binding.addToCart.setTextColor(ContextCompat.getColor(this, esW))
                binding.addToCart.isEnabled = true
                if (newGoodDetailEntity!!.cityStock.isInAppointTime) {
                    setSingleLineText(
                        if (newGoodDetailEntity!!.cityStock.isRemind) "开售前5分钟将提醒您" else "开抢提醒"
                    )
                } else {
                    setSingleLineText(
                        if (newGoodDetailEntity!!.cityStock.isLootAll) {
                            "商品已预订完"
                        } else {
                            "支付" + newGoodDetailEntity!!.cityStock.depositInfo.money + "元订金"
                        }
                    )
                }
                binding.addToCart.setOnClickListener { productFragment?.performChoice(2, "chosen_buy_now") }
            } else {
                binding.addToCart.visibility = View.GONE
                if (newGoodDetailEntity!!.cityStock.isRemind) {
                    binding.buyNow.setBackgroundResource(R.drawable.bg_button_buy_now)
                }
                binding.buyNow.visibility = View.VISIBLE
                if (goodDetailEntity != null) {
                    binding.buyNow.text = bookingHelper.getBookingMsg(newGoodDetailEntity!!.cityStock, true)
                }
                binding.buyNow.isEnabled = true
                binding.buyNow.setOnClickListener {
                    // BookingHelper uses the stock's isStandPop to pick one of the two actions:
                    // reload the detail, or run the buy-now choice.
                    bookingHelper.dispatchPullback(newGoodDetailEntity!!.cityStock.isStandPop, {
                        showLoadingDialog()
                        viewModel.loadProductDetail(this, ppid)
                    }, {
                        productFragment?.performChoice(2, "chosen_buy_now")
                    })
                }
            }
            setupLimitBuyButton()
        }
        // The badge is refreshed only when the server sent no buttons, or an empty list.
        if (newGoodDetailEntity!!.buttons != null) {
            if (newGoodDetailEntity!!.buttons.size <= 0) {
                refreshCartBadge()
            }
        } else {
            refreshCartBadge()
        }
        specHelper?.updateBuyButton(isOrderConfirm, binding.addToCart, binding.buyNow, this)
    }

    /**
     * The dialog cannot be cancelled; confirming goes to the home route and closes this screen.
     */
    private fun showProductNotFound() {
        DensityUtils.showOneButtonDialog(context, "温馨提示", "查询不到商品", "确定", false) { _, _ ->
            Router.RouterBuilder().path(RoutePaths.HOME).context(context).open()
            finish()
        }
    }

    /**
     * Coupon index 2 shows a tip and returns true, which onBuyResult uses to wait 500 ms before
     * leaving so the tip can be seen.
     */
    private fun checkCouponOrder(): Boolean {
        if (productFragment?.getCouponIndex() == 2) {
            ToastUtils2.showTip(context, "使用优惠券下单享更多优惠～")
            return true
        }
        return false
    }

    private fun showStockTip(text: String, bgColorRes: Int, textColorRes: Int) {
        binding.tvStockTip.visibility = View.VISIBLE
        binding.tvStockTip.text = text
        binding.tvStockTip.setBackgroundColor(ContextCompat.getColor(this, bgColorRes))
        binding.tvStockTip.setTextColor(ContextCompat.getColor(this, textColorRes))
        productFragment?.setTipVisible(true)
        productFragment?.refreshLayout()
    }

    /**
     * toolbar1 is the clear-state bar with white icons; toolbar2 holds the tab indicator and fades
     * in. Both send their clicks to onClick. The progress-0 call sets the starting alpha and tint.
     */
    private fun setupToolbars() {
        val toolbarContent1 = ToolbarProductDetailBinding.inflate(layoutInflater, binding.toolbar1, false)
        toolbarContent1.back.setOnClickListener(this)
        toolbarContent1.share.setOnClickListener(this)
        toolbarContent1.back.setImageResource(R.mipmap.ic_product_back_white)
        toolbarContent1.share.setImageResource(R.mipmap.ic_white_share)
        toolbarContent1.ivProductDetailSelectGray.setImageResource(R.mipmap.ic_white_menu)
        toolbarContent1.ivProductDetailSelectGray.setOnClickListener(this)
        binding.toolbar1.addView(toolbarContent1.root)

        val toolbarContent2 = ToolbarProductDetailNewBinding.inflate(layoutInflater, binding.toolbar2, false)
        toolbarContent2.back.setOnClickListener(this)
        toolbarContent2.share.setOnClickListener(this)
        toolbarContent2.ivProductDetailSelectWhite.setOnClickListener(this)
        mToolbarTab = toolbarContent2.tabIndicator
        binding.toolbar2.addView(toolbarContent2.root)

        drawableAfter = binding.toolbarBackground.background.mutate()
        drawableBefore = binding.toolbar2.background.mutate()
        iconSelectWhite = toolbarContent2.back.drawable.mutate()
        iconSelectGray = toolbarContent2.share.drawable.mutate()
        iconMenu = toolbarContent2.ivProductDetailSelectWhite.drawable.mutate()

        onScrollProgress(0f)
        specHelper?.hideToolbarMenus(
            isOrderConfirm,
            toolbarContent1.ivProductDetailSelectGray,
            toolbarContent2.ivProductDetailSelectWhite,
            binding.rlCart
        )
    }

    /**
     * All three must hold: from is exactly "ccb", and updateButtons has taken the plain-buy path.
     */
    private fun isCcbPayment(): Boolean {
        return !StringUtils.isEmpty(from) && "ccb" == from && isCcb
    }

    private fun hasPartsSubsidy(): Boolean {
        return productSpecEntity?.isIsHasPartsSubsidy == true
                && !StringUtils.isEmpty(serverText)
    }

    /**
     * updateButtons needs the non-cached entity, so this is the gate for both the static and the
     * spec callbacks.
     */
    private fun loadDetailIfReady() {
        newGoodDetailEntity?.let {
            updateButtons()
        }
    }

    /**
     * Example: ppid 123, referer "a" and order confirmation give
     * app/native/product?ppid=123&statsReferer=a&from=confirm. No query is added without a ppid,
     * and values are appended without encoding.
     */
    override fun buildWebUrl(): String {
        val builder = StringBuilder("app/native/product")
        if (!TextUtils.isEmpty(ppid)) {
            builder.append("?ppid=").append(ppid)
            if (!TextUtils.isEmpty(statsReferer)) {
                builder.append("&").append("statsReferer").append("=").append(statsReferer)
            }
            if (isOrderConfirm) {
                builder.append("&").append(FROM_KEY).append("=").append("confirm")
            }
        }
        return builder.toString()
    }

    /**
     * Fills an empty ppid from the entity and gives the comment page its product id. It then sizes
     * the fly-to-cart image to the screen width and loads the product image into it.
     */
    override fun onStaticLoaded(entity: DetailStaticEntity) {
        goodDetailEntity = entity
        if (StringUtils.isEmpty(ppid)) {
            ppid = "" + entity.ppid
        }
        LogUtils.debug("onGetProductDetail:$ppid")
        (fragments[1] as AllCommentFragment).setProductId(entity.productId.toString())
        val layoutParams = binding.ivAnim.layoutParams as FrameLayout.LayoutParams
        layoutParams.height = getScreenWidth()
        binding.ivAnim.layoutParams = layoutParams
        ImageLoader.load(goodDetailEntity!!.imagePath, binding.ivAnim)
        loadDetailIfReady()
        loadRecommendCoupon()
    }

    override fun onCollectResult(bean: ProductCollectResultBean?, msg: String) {
        ToastUtils2.showToast(this, msg)
        if (bean != null) {
            updateCollectState(bean.isIsCollect)
        }
    }

    /**
     * Opens the cart with type "2" and the product-detail referer.
     */
    override fun onRefresh() {
        val bundle = Bundle().apply {
            putString("type", "2")
            putString("statsReferer", BuriedParameterValue.PRODUCT_DETAIL)
        }
        Router.RouterBuilder()
            .params(bundle)
            .path(RoutePaths.CART)
            .context(context)
            .open()
        Statistics.getInstance().recordOrderProcess(ProductDetailActivity::class.java, HashMap())
    }

    /**
     * Skips only when the bar is already fully opaque and stays at 1. Alpha is progress × 255, so
     * 0.4 gives 102. At 0 the icons take colorFrom and toolbar1's icons show. Above 0.5 toolbar1's
     * icons hide and the tint blends by (progress − 0.5) × 2, so 0.75 is halfway to colorTo.
     * Between the two, toolbar1's icons show and the tint is left as it is.
     */
    override fun onScrollProgress(progress: Float) {
        if (scrollOffset != 1f || progress != scrollOffset) {
            drawableBefore?.alpha = (progress * 255).toInt()
            drawableAfter?.alpha = (progress * 255).toInt()
            val alpha = (progress * 255).toInt()
            setupIndicator(mToolbarTab, Color.argb(alpha, 51, 51, 51), Color.argb(alpha, 242, 28, 28))
            val ivSelectGray =
                binding.toolbar1.findViewById<View>(R.id.iv_product_detail_select_gray)
            val backButton = binding.toolbar1.findViewById<View>(R.id.back)

            when {
                progress == 0f -> {
                    currentColor = argbEvaluator!!.evaluate(0f, colorFrom, colorTo) as Int
                    val colorFilter = PorterDuffColorFilter(currentColor, PorterDuff.Mode.SRC_IN)
                    iconSelectWhite?.setColorFilter(colorFilter)
                    iconSelectGray?.setColorFilter(colorFilter)
                    iconMenu?.setColorFilter(colorFilter)

                    currentColor = argbEvaluator!!.evaluate(1f, colorFrom, colorTo) as Int
                    if (backButton.visibility != View.VISIBLE) {
                        binding.toolbar1.findViewById<View>(R.id.back).visibility = View.VISIBLE
                        binding.toolbar1.findViewById<View>(R.id.share).visibility = View.VISIBLE
                        showViewIfEnabled(ivSelectGray)
                    }
                }

                progress > 0.5f -> {
                    if (backButton.visibility == View.VISIBLE) {
                        binding.toolbar1.findViewById<View>(R.id.back).visibility = View.GONE
                        binding.toolbar1.findViewById<View>(R.id.share).visibility = View.GONE
                        ivSelectGray.visibility = View.GONE
                    }
                    currentColor =
                        argbEvaluator!!.evaluate((progress - 0.5f) * 2, colorFrom, colorTo) as Int
                    val colorFilter = PorterDuffColorFilter(currentColor, PorterDuff.Mode.SRC_IN)
                    iconSelectWhite?.setColorFilter(colorFilter)
                    iconSelectGray?.setColorFilter(colorFilter)
                    iconMenu?.setColorFilter(colorFilter)
                }

                else -> {
                    if (backButton.visibility != View.VISIBLE) {
                        binding.toolbar1.findViewById<View>(R.id.back).visibility = View.VISIBLE
                        binding.toolbar1.findViewById<View>(R.id.share).visibility = View.VISIBLE
                        showViewIfEnabled(ivSelectGray)
                    }
                }
            }
        }
        scrollOffset = progress
        toolbarHelper.updateToolbars(binding.toolbar1, binding.toolbar2)
    }

    /**
     * The menu icon only comes back if it is enabled, so a disabled icon stays hidden while
     * scrolling.
     */
    private fun showViewIfEnabled(target: View) {
        if (target.isEnabled) {
            target.visibility = View.VISIBLE
        }
    }

    /**
     * Waits delayOnScroll ms, strips old subtitles, then applies the new subtitle to the current
     * label.
     */
    override fun onTitleChanged(addText: String) {
        binding.addToCart.postDelayed({
            trimTextAtNewline()
            this.addText = addText
            updateButtonText(chosenBuyText)
        }, delayOnScroll.toLong())
    }

    override fun resetButtonText() {
        trimTextAtNewline()
        addText = ""
    }

    /**
     * Stops and re-enables the chosen view when the first selected entry is false. Action 2 on an
     * out-of-stock or bookable product, if not a deposit, goes to notice or appointment. Otherwise
     * the loading dialog shows: 2 and 3 buy, 4 requests process info, and any other value adds to
     * cart. Action 5 keeps the current spec id and sends type 5, other values send the product id
     * and type 0.
     */
    override fun onTabSelected(index: Int) {
        val hasSelection = productFragment!!.isSkuSelected()
        var productId = productFragment!!.getCurrentSpec()
        val iterator = productFragment!!.collectSelectedGoods().entries.iterator()
        if (iterator.hasNext()) {
            val entry = iterator.next()
            sku_number = entry.key
            if (!entry.value) {
                productFragment?.getChosenTextView()?.isEnabled = true
                return
            }
        }
        serverText = productFragment!!.getSkuSelection(sku_number)
        // The sheet of an out-of-stock product asks for the arrival notice, that of one to book books it.
        val stock = newGoodDetailEntity?.cityStock
        if (index == 2 && stock != null && !stock.isIsDeposit && (stock.status == 5 || stock.status == 3)) {
            productFragment?.getChosenTextView()?.isEnabled = true
            if (stock.status == 5) {
                productFragment?.requestArrivalNotice()
            } else {
                bookingHelper.requestAppointment(productFragment!!.getProductId()) { productFragment?.dismissCommonDialog() }
            }
            return
        }
        showLoadingDialog()
        when (index) {
            2, 3 -> {
                statisticsBuyNow()
                buyNow(hasSelection)
            }

            4 -> viewModel.requestProcessInfo(this, qid, productFragment!!.getChosenSummary())
            else -> {
                if (index != 5) {
                    productId = productFragment!!.getProductId()
                }
                viewModel.addToCart(
                    this,
                    productId,
                    sku_number,
                    productFragment!!.getChosenSummary(),
                    productFragment!!.getStockHint(),
                    productFragment!!.takePendingCount(false),
                    productFragment!!.joinSpecValues(),
                    productFragment!!.getSelectedServices(),
                    productFragment!!.getPromotionId(),
                    if (index == 5) 5 else 0,
                    serverText
                )
                // Stays disabled until onAddCartResult or the end of the animation enables it
                // again.
                binding.addToCart.isEnabled = false
            }
        }

    }

    override fun onFavoriteChanged(isFavorite: Boolean) {
        isShowAdd = isFavorite
    }

    /**
     * Clears the stored service URL before showing or hiding the helper.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        cigaretteHelper?.setCustomerServiceUrl("")
        if (isLoading) {
            cigaretteHelper?.show()
        } else {
            cigaretteHelper?.hide()
        }
    }

    override fun enableBottomButtons() {
        binding.addToCart.isEnabled = true
        binding.buyNow.isEnabled = true
    }

    override fun onScrollChanged(index: Int, classifyScroll: Boolean, jumpToRecommend: Boolean) {
        switchToFirstPage()
        // Maps section 4 to tab 0 and section 5 to tab 2; other indexes are used as they are.
        setTabIndex(if (index == 4) 0 else if (index == 5) 2 else index, false)
        productFragment?.scrollToTab(index, classifyScroll, jumpToRecommend)
    }

    /**
     * Comment types start at 1, so tab position 0 asks for type 1; the stored tab index is kept.
     */
    override fun onPageChanged(pos: Int) {
        binding.viewPager.currentItem = 1
        commentFragment?.setCommentType(pos + 1)
        commentFragment?.selectTab(pos)
        setTabIndex(1, true)
    }

    override fun onRetry() {
        showLoadingDialog()
        viewModel.loadProductDetail(this, productFragment!!.getProductId())
    }

    override fun onSpecSelected(entity: ProductSpecEntity) {
        productSpecEntity = entity
        newGoodDetailEntity?.let { updateButtons() }
    }

    /**
     * On success the next page opens after 0 or 500 ms. Its type is the from value for the ccb
     * flow, then "depositNew" for a deposit, "accessories" for a parts subsidy, and otherwise
     * "cart". A failure toasts unless the extra JSON carries code 1004; an unparsable or missing
     * extra also toasts.
     */
    override fun onBuyResult(isSuccess: Boolean, msg: String, extraData: String) {
        hideLoadingDialog()

        if (isSuccess) {
            val serviceText = checkCouponOrder()
            productFragment?.dismissCommonDialog()
            // Read before the delay, so the bundle records the dialog state from the moment of
            // success.
            val dialogShowing = productFragment!!.isChosenDialogShowing()

            ThreadUtils.getMainHandler().postDelayed({
                val bundle = Bundle().apply {
                    putBoolean("selectRecover", dialogShowing)
                    putString("id", msg)
                }

                val cartType = when {
                    isCcbPayment() -> from
                    newGoodDetailEntity!!.cityStock.isIsDeposit -> "depositNew"
                    hasPartsSubsidy() -> "accessories"
                    else -> "cart"
                }

                bundle.putString("type", cartType)
                openNextPage(bundle)

            }, if (serviceText) 500L else 0L)
        } else {
            val json = JSON.parseObject(extraData)
            if (json == null || !json.containsKey("code")
                || json.getIntValue("code") != 1004
            ) {
                ToastUtils2.showToast(this, msg)
            }
        }
    }

    override fun onYuyueResult(isSuccess: Boolean, result: Any) {
        hideLoadingDialog()
        if (isSuccess) {
            // Any earlier result dialog is closed before a new one is built, so only one is held
            // at a time.
            yuyueDialog?.dismissAllowingStateLoss()
            val bean = result as DepositRemindBean
            yuyueDialog = YuyueResultDialog.Builder()
                .setTitle(bean.title)
                .setContent(bean.info)
                .setButton(bean.btn) { it.dismissAllowingStateLoss() }
                .build()

            yuyueDialog?.show(supportFragmentManager, YuyueResultDialog::class.java.name)

            val event = BusEvent()
            // Other subscribers on the bus receive this code after a successful reminder.
            event.code = 110044
            BusProvider.getInstance().post(event)

        } else {
            ToastUtils2.showMessage(context, result as String)
        }
    }

    /**
     * Code 0 with data opens order confirmation with that id. Code 2001 reads buyStatus, recordId,
     * orderId and orderType from data. Status 19 opens order detail, for example orderType "2" and
     * orderId "A1" give type 2 and orderNo A1, or type 1 when no orderType came. Status 12 opens
     * order confirmation; anything else shows the message.
     */
    override fun onOrderResult(isSuccess: Boolean, result: Any) {
        hideLoadingDialog()
        if (isSuccess) {
            val json = JSON.parseObject(result.toString())
            val code = json.getInteger("code")
            var id = ""
            var orderId = ""
            var activityType = ""
            var buyStatus = 0
            if (code != null && code == 0) {
                // A rush taken without its record yet: the rush result gives the record.
                if (json["data"] == null) {
                    productFragment?.requestRushResult()
                    return
                }
                id = "${json.getInteger("data")}"
            } else if (code != null && code == 2001) {
                if (json.getJSONObject("data").containsKey("buyStatus")) {
                    buyStatus = json.getJSONObject("data").getInteger("buyStatus")
                }
                id = if (json.getJSONObject("data").containsKey("recordId")) {
                    "${json.getJSONObject("data").getInteger("recordId")}"
                } else {
                    ""
                }
                if (json.getJSONObject("data").containsKey("orderId")) {
                    orderId = json.getJSONObject("data").getString("orderId")
                }

                if (json.getJSONObject("data").containsKey("orderType")) {
                    activityType = json.getJSONObject("data").getString("orderType")
                }
            }

            if ((code != null && code == 0) || buyStatus == 12 || buyStatus == 19) {
                val bundle = Bundle()
                if (buyStatus == 19) {
                    bundle.putInt("type", if (!StringUtils.isEmpty(activityType)) activityType.toInt() else 1)
                    bundle.putString("orderNo", orderId)
                    Router.RouterBuilder()
                        .path(RoutePaths.ORDER_DETAIL)
                        .params(bundle)
                        .context(context).open()
                } else {
                    bundle.putString("id", id)
                    bundle.putString("type", if (isCcbPayment()) from else "rush")
                    openNextPage(bundle)
                }
            } else {
                ToastUtils2.showMessageDialog(this, json.getString("msg"), true)
            }
        } else {
            ToastUtils2.showMessageDialog(this, result.toString(), true)
        }
    }

    /**
     * The argument is an action code: 2 and 3 need a login, and a failed check only re-enables the
     * chosen view. With a coupon code the fragment shows its recommend dialog; otherwise the code
     * goes to onTabSelected as its index.
     */
    override fun onCountChanged(count: Int) {
        needLogin = false
        if (count == 2 || count == 3) {
            BaseInfo.getInstance(this).checkLogin().subscribe { isLoggedIn ->
                if (!isLoggedIn) {
                    needLogin = true
                }
            }
        }

        if (needLogin) {
            productFragment?.getChosenTextView()?.isEnabled = true
            return
        }

        val couponCode = productFragment?.getCouponCode()
        if (StringUtils.isEmpty(couponCode)) {
            onTabSelected(count)
        } else {
            productFragment?.getChosenTextView()?.isEnabled = true
            productFragment?.showRecommendDialog(count, couponCode!!)
        }
    }

    /** The rush result's record opens the order confirmation, as a rush answered with its record does. */
    override fun onRushResult(recordId: String) {
        // Same bundle as the rush branch of onOrderResult: the record id plus the from value or
        // "rush".
        openNextPage(Bundle().apply {
            putString("id", recordId)
            putString("type", if (isCcbPayment()) from else "rush")
        })
    }

    override fun onPpidChanged(qPpid: String) {
        this.qPpid = qPpid
    }

    override fun onShareInfo(
        title: String,
        content: String,
        positiveStr: String,
        positiveUrl: String,
        negativeStr: String
    ) {
        // The positive button opens its URL only when one was given; both buttons close the
        // dialog.
        DensityUtils.showTwoButtonDialog(
            this, title, content, positiveStr,
            negativeStr,
            true,
            { dialogInterface, _ ->
                dialogInterface.dismiss()
                if (!StringUtils.isEmpty(positiveUrl)) {
                    Router.RouterBuilder().path(positiveUrl).context(context).open()
                }
            }, { dialogInterface, _ ->
                dialogInterface.dismiss()
            })
    }

    /**
     * On success the fragment is told, the stored count rises and the image flies to the cart; the
     * buttons come back when the animation ends. Code 1005 with a dialog opens the purchase dialog
     * with the server data and the same type. Any other failure toasts, and the buttons are
     * enabled again at once.
     */
    override fun onAddCartResult(
        isSuccess: Boolean,
        result: String?,
        msg: String,
        extraData: String,
        type: Int
    ) {
        hideLoadingDialog()
        if (isSuccess) {
            productFragment?.dismissCommonDialog()
            productFragment?.onAddCartSuccess(result)
            addToCartCount()
            playAddCartAnimation()
            return
        }

        val json = JSON.parseObject(extraData)
        if (json != null && json.containsKey("code")
            && json.getIntValue("code") == 1005 &&
            json.containsKey("dialog")
        ) {
            val dialogBean = JSON.parseObject(
                json.getString("dialog"),
                DialogBean::class.java
            )
            showPurchaseDialog(json.getString("data"), dialogBean, type)
        } else {
            ToastUtils2.showToast(this, msg)
        }

        productFragment?.getChosenTextView()?.isEnabled = true
        binding.addToCart.isEnabled = true
    }

    /**
     * A null bean or state 0 submits straight away. State 1 asks for confirmation, then submits
     * the first limited product's surplus, or the pending count when there is no list. State 2
     * hides the loading dialog and shows the message. Any other non-zero state takes neither
     * branch.
     */
    override fun onPurchaseRestrictionResult(bean: PurchaseRestrictionInspectionResultBean?) {
        if (bean != null && bean.state != 0) {
            if (bean.state == 1) {
                ToastUtils2.showConfirmDialog(context, bean.message, "确定", false) { _, _ ->
                    val count = productFragment!!.takePendingCount(false)
                    submitCartRequest(
                        if (bean.limitbuyProductList != null && !bean.limitbuyProductList.isEmpty()) {
                            (bean.limitbuyProductList[0] as PurchaseRestrictionInspectionResultBean.LimitbuyProduct).surplusNum
                        } else {
                            count
                        }
                    )
                }
            } else if (bean.state == 2) {
                hideLoadingDialog()
                ToastUtils2.showMessageDialog(context, bean.message, false)
            }
        } else {
            submitCartRequest(productFragment!!.takePendingCount(false))
        }
    }

    override fun onCartClick() {
        binding.addToCart.isEnabled = false
        binding.buyNow.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        // Read again on each resume, so a theme change made while away applies to the next tint.
        colorTo = DarkModeUtil.getThemeColor(this)
        // The pending URL is cleared in onDestroy, and the page-stay timer started here is
        // reported in onPause.
        UrlRouteUtil.pendingUrl = "https://m.shop.example/product/$ppid"
        StatisticsTracker.startPageStay(this)
    }

    override fun onPause() {
        super.onPause()
        StatisticsTracker.trackPageStay(
            this,
            "detailStay",
            "商详停留",
            true
        )
    }

    @Subscribe
    fun onPostEvent(postEvent: BusEvent) {
        // 10030 only redraws the badge from storage; 10051 first adds the fragment's pending
        // count.
        when (postEvent.code) {
            10030 -> refreshCartBadge()
            10051 -> addToCartCount()
        }
    }

    /**
     * A null entity throws at once. The entity is stored before updateButtons runs, and the coupon
     * request still needs the static detail as well.
     */
    override fun onApiResult(t: DetailNoCacheEntity?) {
        newGoodDetailEntity = t
        updateCollectState(t!!.isIsFavorite)
        loadDetailIfReady()
        loadRecommendCoupon()
    }

    override fun onBackToFirst() {
        switchToFirstPage()
    }

    private fun switchToFirstPage() {
        if (binding.viewPager.currentItem != 0) {
            binding.viewPager.currentItem = 0
        }
    }

    /**
     * A from value containing "live-" is passed on. The fragment's delivery type, shop id and
     * address id are always added, and the route uses the fragment's context.
     */
    private fun openNextPage(bundle: Bundle?) {
        val data = bundle ?: Bundle()
        if (from.contains("live-")) {
            data.putString(FROM_KEY, from)
        }

        productFragment?.let { fragment ->
            val deliveryDataBundle = data.apply {
                putString("deliveryType", fragment.getDeliveryType())
                putString("storeId", fragment.getShopId())
                putString("addressId", fragment.getAddressId())
            }
            Router.RouterBuilder()
                .params(deliveryDataBundle)
                .path(RoutePaths.ORDER_CONFIRM)
                .context(fragment.context)
                .open()
        }
    }

    /**
     * Example: a stored 3 plus a pending 2 saves 5. apply writes in the background, and the badge
     * reads the new value right away.
     */
    private fun addToCartCount() {
        var totalCount = sharedPreferences!!.getInt("cartNum", 0)
        totalCount += productFragment!!.takePendingCount(true)
        sharedPreferences?.edit()
            ?.putInt("cartNum", totalCount)
            ?.apply()
        refreshCartBadge()
    }

    /**
     * Back on the comment page returns to the product page. On the product page it first leaves
     * full-screen video if it is playing, and otherwise closes the screen. The back key is always
     * consumed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.viewPager.currentItem != 0) {
                binding.viewPager.currentItem = 0
                setTabIndex(tabIndex, true)
            } else {
                if (productFragment != null && productFragment!!.isVideoPlaying()) {
                    productFragment?.exitFullScreen()
                } else {
                    finish()
                }
            }
            return false
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onCustomerServiceUrl(customerServiceUrl: String) {
        hideLoadingDialog()
        cigaretteHelper?.setCustomerServiceUrl(customerServiceUrl)
    }

    override fun onTabIndexChanged(tabIndex: Int) {
        setTabIndex(tabIndex, false)
    }

    /**
     * The toolbar back button does the same as the back key, except that it skips the video check.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> {
                if (binding.viewPager.currentItem != 0) {
                    binding.viewPager.currentItem = 0
                    setTabIndex(tabIndex, true)
                } else {
                    finish()
                }

            }
            R.id.share -> share()
            R.id.customer_fav -> onCollectClick()
            R.id.customer_service -> checkLoginForService()
            R.id.cart -> onRefresh()
            R.id.iv_product_detail_select_white, R.id.iv_product_detail_select_gray -> {
                showSelectPopup(v)
            }
        }
    }

    /**
     * The local binding shadows the activity's field. The 124 dp popup takes focus and pauses
     * playback in the product fragment until it closes, and drops 72 dp to the left of and 3 dp
     * below its anchor.
     */
    private fun showSelectPopup(anchor: View) {
        val binding = LayoutProductdetailSelectBinding.inflate(layoutInflater)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val popupWindow = PopupWindow(
            binding.root,
            DensityUtils.dp2px(this, 124f),
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        popupWindow.isTouchable = true

        val adapter = ProductDetailsSelectAdapter(this, popupWindow)
        binding.recyclerView.adapter = adapter
        adapter.setData(tabMapList)

        popupWindow.setOnDismissListener {
            productFragment?.setPlayEnabled(true)
        }
        productFragment?.setPlayEnabled(false)
        popupWindow.showAsDropDown(
            anchor,
            -DensityUtils.dp2px(this, 72f),
            DensityUtils.dp2px(this, 3f)
        )
    }

    /**
     * Built anew on each read: one map per title with the keys tab, img and url, taken from the
     * three parallel arrays.
     */
    private val tabMapList: MutableList<Map<String, Any>>
        get() {
            val list = ArrayList<Map<String, Any>>()
            mTitles.forEachIndexed { i, title ->
                val map = HashMap<String, Any>()
                map["tab"] = title
                map["img"] = mIcons[i]
                map["url"] = mSelectUrls[i]
                list.add(map)
            }
            return list
        }

    /**
     * Reuses any view it is given. Each tab is a 48 dp wide TextView with its name from tabNames,
     * or empty when there is none.
     */
    private inner class TabPagerAdapter(c1: Int) :
        Indicator.IndicatorAdapter() {
        private val count = c1

        override fun getCount(): Int {
            return count
        }

        override fun getView(pos: Int, view: View?, container: ViewGroup): View {
            var view = view
            if (view == null) {
                view = layoutInflater.inflate(R.layout.tab_top, container, false)
            }
            val ltv = view as TextView
            ltv.width = DensityUtils.dp2px(applicationContext, 48f)
            ltv.text = tabNames?.get(pos) ?: ""
            return view
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The reminder dialog is closed while state loss is allowed, and the bus and pending URL
        // are released to match onCreate and onResume.
        yuyueDialog?.dismissAllowingStateLoss()
        BusProvider.getInstance().unregister(this)
        UrlRouteUtil.pendingUrl = ""
    }

    companion object {
        /**
         * The same numbers are used as literals in performChoice calls and in the branches of
         * onTabSelected; FROM_KEY and SID_KEY are the intent and bundle keys.
         */
        const val ACTION_ADD_CART = 1
        const val ACTION_BUY_NOW = 2
        const val ACTION_BUY = 3
        const val ACTION_RUSH_BUY = 4
        const val ACTION_RUSH_ADD_CART = 5
        const val FROM_KEY = "from"
        const val SID_KEY = "sid"
    }
}
