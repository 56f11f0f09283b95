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

    public kotlinx.coroutines.CoroutineScope scope;

    public final JokesFragment game;

    public final RewardAdapter repository;

    public GameStartup(JokesFragment jokesFragment, RewardAdapter rewardAdapter, Continuation continuation) {
        super(2, continuation);
        this.game = jokesFragment;
        this.repository = rewardAdapter;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // create copies the fragment and adapter into a new instance and stores the scope there.
        GameStartup startup = new GameStartup(this.game, this.repository, continuation);
        startup.scope = (kotlinx.coroutines.CoroutineScope) value;
        return startup;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        kotlinx.coroutines.CoroutineScope scope = this.scope;
        RewardAdapter rewardAdapter = this.repository;
        JokesFragment game = this.game;
        // Only AdapterItemsCollector gets the adapter, while the other two use the fragment alone.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdapterItemsCollector(game, rewardAdapter, null));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RewardFlowCollector(game, null));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CountFlowCollector(game, null));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) value;
        return ((GameStartup) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
