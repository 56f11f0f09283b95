package app.game.car

/** The way a car faces; GameView picks the car image and its mirroring from it. */
enum class Direction { UP, DOWN, LEFT, RIGHT }
