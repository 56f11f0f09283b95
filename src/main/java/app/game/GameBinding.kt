package app.game

typealias GameBinding = app.databinding.GameBinding
