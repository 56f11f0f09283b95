package app.data

/** 在协程中调用数据仓库的 canUnlockCar。 */
class FlowSubscription(
    private val viewModel: SettingsViewModel,
    private val flow: (Boolean) -> Unit) {


    /**
     * Suspends until canUnlockCar returns, passing the held flow unchanged.
     */
    suspend operator fun invoke() {
        viewModel.appDataStore.canUnlockCar(flow)
    }
}
