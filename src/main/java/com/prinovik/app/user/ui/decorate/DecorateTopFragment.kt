/*
 * Draws the session avatar once the view exists, with the decoration in use over it and that
 * decoration's name. showDecorate may be called before the view is created: the item is kept and
 * drawn in onViewCreated.
 */
package com.prinovik.app.user.ui.decorate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dalvenix.core.service.ServiceContainer
import com.prinovik.app.R
import com.prinovik.app.image.ImageLoader
import com.vallebex.paopao.service.user.UserService
import proto.nano.RankItem

/**
 * The header of a decorations page: the player's avatar with the decoration in use and its name.
 */
open class DecorateTopFragment : Fragment() {
    private var item: RankItem.Effect? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_avatar_decorator_header, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The avatar comes from the session profile, not from the decoration.
        val icon = ServiceContainer.get(UserService::class.java).userSession.masterProfile.icon
        ImageLoader.load(requireContext(), icon, view.findViewById(R.id.user_info_head_iv), true)
        showDecorate(item)
    }

    fun showDecorate(item: RankItem.Effect?) {
        this.item = item
        // Before the view exists only the item is stored.
        val root = view ?: return
        val image = root.findViewById<ImageView>(R.id.avatarDecorationStatic)
        // With no decoration the overlay image is hidden and the no-decoration text stands in for
        // a name.
        image.visibility = if (item == null) View.GONE else View.VISIBLE
        item?.let { ImageLoader.load(requireContext(), it.url, image, false) }
        root.findViewById<TextView>(R.id.textView12).text = item?.name ?: getString(R.string.decorate_none)
    }
}
