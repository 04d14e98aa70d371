package com.dalvenix.core.ui.baseview

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.yokeyword.fragmentation.ISupportActivity
import kotlin.coroutines.CoroutineContext

/**
 * Base activity: hosts Fragmentation fragments, takes its route extras (ARouter's generated
 * Autowired helpers) and runs coroutines in its lifecycle scope.
 */
open class SupportActivity : AppCompatActivity(), ISupportActivity {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
    }

    /**
     * Runs the block in lifecycleScope, after delayMillis when it is positive.
     */
    fun launch(context: CoroutineContext = Dispatchers.Main, delayMillis: Long = 0, block: suspend CoroutineScope.() -> Unit) {
        lifecycleScope.launch(context) {
            if (delayMillis > 0) {
                delay(delayMillis)
            }
            block()
        }
    }
}
