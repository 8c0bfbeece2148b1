package com.pelbevia.android.feature.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.List;

import ly.img.android.AuthorizationException;

/**
 * Editing is initialised through the app's own PhotoEditorConfigurator, made by its Dagger factory
 * (the graph's HelpersModule provider builds it the same way, from the application Context), and
 * the photo editor SDK's licence check refuses it: the app ships no licence asset.
 *
 * The check's License and LicenseChecker end the process with System.exit(0) when they are
 * collected, and a License whose constructor failed is collected too. So the check runs in a child
 * JVM that this test starts and that is allowed to end that way: the exit can end only the child,
 * never this test's JVM, another test or the build. The child prints its result on one line as soon
 * as it has it; if the exit comes first, the child is started again.
 */
public class PhotoEditorLicenceTest {
    private static final String RESULT = "PESDK-LICENCE-RESULT: ";

    @Test
    public void licenceCheckRefusesEditing() throws Exception {
        for (int attempt = 0; attempt < 5; attempt++) {
            String result = runChild();
            if (result != null) {
                assertEquals("refused: Could not find \"LICENSE\" file in assets folder. Please provide one."
                        + " | toast: Could not find \"LICENSE\" file in assets folder. Please provide one."
                        + " | settings list: null", result);
                return;
            }
        }
        fail("The child JVM never reported a result.");
    }

    private static String runChild() throws Exception {
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        command.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        command.add(PhotoEditorLicenceTest.class.getName());
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String result = null;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.startsWith(RESULT)) {
                    result = line.substring(RESULT.length());
                }
            }
        }
        process.waitFor();
        return result;
    }

    /** The child JVM: runs {@link Check} and ends. */
    public static void main(String[] args) {
        JUnitCore.runClasses(Check.class);
        System.exit(0);
    }

    /** Runs in the child JVM only (nested, so the test run does not pick it up). */
    @RunWith(RobolectricTestRunner.class)
    public static class Check {
        @Test
        public void initialize() {
            Context context = RuntimeEnvironment.getApplication();
            PhotoEditorConfigurator configurator = PhotoEditorConfigurator_Factory.create(() -> context).get();
            String result;
            try {
                configurator.initialize();
                result = "initialized";
            } catch (AuthorizationException e) {
                result = "refused: " + e.getMessage() + " | toast: " + ShadowToast.getTextOfLatestToast()
                        + " | settings list: " + configurator.getSettingsList();
            }
            System.out.println(RESULT + result);
            System.out.flush();
        }
    }
}
