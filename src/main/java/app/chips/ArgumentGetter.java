/*
 * Reads one int from a ResultFragment's argument bundle each time it is invoked: kind 0 returns
 * the value under "score", any other kind the value under "coins", boxed as an Integer.
 */
package app.chips;

import android.os.BaseBundle;

import kotlin.jvm.functions.Function0;

public final class ArgumentGetter implements Function0 {
    public final int kind;
    public final ResultFragment fragment;

    public ArgumentGetter(ResultFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ResultFragment instance = this.fragment;

                BaseBundle arguments = instance.getArguments();
                // A fragment with no argument bundle fails here with IllegalStateException instead
                // of returning a default.
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + instance + " does not have any arguments.");
                }
                // getInt yields 0 when the bundle lacks the key, so a missing score reads as 0
                // rather than failing.
                return arguments.getInt("score");
            }
            default: {
                ResultFragment instance = this.fragment;

                BaseBundle arguments = instance.getArguments();
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + instance + " does not have any arguments.");
                }
                return arguments.getInt("coins");
            }
        }
    }
}
