package p2

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.BundleCompat
import activity.result.ActivityResult

/** An activity-result contract of the app's; [D] reads back a raw result saved in a bundle. */
abstract class c_2 : ActivityResultContract<Any?, Any?>() {
    companion object {
        fun D(key: String, bundle: Bundle): ActivityResult? = BundleCompat.getParcelable(bundle, key, ActivityResult::class.java)
    }
}
