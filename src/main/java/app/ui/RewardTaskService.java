package app.ui;

import kotlin.coroutines.Continuation;
import org.json.JSONObject;

/**
 * Methods taking a Continuation are suspending; their Object result is either the value or a
 * suspension marker.
 */
public interface RewardTaskService {
    Object claimReward(String taskId, Continuation continuation);

    Object fetchProgress(Continuation continuation);

    JSONObject getRewardConfig();

    Object loadTasks(Continuation continuation);

    Object queryReward(String taskId, Continuation continuation);

    Object rewardTasks(String taskId, Continuation continuation);

    Object submitTask(String taskId, String value, Continuation continuation);

    abstract class DefaultImpls {
        // Bit 0 of the mask selects the default empty task id.
        public static Object rewardTasksDefault(RewardTaskService $this, String taskId, Continuation continuation, int i, Object object) {
            // A non-null last argument marks a super call, which is rejected below.
            if (object == null) {
                return $this.rewardTasks((i & 1) != 0 ? "" : taskId, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: rewardTasks");
        }
    }
}
