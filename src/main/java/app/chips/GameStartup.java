package app.chips;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Hands three collectors to B1.A_2.f in one scope: adapter items, reward flow and count flow.
 */
public final class GameStartup extends l1.i implements Function2 {

    public kotlinx.coroutines.CoroutineScope scope;

    public final JokesFragment game;

    public final RewardAdapter repository;

    public GameStartup(JokesFragment jokesFragment, RewardAdapter rewardAdapter, j1.a_2 continuation) {
        super(2, continuation);
        this.game = jokesFragment;
        this.repository = rewardAdapter;
    }

    @Override
    public final j1.a_2 b(j1.a_2 continuation, Object value) {
        // b copies the fragment and adapter into a new instance and stores the scope there.
        GameStartup startup = new GameStartup(this.game, this.repository, continuation);
        startup.scope = (kotlinx.coroutines.CoroutineScope) value;
        return startup;
    }

    @Override
    public final Object h(Object result) {
        k1.a_2 coroutineSuspended = k1.a_2.COROUTINE_SUSPENDED;
        a.a_2.U(result);
        kotlinx.coroutines.CoroutineScope scope = this.scope;
        RewardAdapter rewardAdapter = this.repository;
        JokesFragment game = this.game;
        // Only AdapterItemsCollector gets the adapter, while the other two use the fragment alone.
        B1.A_2.f(scope, null, new AdapterItemsCollector(game, rewardAdapter, null), 3);
        B1.A_2.f(scope, null, new RewardFlowCollector(game, null), 3);
        B1.A_2.f(scope, null, new CountFlowCollector(game, null), 3);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) value;
        return ((GameStartup) b(j1.a_2.of(completion), scope)).h(Unit.INSTANCE);
    }
}
