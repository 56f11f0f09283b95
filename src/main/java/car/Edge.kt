package car

/** An edge of a parking slot. */
enum class Edge { TOP, BOTTOM, LEFT, RIGHT }
