/*
 * Shows the result of a round. The score comes from the fragment arguments and is passed to the
 * activity-wide SettingsViewModel, followed by saveBestScore. The screen shows score divided by
 * three as coins, and fills a RewardAdapter list through a GameStartup job tied to the view
 * lifecycle. Its two buttons get ButtonClickListener with modes 0 and 1.
 */
package app.chips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.base.BaseBindingFragment
import app.game.ArgumentsHolder
import app.serial.FactoryFunction
import app.data.ChipRepository
import app.data.SettingsViewModel
import app.databinding.JokesBinding
import app.util.launchOnLifecycle
import com.cyterix.funnyurdujokes.view.OutlineTextView
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class JokesFragment : BaseBindingFragment<JokesBinding>(), ArgumentsHolder {

    /**
     * viewModels() scopes ChipRepository to this fragment, while the Koin activityViewModel below
     * is shared with the host activity.
     */
    val viewModel: ChipRepository by viewModels()
    val sharedViewModel: SettingsViewModel by activityViewModel()
    /**
     * The round's score, from the "score" argument (FactoryFunction kind 6); a missing key or
     * missing arguments read as 0.
     */
    val score: Int by lazy { FactoryFunction(6, this).invoke() as Int }
    /**
     * Integer division drops the remainder, e.g. score 10 shows 3 and score 2 shows 0.
     */
    val roundCoins get() = score / 3

    @JvmField var multiplier = 1

    override val argumentBundle get() = arguments

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): JokesBinding {
        return JokesBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs only on first creation, so a view recreated from saved state does not report the
        // same score again.
        if (savedInstanceState == null) {
            sharedViewModel.setRoundScore(score)
            sharedViewModel.saveBestScore()
        }

        val adapter = RewardAdapter(RewardAdapter.MULTIPLIER_DIFF, 0)
        binding.recyclerView.adapter = adapter

        // GameStartup receives this fragment and the adapter and is launched at the CREATED state
        // of the view lifecycle.
        viewLifecycleOwner.launchOnLifecycle(Lifecycle.State.CREATED, GameStartup(this, adapter, null))

        binding.roundCoinsText.text = roundCoins.toString()
        viewModel.cyclingEnabled.value = true

        binding.firstButton.setOnClickListener(ButtonClickListener(this, 0))
        binding.secondButton.setOnClickListener(ButtonClickListener(this, 1))
    }
}
