/*
 * Builds the list from the decorations set by setUserDecorations and the effect service's config,
 * keeping only the entries whose config has this page's type. show rebuilds the grid when the view
 * is created, when new decorations come and when the tab is selected, and does nothing before the
 * view exists. A tap on an entry still in date asks EffectPresenter to apply it and, on success,
 * posts EffectAppliedEvent.
 */
package com.prinovik.app.user.ui.decorate

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvenix.core.Logger
import com.dalvenix.core.service.ServiceContainer
import com.dalvenix.core.ui.ToastUtil
import com.dalvenix.core.ui.mvp.BaseMvpFragment
import com.prinovik.app.R
import com.prinovik.app.user.ui.decorate.effect.MaterialCardFragment
import com.prinovik.app.user.ui.decorate.presenter.EffectPresenter
import com.vallebex.paopao.service.effect.EffectEvents
import com.vallebex.paopao.service.effect.EffectService
import proto.nano.DecorateExt

/**
 * A page of the decorations screen: the player's decorations of one effect type in two columns;
 * a tap puts one on at the server, unless it has expired.
 */
open class DecorateListFragment(private val type: Int) : BaseMvpFragment<Any, EffectPresenter>(), DecorateTabPage {
    /**
     * Null until setUserDecorations is called; the page then shows the empty tip.
     */
    private var decorations: DecorateExt.UserDecorateInfo? = null

    override fun createPresenter() = EffectPresenter()

    override fun getContentViewId() = R.layout.fragment_material_card

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        show()
    }

    fun setUserDecorations(decorations: DecorateExt.UserDecorateInfo?) {
        this.decorations = decorations
        show()
    }

    override fun setPageSelected(selected: Boolean) {
        if (selected) show()
    }

    private fun show() {
        val root = view ?: return
        val effects = ServiceContainer.get(EffectService::class.java)
        // An entry whose id has no config of this type is dropped, so each page lists only its own
        // kind, each effect paired with its entry.
        val owned = decorations?.effect.orEmpty().mapNotNull { entry -> effects.getEffectByType(entry.id, type)?.let { it to entry } }
        root.findViewById<View>(R.id.emptyTip).visibility = if (owned.isEmpty()) View.VISIBLE else View.GONE
        val list = root.findViewById<RecyclerView>(R.id.layoutRecycler)
        // A new manager and a new adapter on each call replace the previous ones.
        list.layoutManager = GridLayoutManager(context, 2)
        list.adapter = MaterialCardFragment.EffectAdapter(owned.map { it.first }, ArrayList(owned.map { it.second })) { entry ->
            if (entry.endTime != -1 && entry.endTime <= System.currentTimeMillis() / 1000) {
                ToastUtil.show(getString(R.string.item_invalid))
            } else {
                launch {
                    // On failure the presenter shows the server's message itself, so only success
                    // is handled here.
                    if (presenter.applyEffect(entry)) {
                        Logger.post(EffectEvents.EffectAppliedEvent())
                    }
                }
            }
        }
    }
}
