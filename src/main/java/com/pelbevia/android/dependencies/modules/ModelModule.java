/*
 * Declares the app's managers, each marked @Singleton so a component hands out one shared instance
 * per binding for its lifetime. Seven managers are built with no arguments, search gets a Context,
 * user preferences get a Context plus the SharedPreferences qualified by @AppPreferences, and edit
 * processing is bound to an EditProcessingManager the graph constructs itself. Every binding is
 * exposed through an interface type, so consumers depend only on the interface.
 */
package com.pelbevia.android.dependencies.modules;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelbevia.android.dependencies.qualifiers.AppPreferences;
import com.pelbevia.android.feature.edit.EditProcessingManager;
import com.pelbevia.android.feature.edit.IEditProcessingManager;
import com.pelbevia.android.feature.search.manager.ISearchManager;
import com.pelbevia.android.feature.search.manager.SearchManager;
import com.pelbevia.android.feature.tagging.ITagsManager;
import com.pelbevia.android.feature.tagging.TagsManager;
import com.pelbevia.android.manager.AlbumManager;
import com.pelbevia.android.manager.ContentDetailsManager;
import com.pelbevia.android.manager.DeleteContentManager;
import com.pelbevia.android.manager.EditContentManager;
import com.pelbevia.android.manager.SocialImportManager;
import com.pelbevia.android.manager.UserManager;
import com.pelbevia.android.manager.UserPreferencesManager;
import com.pelbevia.android.manager.interfaces.IAlbumManager;
import com.pelbevia.android.manager.interfaces.IContentDetailsManager;
import com.pelbevia.android.manager.interfaces.IDeleteContentManager;
import com.pelbevia.android.manager.interfaces.IEditContentManager;
import com.pelbevia.android.manager.interfaces.ISocialImportManager;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ModelModule {
    @Provides
    @Singleton
    public IAlbumManager provideAlbumManager() {
        return new AlbumManager();
    }

    @Provides
    @Singleton
    public IContentDetailsManager provideContentDetailsManager() {
        return new ContentDetailsManager();
    }

    @Provides
    @Singleton
    public IDeleteContentManager provideDeleteContentManager() {
        return new DeleteContentManager();
    }

    @Provides
    @Singleton
    public IEditContentManager provideEditContentManager() {
        return new EditContentManager();
    }

    @Provides
    @Singleton
    public ISocialImportManager provideSocialImportManager() {
        return new SocialImportManager();
    }

    @Provides
    @Singleton
    public IUserManager provideUserManager() {
        return new UserManager();
    }

    @Provides
    @Singleton
    public IUserPreferencesManager provideUserPreferencesManager(Context context, @AppPreferences SharedPreferences preferences) {
        return new UserPreferencesManager(context, preferences);
    }

    @Provides
    @Singleton
    public ITagsManager provideTagsManager() {
        return new TagsManager();
    }

    /**
     * SearchManager receives the Context directly, unlike the no-argument managers above.
     */
    @Provides
    @Singleton
    public ISearchManager provideSearchManager(Context context) {
        return new SearchManager(context);
    }

    /**
     * Returning the injected manager makes IEditProcessingManager an alias for
     * EditProcessingManager, whose own dependencies are resolved by the graph rather than passed
     * here.
     */
    @Provides
    @Singleton
    public IEditProcessingManager provideEditProcessingManager(EditProcessingManager manager) {
        return manager;
    }
}
