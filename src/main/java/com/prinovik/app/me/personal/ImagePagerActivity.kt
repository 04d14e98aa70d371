package com.prinovik.app.me.personal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dalvenix.core.ui.baseview.SupportActivity
import com.prinovik.app.image.ImageLoader
import com.prinovik.app.me.bean.ImageBean

/**
 * Shows photos full screen, one page each, starting at the tapped one.
 */
class ImagePagerActivity : SupportActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val urls = intent.getStringArrayListExtra(EXTRA_URLS).orEmpty()
        val pager = ViewPager(this)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = urls.size

            override fun isViewFromObject(view: View, item: Any) = view === item

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val image = ImageView(container.context)
                ImageLoader.load(container.context, urls[position], image, false)
                container.addView(image)
                return image
            }

            override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
                container.removeView(item as View)
            }
        }
        pager.currentItem = intent.getIntExtra(EXTRA_POSITION, 0)
        setContentView(pager)
    }

    companion object {
        const val EXTRA_URLS = "urls"
        const val EXTRA_POSITION = "position"

        /**
         * Opens the photos at the position, for viewing only; the placeholder of an add slot is
         * not shown.
         */
        @JvmStatic
        fun start(activity: Activity, images: List<ImageBean>, position: Int, playerId: Long, ossType: Int,
                  actionListener: ImageActionListener?, canDelete: Boolean) {
            val urls = ArrayList(images.map { it.imageUrl }.filter { it != "add_string" })
            activity.startActivity(Intent(activity, ImagePagerActivity::class.java)
                .putStringArrayListExtra(EXTRA_URLS, urls)
                .putExtra(EXTRA_POSITION, position))
        }
    }
}
