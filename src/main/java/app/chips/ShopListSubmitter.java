package app.chips;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Passes each collected list on unchanged to the chip adapter's submitList.
 */
public final class ShopListSubmitter extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object items;

    public final ChipAdapter adapter;

    public ShopListSubmitter(ChipAdapter chipAdapter, Continuation continuation) {
        super(2, continuation);
        this.adapter = chipAdapter;
    }

    /** A block to be run; its coroutine is made when it is called. */
    public ShopListSubmitter(ChipAdapter chipAdapter) {
        this(chipAdapter, null);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // create copies the chip adapter into a fresh instance and stores the value there.
        ShopListSubmitter listSubmitter = new ShopListSubmitter(this.adapter, continuation);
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
        return ((ShopListSubmitter) create(items, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
