package kotlinx.android.synthetic.main.fragment_material_card

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.prinovik.app.R

/**
 * The views of res/layout/fragment_material_card.xml in the fragment's view (null before it has
 * one).
 */
val Fragment.layoutRecycler get() = FragmentViews.find<RecyclerView>(this, R.id.layoutRecycler)
val Fragment.emptyTip get() = FragmentViews.find<View>(this, R.id.emptyTip)
