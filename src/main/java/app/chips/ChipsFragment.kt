/*
 * Shows the chip screen: a reward list filled from SettingsViewModel.unlockedCars, and a balance
 * area whose activated state follows SettingsViewModel.countFlow. Both flows are collected in
 * sibling coroutines inside one block launched from viewLifecycleOwner. The background and the
 * balance area each get a ClickListener, told apart by its second argument. createBinding inflates
 * the layout and checks six views, but keeps only four in the binding.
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
import app.databinding.ChipsFragmentBinding
import app.base.BaseBindingFragment
import app.base.StoreOwnerProducer
import app.data.SettingsViewModel
import app.util.launchOnLifecycle
import com.google.android.material.textview.MaterialTextView
import com.cyterix.funnyurdujokes.R
import kotlinx.coroutines.launch

class ChipsFragment : BaseBindingFragment<ChipsFragmentBinding>() {
    /**
     * LazyThreadSafetyMode.NONE creates the view model on first access without locking; both
     * collectors and this fragment share the one instance.
     */
    val viewModel: SettingsViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelProducer(this, StoreOwnerProducer(3, this), 2)
    )
    /**
     * Latest coin count, written by observeCoinTotal on each emission; it stays 0 until countFlow
     * first emits.
     */
    var coinTotal = 0

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The base class is expected to have set viewBinding by now; !! throws if it has not.
        val binding = viewBinding!!
        binding.background.setOnClickListener(ClickListener(this, 0))
        // Attached to the RecyclerView before the collectors start, so lists loaded from
        // unlockedCars have a view to appear in.
        val adapter = RewardAdapter(RewardAdapter.CHIP_DIFF, 1).apply {
            binding.recyclerView.adapter = this
        }
        viewLifecycleOwner.launchOnLifecycle(
            Lifecycle.State.CREATED
        )  {
            // Each collection needs its own child coroutine: collectLatest does not return while
            // its flow stays active, so a second collection in the same coroutine would never
            // start.
            launch {
                observeUnlockedCars(
                    fragment = this@ChipsFragment,
                    adapter = adapter
                )
            }
            launch { observeCoinTotal(this@ChipsFragment) }
        }
        // This listener does not depend on the collectors, so setting it after the launch changes
        // nothing in their order.
        binding.balanceInfo.setOnClickListener(ClickListener(this, 1))
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): ChipsFragmentBinding {
        val view = layoutInflater.inflate(
            R.layout.chips_fragment,
            viewGroup,
            false,
        )
        // Cast before the checks: a root that is not a ConstraintLayout throws ClassCastException
        // instead of the missing-view error.
        val constraintLayout = view as ConstraintLayout
        // id of the first required view that is found missing
        var missingId = R.id.balance_info
        val balanceInfo = ViewBindings.findChildViewById(view, R.id.balance_info) as ConstraintLayout?
        if (balanceInfo != null) {
            missingId = R.id.background
            val background = ViewBindings.findChildViewById(view, R.id.background) as AppCompatImageView?
            if (background != null) {
                missingId = R.id.chip_background
                val chipBackground = ViewBindings.findChildViewById(view, R.id.chip_background) as AppCompatImageView?
                if (chipBackground != null) {
                    missingId = R.id.recycler_view
                    val recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = R.id.sub_title
                        val subTitle = ViewBindings.findChildViewById(view, R.id.sub_title) as MaterialTextView?
                        if (subTitle != null) {
                            missingId = R.id.title
                            val title = ViewBindings.findChildViewById(view, R.id.title) as MaterialTextView?
                            if (title != null) {
                                // chip_background, sub_title and title are only checked for
                                // presence; the binding keeps the root, the balance area, the
                                // background and the list.
                                return ChipsFragmentBinding(
                                    constraintLayout,
                                    balanceInfo,
                                    background,
                                    recyclerView
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId holds the id of the first absent
        // view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
