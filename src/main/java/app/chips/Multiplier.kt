package app.chips

typealias Multiplier = Magnification
