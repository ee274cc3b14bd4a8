/*
 * Implements RewardTaskService by forwarding every call to the ContentRepository given to the
 * constructor and returning its result unchanged. The Continuation-taking methods pass their
 * Continuation straight through. Several interface methods share one repository method and differ
 * only in the string they pass to it.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import app.media.ContentRepository;

import org.json.JSONObject;

public final class ApiDataSourceImpl implements RewardTaskService {
    public final ContentRepository api;

    public ApiDataSourceImpl(ContentRepository api) {
        Intrinsics.checkNotNullParameter(api, "api");
        this.api = api;
    }

    @Override
    public JSONObject getRewardConfig() {
        return api.buildClientContext();
    }

    @Override
    public Object loadTasks(Continuation continuation) {
        // Same repository call as queryReward and rewardTasks, but with an empty string in place
        // of their key.
        return api.fetchTransactionPage("", continuation);
    }

    @Override
    public Object claimReward(String id, Continuation continuation) {
        // Same repository call as submitTask, with an empty string as the second argument.
        return api.claimReward(id, "", continuation);
    }

    @Override
    public Object submitTask(String first, String second, Continuation continuation) {
        return api.claimReward(first, second, continuation);
    }

    @Override
    public Object queryReward(String key, Continuation continuation) {
        return api.fetchTransactionPage(key, continuation);
    }

    @Override
    public Object fetchProgress(Continuation continuation) {
        return api.fetchWallet(continuation);
    }

    @Override
    public Object rewardTasks(String query, Continuation continuation) {
        return api.fetchTransactionPage(query, continuation);
    }
}
