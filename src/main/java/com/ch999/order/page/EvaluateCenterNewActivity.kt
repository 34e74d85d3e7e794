package com.ch999.order.page

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.annotation.ParamTransfer
import com.ch999.commonUI.ToastUtils2
import com.ch999.jiujibase.util.AppPrefs
import com.ch999.jiujibase.util.DialogUtils
import com.ch999.jiujibase.view.JiujiBaseActivity
import com.ch999.order.databinding.ActivityOrderEvaluateCenterBinding
import com.ch999.order.fragment.EvaluateCenterFragment
import com.ch999.order.model.bean.NewMyOrderData
import com.ch999.order.viewmodel.EvaluateCenterViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.scorpio.mylib.Routers.Router
import pageinfo.ActivityConfig
import pageinfo.ActivityHelper

@ParamTransfer(stringParams = ["tab"], value = ["https://m.shop.example/member/order/evaluate-center"])
class EvaluateCenterNewActivity : JiujiBaseActivity(), ActivityConfig{

    /**
     * Stays null until onCreate inflates the layout, and every view access goes through
     * getBinding().
     */
    private var binding: ActivityOrderEvaluateCenterBinding? = null
    /**
     * Parsed from the "tab" extra in setUp. It is used as the tab value passed to loadMyOrders, as
     * the value compared with each tab's tabVal for bold styling, and as the ViewPager page index.
     */
    private var selectedTab: Int = 0
    private val viewModel: EvaluateCenterViewModel by viewModels()
    private var tabMediator: TabLayoutMediator? = null
    /**
     * This single list backs both the pager adapter and the tab mediator. It is cleared and
     * refilled in place, so both read the latest tabs.
     */
    private val tabs: MutableList<NewMyOrderData.TabsBean> = mutableListOf()
    /**
     * Overwritten on each successful load and read when the rule text is clicked.
     */
    private var pointRewardLink: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderEvaluateCenterBinding.inflate(layoutInflater)
        setContentView(getBinding().root)
        // Listeners are registered before setUp starts the load, so they exist before the observer
        // builds the tabs.
        refreshView()
        setUp()
    }

    override fun refreshView() {
        DialogUtils.configureViewPager(getBinding().viewPager)
        getBinding().backButton.setOnClickListener { finish() }
        getBinding().ruleText.setOnClickListener { 
            Router.RouterBuilder().url(pointRewardLink).context(this@EvaluateCenterNewActivity).navigate() 
        }
        getBinding().tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Every selection restyles all titles, so only the selected one is bold.
            override fun onTabSelected(tab: TabLayout.Tab?) = refreshTabTitles()
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    override fun setUp() {
        if (intent.hasExtra("tab")) {
            selectedTab = AppPrefs.parseInt(intent.getStringExtra("tab"))
            // Only values above 1 are reset. For example, "3" parses to 3 and becomes 0, while "1"
            // stays 1.
            if(selectedTab>1) selectedTab = 0
        }
        // Each emitted result closes the loading dialog first. On failure it shows the message and
        // leaves the existing pages untouched.
        viewModel.myOrderData.observe(this) { 
            dialog?.dismiss()
            if(!it.isSucc) {
                ToastUtils2.showToast(context, it.msg)
                return@observe
            }
            val data = it.data as NewMyOrderData
            getBinding().ruleText.text = data.pointRewardRule.title
            pointRewardLink = data.pointRewardRule.link
            tabs.clear()
            tabs.addAll(data.tabs)
            // A new adapter is created on each success, so the pages are rebuilt from the
            // refreshed tabs.
            getBinding().viewPager.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount() = tabs.size
                override fun createFragment(position: Int): Fragment {
                    return EvaluateCenterFragment.newInstance(tabs[position].tabVal)
                }
            }
            // The mediator is created and attached only on the first successful result, and later
            // results reuse it.
            if(tabMediator == null) {
                tabMediator = TabLayoutMediator(getBinding().tabLayout, getBinding().viewPager){ tab, position ->
                    val text = tabs[position].tabText
                    // Initial boldness compares tabVal with selectedTab rather than the position,
                    // so it depends on tabVal matching the selected value.
                    tab.text = buildTabTitle(text, tabs[position].tabVal == selectedTab)
                }
                tabMediator!!.attach()
            }
            // Treats selectedTab as a page index, so with two tabs a value of 1 opens the second
            // page.
            getBinding().viewPager.setCurrentItem(selectedTab)
            
        }
        // Shown before the request starts. The observer dismisses it on both success and failure.
        dialog?.show()
        viewModel.loadMyOrders(this.context, selectedTab)
     }

    override fun getPageUrl(): String {
        return "app/native/orderList?type=evaluate_center"
    }

    override fun getExtraConfig(): Any {
        return ActivityHelper.getExtraConfig(this)
    }

    override fun isTitleBarHidden(): Boolean {
        return ActivityHelper.isTitleBarHidden(this)
    }

    // Shows the selected tab's title in bold and the others in normal style
    private fun refreshTabTitles() {
        // Each title is rebuilt from its current text, so only the style changes and the wording
        // stays the same.
        for (i in 0 until getBinding().tabLayout.tabCount) {
            val tab = getBinding().tabLayout.getTabAt(i)
            tab?.let {
                val text = it.text.toString()
                it.text = buildTabTitle(text, it.isSelected)
            }
        }
    }

    /**
     * The span covers the whole text with no partial styling. For example, a three-character title
     * gets a span from 0 to 3.
     */
    private fun buildTabTitle(text: String, selected: Boolean): SpannableString {
        return SpannableString(text).apply {
            setSpan(
                StyleSpan(if (selected) Typeface.BOLD else Typeface.NORMAL),
                0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Throws a NullPointerException if called before onCreate has set the binding.
     */
    private fun getBinding() = binding!!

}
