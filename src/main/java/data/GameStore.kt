package data

/** GameActivity's shared view model. */
typealias GameStore = app.data.SettingsViewModel
