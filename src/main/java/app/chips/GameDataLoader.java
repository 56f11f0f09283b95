package app.chips;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Hands BestScoreCollector and CountScoreCollector, each bound to the same fragment, to B1.A_2.f
 * with the scope stored by b.
 */
public final class GameDataLoader extends l1.i implements Function2 {

    public kotlinx.coroutines.CoroutineScope scope;

    public final ResultFragment fragment;

    public GameDataLoader(ResultFragment resultFragment, j1.a_2 continuation) {
        super(2, continuation);
        this.fragment = resultFragment;
    }

    /** A block to be run; its coroutine is made when it is called. */
    public GameDataLoader(ResultFragment resultFragment) {
        this(resultFragment, null);
    }

    @Override
    public final j1.a_2 b(j1.a_2 continuation, Object value) {
        // Each call makes a new loader that holds only the fragment, so the scope belongs to a
        // single run.
        GameDataLoader loader = new GameDataLoader(this.fragment, continuation);
        loader.scope = (kotlinx.coroutines.CoroutineScope) value;
        return loader;
    }

    @Override
    public final Object h(Object result) {
        k1.a_2 coroutineSuspended = k1.a_2.COROUTINE_SUSPENDED;
        a.a_2.U(result);
        kotlinx.coroutines.CoroutineScope scope = this.scope;
        ResultFragment fragment = this.fragment;
        B1.A_2.f(scope, null, new BestScoreCollector(fragment, null), 3);
        B1.A_2.f(scope, null, new CountScoreCollector(fragment, null), 3);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) value;
        return ((GameDataLoader) b(j1.a_2.of(completion), scope)).h(Unit.INSTANCE);
    }
}
