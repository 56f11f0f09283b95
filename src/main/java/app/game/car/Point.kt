package app.game.car

/** A position on the game view, in pixels. */
data class Point(val x: Float, val y: Float)
