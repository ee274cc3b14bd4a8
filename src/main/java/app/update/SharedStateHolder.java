/*
 * Declares a static composition local for an UpdateManager whose default factory returns null, so
 * composables read null unless an ancestor provides a manager. Because it is static, providing a
 * different value recomposes everything under the provider, not just the readers.
 */
package app.update;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/// Provides a composition local for the update manager; its default value is null.
public abstract class SharedStateHolder {
    public static final ProvidableCompositionLocal<UpdateManager> sharedState =
            CompositionLocalKt.staticCompositionLocalOf(StateInitializer.instance);

    public static final ProvidableCompositionLocal<UpdateManager> getSharedState() {
        return sharedState;
    }

    public static final class StateInitializer extends Lambda<UpdateManager> implements Function0<UpdateManager> {
        public static final StateInitializer instance = new StateInitializer();

        public StateInitializer() {
            super(0);
        }

        @Override
        public final UpdateManager invoke() {
            return null;
        }
    }
}
