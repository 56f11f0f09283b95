package app.chips;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Passes each collected list on unchanged to the reward adapter's f.
 */
public final class ItemListSubmitter extends l1.i implements Function2 {

    public Object items;

    public final RewardAdapter sink;

    public ItemListSubmitter(RewardAdapter rewardAdapter, j1.a_2 continuation) {
        super(2, continuation);
        this.sink = rewardAdapter;
    }

    /** A block to be run; its coroutine is made when it is called. */
    public ItemListSubmitter(RewardAdapter rewardAdapter) {
        this(rewardAdapter, null);
    }

    @Override
    public final j1.a_2 b(j1.a_2 continuation, Object value) {
        // b copies the sink adapter into a fresh instance and stores the value there.
        ItemListSubmitter listSubmitter = new ItemListSubmitter(this.sink, continuation);
        listSubmitter.items = value;
        return listSubmitter;
    }

    @Override
    public final Object h(Object result) {
        k1.a_2 coroutineSuspended = k1.a_2.COROUTINE_SUSPENDED;
        a.a_2.U(result);
        // A value that is not a List fails this cast.
        List currentList = (List) this.items;
        this.sink.submitList(currentList);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        List items = (List) value;
        return ((ItemListSubmitter) b(j1.a_2.of(completion), items)).h(Unit.INSTANCE);
    }
}
