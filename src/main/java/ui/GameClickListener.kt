/*
 * Makes app.launch.GameButtonClickListener available in ui as GameClickListener.
 */
package ui

typealias GameClickListener = app.launch.GameButtonClickListener
