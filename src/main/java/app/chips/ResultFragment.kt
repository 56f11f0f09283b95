/*
 * Shows the result screen built from dialog_result. createBinding inflates the layout and checks
 * every required child before building ResultBinding. onViewCreated then fills the score and coins
 * from the fragment's arguments, plays a sound when hosted by GameActivity and starts
 * GameDataLoader on the view lifecycle. The best and coin total labels are filled separately by
 * ScoreCollector instances, which reach back into this fragment's viewModel and binding.
 */
package app.chips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBindings
import app.base.BaseBindingFragment
import app.base.StoreOwnerProducer
import app.util.launchOnLifecycle
import app.binding.ResultBinding
import app.data.SettingsViewModel
import com.cyterix.funnyurdujokes.GameActivity
import com.cyterix.funnyurdujokes.R
import com.cyterix.funnyurdujokes.view.OutlineTextView
import com.google.android.material.textview.MaterialTextView

class ResultFragment : BaseBindingFragment<ResultBinding>() {

    /**
     * Resolved on first access through ViewModelProducer type 0. That branch casts both this
     * fragment and the StoreOwnerProducer's owner to ResultFragment. NONE skips locking, so reads
     * must stay on one thread.
     */
    val viewModel: SettingsViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelProducer(this, StoreOwnerProducer(1, this), 0)
    )
    /**
     * Read on first use, which is in onViewCreated, through ArgumentGetter index 0; coinsWon below
     * uses index 1.
     */
    private val score by lazy(ArgumentGetter(this, 0))
    private val coinsWon by lazy(ArgumentGetter(this, 1))

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ResultBinding {
        // attachToRoot is false, so the container only supplies layout params.
        val view = inflater.inflate(R.layout.dialog_result, container, false)
        // Id of the first required child that is missing
        var missingId = 2131296376
        // missingId moves to each id just before its lookup, so a failed check leaves it on the
        // first absent child. The containers, images, text view and plain view are only checked
        // for presence. Only the five OutlineTextViews are handed to ResultBinding.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131296376) != null) {
            missingId = 2131296379
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131296379) != null) {
                missingId = 2131296513
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131296513) != null) {
                    missingId = 2131296518
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131296518) != null) {
                        missingId = 2131296781
                        val firstLabel = ViewBindings.findChildViewById<OutlineTextView>(view, 2131296781)
                        if (firstLabel != null) {
                            missingId = 2131296782
                            val secondLabel = ViewBindings.findChildViewById<OutlineTextView>(view, 2131296782)
                            if (secondLabel != null) {
                                missingId = 2131296786
                                if (ViewBindings.findChildViewById<MaterialTextView>(view, 2131296786) != null) {
                                    missingId = 2131296787
                                    val thirdLabel =
                                        ViewBindings.findChildViewById<OutlineTextView>(view, 2131296787)
                                    if (thirdLabel != null) {
                                        missingId = 2131296788
                                        val fourthLabel =
                                            ViewBindings.findChildViewById<OutlineTextView>(view, 2131296788)
                                        if (fourthLabel != null) {
                                            missingId = 2131296793
                                            val fifthLabel =
                                                ViewBindings.findChildViewById<OutlineTextView>(view, 2131296793)
                                            if (fifthLabel != null) {
                                                missingId = 2131296803
                                                if (ViewBindings.findChildViewById<View>(view, 2131296803) != null) {
                                                    // The root must be a ConstraintLayout or this cast
                                                    // throws. The label order here fixes which
                                                    // ResultBinding field each label fills.
                                                    return ResultBinding(
                                                        view as ConstraintLayout,
                                                        firstLabel,
                                                        secondLabel,
                                                        thirdLabel,
                                                        fourthLabel,
                                                        fifthLabel
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into a
        // readable name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        (activity as? GameActivity)?.soundManager?.play(R.raw.sound2)

        // The score is set directly here, while the best label and coin total arrive later through
        // collectors.
        binding.scoreView.text = score.toString()

        // Uses viewLifecycleOwner, whose lifecycle ends when the view is destroyed rather than
        // when the fragment is.
        viewLifecycleOwner.launchOnLifecycle(
            Lifecycle.State.CREATED,
            GameDataLoader(this)
        )

        binding.coinsWonView.text = coinsWon.toString()

        binding.playAgainButton.setOnClickListener {
            pop()
        }
    }
}
