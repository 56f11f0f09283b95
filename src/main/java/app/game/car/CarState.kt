package app.game.car

/** ON_SPOT: parked; ON_EDGE: selected, waiting at its slot's edge; MOVING: animating. */
enum class CarState { ON_SPOT, MOVING, ON_EDGE }
