package app.chips;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Passes one stored scope to B1.A_2.f twice, with ObserveChipsBlock and then ObserveStatesBlock.
 */
public final class GameLauncher extends l1.i implements Function2 {

    public kotlinx.coroutines.CoroutineScope scope;

    public final ChipsFragment shopModel;

    public final RewardAdapter repository;

    public GameLauncher(j1.a_2 continuation, RewardAdapter rewardAdapter, ChipsFragment fragment) {
        super(2, continuation);
        this.shopModel = fragment;
        this.repository = rewardAdapter;
    }

    @Override
    public final j1.a_2 b(j1.a_2 continuation, Object value) {
        // b builds a fresh launcher with the same adapter and fragment, then stores the value as
        // its scope; a value of another type fails the cast.
        GameLauncher launcher = new GameLauncher(continuation, this.repository, this.shopModel);
        launcher.scope = (kotlinx.coroutines.CoroutineScope) value;
        return launcher;
    }

    @Override
    public final Object h(Object result) {
        k1.a_2 coroutineSuspended = k1.a_2.COROUTINE_SUSPENDED;
        a.a_2.U(result);
        kotlinx.coroutines.CoroutineScope scope = this.scope;
        ChipsFragment fragment = this.shopModel;
        B1.A_2.f(scope, null, (s, c) -> ObserveChipsBlockKt.ObserveChipsBlock(fragment, this.repository, (kotlin.coroutines.Continuation) c), 3);
        B1.A_2.f(scope, null, (s, c) -> ObserveStatesBlockKt.ObserveStatesBlock(fragment, (kotlin.coroutines.Continuation) c), 3);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) value;
        // invoke always goes through b, so h reads the scope of the new instance, never this one.
        return ((GameLauncher) b(j1.a_2.of(completion), scope)).h(Unit.INSTANCE);
    }
}
