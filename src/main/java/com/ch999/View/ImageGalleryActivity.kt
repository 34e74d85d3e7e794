/*
 * Shows a list of image addresses as swipeable full-screen pages, with a "n/total" indicator, a
 * caption per page and an optional video button; tapping an image closes the screen. Callers start
 * it through launch or openGallery. These put the settings in Intent extras and leave the page
 * listener in the static pendingPageListener, which onCreate takes over and clears. The listener
 * is handed back through onRetainNonConfigurationInstance so it survives a rotation, and each page
 * selection passes its index to it.
 */
package com.ch999.View

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ch999.jiujibase.R
import com.scorpio.mylib.utils.ImageLoader

/**
 * 图片浏览：左右翻看一组图片，显示页码和每张图的说明；带视频地址时可播放视频，点击图片关闭。
 */
class ImageGalleryActivity : Activity() {

    /**
     * Receives the index of each page shown. It comes from the retained instance after a
     * configuration change, or from pendingPageListener on a fresh start, and is cleared in
     * onDestroy.
     */
    private var onPageSelected: ((Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_gallery)
        // The retained listener is tried first because after a rotation pendingPageListener was
        // already set to null by the first onCreate. Clearing it afterwards means the static no
        // longer holds a listener this gallery has taken.
        @Suppress("UNCHECKED_CAST")
        onPageSelected = (lastNonConfigurationInstance as? ((Int) -> Unit)) ?: pendingPageListener
        pendingPageListener = null

        // Missing extras become empty lists, so a gallery started without images has no pages, and
        // one without captions shows an empty caption line.
        val images = intent.getStringArrayListExtra(EXTRA_IMAGES) ?: arrayListOf()
        val descriptions = intent.getStringArrayListExtra(EXTRA_DESCRIPTIONS) ?: arrayListOf()
        val showIndicator = intent.getBooleanExtra(EXTRA_SHOW_INDICATOR, true)
        val videoUrl = intent.getStringExtra(EXTRA_VIDEO_URL)

        val indicator = findViewById<TextView>(R.id.gallery_indicator)
        val description = findViewById<TextView>(R.id.gallery_description)
        val pager = findViewById<ViewPager2>(R.id.gallery_pager)
        pager.adapter = GalleryAdapter(images) { finish() }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Positions are zero-based, so the first of three images reads "1/3".
                indicator.text = "${position + 1}/${images.size}"
                // With a single image the indicator is hidden even when showIndicator is true,
                // since "1/1" tells nothing.
                indicator.visibility = if (showIndicator && images.size > 1) View.VISIBLE else View.GONE
                // getOrNull covers captions that are fewer than the images: with 3 images and 2
                // captions, page 3 gets an empty caption instead of throwing.
                description.text = descriptions.getOrNull(position).orEmpty()
                onPageSelected?.invoke(position)
            }
        })
        // Clamps the start page into the list's range. Position 7 with 3 images becomes 2, and -1
        // becomes 0. With no images, maxOf keeps the range 0..0, because coerceIn throws when the
        // upper bound is below the lower. The callback is registered first, so this jump updates
        // the indicator and caption and reaches the listener.
        pager.setCurrentItem(intent.getIntExtra(EXTRA_POSITION, 0).coerceIn(0, maxOf(images.size - 1, 0)), false)

        val playVideo = findViewById<TextView>(R.id.gallery_play_video)
        if (!videoUrl.isNullOrEmpty()) {
            playVideo.visibility = View.VISIBLE
            playVideo.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(videoUrl), "video/*"))
            }
        }
    }

    /**
     * Android keeps this object across a configuration change and returns it through
     * lastNonConfigurationInstance in the next onCreate.
     */
    @Deprecated("Deprecated in Java")
    override fun onRetainNonConfigurationInstance(): Any? = onPageSelected

    /**
     * onRetainNonConfigurationInstance runs before onDestroy, so a rotation has already kept the
     * listener by the time it is cleared here.
     */
    override fun onDestroy() {
        onPageSelected = null
        super.onDestroy()
    }

    /**
     * One page per image address. Each page's tap calls onImageClick, which the activity sets to
     * finish().
     */
    private class GalleryAdapter(
        private val images: List<String>,
        private val onImageClick: () -> Unit
    ) : RecyclerView.Adapter<GalleryAdapter.Holder>() {

        class Holder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

        /**
         * ViewPager2 requires every page to fill the pager, hence MATCH_PARENT in both directions.
         * FIT_CENTER shows the whole image without cropping.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val imageView = ImageView(parent.context)
            imageView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            imageView.setOnClickListener { onImageClick() }
            return Holder(imageView)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            ImageLoader.loadImage(images[position], holder.imageView)
        }

        override fun getItemCount() = images.size
    }

    /**
     * Extra keys shared by openGallery, which writes them, and onCreate, which reads them back.
     */
    companion object {
        private const val EXTRA_IMAGES = "images"
        private const val EXTRA_DESCRIPTIONS = "descriptions"
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_POSITION = "position"
        private const val EXTRA_VIDEO_URL = "videoUrl"
        private const val EXTRA_SHOW_INDICATOR = "showIndicator"

        /** The page listener of the gallery being opened, handed over when it starts. */
        private var pendingPageListener: ((Int) -> Unit)? = null

        /** Opens the images at position; videoUrl, when not empty, can be played from the gallery. */
        @JvmStatic
        fun launch(context: Context, images: ArrayList<String>, type: Int, position: Int, videoUrl: String?) {
            // The plain entry point: no captions, indicator and caption area on, no save,
            // themeColor -1 and no page listener. Passing null also replaces any listener still
            // pending from an earlier call.
            openGallery(context, images, null, type, position, videoUrl, true, true, false, -1, null)
        }

        /**
         * Opens the images at position with a caption each (descriptions), telling onPageSelected the
         * index of each page shown. The type, canSave and themeColor settings are
         * taken but this plain gallery shows the same way for all of them.
         */
        @JvmStatic
        fun openGallery(
            context: Context,
            images: ArrayList<String>,
            descriptions: ArrayList<String>?,
            type: Int,
            position: Int,
            videoUrl: String?,
            showIndicator: Boolean,
            showDescription: Boolean,
            canSave: Boolean,
            themeColor: Int,
            onPageSelected: ((Int) -> Unit)?
        ) {
            // Stored before startActivity so the new activity's onCreate finds it. If openGallery
            // is called twice before the first gallery starts, the second listener replaces the
            // first.
            pendingPageListener = onPageSelected
            // With showDescription false the captions are not passed, so onCreate reads no list
            // and every page shows an empty caption.
            val intent = Intent(context, ImageGalleryActivity::class.java)
                .putStringArrayListExtra(EXTRA_IMAGES, images)
                .putStringArrayListExtra(EXTRA_DESCRIPTIONS, if (showDescription) descriptions else null)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_POSITION, position)
                .putExtra(EXTRA_VIDEO_URL, videoUrl)
                .putExtra(EXTRA_SHOW_INDICATOR, showIndicator)
            // Starting an activity from a context that is not an Activity, such as an application
            // or service context, needs FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
