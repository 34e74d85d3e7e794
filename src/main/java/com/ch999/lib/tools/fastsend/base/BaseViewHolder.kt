/*
 * Carries a row's view binding so bindItem reaches views directly.
 */
package com.ch999.lib.tools.fastsend.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BaseViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)
