package agreement

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.cyterix.funnyurdujokes.AgreementActivity

/** Hands the picked file (or none) to the page's file chooser, once. */
class AgreementResultCallback(val activity: AgreementActivity) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        activity.filePathCallback?.onReceiveValue(result?.let { arrayOf(it) })
        activity.filePathCallback = null
    }
}
