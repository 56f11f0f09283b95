/*
 * Supplies GameActivity's SettingsViewModel as a plain function, resolving it through Koin each
 * time it is invoked.
 */
package core

import app.data.SettingsViewModel
import com.cyterix.funnyurdujokes.GameActivity
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

/** Resolves GameActivity's view model from Koin, kept in the activity's store. */
@OptIn(KoinInternalApi::class)
class GameStoreProvider(val kind: Int, val activity: GameActivity) : () -> SettingsViewModel {
    /**
     * The lookup goes through the activity's ViewModelStore, so repeated calls return one shared
     * instance until that store is cleared.
     */
    override fun invoke(): SettingsViewModel = resolveViewModel(
        SettingsViewModel::class,
        activity.viewModelStore,
        extras = activity.defaultViewModelCreationExtras,
        scope = activity.getKoinScope()
    )
}
