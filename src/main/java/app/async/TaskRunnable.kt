package app.async

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.appsflyer.internal.AFa1tSDK
import com.appsflyer.internal.AFd1uSDK
import com.appsflyer.internal.AFi1aSDK
import com.appsflyer.internal.AFj1sSDK
import effects.EffectOperation
import effects.TransitionEffect
import emoji.ByteUtils
import emoji.EmojiConfigs
import fonts.ExecutorLoaderCallback
import fonts.FontMetadataLoader
import fonts.MetadataLoader
import startup.GameStateFlow
import java.io.IOException
import java.util.concurrent.ThreadPoolExecutor

/**
 * One Runnable type covers several deferred tasks. The kind value selects the branch and decides
 * how source, target and payload are cast, so a mismatched combination fails with
 * ClassCastException only when run.
 */
class TaskRunnable(val source: Any, val target: Any, val payload: Any, val kind: Int) : Runnable {

    override fun run()
    {
        when (this.kind)
        {
            0 ->
            {
                val request = (this.source as GameLayoutBinding).request as Request
                // A request cancelled after its response arrived is reported through onFailure
                // with an IOException, so a cancelled request never reaches onResponse.
                if (request.delegate.isCanceled()) (this.target as Callback).onFailure(request, IOException("Canceled"))
                else (this.target as Callback).onResponse(request, this.payload as Response)
            }
            1 ->
            {
                val request = (this.source as GameLayoutBinding).request as Request
                (this.target as Callback).onFailure(request, this.payload as Throwable)
            }
            2 -> {
                val loader = this.source as GameStateFlow
                val byteUtils = this.target as ByteUtils
                val threadPoolExecutor = this.payload as ThreadPoolExecutor
                try
                {
                    val emojiLookupProvider = EmojiConfigs.createConfig((loader.context as Context))
                    if (emojiLookupProvider != null)
                    {
                        val emojiLookup = (emojiLookupProvider.loader as MetadataLoader)
                        val fontLoader = emojiLookup as FontMetadataLoader
                        // The executor is assigned under the loader's lock, and this happens
                        // before load is started with it.
                        synchronized(fontLoader.lock) {
                            fontLoader.executor = threadPoolExecutor
                        }
                        (emojiLookupProvider.loader as MetadataLoader).load(ExecutorLoaderCallback(byteUtils, threadPoolExecutor))
                    }
                    else throw RuntimeException("EmojiCompat font provider not available on this device.")
                }
                catch (error: Throwable)
                {
                    // Every failure, including the missing-provider case above, goes to onFailed,
                    // and the executor is shut down only on this path.
                    byteUtils.onFailed(error)
                    threadPoolExecutor.shutdown()
                }
            }
            // Kinds 3 to 5 pass the three fields unchanged to static helpers.
            3 -> AFa1tSDK.b(this.source as AFa1tSDK, this.target as Context, this.payload as Intent)
            4 -> AFd1uSDK.a(this.source as AFd1uSDK, this.target as Throwable, this.payload as String)
            5 -> AFj1sSDK.d(this.source as AFj1sSDK, this.target as AFi1aSDK, this.payload as Runnable)
            else -> {
                val viewGroup = this.source as ViewGroup
                val effect = this.payload as TransitionEffect
                // The child's view transition is ended before the effect's operation is completed.
                viewGroup.endViewTransition(this.target as View)
                (effect.info.operation as EffectOperation).complete(effect)
            }
        }
    }
}
