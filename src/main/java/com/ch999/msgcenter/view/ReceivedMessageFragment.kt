/*
 * Shows received messages in two tabs, product reviews and ask-everyone. Each tab is a
 * ReceivedMessageListFragment, told which list to load by a subType argument. The pager is wired
 * to the tab strip when the view is built, and a close icon pops this fragment off the parent back
 * stack. Each stop posts bus event 10059.
 */
package com.ch999.msgcenter.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ch999.baseres.BaseFragment
import com.ch999.jiujibase.adapter.SpeciallyFragmentPagerAdapter
import com.ch999.msgcenter.R
import com.ch999.msgcenter.databinding.FragmentReceivedMessageBinding
import com.scorpio.mylib.ottoBusProvider.BusEvent
import com.scorpio.mylib.ottoBusProvider.BusProvider

class ReceivedMessageFragment: BaseFragment() {
    private var _binding: FragmentReceivedMessageBinding? = null
    /**
     * Non-null only between onCreateView and onDestroy; reading it outside that span throws.
     */
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentReceivedMessageBinding.inflate(inflater)
        // The pages are nested inside this fragment, so they use childFragmentManager.
        binding.vpPager.adapter = ViewPagerAdapter(childFragmentManager)
        binding.tabTitle.setViewPager(binding.vpPager)
        binding.root.findViewById<View>(R.id.iv_close).setOnClickListener { parentFragmentManager.popBackStack() }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onStop() {
        super.onStop()
        BusProvider.getInstance().post(BusEvent(10059))
    }

    class ViewPagerAdapter(fm: FragmentManager): SpeciallyFragmentPagerAdapter(fm) {
        private val tabs = arrayListOf<String>()

        init {
            tabs.add("商品评价")
            tabs.add("问大家")
        }

        override fun getItem(position: Int): Fragment {
            return ReceivedMessageListFragment().apply {
                arguments = Bundle().apply {
                    // subType is one-based: position 0 gives 1 for reviews, and position 1 gives
                    // 2.
                    putInt("subType", position + 1)
                }
            }
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabs[position]
        }

        override fun getCount(): Int {
            // Fixed at two to match the two titles in tabs, since getPageTitle indexes tabs
            // directly.
            return 2
        }
    }
}
