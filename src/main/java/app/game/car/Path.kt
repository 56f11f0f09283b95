/*
 * Pairs a waypoint position with the direction a car faces there.
 */
package app.game.car

data class Path(
    val position: Point,
    val direction: Direction
)
