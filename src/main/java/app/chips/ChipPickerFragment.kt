/*
 * Shows a dismissible picker that lists chips from SettingsViewModel.pickerChips in a ChipAdapter.
 * Once the view exists, tapping the background dismisses the picker, and a coroutine launched from
 * the view lifecycle submits each chip list to the adapter. createBinding inflates the layout and
 * confirms its three required views exist before building the binding.
 */
package app.chips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ChipPickerBinding
import app.base.BaseBindingFragment
import app.base.StoreOwnerProducer
import app.serial.NextValueFunction
import app.data.SettingsViewModel
import app.util.launchOnLifecycle
import com.google.android.material.textview.MaterialTextView
import com.cyterix.funnyurdujokes.R
import kotlinx.coroutines.flow.collectLatest

class ChipPickerFragment : BaseBindingFragment<ChipPickerBinding>() {
    /**
     * LazyThreadSafetyMode.NONE creates the view model on first access without locking, so that
     * first access must not race across threads.
     */
    val viewModel: SettingsViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelProducer(this, StoreOwnerProducer(4, this), 3)
    )

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The base class is expected to have set viewBinding before onViewCreated; !! throws if it
        // has not.
        val binding = viewBinding!!
        binding.background.setOnClickListener(
            View.OnClickListener { dismiss() }
        )
        val adapter = ChipAdapter(
            NextValueFunction(
                11,
                this
            )
        ).apply {
            // The adapter is attached before collection starts, so the first submitted list
            // already has a RecyclerView to show it.
            binding.recyclerView.adapter = this
        }
        // Launched from viewLifecycleOwner rather than the fragment, so the collection belongs to
        // the view's lifecycle, with CREATED as the state passed.
        viewLifecycleOwner.launchOnLifecycle(
            Lifecycle.State.CREATED
        ) {
            // Each pickerChips emission cancels any unfinished submission for the previous one.
            viewModel.pickerChips.collectLatest(ShopListSubmitter(adapter))
        }
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): ChipPickerBinding {
        val view = layoutInflater.inflate(
            R.layout.chip_picker,
            viewGroup,
            false,
        )
        // Cast before the checks: a root that is not a ConstraintLayout throws ClassCastException
        // instead of the missing-view error.
        val constraintLayout = view as ConstraintLayout
        // id of the first required view that is found missing
        var missingId = R.id.background
        val background = ViewBindings.findChildViewById(view, R.id.background) as AppCompatImageView?
        if (background != null) {
            missingId = R.id.recycler
            val recyclerView = ViewBindings.findChildViewById(view, R.id.recycler) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.title
                // The title must exist but is not kept in the binding.
                val title = ViewBindings.findChildViewById(view, R.id.title) as MaterialTextView?
                if (title != null) {
                    return ChipPickerBinding(
                        constraintLayout,
                        background,
                        recyclerView
                    )
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
