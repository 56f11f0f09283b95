package app.factory

import androidx.lifecycle.ViewModelStoreOwner
import com.cyterix.funnyurdujokes.GameActivity

/** The store that keeps GameActivity's view models. */
class GameFragmentFactory(val activity: GameActivity) : ViewModelStoreOwner by activity
