package app.media;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Each method takes a Continuation last and returns Object, which is the shape suspend functions
 * have when called from Java.
 */
public interface HeartbeatApi {
    Object watchHeartbeat(String token, WatchHeartbeat heartbeat, Continuation continuation);

    Object sendSignal(String id, String body, String idempotencyKey, Continuation continuation);

    Object fetchConfig(Continuation continuation);

    abstract class DefaultImpls {
        /** 返回指向 [watchHeartbeat] 的函数引用。 */
        public static Object fetchConfig(HeartbeatApi api, Continuation continuation) {
            // Arity 3 matches token, heartbeat and continuation. invoke casts each argument, so a
            // wrong type raises ClassCastException.
            final class WatchHeartbeatReference extends FunctionReferenceImpl implements Function3 {
                public WatchHeartbeatReference(Object receiver) {
                    super(3, receiver, HeartbeatApi.class, "watchHeartbeat",
                            "watchHeartbeat(Ljava/lang/String;Lcom/eldetor/app/network/WatchHeartbeat;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                            0);
                }

                @Override
                public Object invoke(Object token, Object heartbeat, Object continuation) {
                    return callWatchHeartbeat((String) token, (WatchHeartbeat) heartbeat, (Continuation) continuation);
                }

                public final Object callWatchHeartbeat(String token, WatchHeartbeat heartbeat, Continuation continuation) {
                    // receiver is the api passed to fetchConfig.
                    return ((HeartbeatApi) this.receiver).watchHeartbeat(token, heartbeat, continuation);
                }
            }
            return new WatchHeartbeatReference(api);
        }
    }
}
