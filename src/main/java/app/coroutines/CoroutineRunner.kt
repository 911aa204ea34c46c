package app.coroutines

import app.concurrent.CoroutineSupport
import app.concurrent.FailedResult
import app.intrinsics.CoroutineMarkers
import kotlinx.coroutines.internal.o00Oo0_2

/**
 * Runs [block] right away on the calling thread, with [receiver] as its receiver and [coroutine]
 * as its continuation. Returns the suspension marker if the block suspended or the coroutine is
 * still waiting to complete; otherwise returns the coroutine's unboxed final state, rethrowing
 * its failure cause.
 */
fun startBlockOrReturn(coroutine: o00Oo0_2, receiver: o00Oo0_2?, block: (Any?, Any?) -> Any?): Any? {
    val result: Any? = try {
        block.invoke(receiver, coroutine)
    } catch (e: Throwable) {
        FailedResult(false, e)
    }
    var returned: Any? = CoroutineMarkers.COROUTINE_SUSPENDED
    if (result !== returned) {
        val state = coroutine.OoooO0(result)
        if (state !== CoroutineSupport.COMPLETING_PENDING) {
            if (state is FailedResult) {
                throw state.cause
            }
            returned = CoroutineSupport.unboxState(state)
        }
    }
    return returned
}
