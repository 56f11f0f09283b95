/*
 * Makes app.launch.ChipItemContinuation available in ui as GameScreen.
 */
package ui

typealias GameScreen = app.launch.ChipItemContinuation
