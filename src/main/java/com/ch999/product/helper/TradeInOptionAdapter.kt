/*
 * Builds one chip view per trade-in option for a flow layout. The selected option gets the
 * selected background and red text, and pushes its state into the controller. Options that are not
 * selected take their color from whether the outer view is enabled. Each root is stored into views
 * at its index.
 */
package com.ch999.product.helper

import android.view.View
import androidx.core.content.ContextCompat
import com.ch999.product.R
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.databinding.ItemTipsBinding
import com.example.library.FlowAdapter

class TradeInOptionAdapter(
    private val list: List<DetailNoCacheEntity.TradeInBean.TradeInOptionBean.SelectRecoverBean>,
    private val controller:ChosenDialogController,
    private val view: View,
    private val views: Array<View>
) :
    FlowAdapter<DetailNoCacheEntity.TradeInBean.TradeInOptionBean.SelectRecoverBean>(list) {
    override fun getView(i: Int): View {
        val binding = ItemTipsBinding.inflate(ChosenDialogController.getInflater(controller))
        // Trade-in options never show a rank, so the label is removed from the layout.
        binding.tvRank.visibility=View.GONE
        val item =list[i]
        binding.tvItemText.text = item.getLabel()
        if (item.isSelected()) {
            binding.getRoot().isSelected = true
            binding.tvItemText.background =
                ContextCompat.getDrawable(ChosenDialogController.getContext(controller), R.drawable.product_spec_selected)
            // Only a selected option writes to the controller, setting trade-in as selected and
            // copying its value flag. Options that are not selected leave those values as they
            // are.
            ChosenDialogController.setTradeInSelected(controller,true)
            ChosenDialogController.setTradeInValue(controller,item.isValue())

        }
        // Text is red when selected, es_gr4 when the outer view is disabled, and dark otherwise.
        binding.tvItemText.setTextColor(
            ContextCompat.getColor(
                ChosenDialogController.getContext(controller), if (binding.getRoot().isSelected) R.color.es_red1 else
                    if (!view.isEnabled)
                        R.color.es_gr4 else R.color.font_dark
            )
        )
        views[i] = binding.getRoot()
        return binding.getRoot()
    }
}
