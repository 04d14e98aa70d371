package com.prinovik.app.user.ui.decorate.entrance

import com.prinovik.app.user.ui.decorate.DecorateListFragment
import com.prinovik.app.user.ui.decorate.DecorateTopFragment
import com.prinovik.app.user.ui.decorate.DecoratorPresenter

/** The entrance page's header. */
class EntranceTopFragment : DecorateTopFragment()

/** The player's room entrances. */
class EntranceListFragment : DecorateListFragment(DecoratorPresenter.TYPE_ENTRANCE)
