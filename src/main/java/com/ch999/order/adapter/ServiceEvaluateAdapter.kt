/*
 * Binds each employee to a rating row with stars, a score description, a list of evaluate tags and
 * a "did not serve me" checkbox. convert restores the row from its EmployeesBean and then installs
 * listeners that write score and notServiceMe back and call onChanged. Both listener paths and
 * convert go through bindScoreState and bindEvaluateTags to show the tag group for the whole-star
 * score.
 */
package com.ch999.order.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.order.BR
import com.ch999.order.R
import com.ch999.order.databinding.ItemEvaluateTagExpandBinding
import com.ch999.order.model.bean.EmployeesBean
import com.ch999.order.view.CustomRatingBar2
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ServiceEvaluateAdapter(
    data: MutableList<EmployeesBean>,
    private val onChanged: (() -> Unit)? = null
) :
    BaseQuickDataBindingAdapter<EmployeesBean>(R.layout.fragment_evaluate_item, data) {

    /**
     * Filled in convert under each row's layout position and read again by the listeners; a
     * rebound position overwrites its entry, and no entry is removed here.
     */
    private val evaluateRecyclerViews = mutableMapOf<Int, RecyclerView>()

    override fun getVariableId(): Int {
        return BR.item
    }

    override fun convert(
        holder: BaseViewHolder,
        item: EmployeesBean
    ) {
        super.convert(holder, item)
        // The divider is hidden only in a one-row list, where position 0 is also the last; with
        // two or more rows every row shows it.
        holder.setVisible(
            R.id.line,
            !(data.size <= 1 && holder.absoluteAdapterPosition == data.size - 1)
        )

        evaluateRecyclerViews[holder.layoutPosition] = holder.getView(R.id.flow_recycler_view)

        val expandView = holder.getView<ViewGroup>(R.id.flExpand)
        val binding = ItemEvaluateTagExpandBinding.bind(expandView)
        val flexBoxAdapter = FlexBoxAdapter(binding)
        // Tags stay enabled unless the employee is already commented with a score: comment true
        // with score 4 disables them, comment true with score 0 leaves them enabled.
        flexBoxAdapter.setTagsEnabled(!item.comment || item.score <= 0)

        evaluateRecyclerViews[holder.layoutPosition]?.adapter = flexBoxAdapter

        val evaluateFraction = holder.getView<TextView>(R.id.evaluate_fraction)
        val ratingBar = holder.getView<CustomRatingBar2>(R.id.rating)
        val cbService = holder.getView<CheckBox>(R.id.cb_service)

        // Clearing the listener first keeps the isChecked assignment from firing a handler left on
        // this recycled view by an earlier binding.
        cbService.setOnCheckedChangeListener(null)
        cbService.isChecked = item.notServiceMe
        if (item.notServiceMe) {
            cbService.isClickable =!item.comment
            onChanged?.invoke()
        }

        // 有默认评分，展示对应的标签
        if(item.score > 0) {
            bindScoreState(holder.layoutPosition, item.score, item, flexBoxAdapter, evaluateFraction, cbService)
            ratingBar.setStar(item.score.toFloat())
            ratingBar.isClickable = !item.comment
            evaluateRecyclerViews[holder.layoutPosition]?.visibility = View.VISIBLE
            onChanged?.invoke()
        }else{
            //设置默认星级和星星可点击状态
            ratingBar.setStar(0f)
            ratingBar.isClickable = true
            cbService.visibility = View.VISIBLE
            evaluateRecyclerViews[holder.layoutPosition]?.visibility = View.GONE
        }

        ratingBar.setUnSelectable(true)
        ratingBar.setOnRatingChangeListener { r ->
            onRatingChanged(cbService, flexBoxAdapter, this, holder, item, evaluateFraction, r)
        }
        cbService.setOnCheckedChangeListener { button, isChecked ->
            onNotServiceChanged(item, ratingBar, this, holder, flexBoxAdapter, evaluateFraction, button, isChecked)
        }

    }

    private fun onRatingChanged(
        cbService: CheckBox,
        flexBoxAdapter: FlexBoxAdapter,
        adapter: ServiceEvaluateAdapter,
        holder: BaseViewHolder,
        item: EmployeesBean,
        evaluateFraction: TextView,
        r: Float
    ) {
        // Rating one star or more unchecks the box, which also runs onNotServiceChanged with false
        // and clears notServiceMe.
        if (cbService.isChecked && r >= 1) cbService.isChecked = false

        if (flexBoxAdapter.data.isNotEmpty()) {
            flexBoxAdapter.data.forEach { it.select = false }
        }
        // The rating is truncated, so 3.5 stars selects the level-3 tags, and a value below 1
        // hides the tags and shows the checkbox again.
        adapter.bindScoreState(holder.layoutPosition, r.toInt(), item, flexBoxAdapter, evaluateFraction, cbService)

        item.score = r.toInt()
        adapter.onChanged?.invoke()
    }

    private fun onNotServiceChanged(
        item: EmployeesBean,
        ratingBar: CustomRatingBar2,
        adapter: ServiceEvaluateAdapter,
        holder: BaseViewHolder,
        flexBoxAdapter: FlexBoxAdapter,
        evaluateFraction: TextView,
        button: CompoundButton?,
        isChecked: Boolean
    ) {
        item.notServiceMe = isChecked
        // Unchecking only updates the flag; stars, tags and text stay as they are until the user
        // rates again.
        if (isChecked) {
            ratingBar.setStar(0f)
            adapter.evaluateRecyclerViews[holder.layoutPosition]?.visibility = View.GONE
            flexBoxAdapter.setExpandRowVisible(false)
            evaluateFraction.text = ""
        }
        adapter.onChanged?.invoke()
    }

    private fun bindScoreState(
        position: Int,
        score: Int,
        bean: EmployeesBean,
        adapter: FlexBoxAdapter,
        scoreFraction: TextView,
        cbService: CheckBox
    ) {
        // The checkbox is offered only while no star is set.
        cbService.visibility = if (score > 0) View.GONE else View.VISIBLE
        bindEvaluateTags(position, bean, adapter, scoreFraction, score)
    }

    private fun bindEvaluateTags(
        position: Int,
        bean: EmployeesBean,
        adapter: FlexBoxAdapter,
        scoreFraction: TextView,
        score: Int
    ) {
        // Resetting first means a score with no matching level leaves the tags hidden and the
        // description empty.
        scoreFraction.text = ""
        evaluateRecyclerViews[position]?.visibility = View.GONE
        adapter.setExpandRowVisible(false)
        if (bean.scoreTypes.size > 0) {
            // Only the first score type is consulted; score 4 picks the first group there whose
            // level is 4.
            bean.scoreTypes[0].evaluateTags.firstOrNull { it.level == score }
                ?.let { tags ->
                    adapter.setList(tags.tags)
                    scoreFraction.text = tags.desc
                    evaluateRecyclerViews[position]?.visibility = View.VISIBLE
                }
        }
    }


}
