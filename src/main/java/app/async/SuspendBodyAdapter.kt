package app.async

import continuations.CancellableContinuation
import coroutines.Continuation
import http.CallFactory
import intrinsics.ContinuationIntrinsics
import intrinsics.SuspendMarker

/**
 * Mode 0 returns the invoker's result as is. Any other mode treats the last argument as the
 * caller's continuation, the slot a compiled suspend function uses.
 */
class SuspendBodyAdapter(requestFactory: RequestFactory, callFactory: CallFactory, converter: ChipDefaultValues, val invoker: Invoker, val mode: Int) : CallAdapterBase(requestFactory, callFactory, converter) {

    override fun adapt(invocation: Invocation, args: Array<Any?>): Any?
    {
        return when (this.mode)
        {
            0 -> invoker.invoke(invocation)
            else -> {
                val call = invoker.invoke(invocation) as ServiceCall
                @Suppress("UNCHECKED_CAST")
                val continuation = args[args.size - 1] as Continuation<Any?>
                try
                {
                    // Suspend until the call's callback resumes the continuation; cancelling it cancels the call
                    val cancellable = CancellableContinuation(1, ContinuationIntrinsics.intercepted(continuation))
                    // This is the setup order used by suspendCancellableCoroutine: cancellability
                    // is initialised, then the handler is registered, then the call is enqueued.
                    cancellable.initCancellability()
                    cancellable.invokeOnCancellation(CancelOnFailure(call, 2))
                    call.enqueue(ContinuationCallback(cancellable, 2))
                    cancellable.getResult()
                }
                catch (error: Exception)
                {
                    // The error is handed to the continuation, and the function returns
                    // COROUTINE_SUSPENDED instead of throwing synchronously.
                    CallAwait.suspendAndThrow(error, continuation)
                    SuspendMarker.COROUTINE_SUSPENDED
                }
            }
        }
    }
}
