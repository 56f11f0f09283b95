package app.data

/** Calls the repository's unlockNextCar from a coroutine. */
class FlowSubscription(
    private val viewModel: SettingsViewModel,
    private val onDone: (Boolean) -> Unit) {


    /**
     * Suspends until unlockNextCar returns, passing the held onDone unchanged.
     */
    suspend operator fun invoke() {
        viewModel.repository.unlockNextCar(onDone)
    }
}
