/*
 * Resolves the SettingsViewModel for one of four fragment classes through Koin. The type given at
 * construction picks the branch: 0 ResultFragment, 1 JokesFragment, 2 ChipsFragment, anything else
 * ChipPickerFragment. Each branch casts both owner and the StoreOwnerProducer's owner to that
 * class. A mismatched type or producer therefore throws ClassCastException when invoke runs.
 */
package app.chips

import app.base.BaseBindingFragment
import app.base.StoreOwnerProducer
import app.data.SettingsViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

// Store comes from the producer's owner; extras and scope come from the fragment itself
@OptIn(KoinInternalApi::class)
class ViewModelProducer(
    val owner: BaseBindingFragment<*>,
    val producer: () -> Any?,
    val type: Int,
) : () -> SettingsViewModel {

    override fun invoke(): SettingsViewModel {

        // Branches differ only in their casts. A ViewModelStore keeps its view model while the
        // store lives, so owners sharing one store get one SettingsViewModel.
        return when (type) {
            0 -> {
                // The producer must be a StoreOwnerProducer, or this cast throws before any
                // lookup.
                val storeOwner = (producer as StoreOwnerProducer).owner as ResultFragment
                val fragment = this.owner as ResultFragment
                resolveViewModel(
                    SettingsViewModel::class,
                    storeOwner.viewModelStore,
                    extras = fragment.defaultViewModelCreationExtras,
                    scope = fragment.getKoinScope()
                )
            }

            1 -> {
                val storeOwner = (producer as StoreOwnerProducer).owner as JokesFragment
                val fragment = this.owner as JokesFragment
                resolveViewModel(
                    SettingsViewModel::class,
                    storeOwner.viewModelStore,
                    extras = fragment.defaultViewModelCreationExtras,
                    scope = fragment.getKoinScope()
                )
            }

            2 -> {
                val storeOwner = (producer as StoreOwnerProducer).owner as ChipsFragment
                val fragment = this.owner as ChipsFragment
                resolveViewModel(
                    SettingsViewModel::class,
                    storeOwner.viewModelStore,
                    extras = fragment.defaultViewModelCreationExtras,
                    scope = fragment.getKoinScope()
                )
            }

            else -> {
                val storeOwner = (producer as StoreOwnerProducer).owner as ChipPickerFragment
                val fragment = this.owner as ChipPickerFragment
                resolveViewModel(
                    SettingsViewModel::class,
                    storeOwner.viewModelStore,
                    extras = fragment.defaultViewModelCreationExtras,
                    scope = fragment.getKoinScope()
                )
            }
        }
    }
}
