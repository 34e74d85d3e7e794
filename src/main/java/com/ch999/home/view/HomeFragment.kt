package com.ch999.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.DataCallback
import com.ch999.baseres.BaseFragment
import com.ch999.commonUI.ToastUtils2
import com.ch999.home.databinding.FragmentHome2Binding
import com.ch999.home.holder.HomeMarketingHolder
import com.ch999.home.model.HomeDataApi
import com.ch999.home.model.bean.HomeStyleBean
import com.ch999.jiujibase.data.BaseInfo
import okhttp3.Call

/**
 * The home tab: the floors of the home page (HomeDataApi.loadFloors, cached floors first, then
 * the network's), each shown by its floor holder; pulling down loads them again.
 */
class HomeFragment : BaseFragment() {
    private var _binding: FragmentHome2Binding? = null
    private val binding get() = _binding!!
    private val floorsAdapter = HomeMarketingHolder.MarketingStyleAdapter(mutableListOf())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHome2Binding.inflate(inflater, container, false)
        binding.viewPager.adapter = FloorPageAdapter()
        binding.topSwipeLoadLayout.setOnRefreshListener { loadData() }
        loadData()
        return binding.root
    }

    override fun loadData() {
        val cityId = BaseInfo.getInstance(context).info.cityId
        HomeDataApi(context).loadFloors(cityId, "", false, 1, object : DataCallback<String> {
            override fun onSucc(data: Any, userMsg: String?, msg: String?, id: Int) {
                _binding ?: return
                // id 1: the cached floors, shown until the network's arrive.
                if (id == 0) binding.topSwipeLoadLayout.finishRefresh()
                @Suppress("UNCHECKED_CAST")
                floorsAdapter.setList((data as Map<String, Any>)[HomeDataApi.HOME_STYLE_LIST_KEY] as List<HomeStyleBean>)
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                _binding ?: return
                binding.topSwipeLoadLayout.finishRefresh()
                ToastUtils2.showError(context, e.message)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** The pager's one page: the list of floors. */
    private inner class FloorPageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val list = RecyclerView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                layoutManager = LinearLayoutManager(parent.context)
                adapter = floorsAdapter
            }
            return object : RecyclerView.ViewHolder(list) {}
        }

        override fun getItemCount(): Int = 1

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        }
    }
}
