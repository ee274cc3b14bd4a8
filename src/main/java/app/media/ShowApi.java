package app.media;

import kotlin.coroutines.Continuation;

/**
 * Each call takes a Continuation last and returns Object.
 */
public interface ShowApi extends RemoteApi {
    Object fetchEpisodePage(String showId, String lineId, long page, long pageCount, int index, Continuation continuation);

    Object fetchEpisodes(DanmakuDraft draft, Continuation continuation);

    Object fetchShowDetail(String showId, Continuation continuation);
}
