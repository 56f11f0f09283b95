package app.chips;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Passes each collected list on unchanged to the reward adapter's submitList.
 */
public final class ItemListSubmitter extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object items;

    public final RewardAdapter adapter;

    public ItemListSubmitter(RewardAdapter rewardAdapter, Continuation continuation) {
        super(2, continuation);
        this.adapter = rewardAdapter;
    }

    /** A block to be run; its coroutine is made when it is called. */
    public ItemListSubmitter(RewardAdapter rewardAdapter) {
        this(rewardAdapter, null);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // create copies the reward adapter into a fresh instance and stores the value there.
        ItemListSubmitter listSubmitter = new ItemListSubmitter(this.adapter, continuation);
        listSubmitter.items = value;
        return listSubmitter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // A value that is not a List fails this cast.
        List currentList = (List) this.items;
        this.adapter.submitList(currentList);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        List items = (List) value;
        return ((ItemListSubmitter) create(items, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
