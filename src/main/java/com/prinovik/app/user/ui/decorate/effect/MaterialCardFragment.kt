/*
 * Shows the user's type-5 effects in a two-column grid and lets a tap apply one. updateView
 * rebuilds two parallel lists from the decoration info. It also finds the entry that is in use and
 * not expired, and posts it as the current effect. The first call made while the view exists
 * builds the adapter around those same list instances. Later calls only notify it. A tap on an
 * expired entry shows a toast. Otherwise the presenter applies the entry, and an applied event is
 * posted if that succeeds.
 */
package com.prinovik.app.user.ui.decorate.effect

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vallebex.paopao.service.effect.EffectEvents
import com.vallebex.paopao.service.effect.EffectService
import com.prinovik.app.modules.user.R
import com.prinovik.app.user.ui.decorate.presenter.EffectPresenter
import com.prinovik.app.widgets.recyclerview.SpacingItemDecoration
import com.dalvenix.core.Logger
import com.dalvenix.core.service.ServiceContainer
import com.dalvenix.core.ui.ToastUtil
import com.dalvenix.core.ui.mvp.BaseMvpFragment
import com.dalvenix.core.util.DensityUtil

import kotlinx.android.synthetic.main.fragment_material_card.*

import proto.nano.DecorateExt
import proto.nano.RankItem

/**
 * 素材卡片页，以两列网格展示类型为 5 的特效
 */
class MaterialCardFragment : BaseMvpFragment<Any, EffectPresenter>() {
    /**
     * Index i in configs describes the entry at index i in effects, and the adapter reads both
     * lists by the same position.
     */
    private val configs = arrayListOf<RankItem.Effect>()
    private val effects = arrayListOf<RankItem.EffectEntry>()

    /**
     * 当前使用中且未过期的effect
     */
    private var selectedEffect: RankItem.EffectEntry? = null
    /**
     * 创建Presenter
     */
    override fun createPresenter(): EffectPresenter {
        return EffectPresenter()
    }
    /**
     * 获取contentView
     */
    override fun getContentViewId(): Int {
        return R.layout.fragment_material_card
    }

    fun updateView(resp: DecorateExt.UserDecorateInfo?) {
        configs.clear()
        effects.clear()
        // With a null response or no effects, both lists stay empty, selectedEffect keeps its last
        // value and no CurrentEffectEvent is posted.
        resp?.apply {
            if (effect != null && effect!!.size > 0) {
                selectedEffect = null
                var selectedConfig: RankItem.Effect? = null
                for (item in effect) {
                    val configId = item.id
                    var config = ServiceContainer.get(EffectService::class.java).getEffectById(configId)
                    // A config the service does not know is null, so its entry is dropped, as are
                    // entries of any other type.
                    if (config?.type == 5) {
                        if (item.isUse) {
                            val endTime = item.endTime
                            val currentTime = System.currentTimeMillis() / 1000
                            // endTime 为 -1 表示永久有效
                            if(endTime == -1 || endTime > currentTime) {
                                selectedEffect = item
                                selectedConfig = config
                            }
                        }
                        configs.add(config)
                        effects.add(item)
                    }
                }
                Logger.post(EffectEvents.CurrentEffectEvent(selectedConfig))
            }
        }

        // The lists are filled even without the view, so a later call finds them ready and builds
        // the adapter.
        if (layoutRecycler == null) {
            return
        }
        val adapter = layoutRecycler.adapter
        if (configs.isEmpty()) {
            emptyTip.visibility = View.VISIBLE
        } else {
            emptyTip.visibility = View.GONE
        }
        // The layout manager and spacing decoration are set only with the first adapter, so
        // repeated calls do not stack decorations.
        if (adapter == null) {
            layoutRecycler.adapter = EffectAdapter(configs, effects) {
                // This is the same rule as the selection above: -1 never expires, and an endTime
                // at or before now is refused.
                if (it.endTime != -1 && it.endTime <= System.currentTimeMillis() / 1000) {
                    ToastUtil.show(getString(R.string.item_invalid))
                } else {
                    launch {
                        if(presenter.applyEffect(it)) {
                            Logger.post(EffectEvents.EffectAppliedEvent())
                        }
                    }
                }
            }.apply {
                layoutRecycler.layoutManager = GridLayoutManager(activity, 2)
                val padding = DensityUtil.dp2px(activity, 16f)
                layoutRecycler.addItemDecoration(SpacingItemDecoration( padding, 0, padding,
                        padding))
            }
        } else {
            (adapter as EffectAdapter).notifyDataSetChanged()
        }
    }

    /**
     * The player's decorations from the decorations screen: its effects fill the grid.
     */
    fun setUserDecorations(decorations: DecorateExt.UserDecorateInfo?) {
        updateView(decorations)
    }

    class EffectAdapter(private val configs: List<RankItem.Effect>, private val effects: ArrayList<RankItem.EffectEntry>, private val onItemClick: (RankItem.EffectEntry) -> Unit) : RecyclerView.Adapter<EffectViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EffectViewHolder {
            val card = DecorateItemView(parent.context)
            card.setOnClickListener {
                // The tag is reset on every bind, so a tap reports the entry currently shown by
                // this card.
                onItemClick(it.tag as RankItem.EffectEntry)
            }
            card.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return EffectViewHolder(card)
        }

        override fun getItemCount(): Int {
            // The count comes from configs, so effects must have at least as many items for bind
            // to index both.
            return configs.size
        }

        override fun onBindViewHolder(holder: EffectViewHolder, position: Int) {
            holder.card.bindEffect(configs[position], effects[position])
            holder.card.tag = effects[position]
        }

    }

    class EffectViewHolder(card: DecorateItemView) : RecyclerView.ViewHolder(card) {
        val card = card
    }
}
