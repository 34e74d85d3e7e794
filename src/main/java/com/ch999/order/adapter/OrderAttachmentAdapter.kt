/*
 * Lists an order's attachments in a RecyclerView. Every attachment that is not type 2 is folded
 * into one row of thumbnails, and each type 2 attachment gets its own file row. init rewrites the
 * incoming list into that shape, and getItemViewType reads each entry's type. onCreateViewHolder
 * then picks the file layout for type 2 and the thumbnail layout for anything else. File rows show
 * the name and open the url in the Office online viewer, while thumbnails open an image gallery at
 * the tapped picture.
 */
package com.ch999.order.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.ch999.View.ImageGalleryActivity
import com.ch999.order.R
import com.ch999.order.model.bean.NewOrderData
import com.gcssloop.widget.RCImageView
import com.scorpio.mylib.Routers.Router
import com.scorpio.mylib.utils.ImageLoader

class OrderAttachmentAdapter(
    private val mContext: Context,
    attachments: List<NewOrderData.AttachmentBean>?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public and reassignable. init replaces the constructor list, so afterwards it holds at most
     * one grouped image row followed by the type 2 rows. It becomes an empty list when null was
     * passed.
     */
    var attachments: List<NewOrderData.AttachmentBean>? = attachments

    init {
        // Collects the url of every non-type-2 attachment into one bean, whose type 1 makes it
        // render as a single strip of thumbnails.
        val bean = NewOrderData.AttachmentBean()
        attachments?.let {
            bean.imgList = it.filter { it.type != 2 }.map { it.url }
            bean.type = 1
        }
        mutableListOf<NewOrderData.AttachmentBean>().apply {
            // The image row is added only when at least one such url exists. For example, two
            // images and one file give two rows: the image strip, then the file.
            if (bean.imgList?.isNotEmpty() == true) {
                add(bean)
            }
            attachments?.filter { it.type == 2 }?.let { addAll(it) }
        }.let {
            this.attachments = it
        }

    }

    val context: Context
        get() = mContext

    override fun getItemCount(): Int {
        return attachments?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Falls back to TYPE_FILE for a position with no item.
        return attachments?.getOrNull(position)?.type ?: TYPE_FILE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyViewHolder) {
            holder.textView.text = attachments!![position].name
            // INVISIBLE rather than GONE, so the last row hides its divider but keeps the
            // divider's space.
            holder.mLine.visibility =
                (if (position == attachments!!.size - 1) View.INVISIBLE else View.VISIBLE)
            holder.itemView.setOnClickListener {
                if (attachments!![position].type == 1) {
                    ImageGalleryActivity.launch(
                        context,
                        arrayListOf<String>(attachments!![position].url),
                        2, position, ""
                    )
                } else {
                    // Files open in the Office web viewer, with the encoded attachment url appended
                    // as src.
                    Router.RouterBuilder()
                        .setUrl("https://view.officeapps.live.com/op/view.aspx?src=" + Uri.encode(attachments!![position].url))
                        .setContext(context)
                        .go()
                }
            }
        } else {
            // Image rows rebuild their whole strip from imgList on every bind.
            attachments?.getOrNull(position)?.let {
                if (holder is AnnexeImgViewHolder)
                    holder.bindImages(it.imgList)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder =
            if (viewType == TYPE_FILE) {
                val view: View = LayoutInflater.from(context)
                    .inflate(R.layout.enclosure_recycle_view_item, parent, false)
                MyViewHolder(view)
            } else {
                val view: View = LayoutInflater.from(context)
                    .inflate(R.layout.item_order_annexe, parent, false)
                AnnexeImgViewHolder(view);
            }
        return holder
    }

    internal class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView
        var mLine: View
        init {
            textView = itemView.findViewById(R.id.text_view)
            mLine = itemView.findViewById(R.id.line)
        }
    }

    internal class AnnexeImgViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgLayout:LinearLayout
        init {
            imgLayout = itemView.findViewById(R.id.img_annexe_layout)
        }
        fun bindImages(imgList: MutableList<String>) {
            // Clearing first stops a recycled holder from keeping the previous row's thumbnails.
            imgLayout.removeAllViews()
            imgList.forEachIndexed { i, url ->
                val imageView = RCImageView(imgLayout.context).apply {
                    // Each thumbnail is a 56dp square with a 4dp gap after it and 4dp rounded
                    // corners.
                    layoutParams = LinearLayout.LayoutParams(
                        SizeUtils.dp2px(56f),
                        SizeUtils.dp2px(56f)
                    ).apply {
                        setMargins(0, 0, SizeUtils.dp2px(4f), 0)
                    }
                    setRadius(SizeUtils.dp2px(4f))
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
                ImageLoader.loadImageWithDefault(
                    url,
                    imageView,
                    R.mipmap.default_log
                )
               imageView.setOnClickListener {
                   // Opens the gallery on the whole url list at index i, so the viewer starts at
                   // the tapped image and can move between the row's images.
                   ImageGalleryActivity.launch(
                       imgLayout.context,
                       imgList as ArrayList<String>,
                       2, i, ""
                   )
               }
                imgLayout.addView(imageView)
            }
        }
    }

    companion object {
        private const val TYPE_IMAGE = 1
        /**
         * Also the view type getItemViewType returns when a position has no item.
         */
        private const val TYPE_FILE = 2
    }
}
