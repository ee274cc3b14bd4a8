package app.ui;

import app.media.ContentRepository;

import org.json.JSONObject;

/**
 * Every call goes unchanged to the ContentRepository, continuation included. Results and
 * suspension therefore come entirely from that repository.
 */
public final class ApiDataSourceImpl implements RemoteDataSource {
    public final ContentRepository api;

    public ApiDataSourceImpl(ContentRepository api) {
        z3.o_2.e(api, "api");
        this.api = api;
    }

    @Override
    public JSONObject commonJson() {
        return api.commonJson();
    }

    @Override
    public Object fetchIndex(p3.d_2 continuation) {
        return api.fetchIndex(continuation);
    }

    @Override
    public Object fetchById(String id, p3.d_2 continuation) {
        return api.fetchById(id, continuation);
    }

    @Override
    public Object fetchByIds(String first, String second, p3.d_2 continuation) {
        // first and second are passed in the same order they arrive.
        return api.fetchByIds(first, second, continuation);
    }

    @Override
    public Object fetchByKey(String key, p3.d_2 continuation) {
        return api.fetchByKey(key, continuation);
    }

    @Override
    public Object fetchConfig(p3.d_2 continuation) {
        return api.fetchConfig(continuation);
    }

    @Override
    public Object fetchByQuery(String query, p3.d_2 continuation) {
        return api.fetchByQuery(query, continuation);
    }
}
