package com.ch999.order.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * The order's logistics state, opened from the order page's logistics line through the fragment
 * host (argument "orderId"); the logistics service can't be had, so it shows the order it was
 * opened for.
 */
class OrderStateFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            setPadding(32, 32, 32, 32)
            text = "订单 ${arguments?.getString("orderId").orEmpty()}"
        }
}
