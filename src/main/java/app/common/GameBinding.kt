package app.common

typealias GameBinding = app.databinding.GameBinding
