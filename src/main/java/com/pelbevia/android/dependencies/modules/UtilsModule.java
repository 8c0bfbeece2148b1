/*
 * Provides three helper singletons from platform and app objects. An IAuthUtil is implemented by
 * AuthUtil over the UserPreferences-qualified SharedPreferences, a PremiumNotificationHelper is
 * built from the context and the user preferences manager, and a ThumbnailHelper from the context
 * and the content repository.
 */
package com.pelbevia.android.dependencies.modules;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.dependencies.qualifiers.UserPreferences;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.util.AuthUtil;
import com.pelbevia.android.util.PremiumNotificationHelper;
import com.pelbevia.android.util.ThumbnailHelper;
import com.pelbevia.android.util.interfaces.IAuthUtil;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class UtilsModule {

    @Singleton
    @Provides
    public IAuthUtil provideAuthUtil(@UserPreferences SharedPreferences preferences) {
        return new AuthUtil(preferences);
    }

    @Singleton
    @Provides
    public PremiumNotificationHelper providePremiumNotificationHelper(Context context, IUserPreferencesManager userPreferencesManager) {
        return new PremiumNotificationHelper(context, userPreferencesManager);
    }

    /**
     * The parameter named ContentRepository shadows the type name within this method and is only
     * passed on to the constructor.
     */
    @Singleton
    @Provides
    public ThumbnailHelper provideThumbnailUtils(Context context, ContentRepository ContentRepository) { return new ThumbnailHelper(context, ContentRepository); }
}
