/*
 * Writes each emitted count to the coin total text; for example, 120 shows "120".
 */
package app.chips

class RewardCountUpdater(val fragment: JokesFragment) : suspend (Int) -> Unit {

    override suspend fun invoke(value: Int) {
        fragment.binding.coinTotalText.text = value.toString()
    }

}
