/*
 * Settings tab built in code as a vertical column with two buttons. Each button uses one of the
 * host MainActivityBase's launchers with a JSON document picker. Backup suggests the name
 * backup.json for a new document, and restore opens an existing one. The view model is reached
 * lazily through the host activity, so it can only be read once the fragment is attached.
 */
package io.github.syedtahseen.geohook.ui

import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import io.github.syedtahseen.geohook.R
import io.github.syedtahseen.geohook.ui.viewmodel.MainViewModel
import unnamed.MainActivityBase

/** The settings tab. */
class SettingsFragment : Fragment() {
    @JvmField
    val viewModelLazy: Lazy<MainViewModel> = lazy { (activity as MainActivityBase).mainViewModel }

    /**
     * Throws instead of returning null when the fragment is detached, so callers always get a
     * non-null Context.
     */
    fun requireContext(): Context = context ?: throw IllegalStateException("Fragment $this not attached to a context.")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val host = activity as MainActivityBase
        val document = { action: String -> Intent(action).addCategory(Intent.CATEGORY_OPENABLE).setType("application/json") }
        return LinearLayout(host).apply {
            orientation = LinearLayout.VERTICAL
            addView(Button(host).apply {
                setText(R.string.settings_backup)
                setOnClickListener {
                    host.exportLauncher.launch(document(Intent.ACTION_CREATE_DOCUMENT).putExtra(Intent.EXTRA_TITLE, "backup.json"))
                }
            })
            addView(Button(host).apply {
                setText(R.string.settings_restore)
                setOnClickListener { host.importLauncher.launch(document(Intent.ACTION_OPEN_DOCUMENT)) }
            })
        }
    }
}
