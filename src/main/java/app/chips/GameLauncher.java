package app.chips;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Passes one stored scope to launch twice, with observeUnlockedCars and then observeCoinTotal.
 */
public final class GameLauncher extends SuspendLambda implements Function2<Object, Object, Object> {

    public kotlinx.coroutines.CoroutineScope scope;

    public final ChipsFragment fragment;

    public final RewardAdapter adapter;

    public GameLauncher(Continuation continuation, RewardAdapter rewardAdapter, ChipsFragment fragment) {
        super(2, continuation);
        this.fragment = fragment;
        this.adapter = rewardAdapter;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // create builds a fresh launcher with the same adapter and fragment, then stores the value as
        // its scope; a value of another type fails the cast.
        GameLauncher launcher = new GameLauncher(continuation, this.adapter, this.fragment);
        launcher.scope = (kotlinx.coroutines.CoroutineScope) value;
        return launcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        kotlinx.coroutines.CoroutineScope scope = this.scope;
        ChipsFragment fragment = this.fragment;
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> ObserveUnlockedCarsKt.observeUnlockedCars(fragment, this.adapter, (kotlin.coroutines.Continuation) c));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> ObserveCoinTotalKt.observeCoinTotal(fragment, (kotlin.coroutines.Continuation) c));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) value;
        // invoke always goes through create, so invokeSuspend reads the scope of the new instance, never this one.
        return ((GameLauncher) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
