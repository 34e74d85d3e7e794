/*
 * Runs a product search screen: it asks SearchHistoryModel for search history, a default keyword,
 * instant suggestions, ads and rankings, and writes each result into its own LiveData.
 * observeLiveData then passes that data to methods on the bound ProductSearchActivity. The history
 * response drives the most work: it caches returned history, shows in-site links, and shows either
 * the server's history (logged-in users) or locally loaded keywords (guests), then sets the
 * default keyword. Failures are written into the LiveData too, but every observer ignores them, so
 * a failed request changes nothing on screen.
 */
package com.ch999.product.presenter

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.RegexUtils
import com.ch999.jiujibase.aacBase.BaseViewModel
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ApiResponseValidator
import com.ch999.jiujibase.util.ResultCallback
import com.ch999.product.data.AdAndRankEntity
import com.ch999.product.data.ImmediateSearchEntity
import com.ch999.product.data.PageContentListEntity
import com.ch999.product.data.ProductRealmOperation
import com.ch999.product.data.ProductSearchHistoryEntity
import com.ch999.product.data.SearchHostoryEntity
import com.ch999.product.model.SearchHistoryModel
import com.ch999.product.view.activity.ProductSearchActivity
import com.scorpio.baselib.http.callback.DefaultResultParser
import com.scorpio.mylib.http.iface.DataResponse
import io.realm.Sort
import okhttp3.Call
import java.util.ArrayList

class ProductSearchViewModel : BaseViewModel<ProductSearchActivity>() {

    /**
     * Built on first access and then reused for every request made by this view model.
     */
    private val modelLazy: SearchHistoryModel by lazy {
        SearchHistoryModel()
    }

    private val model: SearchHistoryModel
        get() {
            return modelLazy
        }

    /**
     * Filled by requestSearch, with success or failure.
     */
    private val historyLiveData = MutableLiveData<BaseObserverData<SearchHostoryEntity>>()
    private val keywordLiveData = MutableLiveData<BaseObserverData<String>>()
    private val adRankLiveData = MutableLiveData<BaseObserverData<AdAndRankEntity>>()
    private val historyListLiveData =
        MutableLiveData<BaseObserverData<ArrayList<String>>>()
    private val immediateLiveData =
        MutableLiveData<BaseObserverData<ArrayList<ImmediateSearchEntity>>>()

    /**
     * The only search type for which handleSearchType loads extra content.
     */
    private val expectedSearchType = 3

    /**
     * Reads every locally saved history row, newest searchTime first, and joins their searchKey
     * values with commas and no trailing comma. For example, the keys "phone", "case", "cable"
     * give "phone,case,cable". An empty table gives an empty string.
     */
    private fun joinSearchHistory(): String {
        val builder = StringBuilder()
        val historyList = ProductRealmOperation.getInstance().findAll(
            ProductSearchHistoryEntity::class.java,
            "searchTime", Sort.DESCENDING
        )
        val size = historyList.size
        for (i in 0 until size) {
            val entity = historyList[i] as ProductSearchHistoryEntity
            builder.append(entity.searchKey)
            if (i < size - 1) builder.append(",")
        }
        return builder.toString()
    }

    /**
     * A non-empty userId marks a logged-in user, whose local history is uploaded with the request.
     * Guests send an empty history string instead.
     */
    public fun requestSearch(searchType: String) {
        val history: String = if (!TextUtils.isEmpty(
                BaseInfo.getInstance(
                    mViewInstance
                ).info.getUserId()
            )
        ) {
            joinSearchHistory()
        } else {
            ""
        }
        model.uploadSearchHistory(mViewInstance, history, searchType, object :
            ApiResponseValidator<SearchHostoryEntity>(mViewInstance) {
            override fun onSucc(
                searchHostoryEntity: SearchHostoryEntity,
                s: String?,
                s1: String?,
                i: Int
            ) {
                historyLiveData.setValue(BaseObserverData.obtainSuccData(searchHostoryEntity))
            }

            override fun onError(call: Call, e: Exception, i: Int) {
                historyLiveData.setValue(BaseObserverData.obtainFailData(e.message))
            }

        })
    }

    public fun removeHistory(context: Context, history: String) {
        model.deleteSearchHistory(context, history)
    }

    override fun observeLiveData() {
        // Runs only for a successful response with non-null data.
        historyLiveData.observe(mViewInstance, { historyEntityObserverData: BaseObserverData<SearchHostoryEntity> ->
            if (historyEntityObserverData.isSucc) {
                val entity = historyEntityObserverData.data
                if (entity != null) {
                    //搜索记录的缓存
                    val historyList = entity.history
                    // The local cache is written only when the server returns at least one history
                    // entry.
                    if (historyList != null && historyList.isNotEmpty()) model.insertSearchHistory(mViewInstance, historyList)
                    //搜索内链
                    mViewInstance.showUrlSearches(entity.urlSearches)
                    //搜索记录
                    if (TextUtils.isEmpty(
                            BaseInfo.getInstance(
                                mViewInstance
                            ).info.getUserId()
                        )
                    ) {
                        // Guests are not shown the server history. Their list comes from
                        // loadHotKeywords and reaches showHistory through historyListLiveData.
                        loadHotKeywords(mViewInstance)
                    } else {
                        mViewInstance.showHistory(historyList)
                    }
                    //默认关键字
                    mViewInstance.setDefaultKeyword(entity.getSearchKeyword())
                }
            }
        })
        historyListLiveData.observe(mViewInstance, { listObserverData: BaseObserverData<*> ->
            if (listObserverData.isSucc) {
                // The cast is unchecked. It holds because loadHotKeywords only posts an
                // ArrayList<String> on success.
                mViewInstance.showHistory(listObserverData.data as ArrayList<String>)
            }
        })
        immediateLiveData.observe(mViewInstance, { immediateObserverData: BaseObserverData<*> ->
            if (immediateObserverData.isSucc) {
                mViewInstance.showSuggestions(immediateObserverData.data as ArrayList<ImmediateSearchEntity>)
            }
        })
        // Fed only by SearchKeywordCallback, which handleSearchType triggers.
        keywordLiveData.observe(mViewInstance, { stringObserverData: BaseObserverData<String> ->
            if (stringObserverData.isSucc) {
                mViewInstance.setDefaultKeyword(stringObserverData.data)
            }
        })
        // Ad and rank come from one response, so both are shown together or not at all.
        adRankLiveData.observe(mViewInstance, { adAndRankEntityObserverData: BaseObserverData<AdAndRankEntity> ->
            if (adAndRankEntityObserverData.isSucc) {
                val entity = adAndRankEntityObserverData.data
                if (entity != null) {
                    mViewInstance.showAd(entity.ad)
                    mViewInstance.showRank(entity.rank)
                }
            }
        })

    }


