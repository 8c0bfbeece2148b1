/*
 * Reads and writes albums in the local greenDAO table through AlbumItemDao. Writes go straight to
 * the DAO. Every getter builds a QueryBuilder that filters on album type and OK status. Every list
 * read except getAllAlbumsIncludingUnaccepted is sorted by applySortOrder, which reads the user's
 * preferred order from IUserPreferencesManager on each call. updateAlbumDetails loads the stored
 * row by id, copies selected fields onto it and saves it.
 */
package com.pelbevia.android.data.album.local

import com.pelbevia.android.data.album.AlbumLocalDataSource
import com.pelbevia.android.feature.album.content.OrderOption
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager
import com.pelbevia.android.model.AlbumItem
import com.pelbevia.android.model.AlbumItemDao
import com.pelbevia.android.model.AlbumStatus
import com.pelbevia.android.model.AlbumType
import org.greenrobot.greendao.query.QueryBuilder
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AlbumDbDataSource @Inject constructor(
    private val albumDao: AlbumItemDao,
    private val userPreferencesManager: IUserPreferencesManager
): AlbumLocalDataSource {

    /**
     * insertOrReplace overwrites any row with the same key, so saving an album again updates it.
     */
    override fun save(album: AlbumItem) {
        albumDao.insertOrReplace(album)
    }

    override fun save(albums: List<AlbumItem>) {
        // The whole list is written in one transaction.
        albumDao.insertOrReplaceInTx(albums)
    }

    override fun deleteById(albumId: String) {
        albumDao.deleteByKey(albumId)
    }

    override fun deleteByIds(albumIds: List<String>) {
        // All ids are deleted in one transaction.
        albumDao.deleteByKeyInTx(albumIds)
    }

    override fun getAlbum(albumId: String): AlbumItem? {
        // Runs the same query as getNormalAlbum. It has no Accepted filter, so an unaccepted album
        // is found by id even though the list reads leave it out.
        return queryAlbum(albumId, listOf(AlbumType.SEGMENT))
    }

    override fun getAlbums(): List<AlbumItem> {
        return queryAlbums(albumIds = listOf(),
            includingTypes = listOf(AlbumType.SEGMENT))
    }

    override fun getAlbums(albumIds: List<String>): List<AlbumItem> {
        return queryAlbums(albumIds, listOf(AlbumType.SEGMENT))
    }

    override fun getNormalAlbum(albumId: String): AlbumItem? {
        return queryAlbum(albumId, listOf(AlbumType.SEGMENT))
    }

    override fun getNormalAlbums(): List<AlbumItem> {
        return queryAlbums(albumIds = listOf(),
            includingTypes = listOf(AlbumType.SEGMENT))
    }

    override fun getNormalAlbums(albumIds: List<String>): List<AlbumItem> {
        return queryAlbums(albumIds, listOf(AlbumType.SEGMENT))
    }

    /**
     * unique() returns null when no row passes all three filters, for example when the row's
     * status is not OK.
     */
    private fun queryAlbum(albumId: String, includingType: List<AlbumType>): AlbumItem? {
        return albumDao.queryBuilder()
            .where(AlbumItemDao.Properties.Id.eq(albumId))
            .where(AlbumItemDao.Properties.Type.`in`(includingType.map { it.type }))
            .where(AlbumItemDao.Properties.Status.eq(AlbumStatus.OK.status))
            .unique()
    }

    // An empty id list does not restrict the query by id
    private fun queryAlbums(albumIds: List<String>, includingTypes: List<AlbumType>): List<AlbumItem> {
        // An empty list means every album: getAlbums() passes listOf(). The two branches differ
        // only in the Id IN clause.
        val queryBuilder = if (albumIds.isNotEmpty()) {
            albumDao.queryBuilder()
                .where(AlbumItemDao.Properties.Id.`in`(albumIds))
                .where(AlbumItemDao.Properties.Type.`in`(includingTypes.map { it.type }))
                .where(AlbumItemDao.Properties.Status.eq(AlbumStatus.OK.status))
                .where(AlbumItemDao.Properties.Accepted.eq(true))
        } else {
            albumDao.queryBuilder()
                .where(AlbumItemDao.Properties.Type.`in`(includingTypes.map { it.type }))
                .where(AlbumItemDao.Properties.Status.eq(AlbumStatus.OK.status))
                .where(AlbumItemDao.Properties.Accepted.eq(true))
        }
        // The order calls change the builder in place, so the returned value can be ignored.
        queryBuilder.applySortOrder()
        return queryBuilder.list()
    }

    override fun getAlbumsByOwnerId(ownerId: String): List<AlbumItem> {
        // The conditions are combined with AND. There is no Accepted filter, so unaccepted albums
        // of this owner are included.
        val queryBuilder = albumDao.queryBuilder().where(
            AlbumItemDao.Properties.Type.eq(AlbumType.SEGMENT.type),
            AlbumItemDao.Properties.Status.eq(AlbumStatus.OK.status),
            AlbumItemDao.Properties.OwnerId.eq(ownerId))
        queryBuilder.applySortOrder()
        return queryBuilder.list()
    }

    override fun getUnownedAlbums(userId: String): List<AlbumItem> {
        // notEq drops the user's own albums, leaving accepted albums shared by others.
        val queryBuilder = albumDao.queryBuilder().where(
            AlbumItemDao.Properties.Type.eq(AlbumType.SEGMENT.toString()),
            AlbumItemDao.Properties.Status.eq(AlbumStatus.OK.status),
            AlbumItemDao.Properties.Accepted.eq(true),
            AlbumItemDao.Properties.OwnerId.notEq(userId))
        queryBuilder.applySortOrder()
        return queryBuilder.list()
    }

    /**
     * Ties on title are broken by ctime in the same direction, so two albums named "Trip" sorted
     * ascending come out older first. Any other option leaves the builder unsorted, and the
     * database decides the order.
     */
    private fun QueryBuilder<AlbumItem>.applySortOrder(): QueryBuilder<AlbumItem> =
        when(OrderOption.from(userPreferencesManager.preferredAlbumsOrder)) {
            OrderOption.ALPHABETICAL_ASCENDING -> orderAsc(AlbumItemDao.Properties.Title).orderAsc(AlbumItemDao.Properties.Ctime)
            OrderOption.ALPHABETICAL_DESCENDING -> orderDesc(AlbumItemDao.Properties.Title).orderDesc(AlbumItemDao.Properties.Ctime)
            OrderOption.NEWEST_FIRST -> orderDesc(AlbumItemDao.Properties.Ctime)
            OrderOption.OLDEST_FIRST -> orderAsc(AlbumItemDao.Properties.Ctime)
            else -> this
        }

    /**
     * Always sorts newest first, ignoring the user's order preference.
     */
    override fun getAllAlbumsIncludingUnaccepted(): List<AlbumItem> {
        return albumDao.queryBuilder().where(
            AlbumItemDao.Properties.Type.eq(AlbumType.SEGMENT.type),
            AlbumItemDao.Properties.Status.eq(AlbumStatus.OK.status))
            .orderDesc(AlbumItemDao.Properties.Ctime)
            .list()
    }

    override fun updateAlbumDetails(album: AlbumItem) {
        // uniqueOrThrow throws if no row has this id, so the album must already be stored. Only
        // the fields below are copied. Columns such as Type, Status, Accepted and OwnerId keep
        // their stored values.
        with(albumDao.queryBuilder().where(AlbumItemDao.Properties.Id.eq(album.id)).build().uniqueOrThrow()) {
            title = album.title
            isDefault = album.isDefault
            mtime = album.mtime
            ctime = album.ctime
            sharedKey = album.sharedKey
            sharedUrl = album.sharedUrl
            collaborators = album.collaborators
            invitees = album.invitees
            actions = album.actions
            sortingDirection = album.sortingDirection
            sortingType = album.sortingType
            save(this)
        }
    }

    override fun clear() {
        // Removes every row, whatever its type, status or acceptance.
        albumDao.deleteAll()
    }
}
