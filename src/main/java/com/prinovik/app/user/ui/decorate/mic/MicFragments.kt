package com.prinovik.app.user.ui.decorate.mic

import com.prinovik.app.user.ui.decorate.DecorateListFragment
import com.prinovik.app.user.ui.decorate.DecorateTopFragment
import com.prinovik.app.user.ui.decorate.DecoratorPresenter

/** The mic frame page's header. */
class MicTopFragment : DecorateTopFragment()

/** The player's mic frames. */
class MicListFragment : DecorateListFragment(DecoratorPresenter.TYPE_MIC_FRAME)
