/*
 * Runs as a coroutine block that, given a CoroutineScope, starts two child coroutines for one
 * ResultFragment and returns Unit at once without waiting for them. A call to invoke first builds
 * a fresh copy through create, which receives the scope, and then runs invokeSuspend on that copy,
 * so each run reads its own scope.
 */
package app.chips;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Hands BestScoreCollector and CountScoreCollector, each bound to the same fragment, to launch
 * with the scope stored by create.
 */
public final class GameDataLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Written only by create on the copy it returns; invokeSuspend reads it, so it must be set
     * before invokeSuspend runs.
     */
    public kotlinx.coroutines.CoroutineScope scope;

    public final ResultFragment fragment;

    public GameDataLoader(ResultFragment resultFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = resultFragment;
    }

    /** A block to be run; its coroutine is made when it is called. */
    public GameDataLoader(ResultFragment resultFragment) {
        this(resultFragment, null);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        GameDataLoader loader = new GameDataLoader(this.fragment, continuation);
        loader.scope = (kotlinx.coroutines.CoroutineScope) value;
        return loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the block is resumed with a failure result; a success value is otherwise
        // ignored.
        kotlin.ResultKt.throwOnFailure(result);
        kotlinx.coroutines.CoroutineScope scope = this.scope;
        ResultFragment fragment = this.fragment;
        // Both launches use the default start and add nothing to the scope's context, so the two
        // collectors run concurrently as children of the scope, and cancelling the scope cancels
        // both.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BestScoreCollector(fragment, null));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CountScoreCollector(fragment, null));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) value;
        // The value must be a CoroutineScope or the cast throws ClassCastException before anything
        // is launched.
        return ((GameDataLoader) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
