package ui

import androidx.activity.OnBackPressedCallback

/** Takes the back key while enabled, so the game is not left by it. */
class GameBackCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() = Unit
}
