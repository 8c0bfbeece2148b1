/*
 * Builds the dependency graph in two stages and publishes it through PelbeviaApplication's static
 * setter. The first stage is a CoreComponent backed by an AppModule wrapping the application. The
 * second is an AppComponent built on top of that core.
 */
package com.pelbevia.android.dependencies;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.dependencies.components.AppComponent;
import com.pelbevia.android.dependencies.components.CoreComponent;
import com.pelbevia.android.dependencies.components.DaggerAppComponent;
import com.pelbevia.android.dependencies.components.DaggerCoreComponent;
import com.pelbevia.android.dependencies.modules.AppModule;

public class ComponentInitializer {

    /**
     * Must run before anything reads the app component from PelbeviaApplication, since every inject
     * call there depends on it.
     */
    public static void initComponents(PelbeviaApplication irApplication) {
        CoreComponent coreComponent = DaggerCoreComponent.builder()
                .appModule(new AppModule(irApplication))
                .build();

        AppComponent appComponent = DaggerAppComponent.builder()
                .coreComponent(coreComponent)
                .build();

        // Publishing comes after both builds, so the static field is set only if neither build
        // threw.
        PelbeviaApplication.setAppComponent(appComponent);
    }
}
