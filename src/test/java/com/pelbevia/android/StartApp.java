/*
 * Launches the app under Robolectric from its splash screen against the local backend. It then
 * follows started activities until one stays open with content, and dumps that screen's shown
 * views as text and as a PNG drawn with java.awt. The optional sign-in step clicks the intro's
 * login button and passes the started browser intent to AppDriver.submitSignIn. It then follows
 * again from the activity that sign-in starts. The screens counter names the images, so the first
 * screen reached is start-1.png and the signed-in one start-2.png.
 */
package com.pelbevia.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbevia.android.feature.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import server.LocalBackend;

/**
 * Starts the app the way a device would: the backend stand-in, then the launcher, following the
 * screens it opens. Prints the screen in front and saves it as target/start-N.png. With
 * -Dstart.signin=user:password it then signs in from the intro and shows where that leads.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    /**
     * Counts screenshots taken by this instance; pre-incremented so numbering starts at 1.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        // Started before any activity so requests made during setup reach it.
        LocalBackend backend = AppDriver.startBackend();
        System.out.println("Backend stand-in: " + backend.baseUrl());
        Activity front = follow(Robolectric.buildActivity(SplashActivity.class).setup().get());

        String signIn = System.getProperty("start.signin");
        if (signIn != null) {
            // The limit of 2 keeps colons inside the password: "anna:a:b" gives user "anna" and
            // password "a:b". A value without a colon leaves no user[1] and the step throws.
            String[] user = signIn.split(":", 2);
            // Only the intro screen has this button, so this step needs follow to have stopped
            // there.
            front.findViewById(R.id.intro_login_button).performClick();
            Intent page = AppDriver.nextStarted();
            System.out.println("Browser opens " + page.getDataString() + " and signs in as " + user[0]);
            follow(AppDriver.start(AppDriver.submitSignIn(page, user[0], user[1])));
        }
        backend.stop();
    }

    /**
     * Starts each screen the app opens while the one in front closes itself or shows nothing (the
     * splash, the sign-in redirect); prints and saves the screen that stays.
     */
    private Activity follow(Activity front) throws Exception {
        // Runs the tasks posted to the main looper, so a screen that finishes or starts another
        // from such a task has done so before the loop checks it.
        shadowOf(Looper.getMainLooper()).idle();
        // A finishing screen or an empty content view means another screen is on its way, so the
        // loop takes the next started intent.
        while (front.isFinishing() || ((ViewGroup) front.findViewById(android.R.id.content)).getChildCount() == 0) {
            Intent next = AppDriver.nextStarted();
            System.out.println(front.getClass().getSimpleName() + " opens " + next.getComponent().getShortClassName());
            front = AppDriver.start(next);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("\n== In front: " + front.getClass().getName());
        print(front.getWindow().getDecorView(), "  ");
        File png = new File("target/start-" + (++screens) + ".png");
        save(front.getWindow().getDecorView(), png);
        System.out.println("Screenshot: " + png.getAbsolutePath() + "\n");
        return front;
    }

    private static void print(View view, String indent) {
        // isShown also checks every ancestor, so a hidden subtree is skipped whole, children
        // included.
        if (!view.isShown()) {
            return;
        }
        // CompoundButton extends Button, which extends TextView, so the most specific check must
        // come first or checkboxes would print as plain buttons.
        if (view instanceof CompoundButton) {
            System.out.println(indent + (((CompoundButton) view).isChecked() ? "[on] " : "[off] ") + ((TextView) view).getText());
        } else if (view instanceof Button) {
            System.out.println(indent + "[ " + ((Button) view).getText() + " ]");
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof AdapterView || view instanceof RecyclerView) {
            System.out.println(indent + "list of " + (view instanceof AdapterView ? ((AdapterView<?>) view).getCount()
                    : ((RecyclerView) view).getAdapter().getItemCount()) + " items:");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Only children of an AdapterView get two extra spaces under their "list of" line;
                // RecyclerView rows keep the parent's indent.
                print(((ViewGroup) view).getChildAt(i), indent + (view instanceof AdapterView ? "  " : ""));
            }
        }
    }

    /**
     * Robolectric's legacy graphics draw no pixels (and its native graphics have no build for every
     * machine), so the screen is drawn here from the laid-out views: backgrounds, images, text and
     * buttons.
     */
    private static void save(View root, File file) throws Exception {
        // The image matches the root's laid-out pixel size; a root not yet laid out (width 0)
        // makes the BufferedImage constructor throw.
        BufferedImage image = new BufferedImage(root.getWidth(), root.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        paint(root, g);
        ImageIO.write(image, "png", file);
    }

    private static void paint(View view, Graphics2D g) {
        // A zero-width view is skipped together with all its children.
        if (!view.isShown() || view.getWidth() == 0) {
            return;
        }
        int[] at = new int[2];
        // Window coordinates let each view be drawn at its absolute position without translating
        // the Graphics2D for every parent.
        view.getLocationInWindow(at);
        // Only plain colour backgrounds are painted; any other drawable leaves the area as drawn
        // so far.
        if (view.getBackground() instanceof ColorDrawable) {
            // Android colour ints and awt's Color(int, true) both read alpha from the top byte, so
            // the value carries over unchanged.
            g.setColor(new Color(((ColorDrawable) view.getBackground()).getColor(), true));
            g.fillRect(at[0], at[1], view.getWidth(), view.getHeight());
        }
        // Images are not decoded; a grey box marks where one is shown.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            g.setColor(new Color(0xCFD8DC));
            g.fillRect(at[0], at[1], view.getWidth(), view.getHeight());
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            boolean button = view instanceof Button;
            if (button) {
                g.setColor(new Color(0xECEFF1));
                // Inset by 4 px on each side, hence the 8 taken from width and height.
                g.fillRoundRect(at[0] + 4, at[1] + 4, view.getWidth() - 8, view.getHeight() - 8, 8, 8);
            }
            g.setColor(new Color(text.getCurrentTextColor(), true));
            g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, Math.round(text.getTextSize())));
            String label = (view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? "(on) " : "(off) ") : "") + text.getText();
            int width = g.getFontMetrics().stringWidth(label);
            // Button text is centred: a 200 px wide view with a 60 px label gives x = left + 70.
            // Other text starts at the left padding.
            int x = button ? at[0] + (view.getWidth() - width) / 2 : at[0] + view.getPaddingLeft();
            // Puts the baseline half an ascent below the vertical centre: height 48 and ascent 14
            // give top + 31 − 2 = top + 29.
            g.drawString(label, x, at[1] + (view.getHeight() + g.getFontMetrics().getAscent()) / 2 - 2);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                paint(((ViewGroup) view).getChildAt(i), g);
            }
        }
    }
}
