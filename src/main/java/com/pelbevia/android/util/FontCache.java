/*
 * Loads typefaces from the app assets under fonts/gotham/ and keeps each one in a static table
 * keyed by file name, so each font is created once per process.
 */
package com.pelbevia.android.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class FontCache {
	   private static Hashtable<String, Typeface> typefaceCache = new Hashtable<String, Typeface>();

	   public static Typeface getTypeface(String fontname, Context context) {
	    Typeface typeface = typefaceCache.get(fontname);

	    // A failed load returns null and is not cached, so the next call tries the asset again.
	    if (typeface == null) {
	        try {
	        	typeface = Typeface.createFromAsset(context.getAssets(), "fonts/gotham/" + fontname);
	        } catch (Exception e) {
	        	e.printStackTrace();
	            return null;
	        }
	        typefaceCache.put(fontname, typeface);
	    }
	    
	    return typeface;
	  }
}
