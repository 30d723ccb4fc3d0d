/*
 * Returns whatever the creator lambda builds, cast unchecked to the requested ViewModel type.
 */
package app.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SourceSelectionViewModelFactory<T>(private val creator: () -> T) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = creator() as T
}
