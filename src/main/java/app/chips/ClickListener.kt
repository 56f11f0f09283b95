/*
 * Mode 0 dismisses the ChipsFragment on click; any other mode, only when coinTotal is at least
 * 300, calls unlockNextCar with a dismiss callback.
 */
package app.chips

import android.view.View

class ClickListener(
    private val fragment: ChipsFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> fragment.dismiss()
            else -> {
                if (fragment.coinTotal >= 300) {
                    fragment.viewModel.unlockNextCar { fragment.dismiss() }
                }
            }
        }
    }
}
