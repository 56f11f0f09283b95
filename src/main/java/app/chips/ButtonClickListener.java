package app.chips;

import android.view.View;

import com.cyterix.funnyurdujokes.GameActivity;

import app.data.CurrentValueQuery;
import app.data.SettingsViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

public final class ButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final JokesFragment fragment;

    public ButtonClickListener(JokesFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    /** Runs the query on this thread; runBlocking declares InterruptedException, which onClick may not. */
    private static Object runBlocking(CurrentValueQuery query) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, query);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 multiplies the round coins by fragment.multiplier, and any other mode uses the
        // round coins as they are.
        switch (this.mode) {
            case 0: {
                JokesFragment fragment = this.fragment;
                // While cyclingEnabled is true, the click only sets it to false and skips both saving
                // and reporting.
                if (fragment.getViewModel().getCyclingEnabled().getValue()) {
                    kotlinx.coroutines.flow.MutableStateFlow<Boolean> flag = fragment.getViewModel().getCyclingEnabled();
                    flag.getClass();
                    flag.setValue(Boolean.FALSE);
                } else {
                    SettingsViewModel viewModel = fragment.getSharedViewModel();
                    viewModel.getClass();
                    // The current value is added to this round's amount, e.g. coins 5, multiplier 3,
                    // current 10 stores 25.
                    int coinTotal = ((Number) runBlocking(new CurrentValueQuery(viewModel, null))).intValue();
                    viewModel.saveCoins(fragment.getRoundCoins() * fragment.multiplier + coinTotal);
                    // dismiss runs after the value is stored and before the result dialog is requested.
                    fragment.dismiss();
                    Object host = fragment.getActivity();
                    Object hostActivity = null;
                    // Without a host, or when the host activity is not a GameActivity, the value
                    // is still saved but no dialog shows.
                    if (host == null) {
                        hostActivity = null;
                    } else {
                        hostActivity = host;
                    }
                    GameActivity gameActivity = null;
                    if (hostActivity instanceof GameActivity) {
                        gameActivity = (GameActivity) hostActivity;
                    }
                    if (gameActivity != null) {
                        // The dialog gets this round's amount alone, without the previously stored
                        // value.
                        gameActivity.showResult(fragment.getScore(), fragment.getRoundCoins() * fragment.multiplier);
                    }
                }
                return;
            }
            default: {
                JokesFragment fragment = this.fragment;
                SettingsViewModel viewModel = fragment.getSharedViewModel();
                viewModel.getClass();
                int coinTotal = ((Number) runBlocking(new CurrentValueQuery(viewModel, null))).intValue();
                // Same as mode 0 but without the reward multiplier, e.g. coins 5 and current 10
                // store 15.
                viewModel.saveCoins(fragment.getRoundCoins() + coinTotal);
                fragment.dismiss();
                Object host = fragment.getActivity();
                Object hostActivity = null;
                if (host == null) {
                    hostActivity = null;
                } else {
                    hostActivity = host;
                }
                GameActivity gameActivity = null;
                if (hostActivity instanceof GameActivity) {
                    gameActivity = (GameActivity) hostActivity;
                }
                if (gameActivity == null) {
                    return;
                }
                gameActivity.showResult(fragment.getScore(), fragment.getRoundCoins());
                return;
            }
        }
    }
}
