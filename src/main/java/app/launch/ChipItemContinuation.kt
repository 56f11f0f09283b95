package app.launch

/** The screen GameActivity shows: home, or a round being played. */
enum class ChipItemContinuation { HOME, GAME }
