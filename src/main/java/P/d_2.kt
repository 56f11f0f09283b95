package P

import androidx.activity.result.ActivityResultCallback

/** A result callback; [a] delivers a result to it. */
fun interface d_2 : ActivityResultCallback<Any?> {
    fun a(result: Any?) = onActivityResult(result)
}
