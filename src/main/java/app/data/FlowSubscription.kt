package app.data

/** 在协程中调用数据仓库的 unlockNextCar。 */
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
