package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import app.media.ContentRepository;

import org.json.JSONObject;

/**
 * Every call goes unchanged to the ContentRepository, continuation included. Results and
 * suspension therefore come entirely from that repository.
 */
public final class ApiDataSourceImpl implements RemoteDataSource {
    public final ContentRepository api;

    public ApiDataSourceImpl(ContentRepository api) {
        Intrinsics.checkNotNullParameter(api, "api");
        this.api = api;
    }

    @Override
    public JSONObject commonJson() {
        return api.commonJson();
    }

    @Override
    public Object fetchIndex(Continuation continuation) {
        return api.fetchIndex(continuation);
    }

    @Override
    public Object fetchById(String id, Continuation continuation) {
        return api.fetchById(id, continuation);
    }

    @Override
    public Object fetchByIds(String first, String second, Continuation continuation) {
        // first and second are passed in the same order they arrive.
        return api.fetchByIds(first, second, continuation);
    }

    @Override
    public Object fetchByKey(String key, Continuation continuation) {
        return api.fetchByKey(key, continuation);
    }

    @Override
    public Object fetchConfig(Continuation continuation) {
        return api.fetchConfig(continuation);
    }

    @Override
    public Object fetchByQuery(String query, Continuation continuation) {
        return api.fetchByQuery(query, continuation);
    }
}
