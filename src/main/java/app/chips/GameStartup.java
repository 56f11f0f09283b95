/*
 * Given a CoroutineScope, starts three child coroutines that share one JokesFragment, then returns
 * Unit without waiting for them. invoke routes through create to get a fresh instance holding the
 * scope, and invokeSuspend on that instance reads the scope together with the fragment and adapter
 * captured at construction.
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
 * Hands three collectors to launch in one scope: adapter items, reward flow and count flow.
 */
public final class GameStartup extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Written only by create; invokeSuspend needs it set before it runs.
     */
    public kotlinx.coroutines.CoroutineScope scope;

    public final JokesFragment fragment;

    public final RewardAdapter adapter;

    /**
     * The continuation goes to the base class with arity 2, matching the two parameters of invoke.
     */
    public GameStartup(JokesFragment jokesFragment, RewardAdapter rewardAdapter, Continuation continuation) {
        super(2, continuation);
        this.fragment = jokesFragment;
        this.adapter = rewardAdapter;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // create copies the fragment and adapter into a new instance and stores the scope there.
        GameStartup startup = new GameStartup(this.fragment, this.adapter, continuation);
        startup.scope = (kotlinx.coroutines.CoroutineScope) value;
        return startup;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Throws the stored exception if the block is resumed with a failure result.
        kotlin.ResultKt.throwOnFailure(result);
        kotlinx.coroutines.CoroutineScope scope = this.scope;
        RewardAdapter rewardAdapter = this.adapter;
        JokesFragment fragment = this.fragment;
        // Only the first collector gets the adapter; the other two get just the fragment. Each is
        // built with a null continuation, since launch provides the completion when it starts one.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdapterItemsCollector(fragment, rewardAdapter, null));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RewardFlowCollector(fragment, null));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CountFlowCollector(fragment, null));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) value;
        // A value that is not a CoroutineScope fails the cast before any collector is launched.
        return ((GameStartup) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
