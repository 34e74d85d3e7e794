/*
 * Builds the search page from ProductSearchViewModel and SearchGiftPresenter, with show methods
 * that fill each section with plain text rows. onCreate reads the search type before
 * super.onCreate and wires the views in setUp. It then asks the view model for the page data, the
 * ads and ranking, and the handling of the search type. Each non-blank edit of the input asks for
 * suggestions. search records the word, refreshes the history, asks for the word's gift and opens
 * BaseSearchListActivity. historyBeans is the list the history adapter is given, so deletions and
 * the delete-mode flag change it in place before the adapter is notified.
 */
package com.ch999.product.view.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import app.annotation.ParamTransfer
import com.ch999.baseres.BaseResCallback
import com.ch999.commonUI.ToastUtils2
import com.ch999.jiujibase.aacBase.BaseAACActivity
import com.ch999.jiujibase.config.RoutePaths
import com.ch999.jiujibase.util.AppPrefs
import com.ch999.jiujibase.util.LinkNavigator
import com.ch999.product.R
import com.ch999.product.adapter.SearchHistoryAdapter
import com.ch999.product.data.AdAndRankEntity
import com.ch999.product.data.GiftEntity
import com.ch999.product.data.ImmediateSearchEntity
import com.ch999.product.data.ProductSearchHistoryEntity
import com.ch999.product.data.SearchHistoryShowBean
import com.ch999.product.data.SearchHostoryEntity
import com.ch999.product.databinding.ActivityProductSearchBinding
import com.ch999.product.presenter.ProductSearchViewModel
import com.ch999.product.presenter.SearchGiftPresenter
import com.ch999.product.view.baseview.BaseSearchListActivity

/**
 * The search page: search history (the server's when logged in, the local one otherwise), the
 * server's in-links, ads and ranking, and suggestions while typing. A search opens the result list
 * and asks for the word's red packet, which is shown here and sent on a tap.
 */
@ParamTransfer(stringParams = [BaseSearchListActivity.PARAM_SEARCH_TYPE], value = [RoutePaths.SEARCH])
class ProductSearchActivity : BaseAACActivity<ProductSearchViewModel>(), BaseResCallback {
    override val viewModelClass = ProductSearchViewModel::class.java

    private lateinit var binding: ActivityProductSearchBinding
    /**
     * Empty when the launch carried no type; it is passed on with every request and to the result
     * list.
     */
    private var searchType = ""
    private val giftPresenter by lazy { SearchGiftPresenter(this, this) }
    /**
     * The word of the last gift request. onSucc copies it, so a later search cannot change which
     * word a shown gift is sent for.
     */
    private var giftWord = ""
    /**
     * Refilled in place by showHistory and edited by the adapter's listener. The indexes the
     * listener receives point into this same list.
     */
    private val historyBeans = ArrayList<SearchHistoryShowBean>()

    /** A tap searches the word; a long press turns the chips to delete mode, where a tap removes it. */
    private val historyAdapter: SearchHistoryAdapter by lazy {
        SearchHistoryAdapter(object : SearchHistoryAdapter.SearchHistoryListener {
            override fun onItemLongClick(position: Int) {
                // Every chip enters delete mode, not just the one pressed; position is not used.
                historyBeans.forEach { it.isIsShowDelete = true }
                historyAdapter.notifyDataChanged()
            }

            override fun onItemSearch(text: String) = search(text)

            override fun onDeleteItem(position: Int) {
                // removeAt returns the removed bean, so its text is what the view model removes:
                // deleting position 1 of [a, b, c] removes b and leaves [a, c].
                viewModel.removeHistory(this@ProductSearchActivity, historyBeans.removeAt(position).text)
                historyAdapter.notifyDataChanged()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding and the search type are set before super.onCreate, so anything the base
        // class runs during it can already use them.
        binding = ActivityProductSearchBinding.inflate(layoutInflater)
        searchType = intent.getStringExtra(BaseSearchListActivity.PARAM_SEARCH_TYPE) ?: ""
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setUp()
        viewModel.requestSearch(searchType)
        viewModel.loadAdAndRank()
        viewModel.handleSearchType(this, searchType)
    }

    override fun setUp() {
        binding.historyLayout.setAdapter(historyAdapter)
        binding.searchButton.setOnClickListener { search(binding.searchInput.text.toString()) }
        binding.searchInput.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search(view.text.toString())
            // The event is reported as handled only for the search action; other IME actions keep
            // their default behaviour.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only input counts as empty: the suggestions are cleared and no
                // request is sent.
                val word = s?.toString()?.trim().orEmpty()
                if (word.isEmpty()) {
                    binding.suggestionLayout.removeAllViews()
                } else {
                    viewModel.requestImmediateSearch(this@ProductSearchActivity, word, searchType)
                }
            }
        })
        binding.clearHistory.setOnClickListener {
            // The local history table is cleared and the chips are emptied at once;
            // showHistory(null) yields an empty list.
            viewModel.clearTable(this, ProductSearchHistoryEntity::class.java)
            showHistory(null)
        }
    }

