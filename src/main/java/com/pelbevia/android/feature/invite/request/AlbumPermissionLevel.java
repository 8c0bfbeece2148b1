/*
 * Defines album permission levels, each carried as a fixed integer code that Jackson writes in
 * place of the constant's name when serializing.
 */
package com.pelbevia.android.feature.invite.request;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum AlbumPermissionLevel {

    OWNER(1023),
    COLLABORATOR(15),
    NONE(0);


    private final int permissionCode;


    @JsonCreator
    AlbumPermissionLevel(int permissionCode) {
        this.permissionCode = permissionCode;
    }

    @JsonValue
    public int getPermissionCode() {
        return permissionCode;
    }
}
