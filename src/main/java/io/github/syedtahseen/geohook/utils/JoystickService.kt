/*
 * Adds a horizontal row of buttons to the window manager as an overlay and removes it when the
 * service is destroyed. Each button nudges the stored latitude or longitude by 0.0001 degrees. A
 * move only changes shared preferences; nothing here redraws a map.
 */
package io.github.syedtahseen.geohook.utils

import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.IBinder
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import unnamed.Prefs

/** While it runs, shows a small overlay with four direction buttons. */
class JoystickService : Service() {
    private var overlay: View? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        val pad = LinearLayout(this)
        // Up and down change latitude, and left and right change longitude. Each pair holds the
        // latitude delta first, then the longitude delta.
        listOf("↑" to (STEP to 0.0), "↓" to (-STEP to 0.0), "←" to (0.0 to -STEP), "→" to (0.0 to STEP)).forEach { (label, step) ->
            pad.addView(Button(this).apply {
                text = label
                setOnClickListener { move(step.first, step.second) }
            })
        }
        // TYPE_APPLICATION_OVERLAY needs the draw-over-apps permission. FLAG_NOT_FOCUSABLE leaves
        // key input to whatever is underneath.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
        ).apply { gravity = Gravity.START or Gravity.CENTER_VERTICAL }
        getSystemService(WindowManager::class.java)!!.addView(pad, params)
        overlay = pad
    }

    /**
     * The stored Float is widened to Double for the addition and then narrowed back. With nothing
     * stored, the defaults are used, so a first up press stores about 40.7129.
     */
    private fun move(dLat: Double, dLon: Double) {
        val prefs = Prefs.preferences()
        prefs.edit()
            .putFloat("latitude", (prefs.getFloat("latitude", 40.7128f) + dLat).toFloat())
            .putFloat("longitude", (prefs.getFloat("longitude", -74.006f) + dLon).toFloat())
            .apply()
    }

    override fun onDestroy() {
        // The view is removed before super.onDestroy so the window manager doesn't keep a view
        // from a destroyed service.
        overlay?.let { getSystemService(WindowManager::class.java)!!.removeView(it) }
        overlay = null
        super.onDestroy()
    }

    private companion object {
        const val STEP = 0.0001
    }
}
