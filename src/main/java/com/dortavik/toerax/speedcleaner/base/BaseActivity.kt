/*
 * Base screen built on a view binding. onCreate gets the subclass's binding, makes its root the
 * content view and runs initViews. It then sets up a status bar without the light appearance and
 * grows a view with id toolBar by the status bar height, so that view's content sits below the
 * bar. A view with id backImageView is wired to back navigation, and each onCreate sends a
 * "session_start" event in a coroutine. isPaused is false only between onResume and the next
 * onPause or onStop.
 */
package com.dortavik.toerax.speedcleaner.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.dortavik.toerax.speedcleaner.app.SpeedCleanerApplication
import com.dortavik.toerax.speedcleaner.http.SessionServers
import com.cclean.noeforyou.gg.R
import com.zackratos.ultimatebarx.ultimatebarx.bean.BarConfig
import com.zackratos.ultimatebarx.ultimatebarx.core.addObserver
import com.zackratos.ultimatebarx.ultimatebarx.core.statusBarOnlyInitialization
import com.zackratos.ultimatebarx.ultimatebarx.core.updateStatusBar
import com.zackratos.ultimatebarx.ultimatebarx.statusBarHeight
import kotlinx.coroutines.launch

abstract class BaseActivity<VB: ViewBinding> : AppCompatActivity() {
    /**
     * Assigned in onCreate from getViewBindings; reading it before that throws because it is
     * lateinit.
     */
    lateinit var binding: VB

    val app: SpeedCleanerApplication
        get() = SpeedCleanerApplication.getInstance()

    /**
     * Starts true, so the screen counts as paused until its first onResume.
     */
    var isPaused = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getViewBindings()
        setContentView(binding.root)
        initViews()
        val config = BarConfig().apply {
            background.defaultBg()
            lvlBackground.defaultBg()
            fitWindow = false
            light = false
        }
        statusBarOnlyInitialization(this)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = config.light
        updateStatusBar(config)
        this.addObserver(true)
        findViewById<View>(R.id.toolBar)?.apply {
            // Push the toolbar content below the status bar
            setPadding(paddingLeft, statusBarHeight + paddingTop, paddingRight, paddingBottom)
            val params = layoutParams
            val layoutHeight = params.height
            if (this is Toolbar) {
                // A fixed height grows by the status bar height: say 56 px with a 24 px status bar
                // becomes 80 px, so the added top padding does not squeeze the content.
                if (layoutHeight != ViewGroup.LayoutParams.WRAP_CONTENT && layoutHeight != ViewGroup.LayoutParams.MATCH_PARENT) {
                    params.height = statusBarHeight + layoutHeight
                    layoutParams = params
                } else {
                    // The real height is only known after layout
                    post {
                        params.height = height + statusBarHeight
                        layoutParams = params
                    }
                }
            } else if (layoutHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
                if (layoutHeight != ViewGroup.LayoutParams.MATCH_PARENT) {
                    params.height = statusBarHeight + layoutHeight
                    layoutParams = params
                } else {
                    post {
                        params.height = height + statusBarHeight
                        layoutParams = params
                    }
                }
            }
        }
        findViewById<View>(R.id.backImageView)?.apply {
            setOnClickListener {
                onBackPressed()
            }
        }
        // lifecycleScope cancels this send if the activity is destroyed before it finishes.
        this.lifecycleScope.launch {
            SessionServers.send("session_start")
        }
    }

    abstract fun getViewBindings(): VB

    /**
     * Hook that runs after the content view is set and before the status bar setup.
     */
    open fun initViews() {

    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
    }

    override fun onStop() {
        super.onStop()
        isPaused = true
    }
}
