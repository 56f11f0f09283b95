package result

/** The reward dialog that ends a round. */
typealias ResultFragment = app.chips.JokesFragment
