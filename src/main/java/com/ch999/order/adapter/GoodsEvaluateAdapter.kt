/*
 * Binds one evaluation form per product, with a star rating, a text editor with tag suggestions,
 * and a horizontal picture strip. Tags in the item link GoodsEvaluateForecastAdapter and
 * EvaluateMultiEditText in both directions. Text edits are written back into the item and reported
 * through onContentChanged. Picking a picture reports the row through onPictureSelected, while
 * addPicture notifies with a payload that runs the partial convert, which refreshes only the
 * picture strip. Score labels come from whatever was passed to setProductArgs.
 */
package com.ch999.order.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.order.BR
import com.ch999.order.R
import com.ch999.order.model.bean.PicSelectEvaluateBean
import com.ch999.order.model.bean.ProductArgsBean
import com.ch999.order.model.bean.ProductCommentBean
import com.ch999.order.view.CustomRatingBar2
import com.ch999.order.widget.EvaluateMultiEditText
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GoodsEvaluateAdapter(
    data: MutableList<ProductCommentBean>,
    private val onPictureSelected: ((Int) -> Unit)? = null,
    private val onContentChanged: ((Boolean, Int) -> Unit)? = null
) : BaseQuickDataBindingAdapter<ProductCommentBean>(
    R.layout.fragment_evaluate_goods_item,
    data
) {

    companion object {
        const val MAX_PICTURES = 6
    }

    override fun getVariableId(): Int  = BR.item


    /**
     * Null until setProductArgs is called, and while null every score label is empty.
     */
    private var productArgs: ProductArgsBean? = null


    fun addPicture(i: Int, file: PicSelectEvaluateBean) {
        // The new file goes to the front of the list; an index outside data, or a null files list,
        // inserts nothing.
        data.getOrNull(i)?.files?.add(0, file)
        // Passing the file as payload sends the rebind to the payload overload of convert rather
        // than the full one.
        notifyItemChanged(i,file)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseViewHolder,
        item: ProductCommentBean
    ) {
        super.convert(holder, item)
        val forecastRecyclerView = holder.getView<RecyclerView>(R.id.recycler_view_forecast)
        val multiEditText = holder.getView<EvaluateMultiEditText>(R.id.multiEditText)
        // An item already commented with non-empty text just shows that text with suggestions
        // hidden; otherwise the editor and suggestion list are wired together.
        if (item.comment && item.content.isNotEmpty()) {
            forecastRecyclerView.isVisible = false
            multiEditText.setText(item.content)
        } else {
            // When a tag is deleted in the editor, its suggestion is unmarked and only that
            // suggestion row is redrawn.
            multiEditText.onItemRemoved = {
                // 当删除tag时，修改对应tag的状态为false
                item.tags?.indexOfFirst { t -> t.id == it.id }?.let { i ->
                    item.tags?.getOrNull(i)?.isLocalSelected = false
                    forecastRecyclerView.adapter?.notifyItemChanged(i)
                }
            }
            // A fresh suggestion adapter is built on each bind, and tapping a suggestion toggles
            // that tag in the editor.
            forecastRecyclerView.adapter =
                GoodsEvaluateForecastAdapter(item.tags ?: arrayListOf()) {
                    multiEditText.toggleTag(it)
                }
            multiEditText.loadContent(item.localContent)
            forecastRecyclerView.isVisible = !item.tags.isNullOrEmpty()
        }
        val ratingBar = holder.getView<CustomRatingBar2>(R.id.crb_goods_bar)
        val tvFraction = holder.getView<TextView>(R.id.evaluate_fraction)
        ratingBar.setOnRatingChangeListener {
            updateScoreLabel(item,tvFraction,this@GoodsEvaluateAdapter,it)
        }
        // A saved score locks the bar only when the item is already commented; a score of 0 or
        // less resets the bar to empty, clickable and unlabelled.
        if (item.score > 0) {
            ratingBar.setStar(item.score.toFloat())
            ratingBar.setClickable(!item.comment)
        } else {
            ratingBar.setStar(0.0F)
            ratingBar.setClickable(true)
            tvFraction.text = ""
        }
        // Stores the editor's defaultText in localContent and the raw text on the item at the
        // holder's current layout position, then forwards the flag and position unchanged.
        multiEditText.onTextChangeListener = { flag, text, position ->
            item.localContent?.content = multiEditText.defaultText
            data.getOrNull(holder.layoutPosition)?.content = text
            onContentChanged?.invoke(flag, position)
        }
        holder.getView<RecyclerView>(R.id.camera_recycler_view).apply {
            layoutManager = LinearLayoutManager(this@GoodsEvaluateAdapter.context, LinearLayoutManager.HORIZONTAL, false)
            // The strip works on item.files itself; a true selection reports the row's current
            // absolute position.
            adapter =
                PicSelectEvaluateAdapter(this@GoodsEvaluateAdapter.context, this, item.files) { selected, _ ->
                    if (selected) {
                        onPictureSelected?.invoke(holder.absoluteAdapterPosition)
                    }
                }
        }
    }

    override fun convert(
        holder: BaseViewHolder,
        item: ProductCommentBean,
        payloads: List<Any>
    ) {
        val rv = holder.getView<RecyclerView>(R.id.camera_recycler_view)
        // Only the first payload is examined, other payload types do nothing, and the rest of the
        // row is not rebound.
        when (val reItem = payloads.firstOrNull()) {
            is PicSelectEvaluateBean -> {
                // A failed upload is dropped from item.files before the strip is refreshed.
                if (reItem.isUploadFailed()){
                    item.files.remove(reItem)
                }
                val adapter = (rv.adapter as? PicSelectEvaluateAdapter)
                adapter?.setList(item.files)
            }
        }
    }

    fun setProductArgs(productArgsBean: ProductArgsBean) {
        productArgs = productArgsBean
    }

    private fun updateScoreLabel(
        item: ProductCommentBean,
        tvFraction: TextView,
        adapter: GoodsEvaluateAdapter,
        it: Float
    ) {
        // Ratings below 1 are ignored, keeping the old score and label; 3.5 becomes score 3,
        // labelled with the defaultComments entry at level 3, or empty if there is none.
        if (it < 1.0F) {
            return
        }
        item.score = it.toInt()
        tvFraction.text = adapter.productArgs?.defaultComments?.find { c2 ->
            c2.level == item.score
        }?.name ?: ""
    }
}