    /** An empty input searches the default keyword shown as the hint. */
    private fun search(input: String) {
        // For example, input "  " with hint "iPhone" searches "iPhone". With no hint the word
        // stays empty and nothing happens.
        val word = input.trim().ifEmpty { binding.searchInput.hint?.toString().orEmpty() }
        if (word.isEmpty()) return
        viewModel.addHistory(this, word)
        // The history chips take the new word: a logged-in user's history goes to the server, whose answer lists it.
        if (AppPrefs.isLoggedIn(this)) viewModel.uploadHistoryThenSearch(this, listOf(word), searchType) else viewModel.loadHotKeywords(this)
        giftWord = word
        giftPresenter.loadSearchGift(word)
        startActivity(Intent(this, BaseSearchListActivity::class.java)
            .putExtra(BaseSearchListActivity.PARAM_KEYWORD, word)
            .putExtra(BaseSearchListActivity.PARAM_SEARCH_TYPE, searchType))
    }

    /**
     * Replaces every row of layout with one padded text row per entry. onClick receives the row's
     * index, which each caller uses to look up the item in the same list the texts came from.
     */
    private fun fill(layout: LinearLayout, texts: List<String>, onClick: (Int) -> Unit) {
        layout.removeAllViews()
        texts.forEachIndexed { index, text ->
            layout.addView(TextView(this).apply {
                this.text = text
                setPadding(0, 12, 24, 12)
                setOnClickListener { onClick(index) }
            })
        }
    }

    fun showUrlSearches(urlSearches: List<SearchHostoryEntity.UrlSearchesBean>?) {
        // A null list clears the section.
        val list = urlSearches.orEmpty()
        fill(binding.urlSearchLayout, list.map { it.title.orEmpty() }, { LinkNavigator.openUrl(this, list[it].link) })
    }

    fun showHistory(history: List<String>?) {
        historyBeans.clear()
        // Rebuilt in place rather than replaced, because the adapter and its listener index into
        // this same list.
        history.orEmpty().mapTo(historyBeans) { SearchHistoryShowBean().apply { text = it } }
        historyAdapter.setData(historyBeans)
    }

    fun setDefaultKeyword(keyword: String?) {
        // A null or empty keyword keeps the current hint, which search falls back to.
        if (!keyword.isNullOrEmpty()) binding.searchInput.hint = keyword
    }

    fun showSuggestions(suggestions: List<ImmediateSearchEntity>?) {
        val list = suggestions.orEmpty()
        // Tapping a suggestion searches its name directly.
        fill(binding.suggestionLayout, list.map { it.name.orEmpty() }, { search(list[it].name.orEmpty()) })
    }

    fun showAd(ad: List<AdAndRankEntity.AdBean>?) {
        val list = ad.orEmpty()
        fill(binding.adLayout, list.map { it.title.orEmpty() }, { LinkNavigator.openUrl(this, list[it].link) })
    }

    fun showRank(rank: List<AdAndRankEntity.RankBean>?) {
        val list = rank.orEmpty()
        fill(binding.rankLayout, list.map { it.title.orEmpty() }, { LinkNavigator.openUrl(this, list[it].link) })
    }

    /** The red packet a search earned (a GiftEntity), or the text of a sent one. */
    override fun onSucc(data: Any?) {
        val giftText = findViewById<TextView>(R.id.gift_text)
        // Any other data, null included, is treated as the result of sending: the gift row is
        // hidden and the data's text is shown as a toast.
        if (data is GiftEntity) {
            val word = giftWord
            giftText.visibility = View.VISIBLE
            // Two string resources joined by a space, the first formatted with the price.
            giftText.text = getString(R.string.product_search_gift, data.price.toString()) + " " + getString(R.string.product_coupon_receive)
            // Sends with the word copied above and this gift's ruleId.
            giftText.setOnClickListener { giftPresenter.sendGift(word, data.ruleId) }
        } else {
            giftText.visibility = View.GONE
            ToastUtils2.showToast(this, data?.toString())
        }
    }

    override fun onFail(error: String?) {
        ToastUtils2.showToast(this, error)
    }
}
