/*
 * Hosts an H5 game page in a full-size WebView with JavaScript on, and exposes this view to the
 * page as "game". loadUrl() marks the game session as loading. The page later calls onGameLoaded()
 * and onGameStarted(), which move the session's load state on and post game events. While the view
 * is attached, a KeyboardPresenter drives the bottom padding, and pause, resume, state saving and
 * destruction pass to the WebView.
 */
package com.talrelin.miya.game.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.ViewParent
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.FrameLayout
import com.dalvenix.core.EventCenter
import com.dalvenix.core.service.ServiceContainer
import com.talrelin.miya.game.presenter.KeyboardPresenter
import com.vallebex.paopao.service.game.GameEvent
import com.vallebex.paopao.service.game.GameEventType
import com.vallebex.paopao.service.game.GameWebView
import com.vallebex.paopao.service.game.IGameService

/**
 * An H5 game: its page in a WebView. The page tells the app through the "game" bridge when its
 * resources are loaded and when it starts; the view makes room for the room's keyboard.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class H5GameView(context: Context) : FrameLayout(context), GameWebView, KeyboardView {
    val webView = WebView(context)
    private val keyboardPresenter = KeyboardPresenter()

    init {
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(this, "game")
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override val parentView: ViewParent?
        get() = parent

    override fun start() {}

    override fun saveState(outState: Bundle) {
        webView.saveState(outState)
    }

    override fun loadUrl(url: String, headers: Map<String, String>?): Boolean {
        // An empty URL is refused with false and leaves the session's load state unchanged.
        if (url.isEmpty()) return false
        ServiceContainer.get(IGameService::class.java).gameSession.loadState = GameEventType.GAME_LOADING
        // Null headers become an empty map for WebView.loadUrl.
        webView.loadUrl(url, headers ?: emptyMap())
        return true
    }

    /** Called by the page once its resources are loaded. */
    @JavascriptInterface
    fun onGameLoaded() {
        // Bridge methods run on a WebView background thread, so the session update and the event
        // post are moved onto the UI thread.
        post {
            val session = ServiceContainer.get(IGameService::class.java).gameSession
            session.isGameLoaded = true
            session.loadState = GameEventType.GAME_ALL_READY
            EventCenter.post(GameEvent.GameResourceAllReady())
        }
    }

    /** Called by the page when the game starts. */
    @JavascriptInterface
    fun onGameStarted() {
        post {
            ServiceContainer.get(IGameService::class.java).gameSession.loadState = GameEventType.GAME_STARTED
            EventCenter.post(GameEvent.GameStart())
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The presenter gets the view before onCreate(), and detaching undoes this in reverse
        // order.
        keyboardPresenter.attachView(this)
        keyboardPresenter.onCreate()
    }

    override fun onDetachedFromWindow() {
        keyboardPresenter.onDestroy()
        keyboardPresenter.detachView()
        super.onDetachedFromWindow()
    }

    override fun showKeyboard(height: Int) {
        // Bottom padding shrinks the WebView by the keyboard height. For example, 600 px on a 1920
        // px view leaves the page 1320 px.
        setPadding(0, 0, 0, height)
    }

    override fun hideKeyboard() {
        setPadding(0, 0, 0, 0)
    }

    override fun onResume() {
        webView.onResume()
    }

    override fun onPause() {
        webView.onPause()
    }

    override fun destroy() {
        // The WebView is removed from the layout before it is destroyed.
        removeView(webView)
        webView.destroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {}
}
