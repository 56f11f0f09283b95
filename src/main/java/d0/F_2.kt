package d0

import android.app.Activity
import android.content.Context
import android.content.Intent
import p2.c_2

/** Kind 1: picks a file of the MIME type it is given, such as any image; the result is its Uri or null. */
class F_2(val kind: Int) : c_2() {
    override fun createIntent(context: Context, input: Any?): Intent =
        Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(input as String)

    override fun parseResult(resultCode: Int, intent: Intent?): Any? =
        if (resultCode == Activity.RESULT_OK) intent?.data else null

    fun U(data: Intent?, resultCode: Int): Any? = parseResult(resultCode, data)
}
