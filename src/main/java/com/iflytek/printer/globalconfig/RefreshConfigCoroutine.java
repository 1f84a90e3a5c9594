/*
 * Runs a suspend lambda as a two-state machine. Label 0 publishes the config built from the cache
 * and starts requestConfig, and label 1 resumes with that call's result. Both paths end by caching
 * the result and passing it to action. create makes a fresh instance for each launch, so label
 * always starts at 0.
 */
package com.iflytek.printer.globalconfig;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.iflytek.printer.globalconfig.model.GlobalConfigData;

import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine that launchInScope starts: it first takes the values GlobalConfigManager already
 * holds, then suspends in requestConfig until the server's values arrive, keeps them as the cached
 * config and hands them to action.
 */
final class RefreshConfigCoroutine extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    /**
     * Receives the final config once per run, on whichever thread the coroutine finishes.
     */
    final Function1<? super GlobalConfigData, Unit> action;

    /**
     * This is the resume point: 0 before the first step and 1 once requestConfig has been started;
     * any other value means resume came without invoke.
     */
    int label;

    RefreshConfigCoroutine(Function1<? super GlobalConfigData, Unit> action, Continuation<? super RefreshConfigCoroutine> completion) {
        // The arity of 2 matches Function2: the scope and the continuation.
        super(2, (Continuation) completion);
        this.action = action;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each start gets a new instance, so label belongs to one run only; the scope value is not
        // used.
        return (Continuation) new RefreshConfigCoroutine(action, (Continuation) completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((RefreshConfigCoroutine) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // requestConfig returns this marker when it suspends; the machine then hands the marker
        // back, and invokeSuspend is called again later with the real result.
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                GlobalConfigHelper.setCachedConfig(GlobalConfigHelper.access$buildConfigFromCache(GlobalConfigHelper.INSTANCE));
                // label is set before the call so that a later resume lands in case 1 and does not
                // repeat the cache step.
                label = 1;
                result = GlobalConfigHelper.access$requestConfig(GlobalConfigHelper.INSTANCE, this);
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // Rethrows if requestConfig ended with an exception, which skips the caching and
                // action below.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // This is reached from case 0 when requestConfig finished without suspending, or from case
        // 1 on resume; the cast expects requestConfig to yield a GlobalConfigData.
        GlobalConfigData config = (GlobalConfigData) result;
        GlobalConfigHelper.setCachedConfig(config);
        action.invoke(config);
        return Unit.INSTANCE;
    }
}
