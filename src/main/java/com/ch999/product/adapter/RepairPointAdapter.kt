/*
 * Shows at most two repair entries for a product: a store repair station first, then a brand
 * service point, each with its own layout chosen by item type. setStations rebuilds the list and
 * refreshes it. onBindViewHolder wires clicks that open links or the repair list screen and report
 * the tapped item through itemClick. Holders are also tracked in a list ordered by bound position,
 * so getItemView can return the view at a position.
 */
package com.ch999.product.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SpanUtils
import com.ch999.jiujibase.util.LinkNavigator
import com.ch999.jiujibase.util.setClickListener
import com.ch999.product.R
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.databinding.ItemFactoryRepairPointsBinding
import com.ch999.product.databinding.ItemPeairMoreBinding
import com.ch999.product.view.activity.ProductRepairListActivity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.utils.ImageLoader

class RepairPointAdapter(
    private val itemClick: (Any) -> Unit
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Holds only MaintainStationBean or BrandServiceBoBean entries, with the station first when
     * both are present.
     */
    private var items: MutableList<Any> = mutableListOf()
    /**
     * Every holder ever created is kept here. onBindViewHolder moves each holder to its bound
     * position, and getItemView looks holders up by that position.
     */
    private val holders = mutableListOf<BaseViewHolder>()

    val data: List<Any>
        get() = items

    override fun getItemCount(): Int = items.size

    /**
     * Type 0 is the store station layout. Every other item gets type 1, the brand service layout,
     * including an out-of-range position.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items.getOrNull(position)
        return if (item is DetailNoCacheEntity.MaintainStationBean) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layoutId = if (viewType == 0) {
            R.layout.item_peair_more
        } else {
            R.layout.item_factory_repair_points
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        val holder = BaseViewHolder(view)
        holders.add(holder)
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Removing before inserting keeps one entry per holder, and the index is clamped to the
        // list size. Example: with [A, B], rebinding A at position 1 removes A to give [B], then
        // inserts at min(1, 1) = 1, giving [B, A].
        holders.remove(holder)
        holders.add(position.coerceAtMost(holders.size), holder)
        when (val item = items.getOrNull(position)) {
            is DetailNoCacheEntity.MaintainStationBean -> bindStation(item, holder)
            is DetailNoCacheEntity.BrandServiceBoBean -> bindBrandService(item, holder)
        }
    }

    /**
     * There is no bounds check, so a position at or beyond the number of holders created so far
     * throws IndexOutOfBoundsException.
     */
    fun getItemView(position: Int): View = holders[position].itemView

    fun setStations(
        brandService: DetailNoCacheEntity.BrandServiceBoBean?,
        station: DetailNoCacheEntity.MaintainStationBean?
    ) {
        items.clear()
        // A station is added only when its position text is non-empty, and a brand service only
        // when its name is non-empty. With both missing, the list ends up empty.
        if (!station?.position.isNullOrEmpty()) {
            station?.let { items.add(it) }
        }
        if (!brandService?.name.isNullOrEmpty()) {
            brandService?.let { items.add(it) }
        }
        // Uses a full refresh because both the number of entries and their view types may change.
        notifyDataSetChanged()
    }

    /**
     * 门店维修点（MaintainStationBean）视图绑定
     */
    private fun bindStation(
        item: DetailNoCacheEntity.MaintainStationBean,
        holder: BaseViewHolder
    ) {
        val binding = ItemPeairMoreBinding.bind(holder.itemView)
        binding.apply {
            tvName.text = item.name
            tvPosition.text = item.position
            tvOpenTime.text = item.openTime

            // Renders two lines in the distance view: a dark "到这去" label, then the distance in a
            // lighter colour.
            SpanUtils.with(tvDistance)
                .append("到这去\n").setForegroundColor(ColorUtils.getColor(R.color.font_dark))
                .append(item.distance).setForegroundColor(ColorUtils.getColor(R.color.font_sub))
                .create()

            // 点击时间 -> 拨打电话
            tvOpenTime.setClickListener {
                PhoneUtils.dial(item.phone)
            }

            // 点击距离 -> 跳转维修列表
            tvDistance.setClickListener { view ->
                val isBack = TextUtils.isEmpty(item.goHere)
                // An empty goHere picks "返回维修点" and anything else picks "返回门店". This text goes to
                // the repair list screen together with the name and both position fields.
                val backText = if (isBack) "返回维修点" else "返回门店"
                ProductRepairListActivity.start(
                    item.name, item.realPosition, item.position, backText, view.context
                )
                // Called after the repair list screen is started. In the brand service "more"
                // click the callback runs before the link opens instead.
                itemClick.invoke(item)
            }

            // 点击“更多门店” -> 打开外链
            llMore.setClickListener { view ->
                LinkNavigator.openUrl(view.context, item.moreStationLink)
            }
        }
    }

    /**
     * 品牌服务（BrandServiceBoBean）视图绑定
     */
    private fun bindBrandService(
        item: DetailNoCacheEntity.BrandServiceBoBean,
        holder: BaseViewHolder
    ) {
        val binding = ItemFactoryRepairPointsBinding.bind(holder.itemView)
        binding.apply {
            tvName.text = item.name
            ImageLoader.load(item.url, ivLogo)
            // bindBrandService is only reached for items that setStations accepted, which need a
            // non-empty name, so in practice this always sets "原厂维修点".
            tvTag.text = if (item.name.isNullOrEmpty()) "" else "原厂维修点"

            // 点击整个卡片 -> 打开跳转链接
            root.setClickListener { view ->
                LinkNavigator.openUrl(view.context, item.maintenanceLink)
            }

            // 点击“更多” -> 打开更多门店链接，并 itemClick 回调
            tvMore.setClickListener { view ->
                itemClick.invoke(item)
                LinkNavigator.openUrl(view.context, item.moreStationLink)
            }
        }
    }
}
