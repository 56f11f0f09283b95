/*
 * Shows the welcome layout, then runs a DelayedAction, built with 15 and this activity, on the
 * main thread 600 ms later.
 */
package com.cyterix.funnyurdujokes

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import task.DelayedAction

class WelcomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_welcome)
        // Posting to the main looper makes the action run on the UI thread.
        Handler(Looper.getMainLooper()).postDelayed(DelayedAction(15, this), 600L)
    }
}
