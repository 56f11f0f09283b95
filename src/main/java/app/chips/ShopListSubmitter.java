package app.chips;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Passes each collected list on unchanged to the chip adapter's f.
 */
public final class ShopListSubmitter extends l1.i implements Function2 {

    public Object items;

    public final ChipAdapter target;

    public ShopListSubmitter(ChipAdapter chipAdapter, j1.a_2 continuation) {
        super(2, continuation);
        this.target = chipAdapter;
    }

    /** A block to be run; its coroutine is made when it is called. */
    public ShopListSubmitter(ChipAdapter chipAdapter) {
        this(chipAdapter, null);
    }

    @Override
    public final j1.a_2 b(j1.a_2 continuation, Object value) {
        // b copies the target adapter into a fresh instance and stores the value there.
        ShopListSubmitter listSubmitter = new ShopListSubmitter(this.target, continuation);
        listSubmitter.items = value;
        return listSubmitter;
    }

    @Override
    public final Object h(Object result) {
        k1.a_2 coroutineSuspended = k1.a_2.COROUTINE_SUSPENDED;
        a.a_2.U(result);
        // A value that is not a List fails this cast.
        List currentList = (List) this.items;
        this.target.submitList(currentList);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        List items = (List) value;
        return ((ShopListSubmitter) b(j1.a_2.of(completion), items)).h(Unit.INSTANCE);
    }
}
