/*
 * Drives MainActivity in a Robolectric host in landscape and checks the game through launch, stage
 * start, hammer taps, hits, misses and the saved stage. Each test launches the screen, presses the
 * start button, then moves a paused main-looper clock in 10 ms steps, so animation frames arrive
 * only when a test asks for them. Every MediaPlayer the activity makes is recorded through a
 * create listener, and played and held count those records by data source and state to tell which
 * sounds ran and which players are still unreleased. Private scoring fields are read by
 * reflection.
 */
package com.example.marko.game1;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class MainActivityTest {
    /**
     * Grows for the whole test, and released players stay in it in the END state, so counts over
     * it are cumulative.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * Both this and activity are replaced by each launch(), so after a relaunch they refer to the
     * newest screen only.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * The host decodes no sound: it is told each one's length, as a device reads it from the file.
     * Frames come only as run() moves the clock.
     */
    @Before
    public void giveTheHostTheSoundsAndTheClock() {
        ShadowChoreographer.setPaused(true);
        // Pairs of raw resource id and length in ms; the hit and miss lengths (150 and 300) set
        // how long later tests wait before expecting those players released.
        int[][] soundAndLength = {{R.raw.pozadina, 1000}, {R.raw.ok, 150}, {R.raw.promasaj, 300}};
        for (int[] sound : soundAndLength) {
            // A preparation delay of zero lets prepare complete at once.
            ShadowMediaPlayer.addMediaInfo(sound(sound[0]), new ShadowMediaPlayer.MediaInfo(sound[1], 0));
        }
        // Records the shadow of each player as it is constructed, before any source is set on it.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    private static DataSource sound(int sound) {
        // This URI must equal the data source the activity's players report, both for addMediaInfo
        // to apply and for played() to match.
        return DataSource.toDataSource("android.resource://com.example.marko.game1/" + sound);
    }

    /** A player made for the sound that has left PREPARED has been started. */
    private int played(int sound) {
        // A released player is in END, not PREPARED, so it still counts: after three hits
        // played(R.raw.ok) is 3 even if each of those players has been freed.
        return count(player -> sound(sound).equals(player.getDataSource())
                && player.getState() != ShadowMediaPlayer.State.PREPARED);
    }

    /** Players not yet released, of any sound or none. */
    private int held() {
        // A result of 1 means only the background music player is alive.
        return count(player -> player.getState() != ShadowMediaPlayer.State.END);
    }

    private int count(Predicate<ShadowMediaPlayer> which) {
        return (int) players.stream().filter(which).count();
    }

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Launches as Android does: a first frame lays the window out, then it gets the focus. */
    private void launch() {
        // setup() takes the activity through create, start and resume and makes it visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        run(20);
        controller.windowFocusChanged(true);
        run(20);
        activity = controller.get();
    }

    private void run(int ms) {
        // Steps in 10 ms slices, rounding up: run(15) advances 20 ms and run(0) advances nothing.
        for (int t = 0; t < ms; t += 10) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private void tap() {
        long now = SystemClock.uptimeMillis();
        // Only a DOWN at (200, 250) is sent, with no UP, so the activity must act on the press
        // itself.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 250, 0));
    }

    private void start() {
        activity.findViewById(R.id.btnStartGame).performClick();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private static int resourceOf(Drawable drawable) {
        // Identifies a drawable by the resource id it was loaded from, since drawables are not
        // compared by content.
        return shadowOf(drawable).getCreatedFromResId();
    }

    /**
     * Taps once the nail is 60 px into its pass: the hammer's bounce then settles while the nail
     * crosses the window of this layout (348 to 402 of 470 px).
     */
    private void tapAtTheNail() {
        View nail = view(R.id.cavao);
        // Requires a running nail after start(); the loop has no time bound.
        while (nail.getTranslationX() < 60 || nail.getTranslationX() > 150) {
            run(10);
        }
        tap();
    }

    @Test
    public void launchShowsTheGameReadyAtStageOne() {
        launch();
        assertTrue(view(R.id.cavao) instanceof AnimatedView);
        assertEquals("Stage 1", ((TextView) view(R.id.btnStartGame)).getText().toString());
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // The ad view's loadAd sets a background colour, so a non-null background shows the load
        // call was made.
        assertNotNull("an ad was asked for", view(R.id.adView).getBackground());
        assertNotNull(((ImageView) view(R.id.imageView)).getDrawable());
        assertNotNull(((ImageView) view(R.id.imageViewBodoviNegaticni)).getDrawable());
    }

    @Test
    public void helloOpensTheSameLayout() {
        hello screen = Robolectric.buildActivity(hello.class).setup().get();
        assertNotNull(screen.findViewById(R.id.prozor));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
    }

    @Test
    public void aSavedStageIsShownAndStartedWithItsBackground() {
        // 18 and 19 reuse the backgrounds of 7 and 3; a stage with none of its own keeps the first.
        int[][] stageAndBackground = {{3, R.drawable.pozadina3}, {18, R.drawable.pozadina7},
                {19, R.drawable.pozadina3}, {12, R.drawable.pozadina1}};
        for (int[] saved : stageAndBackground) {
            // commit() writes synchronously, so the value is in place before launch reads it; the
            // preference also persists across loop passes.
            preferences().edit().putInt("Stage", saved[0]).commit();
            launch();
            assertEquals("Stage " + saved[0], ((TextView) view(R.id.btnStartGame)).getText().toString());
            start();
            assertEquals("Stage " + saved[0], ((TextView) view(R.id.stage)).getText().toString());
            assertEquals(saved[1], resourceOf(view(R.id.prozor).getBackground()));
            // The duration shortens by 50 ms per stage: stage 3 gives 2850 ms, 18 gives 2100, 19
            // gives 2050 and 12 gives 2400.
            assertEquals(3000 - 50 * saved[0], activity.animPrep.getDuration());
        }
    }

    @Test
    public void theScoringWindowFollowsTheLayout() throws Exception {
        launch();
        // 470 wide, the hammer 120 (sevenths of 17) and the nail 40: 470 - 102 - 20 to 470 - 68.
        assertEquals(348, field("iPocetakOk"));
        assertEquals(402, field("iKrajOk"));
        assertEquals(view(R.id.cavao).getX(), activity.iPozicijaCavaoX, 0);
        start();
        View nail = view(R.id.cavao);
        int framesInside = 0;
        // Samples every 20 ms for up to 4 s and stops after three frames inside the window; the
        // bounds are strict, so a frame at exactly 348 or 402 is not checked.
        for (int t = 0; t < 4000 && framesInside < 3; t += 20) {
            run(20);
            if (nail.getTranslationX() > 348 && nail.getTranslationX() < 402) {
                assertEquals("the flag holds on every frame inside", true, field("bCavaoOk"));
                framesInside++;
            }
        }
        assertEquals(3, framesInside);
    }

    private Object field(String name) throws Exception {
        // A renamed private field makes this throw NoSuchFieldException rather than fail an
        // assertion.
        java.lang.reflect.Field field = MainActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(activity);
    }

    @Test
    public void startingAStageSetsTheBoardAndRunsTheNail() {
        launch();
        ImageView slot = view(R.id.rez3);
        // Slot rez3 and the nail's picture are changed on purpose, so the asserts after start()
        // show that it resets the slot to load and restores the picture.
        slot.setImageResource(R.drawable.zlatnik1);
        ImageView nail = view(R.id.cavao);
        nail.setImageDrawable(null);
        start();
        assertEquals(View.INVISIBLE, view(R.id.btnStartGame).getVisibility());
        assertEquals(R.drawable.pozadina1, resourceOf(view(R.id.prozor).getBackground()));
        assertEquals(R.drawable.load, resourceOf(slot.getDrawable()));
        assertTrue(activity.mp.isPlaying());
        assertTrue(activity.mp.isLooping());
        // Pausing and then resuming the controller checks that the music follows the lifecycle.
        controller.pause();
        assertFalse("the music waits while the screen is away", activity.mp.isPlaying());
        controller.resume();
        assertTrue(activity.mp.isPlaying());
        assertEquals("Stage 1", ((TextView) view(R.id.stage)).getText().toString());
        assertEquals(2950, activity.animPrep.getDuration());
        run(1000);
        assertEquals("the first frame puts the nail's picture back", R.drawable.cavao, resourceOf(nail.getDrawable()));
        assertNotEquals(0, nail.getTranslationX(), 0);
        // A full teardown must release the music as well, leaving no unreleased player.
        controller.pause().stop().destroy();
        assertEquals("no player outlives the screen", 0, held());
    }

    @Test
    public void tapsBeforeTheStartOrDuringASwingDoNothing() {
        launch();
        View hammer = view(R.id.imgCekic);
        // Before start() a tap must not move the hammer.
        tap();
        run(100);
        assertEquals(0, hammer.getTranslationY(), 0);
        start();
        tap();
        run(100);
        assertTrue("the hammer goes up", hammer.getTranslationY() < 0);
        // Taps at 100 ms and 300 ms into the swing must be ignored; by 520 ms the hammer is back
        // within 1 px, so only the first tap swung it.
        tap();
        run(200);
        tap();
        run(220);
        assertEquals("one swing, over after 500 ms", 0, hammer.getTranslationY(), 1);
    }

    @Test
    public void aSwingThatLandsOnTheNailScores() {
        launch();
        Object greenRing = ((ImageView) view(R.id.imageView)).getDrawable();
        start();
        tapAtTheNail();
        // Waits up to 600 ms in 10 ms steps and stops on the first frame at which the hit sound
        // has started.
        for (int t = 0; t < 600 && played(R.raw.ok) == 0; t += 10) {
            run(10);
        }
        assertEquals(1, played(R.raw.ok));
        // Another 40 ms lets the shake begin before its rotation is read.
        run(40);
        assertNotEquals("the stump shakes", 0, view(R.id.imageView2).getRotation(), 0);
        // The vibrator's last request must be 100 ms long.
        assertEquals(100, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // The first hit fills slot rez1 with zlatnik1 while rez2 stays at load.
        assertEquals(R.drawable.zlatnik1, resourceOf(((ImageView) view(R.id.rez1)).getDrawable()));
        assertEquals(R.drawable.load, resourceOf(((ImageView) view(R.id.rez2)).getDrawable()));
        assertNotSame(greenRing, ((ImageView) view(R.id.imageView)).getDrawable());
        assertEquals("the nail is back at rest", 0, view(R.id.cavao).getTranslationX(), 0);
        // 1500 ms covers the 150 ms hit sound and the nail's restart.
        run(1500);
        assertTrue("and runs again", view(R.id.cavao).getTranslationX() != 0);
        assertEquals(0, played(R.raw.promasaj));
        assertEquals("the hit sound is freed once played; the music alone stays", 1, held());
    }

    @Test
    public void theFifthHitClearsTheStage() {
        launch();
        start();
        for (int hit = 1; hit <= 5; hit++) {
            tapAtTheNail();
            // Each hit gets 600 ms to finish, so the next tapAtTheNail waits for a fresh pass.
            run(600);
            assertEquals(hit, played(R.raw.ok));
        }
        TextView button = view(R.id.btnStartGame);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("Stage 2", button.getText().toString());
        // The cleared stage is saved as the next one to play.
        assertEquals(2, preferences().getInt("Stage", 0));
        tap();
        run(100);
        assertEquals("taps stop until the button is pressed", 0, view(R.id.imgCekic).getTranslationY(), 1);
        start();
        assertEquals("Stage 2", ((TextView) view(R.id.stage)).getText().toString());
        // Starting stage 2 frees the old music and creates new music, so the count returns to one.
        assertEquals("the last stage's music is freed", 1, held());
    }

    @Test
    public void eachPassPastTheEdgeIsAMissAndTheFifthEndsTheRound() {
        launch();
        Object redRing = ((ImageView) view(R.id.imageViewBodoviNegaticni)).getDrawable();
        start();
        // The host plays an INFINITE repeat only twice; a device goes on as long as the round does.
        activity.animPrep.setRepeatCount(10);
        // Stage 1 passes last 2950 ms, so 3500 ms covers one finished pass and so one miss.
        run(3500);
        assertEquals(1, played(R.raw.promasaj));
        assertNotSame(redRing, ((ImageView) view(R.id.imageViewBodoviNegaticni)).getDrawable());
        // Four more passes bring the total to 15300 ms, past the end of the fifth pass at 14750
        // ms.
        run(4 * 2950);
        assertEquals(5, played(R.raw.promasaj));
        TextView button = view(R.id.btnStartGame);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("Stage 1", button.getText().toString());
        assertFalse("the nail stops", activity.animPrep.isRunning());
        // Ending the round removes the saved stage, so the button falls back to Stage 1.
        assertFalse(preferences().contains("Stage"));
        // 300 ms matches the miss sound's length, after which its player should be released.
        run(300);
        assertEquals("each miss sound is freed once played", 1, held());
        controller.windowFocusChanged(true);
        start();
        assertEquals("the next round starts with the nail at rest", 0, view(R.id.cavao).getTranslationX(), 0);
    }
}
