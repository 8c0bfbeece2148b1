package com.pelbevia.android.util.interfaces;

import java.util.Map;

/**
 * Login-service headers and the invite code kept between the invite link and sign-up.
 */
public interface IAuthUtil {

    Map<String, String> getHeader(AuthType authType);

    void storeInviteCode(String inviteCode);

    String getInviteCode();

    void clearInviteCode();

    /**
     * The login service; toString() is the stored form that from() reads back.
     */
    enum AuthType {
        WEBVIEW("webview");

        private final String name;

        AuthType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            // This returns the stored name, not the constant name, so valueOf(toString()) throws.
            // Use from() instead.
            return name;
        }

        /**
         * Returns null for an unknown name.
         */
        public static AuthType from(String name) {
            // equals is called on the constant's name, so from(null) returns null rather than
            // throwing.
            for (AuthType authType : values()) {
                if (authType.name.equals(name)) {
                    return authType;
                }
            }
            return null;
        }
    }
}
