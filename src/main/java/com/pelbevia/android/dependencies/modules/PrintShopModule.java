/*
 * Dagger module that binds PrintShop to one implementation built from the Android Context.
 */
package com.pelbevia.android.dependencies.modules;

import android.content.Context;

import com.pelbevia.android.manager.printshop.KitePrintShop;
import com.pelbevia.android.manager.printshop.PrintShop;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class PrintShopModule {


    @Provides
    @Singleton
    public PrintShop printShop(Context context) {
        return new KitePrintShop(context);
    }
}
