/*
 * Connects the map screen's search bar to a geocoder. Typing waits 300 ms and then asks for
 * suggestions. The keyboard's search action or Enter looks up the query, then either moves the map
 * or shows the failure message. Losing focus dismisses the suggestions and hides the keyboard.
 * Both kinds of lookup go through geocode, which runs the work on the IO dispatcher while the
 * bar's spinner shows.
 */
package unnamed

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import io.github.syedtahseen.geohook.ui.MapActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Runs a geocoding lookup off the main thread while the search bar's spinner shows. */
private suspend fun MainActivityBase.geocode(query: String, variant: Byte): Any? {
    // The spinner is shown on the main thread before the switch to IO. The finally block hides it
    // after success, an exception or cancellation.
    val spinner = binding.searchBar.progress
    spinner.visibility = View.VISIBLE
    try {
        @Suppress("UNCHECKED_CAST")
        return withContext(Dispatchers.IO, GeocodingSuspendLambda(this, query, null, variant) as suspend CoroutineScope.() -> Any?)
    } finally {
        spinner.visibility = View.GONE
    }
}

private fun MainActivityBase.hideKeyboard(view: View) {
    getSystemService(InputMethodManager::class.java)!!.hideSoftInputFromWindow(view.windowToken, 0)
}

/** The keyboard's search action. */
class SearchActionListener(private val activity: MainActivityBase) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // An IME search action or an Enter key event starts a search. Any other action returns
        // false, so the system handles it as usual.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && event?.keyCode != KeyEvent.KEYCODE_ENTER) return false
        val query = view.text.toString().trim()
        if (query.isEmpty()) return false
        activity.hideKeyboard(view)
        (activity as MapActivity).suggestions.dismiss()
        activity.lifecycleScope.launch {
            // An outcome that is neither success nor failure matches no branch and does nothing.
            when (val outcome = activity.geocode(query, 1)) {
                is GeocodingSuccess -> (activity as MapActivity).goTo(outcome.latitude, outcome.longitude)
                is GeocodingFailure -> AppUtils.showToast(activity, outcome.message)
            }
        }
        return true
    }
}

/** Typing in the search bar. */
class SearchTextWatcher(private val activity: MainActivityBase, private val kind: Byte) : TextWatcher {
    private var lookup: Job? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // Every edit cancels the waiting or running job, so only the last edit in a burst reaches
        // the geocoder. For example, typing "par" and then "pari" within 300 ms runs one lookup,
        // for "pari".
        lookup?.cancel()
        val map = activity as MapActivity
        val query = s.toString().trim()
        if (query.isEmpty()) {
            map.suggestions.dismiss()
            return
        }
        lookup = activity.lifecycleScope.launch {
            delay(300)
            @Suppress("UNCHECKED_CAST")
            map.showSuggestions(activity.geocode(query, 0) as List<GeocodingResult>)
        }
    }
}

/** The search bar losing focus hides the suggestions and the keyboard. */
class SearchFocusListener(private val activity: MainActivityBase) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            (activity as MapActivity).suggestions.dismiss()
            activity.hideKeyboard(view)
        }
    }
}
