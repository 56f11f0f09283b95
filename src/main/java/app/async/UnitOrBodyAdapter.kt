package app.async

import coroutines.Continuation
import http.CallFactory
import intrinsics.SuspendMarker

class UnitOrBodyAdapter(requestFactory: RequestFactory, callFactory: CallFactory, converter: ChipDefaultValues, val invoker: Invoker, val isUnit: Boolean) : CallAdapterBase(requestFactory, callFactory, converter) {

    override fun adapt(invocation: Invocation, args: Array<Any?>): Any?
    {
        val call = invoker.invoke(invocation) as ServiceCall
        @Suppress("UNCHECKED_CAST")
        val continuation = args[args.size - 1] as Continuation<Any?>
        return try
        {
            // The isUnit flag chooses awaitUnit over await.
            if (isUnit) CallAwait.awaitUnit(call, continuation) else CallAwait.await(call, continuation)
        }
        catch (error: VirtualMachineError)
        {
            throw error
        }
        catch (error: ThreadDeath)
        {
            throw error
        }
        catch (error: LinkageError)
        {
            throw error
        }
        catch (error: Throwable)
        {
            CallAwait.suspendAndThrow(error, continuation)
            SuspendMarker.COROUTINE_SUSPENDED
        }
    }
}
