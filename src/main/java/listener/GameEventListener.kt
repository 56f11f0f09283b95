package listener

import car.OnGameListener
import com.cyterix.funnyurdujokes.GameActivity

/** The game view's listener: holds the GameActivity that shows the score and the dialogs. */
class GameEventListener(override val activity: GameActivity) : OnGameListener
