package eltavel.com.smkstudio.core;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import eltavel.com.smkstudio.core.screens.activity.MainActivity;
import standin.youtube.YoutubeApiServer;

/** Test helper: the YouTube Data API stand-in on a free port, the main screen, waiting for answers. */
public class TestApp {
    static {
        // Runs once, before any test starts the main screen. The server's root URL reaches the app
        // through the "youtube.root_url" property.
        try {
            System.setProperty("youtube.root_url", YoutubeApiServer.start("stubs/youtube-sample.json"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper until the condition holds (answers come from background threads). */
    public static void await(BooleanSupplier done) {
        // Up to 500 tries with 20 ms sleeps, about 10 s plus idle time, before failing.
        for (int i = 0; i < 500; i++) {
            // Idling before each check lets callbacks that background answers have posted run.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** The texts a view tree shows, one line a view, as a user would read them. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Only shown, non-empty TextViews count, including buttons and edit fields. They are
        // collected depth-first in child order.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
