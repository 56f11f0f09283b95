package app.chips;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Rebuilds the shop list from the collected unlockedCars ids and hands it to the reward adapter.
 */
public final class ShopItemsLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object items;

    public final RewardAdapter adapter;

    public final ChipsFragment fragment;

    public ShopItemsLoader(Continuation continuation, RewardAdapter rewardAdapter, ChipsFragment fragment) {
        super(2, continuation);
        this.adapter = rewardAdapter;
        this.fragment = fragment;
    }

    /** A block to be run; its coroutine is made when it is called. */
    public ShopItemsLoader(RewardAdapter rewardAdapter, ChipsFragment fragment) {
        this(null, rewardAdapter, fragment);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each call to create makes a fresh copy, so the items stored for one run never leak into
        // another.
        ShopItemsLoader loader = new ShopItemsLoader(continuation, this.adapter, this.fragment);
        loader.items = value;
        return loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // A value that is not a List fails here, and a null list fails at the first contains call.
        List unlockedCars = (List) this.items;
        ChipsFragment fragment = this.fragment;
        fragment.getClass();
        // Builds the five shop entries, marking the ones already unlocked.
        ArrayList items = new ArrayList(5);
        // Ids run 0 to 4 only, so an id outside that range is never shown, e.g. [1, 7] unlocks
        // only item 1.
        for (int i = 0; i < 5; i++) {
            items.add(new ShopItem(i, unlockedCars.contains(Integer.valueOf(i))));
        }
        this.adapter.submitList(items);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        List items = (List) value;
        return ((ShopItemsLoader) create(items, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
