/*
 * Holds a straight segment between two points, start then end.
 */
package app.game.car

data class Line(
    val start: Point,
    val end: Point
)
