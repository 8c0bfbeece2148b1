/*
 * Declares how five UI, invite, network and editing helpers are built; two of them need a Context
 * supplied by the graph, and the rest are built with no arguments.
 */
package com.pelbevia.android.dependencies.modules;

import android.content.Context;

import com.pelbevia.android.feature.edit.PhotoEditorConfigurator;
import com.pelbevia.android.feature.invite.ContactsProvider;
import com.pelbevia.android.network.ContentDownloader;
import com.pelbevia.android.network.IContentDownloader;
import com.pelbevia.android.ui.helper.EmptyTimelineHelper;
import com.pelbevia.android.ui.helper.TimelineFabsHelperImpl;

import dagger.Provides;

@dagger.Module
public class HelpersModule {

    /**
     * No method here carries a scope annotation, so each injection receives a new object rather
     * than a shared one.
     */
    @Provides
    public TimelineFabsHelperImpl provideTimelineFabsHelper() {
        return new TimelineFabsHelperImpl();
    }

    @Provides
    public EmptyTimelineHelper provideEmptyTimelineHelper() {
        return new EmptyTimelineHelper();
    }

    @Provides
    ContactsProvider provideContactsProvider(Context context) {
        // ContactsProvider is given only the Context's ContentResolver, not the Context itself.
        return new ContactsProvider(context.getContentResolver());
    }

    @Provides
    public IContentDownloader provideContentDownloader() {
        return new ContentDownloader();
    }

    @Provides
    public PhotoEditorConfigurator providePhotoEditorConfigurator(Context context) {
        return new PhotoEditorConfigurator(context);
    }
}
