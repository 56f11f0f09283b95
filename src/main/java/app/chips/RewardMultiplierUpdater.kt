package app.chips

class RewardMultiplierUpdater(val fragment: JokesFragment) : suspend (Int) -> Unit {

    /**
     * Example: multiplier 3 with round coins 50 shows "Reward x3" and 150.
     */
    override suspend fun invoke(value: Int) {
        fragment.multiplier = value
        fragment.binding.rewardLabel.text = "Reward x$value"
        fragment.binding.rewardValue.text = (fragment.roundCoins * value).toString()
    }

}
