package com.ralvotix.hk.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.BackendServer;

import static org.junit.Assert.assertTrue;

/** Starts the backend stand-in in the test JVM and waits, in real time, for the app's replies. */
public final class TestSupport {

    private TestSupport() {
    }

    public static BackendServer backend() {
        return BackendServer.start(Integer.getInteger("hk.port", 8066));
    }

    /** Idles the main looper until done holds; fails after about 15 s. */
    public static void waitFor(String what, BooleanSupplier done) {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    /** The texts of the shown TextViews under root, in drawing order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
