/*
 * Holds the LiveData behind the collections and browsing-history screens and starts each network
 * request for them. Every public method builds a fresh callback bound to this view model and hands
 * it to UserRequest or JiujiApiClient; that callback later writes the outcome into one of the
 * exposed LiveData. Loads for both lists land in collectionsData. Edits report through
 * updateResult, collectResult or historyClearResult by kind, and the cart count goes through
 * cartCount.
 */
package com.ch999.user.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.request.JiujiApiClient
import com.ch999.user.model.CollectionsOrHistoriesData
import com.ch999.user.request.UserRequest
import com.scorpio.baselib.http.callback.DefaultResultParser

class CollectionsOrHistoriesViewModel: ViewModel() {
    /**
     * Issues every request except the user-info fetch.
     */
    private val userRequest = UserRequest()
    private val jiujiApiClient = JiujiApiClient()
    private val _collectionsData = MutableLiveData<BaseObserverData<CollectionsOrHistoriesData>>()
    private val _updateResult = MutableLiveData<BaseObserverData<Boolean>>()
    private val _collectResult = MutableLiveData<BaseObserverData<Boolean>>()
    /**
     * Set by clearHistoryRange, deleteHistoryItem and deleteHistoryItems.
     */
    private val _historyClearResult = MutableLiveData<BaseObserverData<Boolean>>()
    private val _cartCount = MutableLiveData<BaseObserverData<Int>>()

    /**
     * Exposed as MutableLiveData, not LiveData, because the callback classes assign value through
     * these getters.
     */
    val collectionsData: MutableLiveData<BaseObserverData<CollectionsOrHistoriesData>>
    get() = _collectionsData

    val updateResult: MutableLiveData<BaseObserverData<Boolean>>
        get() = _updateResult

    val collectResult: MutableLiveData<BaseObserverData<Boolean>>
        get() = _collectResult

    val historyClearResult: MutableLiveData<BaseObserverData<Boolean>>
        get() = _historyClearResult

    val cartCount: MutableLiveData<BaseObserverData<Int>>
        get() = _cartCount

    /**
     * type and dayCount pass straight to cleanBrowsingHistory; the result lands in
     * historyClearResult.
     */
    fun clearHistoryRange(context: Context?, type: Int, dayCount: Int) {
        userRequest.cleanBrowsingHistory(context, type, dayCount, HistoryClearCallback(context,this,
            DefaultResultParser()
        ))
    }

    /**
     * The Int id is sent as its decimal string, matching the String ids the batch delete takes.
     */
    fun deleteHistoryItem(context: Context?, id: Int) {
        userRequest.deleteBrowsingHistory(context, id.toString(), HistoryDeleteCallback(context,this))
    }

    /** ids: the checked rows' ids, comma-joined, deleted in one request. */
    fun deleteHistoryItems(context: Context?, ids: String?) {
        userRequest.deleteBrowsingHistories(context, ids, HistoriesDeleteCallback(context, this, DefaultResultParser()))
    }

    fun clearCollectionsAll(context: Context?) {
        userRequest.cleanMyCollection(
            context,
            CollectionsClearCallback(context,this, DefaultResultParser())
        )
    }

    /**
     * Issues the same cleanMyCollection call as clearCollectionsAll; only the callback class
     * differs, and both write collectResult.
     */
    fun clearCollectionsPage(context: Context?) {
        userRequest.cleanMyCollection(context, CollectionsClearPageCallback(context,this, DefaultResultParser() ))
    }

    fun removeCollection(context: Context?, id: String?) {
        userRequest.deleteMyCollection(
            context,
            id,
            RemoveCollectionCallback(context,this, DefaultResultParser())
        )
    }

    fun addCollectionItem(context: Context?, id: String?) {
        userRequest.addMyCollection(context, id, AddCollectionCallback(context,this, DefaultResultParser()))
    }

    /**
     * Shares deleteMyCollection with removeCollection and reports through the same updateResult,
     * so only the caller can tell the two apart.
     */
    fun cancelCollectionItems(context: Context?, ids: String?) {
        userRequest.deleteMyCollection(context, ids, CancelCollectionsCallback(context,this, DefaultResultParser()))
    }

    /**
     * History and collection loads both write collectionsData, so loadCollections and
     * loadHistories must not overlap on one instance.
     */
    fun loadCollections(context: Context?, pageIndex: Int, pageSize: Int) {
        userRequest.getMyCollection(
            context,
            pageIndex,
            pageSize,
            CollectionsLoadCallback(context,this, DefaultResultParser())
        )
    }

    fun loadCartCount(context: Context?) {
        jiujiApiClient.getUserInfo(context, CartCountCallback(context,this, DefaultResultParser()))
    }

    fun loadHistories(context: Context?, pageIndex: Int, pageSize: Int) {
        userRequest.getBrowsingHistory(
            context,
            pageIndex,
            pageSize,
            HistoriesLoadCallback(context,this, DefaultResultParser())
        )
    }
}
