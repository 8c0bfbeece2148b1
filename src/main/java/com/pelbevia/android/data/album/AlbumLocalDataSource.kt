/*
 * Declares the local album store: single and batch writes and deletes, a full clear, and reads
 * that return albums by id, by owner, not owned by a user, or all of them including unaccepted
 * ones.
 */
package com.pelbevia.android.data.album

import com.pelbevia.android.model.AlbumItem

interface AlbumLocalDataSource {
    //  albums operations
    fun save(album: AlbumItem): Unit

    fun save(albums: List<AlbumItem>): Unit

    fun deleteById(albumId: String): Unit

    fun deleteByIds(albumIds: List<String>): Unit

    fun clear(): Unit

    /**
     * The nullable return lets an implementation report that no album matches the id.
     */
    fun getAlbum(albumId: String): AlbumItem?

    fun getAlbums(): List<AlbumItem>

    fun getAlbums(albumIds: List<String>): List<AlbumItem>

    fun getAlbumsByOwnerId(ownerId: String): List<AlbumItem>

    /**
     * Takes the current user's id so that the albums that user owns can be excluded.
     */
    fun getUnownedAlbums(userId: String): List<AlbumItem>

    //  normal albums operations
    fun getNormalAlbum(albumId: String): AlbumItem?

    fun getNormalAlbums(): List<AlbumItem>

    fun getNormalAlbums(albumIds: List<String>): List<AlbumItem>

    // other
    fun getAllAlbumsIncludingUnaccepted(): List<AlbumItem>

    fun updateAlbumDetails(album: AlbumItem)

}
