/*
 * Waits two seconds only when no module is set yet, then publishes whether one is present.
 */
package unnamed

import io.github.syedtahseen.geohook.ui.viewmodel.MainViewModel
import kotlinx.coroutines.delay

internal suspend fun MainViewModel.checkXposed() {
    if (AppSettings.xposedModule == null) {
        delay(2000)
    }
    _isXposed.setValue(AppSettings.xposedModule != null)
}
