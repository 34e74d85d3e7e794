package com.ch999.product.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.product.data.ShowPlayPriceBean
import com.ch999.product.model.ShowPlayModel

/**
 * Price of the demo machine shown on the price page; PriceCallback posts each answer to priceResult.
 */
class ShowPlayViewPriceViewModel : ViewModel() {
    private val repository = ShowPlayModel()

    val priceResult = MutableLiveData<BaseObserverData<ShowPlayPriceBean>>()

    fun loadPrice(context: Context, ppid: String?, shopId: String?, productId: String?) {
        repository.loadDemoPrice(ppid, shopId, productId, PriceCallback(context, this))
    }
}
