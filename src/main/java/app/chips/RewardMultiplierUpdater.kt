package app.chips

class RewardMultiplierUpdater(val viewModel: JokesFragment) : suspend (Int) -> Unit {

    /**
     * Example: multiplier 3 with display value 50 shows "Reward x3" and 150.
     */
    override suspend fun invoke(value: Int) {
        viewModel.state = value
        viewModel.binding.rewardLabel.text = "Reward x$value"
        viewModel.binding.rewardValue.text = (viewModel.displayValue * value).toString()
    }

}