    /**
     * Passes the entity class straight to the model, which decides which local table to empty.
     */
    public fun clearTable(
        context: Context,
        target: Class<*>?
    ) {
        model.clearTable(context, target)
    }

    /**
     * Saves one keyword locally. It does not upload anything or refresh the shown list.
     */
    public fun addHistory(context: Context, history: String) {
        model.saveSearchKey(context, history)
    }

    /**
     * Keeps a reference to the view model so a successful response can write into its private
     * keywordLiveData. Errors are only printed, so the current keyword stays.
     */
    private class SearchKeywordCallback(context: Context, val model: ProductSearchViewModel) :
        ApiResponseValidator<PageContentListEntity>(context) {

        override fun onError(call: Call, e: Exception, i: Int) {
            e.printStackTrace()
        }

        override fun onSucc(
            pageContentListEntity: PageContentListEntity,
            s: String?,
            s1: String?,
            i: Int
        ) {
            val list = pageContentListEntity.serachKeywor!!
            // Only the first entry's title becomes the default keyword. An empty list leaves the
            // keyword unchanged.
            if (list.isNotEmpty()) {
                model.keywordLiveData.setValue(BaseObserverData.obtainSuccData(pageContentListEntity.serachKeywor!!.get(0).title))
            }
        }

    }

    /**
     * Sends a batch of history entries first and runs requestSearch only after the server accepts
     * them. The refreshed history therefore includes the batch.
     */
    public fun uploadHistoryThenSearch(
        context: Context,
        historys: List<String>,
        searchType: String
    ) {
        model.submitHistoryBatch(context, historys, object :
            ResultCallback<String>(mViewInstance, DefaultResultParser()) {

            override fun onSucc(data: Any, s: String?, s1: String?, i: Int) {
                requestSearch(searchType)
            }

            // A failed upload skips the search, so the screen is not refreshed.
            override fun onError(call: Call, e: Exception, i: Int) {

            }

        })
    }

    /**
     * Sends the current input with the search type and writes the returned suggestions into
     * immediateLiveData, which ends in showSuggestions.
     */
    public fun requestImmediateSearch(
        context: Context,
        searchWord: String,
        searchType: String
    ) {
        model.loadImmediateSearch(context, searchWord, searchType, object :
            ApiResponseValidator<ArrayList<ImmediateSearchEntity>>(mViewInstance) {
            override fun onSucc(
                list: ArrayList<ImmediateSearchEntity>,
                s: String?,
                s1: String?,
                i: Int
            ) {
                immediateLiveData.setValue(BaseObserverData.obtainSuccData(list))
            }

            override fun onError(call: Call, e: Exception, i: Int) {
                immediateLiveData.setValue(BaseObserverData.obtainFailData(e.message))
            }
        })
    }

    /**
     * Despite the name, this calls the model's loadSearchHistory. It assumes the success value is
     * an ArrayList<String>; any other type would fail the cast here.
     */
    public fun loadHotKeywords(context: Context) {
        model.loadSearchHistory(context, object : DataResponse {
            override fun onSucc(o: Any) {
                historyListLiveData.setValue(BaseObserverData.obtainSuccData(o as ArrayList<String>))
            }

            override fun onFail(error: String) {
                historyListLiveData.setValue(BaseObserverData.obtainFailData(error))
            }
        })
    }

    /**
     * The request takes no context and uses the bound activity for validation.
     */
    public fun loadAdAndRank() {
        model.loadAdAndRank(object : ApiResponseValidator<AdAndRankEntity>(mViewInstance) {
            override fun onSucc(
                adAndRankEntity: AdAndRankEntity,
                s: String?,
                s1: String?,
                i: Int
            ) {
                adRankLiveData.setValue(BaseObserverData.obtainSuccData(adAndRankEntity))
            }

            override fun onError(call: Call, e: Exception, i: Int) {
                adRankLiveData.setValue(BaseObserverData.obtainFailData(e.message))
            }
        })
    }

    public fun handleSearchType(context: Context, searchType: String) {
        // Matched against the whole string, this accepts a non-zero integer without leading zeros,
        // with an optional minus sign, or a plain "0". For example, "3" and "-12" pass, while "03"
        // and "abc" are skipped without any request.
        val regex = "^(-?[1-9]\\d*)|0\$"
        if (RegexUtils.isMatch(regex, searchType)) {
            val type = searchType.toInt()
            // For example, "3" loads second-hand home content, and its first keyword title becomes
            // the default keyword. Any other number does nothing.
            if (type == expectedSearchType) {
                model.loadSecondHandHomeContent(context, SearchKeywordCallback(context, this))
            }
        }
    }


}
