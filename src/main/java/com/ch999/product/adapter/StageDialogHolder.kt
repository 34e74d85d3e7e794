package com.ch999.product.adapter

import android.view.View
import com.ch999.product.databinding.ItemProductCupInstalmentBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A row of the installment sheet's card list, holding the binding of its last bind. */
class StageDialogHolder(view: View) : BaseViewHolder(view) {
    var binding: ItemProductCupInstalmentBinding? = null
}
