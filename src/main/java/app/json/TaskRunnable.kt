package app.json

import android.os.SystemClock
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView.SearchAutoComplete
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.autoscroll.AutoScroller
import app.dragging.DragHelper
import app.drawables.SwitchingDrawable
import app.fastscroll.ScrollbarFader
import app.fragments.DialogHostFragment
import app.fragments.FragmentController
import app.fragments.FragmentNode
import app.menus.DropDownList
import app.menus.OverflowPresenter
import app.tasklog.TaskLogging
import app.tasks.Task
import app.tasks.TaskRunner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

/**
 * Runs one of several deferred callbacks, selected by [kind], on [target].
 */
class TaskRunnable(val kind: Int, val target: Any?) : Runnable {

    /**
     * Each kind expects its own target type; a mismatch throws ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> { // BottomSheetBehavior settling
                val e = target as SheetSettleTracker
                // The posted flag is reset on every run, whether settling continues or not.
                e.posted = false
                val sheet = e.behavior as BottomSheetBehavior<*>
                val drag = sheet.M
                if (drag != null && drag.continueSettling()) {
                    e.continueSettlingTo(e.targetState)
                } else if (sheet.L == 2) {
                    sheet.C(e.targetState)
                }
            }
            1 -> { // auto-scroll frame
                val d = target as AutoScroller
                // Returning without reposting ends the frame loop.
                if (!d.animating) return
                // First frame after a reset: stopTime -1 marks no ramp-down yet, and deltaTime
                // equal to startTime makes the first delta start from now.
                if (d.needsReset) {
                    d.needsReset = false
                    val us = AnimationUtils.currentAnimationTimeMillis()
                    d.ramp.startTime = us
                    d.ramp.stopTime = -1L
                    d.ramp.deltaTime = us
                    d.ramp.stopValue = 0.5f
                }
                // Frames continue until the ramp-down after stopTime has elapsed or shouldAnimate
                // is false.
                if (!(d.ramp.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > d.ramp.stopTime + d.ramp.rampDownDuration) && d.shouldAnimate()) {
                    if (d.needsCancel) {
                        d.needsCancel = false
                        val eventTime = SystemClock.uptimeMillis()
                        // Action 3 is ACTION_CANCEL, sent once so the target view drops its
                        // current touch gesture.
                        val cancel = MotionEvent.obtain(eventTime, eventTime, 3, 0f, 0f, 0)
                        d.targetView.onTouchEvent(cancel)
                        cancel.recycle()
                    }
                    val dR = d.ramp
                    // A deltaTime of 0 means the ramp was never started.
                    if (dR.deltaTime == 0L) {
                        throw RuntimeException("Cannot compute scroll delta before calling start()")
                    }
                    val now = AnimationUtils.currentAnimationTimeMillis()
                    val pos = dR.valueAt(now)
                    val dt = now - dR.deltaTime
                    dR.deltaTime = now
                    // 4p - 4p² peaks at 1 when p is 0.5 and is 0 at 0 and 1. Example: p 0.5, dt 16
                    // ms, velocity 2 gives 32.
                    val y = (dt * (pos * 4f + -4f * pos * pos) * dR.velocity).toInt()
                    d.listView.scrollListBy(y)
                    d.targetView.postOnAnimation(this)
                } else {
                    d.animating = false
                }
            }
            2 -> (target as DragHelper).setDragState(0)
            3 -> { // task runner loop
                val d = target as TaskRunner
                while (true) {
                    val dVar: Task =
                        synchronized(d) { d.awaitTaskToRun() } ?: return
                    val jVar = dVar.queue!!
                    // Start time in nanoseconds, taken only when FINE logging is on.
                    var logLevel = -1L
                    val logging = TaskRunner.logger.isLoggable(Level.FINE)
                    if (logging) {
                        logLevel = System.nanoTime()
                        TaskLogging.log(dVar, jVar, "starting")
                    }
                    try {
                        TaskRunner.runTask(d, dVar)
                    } catch (t: Throwable) {
                        // Hand this runnable back to the executor before the failure propagates
                        try {
                            (d.backend.executor as ThreadPoolExecutor).execute(this)
                            // The original throwable still ends this thread after the replacement
                            // runnable is queued.
                            throw t
                        } finally {
                            // Runs even when execute itself throws.
                            if (logging) {
                                TaskLogging.log(dVar, jVar, "failed a run in ".plus(TaskLogging.formatDuration(System.nanoTime() - logLevel)))
                            }
                        }
                    }
                    if (logging) {
                        TaskLogging.log(dVar, jVar, "finished run in ".plus(TaskLogging.formatDuration(System.nanoTime() - logLevel)))
                    }
                }
            }
            4 -> { // dialog dismiss
                val e = target as DialogHostFragment
                e.dismissListener.onDismiss(e.shownDialog)
            }
            5 -> {
                val e = target as FragmentNode
                if (e.createdView != null) {
                    e.animationInfo().javaClass
                }
            }
            6 -> {
                val e = target as FragmentController
                e.executePendingActions(true)
                return
            }
            7 -> {
                val e = target
                val icon = (e as TextInputLayout).i.n
                icon.performClick()
                icon.jumpDrawablesToCurrentState()
            }
            8 -> {
                val e = target as SwitchingDrawable
                e.animate(true)
                e.invalidateSelf()
            }
            9 -> {
                val e = target as ScrollbarFader
                val s = e.animationState
                val a = e.fadeAnimator
                // State 1 cancels the running animation first; state 2 starts directly; any other
                // state does nothing.
                if (s != 1) {
                    if (s != 2) return
                } else {
                    a.cancel()
                }
                e.animationState = 3
                // Fades from the current value to 0 over 500 ms.
                a.setFloatValues(a.animatedValue as Float, 0f)
                a.setDuration(500)
                a.start()
            }
            10 -> (target as StaggeredGridLayoutManager).A0()
            11 -> {
                val e = target as DropDownList
                e.pendingClick = null
                e.drawableStateChanged()
            }
            12 -> { // SearchAutoComplete reveal
                val e = target as SearchAutoComplete
                // The keyboard is requested only while this flag is set, and the flag is cleared
                // afterwards.
                if (e.m) {
                    (e.getContext().getSystemService("input_method") as InputMethodManager).showSoftInput(e, 0)
                    e.m = false
                }
            }
            else -> {
                val d = (target as Toolbar).d
                if (d != null) {
                    val k: OverflowPresenter? = activity.result.A
                    if (k != null) k.showOverflowMenu()
                }
            }
        }
    }
}
