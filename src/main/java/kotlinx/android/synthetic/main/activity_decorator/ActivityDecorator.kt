/*
 * Gives an activity typed accessors for a back icon, a more icon, a view pager and its tab layout.
 */
package kotlinx.android.synthetic.main.activity_decorator

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.prinovik.app.R

/**
 * The views of res/layout/activity_decorator.xml, looked up by id on the activity.
 */
val Activity.backIcon: ImageView get() = findViewById<ImageView>(R.id.backIcon)!!
/**
 * Each read runs findViewById again, and the !! throws NullPointerException when the content view
 * lacks the id.
 */
val Activity.moreIcon: TextView get() = findViewById<TextView>(R.id.moreIcon)!!
val Activity.viewPager: ViewPager get() = findViewById<ViewPager>(R.id.viewPager)!!
val Activity.tabLayout: TabLayout get() = findViewById<TabLayout>(R.id.tabLayout)!!
