/*
 * Hosts a two-page tabbed screen. onCreate sets the binding's root as content, then setupViewPager
 * gives view h an adapter over a fixed fragment list, attaches the tabs on g to it, and makes f
 * close the activity. getScreenUrl returns the constructor value as the screen's route.
 */
package com.ch999.lib.tools.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ch999.lib.tools.base.BaseActivity
import com.ch999.lib.tools.databinding.ToolsActivityCh999ToolsBinding
import com.ch999.lib.tools.view.fragment.FunctionsFragment
import com.ch999.lib.tools.view.fragment.OverviewsFragment
import com.google.android.material.tabs.TabLayoutMediator
import app.annotation.ParamTransfer
import app.annotation.ResourceName
import screen.ActivityConfig

@ResourceName("tools")
@ParamTransfer(
    "app/native/tools/overviews"
)
/**
 * screenUrl has a default, so Kotlin also generates a no-argument constructor, and an instance
 * created that way reports the default route.
 */
class Ch999ToolsActivity(
    private val screenUrl: String = "app/native/tools/overviews"
) : BaseActivity(),ActivityConfig {

    private var _binding: ToolsActivityCh999ToolsBinding? = null
    /**
     * Throws if read before onCreate assigns _binding.
     */
    private val binding: ToolsActivityCh999ToolsBinding get() = _binding!!

    private val fragments by lazy {
        listOf<Fragment>(
            OverviewsFragment(),
            FunctionsFragment()
        )
    }

    private fun setupViewPager() {
        binding.h.adapter = object : FragmentStateAdapter(
            supportFragmentManager,
            lifecycle
        ) {
            override fun getItemCount(): Int = fragments.size

            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        // A limit of 2 covers both pages, so neither page is released while the other is shown.
        binding.h.offscreenPageLimit = 2
        // Tab titles are picked by index, so their order and count must match the fragments list.
        val tabs = arrayListOf(
            "概览",
            "功能",
        )
        TabLayoutMediator(binding.g, binding.h) { tab, position ->
            tab.text = tabs[position]
        }.attach()

        binding.f.setOnClickListener {
            finish()
        }
    }

    override fun getScreenUrl(): String {
        return screenUrl
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ToolsActivityCh999ToolsBinding.c(layoutInflater)
        setContentView(binding.root)
        setupViewPager()
    }

}
