package app.game.car

// A quad is defined by 4 corners
data class Quad(
    val topLeft: Point,
    val topRight: Point,
    val bottomLeft: Point,
    val bottomRight: Point
)
