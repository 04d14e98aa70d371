/*
 * Presenter with no members; it only gives the detail activity a BasePresenter.
 */
package com.prinovik.app.user.ui.mewo.bestFriendHistory;

import com.dalvenix.core.ui.mvp.BasePresenter;

public class BestFriendHistoryPresenter extends BasePresenter<Object> {
}
