/*
 * Gives an activity typed accessors for this layout's empty-state text, refresh layout, back image
 * and list. Each read looks the view up anew and throws NullPointerException if the content view
 * has no such id.
 */
package kotlinx.android.synthetic.main.activity_person_black_list

import android.app.Activity
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.prinovik.app.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * The views of res/layout/activity_person_black_list.xml, looked up by id on the activity.
 */
val Activity.tvEmpty: TextView get() = findViewById<TextView>(R.id.tvEmpty)!!
val Activity.layoutRefresh: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.layoutRefresh)!!
val Activity.ibt_black_back: ImageView get() = findViewById<ImageView>(R.id.ibt_black_back)!!
val Activity.lv_black_list: ListView get() = findViewById<ListView>(R.id.lv_black_list)!!
