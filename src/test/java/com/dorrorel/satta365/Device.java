package com.dorrorel.satta365;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The host's part of the device for the start and the tests: its network sends every request for
 * an https://….example host to the stand-in server (the address in the system property
 * "standin.address", else a stand-in started here on a free loopback port), percent-encoding what
 * a request line can't carry as Android's HTTP stack does; AUTO_TIME is on.
 */
public final class Device {

    public static final String ADDRESS = "standin.address";

    private Device() {
    }

    /** Points the network at the stand-in, starting one when no address is set, and readies the device. */
    public static void prepare() {
        if (System.getProperty(ADDRESS) == null) freshServer();
        else device();
    }

    /** A rule: before each test, a fresh stand-in with the phone signed in at local noon; after it, the zone and address as they were. */
    public static TestRule signedInAtNoon(String phone) {
        return new ExternalResource() {
            final TimeZone zone = TimeZone.getDefault();
            final String address = System.getProperty(ADDRESS);

            @Override
            protected void before() {
                freshServer();
                signIn(phone);
                localTime(12, 0);
            }

            @Override
            protected void after() {
                TimeZone.setDefault(zone);
                if (address == null) System.clearProperty(ADDRESS);
                else System.setProperty(ADDRESS, address);
            }
        };
    }

    /** Sets the default time zone so that the local time now is about hour:minute. */
    public static void localTime(int hour, int minute) {
        long now = System.currentTimeMillis() / 60_000 % (24 * 60);
        long offset = Math.floorMod(hour * 60 + minute - now, 24 * 60);
        if (offset > 12 * 60) offset -= 24 * 60;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
    }

    /** Starts a new stand-in with its seed state, points the network at it and readies the device. */
    public static StandInServer freshServer() {
        StandInServer server = new StandInServer();
        try {
            System.setProperty(ADDRESS, "127.0.0.1:" + server.start(0));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        device();
        return server;
    }

    /** The network, AUTO_TIME on, and the media side: every sound the app opens plays for 300 ms. */
    private static void device() {
        network();
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME, 1);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    private static void network() {
        try {
            URL.setURLStreamHandlerFactory(protocol -> protocol.equals("https") ? new ExampleHosts() : null);
        } catch (Error alreadySet) {
            // Set once a JVM, by an earlier sandbox; it reads the address on every request.
        }
    }

    static final class ExampleHosts extends URLStreamHandler {
        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            if (!url.getHost().endsWith(".example")) throw new IOException("No network for " + url.getHost());
            StringBuilder file = new StringBuilder();
            for (byte b : url.getFile().getBytes(StandardCharsets.UTF_8)) {
                int c = b & 0xff;
                if (c <= 0x20 || c >= 0x7f || "\"<>\\^`{|}".indexOf(c) >= 0) file.append(String.format("%%%02X", c));
                else file.append((char) c);
            }
            return new URL("http://" + System.getProperty(ADDRESS) + file).openConnection();
        }
    }

    /** Stores the phone as the signed-in one, as Login does. */
    public static void signIn(String phone) {
        RuntimeEnvironment.getApplication().getSharedPreferences("MobileNumber", Context.MODE_PRIVATE)
                .edit().putString("Phone", phone).commit();
    }

    /** Asks the stand-in directly, as a test's own look at what it holds: the reply's text. */
    public static String call(String path, String query) {
        try (InputStream in = new URL("http://" + System.getProperty(ADDRESS) + "/APIs/" + path + "?" + query.replace(" ", "%20")).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** How many of Volley's network threads are alive: four more for each request queue that runs. */
    public static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher && t.isAlive()).count();
    }

    /** Runs the main looper until the condition holds, while Volley's threads answer. */
    public static void settle(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the screen");
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a while, for replies that change nothing a test could wait on. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        settle(() -> System.currentTimeMillis() > end);
    }

    /** Starts the activity that the last one started, as the device would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        if (!next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("started " + next.getComponent().getClassName() + ", not " + expected.getName());
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, next);
        return controller.setup().get();
    }

    /** Presses a button of the dialog shown last (DialogInterface.BUTTON_POSITIVE, …), AppCompat's or the platform's. */
    public static void press(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown text, through the nearest view that handles taps (a list row, a link). */
    public static void tap(View root, String text) {
        View view = view(root, text);
        if (view == null) throw new AssertionError("no \"" + text + "\" shown");
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** The shown view whose text, or hint while it is empty, is the given one. */
    public static View view(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence shown = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (shown != null && shown.toString().equals(text)) return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = view(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Every text shown in the dialog shown last. */
    public static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> out = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    /** Every text shown on the activity's screen, in view order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
