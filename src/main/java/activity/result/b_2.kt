package activity.result

/** The AndroidX callback that receives an activity result. */
typealias b_2 = androidx.activity.result.ActivityResultCallback<*>
