package com.pelbevia.android.feature.album.share;

/**
 * The choices of the album share options sheet.
 */
public interface AlbumShareMenuListener {
    /**
     * One call per row of the options sheet; settings is offered to owners only.
     */
    void onInviteClicked();

    void onShareLinkClicked();

    void onShareSettingsClicked();
}
