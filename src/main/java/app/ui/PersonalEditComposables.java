/*
 * Holds one composable wrapper, keyed -620598845, around PlaceholderContent, returned by
 * getPlaceholder on the shared INSTANCE.
 */
package app.ui;

import kotlin.jvm.functions.Function2;

public final class PersonalEditComposables {

    public static final PersonalEditComposables INSTANCE = new PersonalEditComposables();

    public static Function2 placeholder = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-620598845, false, PlaceholderContent.INSTANCE);

    public final Function2 getPlaceholder() {
        return placeholder;
    }
}
