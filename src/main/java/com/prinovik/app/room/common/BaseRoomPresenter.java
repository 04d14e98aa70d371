package com.prinovik.app.room.common;

import com.dalvenix.core.ui.mvp.BasePresenter;

/**
 * Base of the room screens' presenters.
 */
public abstract class BaseRoomPresenter<V> extends BasePresenter<V> {
}
