package agreement

import android.net.Uri
import P.d_2
import com.cyterix.funnyurdujokes.AgreementActivity

/** Hands the picked file (or none) to the page's file chooser, once. */
class AgreementResultCallback(val activity: AgreementActivity) : d_2 {
    override fun onActivityResult(result: Any?) {
        activity.filePathCallback?.onReceiveValue((result as Uri?)?.let { arrayOf(it) })
        activity.filePathCallback = null
    }
}
