/*
 * Supplies a CencSampleTable from the factory's buildIndex. The factory must be a
 * CacheDataSource.Factory, or the cast throws ClassCastException.
 */
package app.ui

import androidx.media3.datasource.DataSource
import app.media.CacheDataSource
import app.media.CencSampleTable

class MediaSourceProvider(
    private val factory: DataSource.Factory,
) : () -> CencSampleTable {
    override fun invoke(): CencSampleTable {
        return (factory as CacheDataSource.Factory).buildIndex()
    }
}
