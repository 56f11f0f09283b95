/*
 * Lets GameActivityBinding be used here under the name ActivityGameBinding.
 */
package com.cyterix.funnyurdujokes.databinding

typealias ActivityGameBinding = app.databinding.GameActivityBinding
