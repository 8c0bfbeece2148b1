/*
 * Keeps one process-wide instance whose environment is set by initWithEnvironment and read through
 * getInstance.
 */
package com.renneria;

public class RenneRia {

    public static final String LOG_TAG = "RenneRia";
    /**
     * Null until initWithEnvironment runs; a later call replaces it.
     */
    public GCIDEnvironment mEnvironment;
    private static RenneRia instance = null;

    public static RenneRia getInstance() {
        if(instance == null) {
            instance = new RenneRia();
        }
        return instance;
    }

    public static void initWithEnvironment(GCIDEnvironment environment) {

        getInstance().mEnvironment = environment;

    }


}
