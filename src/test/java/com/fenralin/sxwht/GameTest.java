/*
 * Plays levels through MainActivity with its game thread running, configured with the RealSleep
 * shadow. play() starts a level from the main interface. The tests then tap units at the draw
 * positions the thread computes and wait for its results with Host.await. pointOn and firstUnder
 * pick a point that JLBackdrop's hit test gives to the wanted unit. tap then waits until the click
 * has been taken, shown by m_iClickX and m_iClickY going back to 0. @After clears m_bGameRun after
 * each test.
 */
package com.fenralin.sxwht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import java.io.FileInputStream;
import java.util.List;
import java.util.function.Predicate;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The main interface and a level played from its start button. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealSleep.class)
public class GameTest {
    MainActivity a;

    @After
    public void stopThread() {
        if (a != null) a.m_bGameRun = false;
    }

    MainActivity play() throws Exception {
        a = Host.startAgreed();
        // Child 1 of the main interface is the start button.
        Host.click(a.m_flMainInterface.getChildAt(1));
        return a;
    }

    /**
     * After a frame, a point that TakeClick gives to a unit of a live falling form that the test
     * picks, or null while there is none.
     */
    static Point pointOn(MainActivity a, Predicate<SLFruitUnitList> pick) {
        JLBackdrop b = a.m_jlBackdrop;
        for (SLFruitFormList f = b.m_jlFruitList.m_slBegin; f != null; f = f.next) {
            JLFruitForm form = f.jlFruitForm;
            // Skips forms that are ended or deleted, and forms whose first unit has a core above
            // 1, which are fixed bodies.
            if (form.m_bEnd || form.m_bDelete || form.m_jlFruitUnitList.m_slBegin.iCore > 1) continue;
            for (SLFruitUnitList u = form.m_jlFruitUnitList.m_slBegin; u != null; u = u.next) {
                Point p = new Point(u.iDrawX, u.iDrawY);
                // The point must be on a unit wider than 20 px, below the top edge, and this unit
                // must be the first one that firstUnder finds there in list order.
                if (pick.test(u) && u.iDrawDiameter > 20 && p.y > 0 && firstUnder(b, p) == u) return p;
            }
        }
        return null;
    }

    static SLFruitUnitList firstUnder(JLBackdrop b, Point p) {
        for (SLFruitFormList f = b.m_jlFruitList.m_slBegin; f != null; f = f.next)
            for (SLFruitUnitList u = f.jlFruitForm.m_jlFruitUnitList.m_slBegin; u != null; u = u.next)
                if (b.TwoPointKnock(new Point(u.iDrawX, u.iDrawY), p, u.iDrawDiameter / 2)) return u;
        return null;
    }

    /**
     * CORE is the unit at offset (0,0) with core 1, and SHELL is any unit away from the origin
     * with core 0.
     */
    static final Predicate<SLFruitUnitList> CORE = u -> u.iStartX == 0 && u.iStartY == 0 && u.iCore == 1;
    static final Predicate<SLFruitUnitList> SHELL = u -> !(u.iStartX == 0 && u.iStartY == 0) && u.iCore == 0;

    void tapWhenThere(Predicate<SLFruitUnitList> pick) throws Exception {
        Point[] p = new Point[1];
        // The one-slot array lets the lambda hand the found point back.
        Host.await(a, () -> (p[0] = pointOn(a, pick)) != null);
        tap(p[0].x, p[0].y);
    }

    /** A tap on the game, then no frame until the game thread has taken it. */
    void tap(int x, int y) throws Exception {
        Host.tap(a.m_GRView, x, y);
        // Polls for at most 400 * 5 ms = 2 s.
        for (int i = 0; i < 400 && (a.m_jlBackdrop.m_iClickX != 0 || a.m_jlBackdrop.m_iClickY != 0); i++) Thread.sleep(5);
    }

    static int drawn(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /** The pause button; a user's next tap comes after the game thread has ended. */
    void pause() throws Exception {
        Host.click(a.m_ibtStopRun);
        // m_ths becomes null once the game thread has finished.
        Host.await(a, () -> a.m_ths == null);
    }

    @Test
    public void customerServiceButtonShowsItsDialog() throws Exception {
        a = Host.startAgreed();
        Host.click(a.m_flMainInterface.getChildAt(2));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void musicButtonSwitchesMusicAndItsImage() throws Exception {
        a = Host.startAgreed();
        ImageButton music = (ImageButton) a.m_flMainInterface.getChildAt(3);
        // Music starts off with the bgmg image. The first click writes 0 to "bgm" and plays one of
        // the three players. The second click writes 1 and clears m_mpBgm.
        assertFalse(a.m_bBgm);
        assertEquals(R.mipmap.bgmg, drawn(music));
        Host.click(music);
        assertEquals(0, MainActivity.ByteToInt(read("bgm")));
        assertEquals(R.mipmap.bgmk, drawn(music));
        assertTrue(a.m_mpBgm == a.m_mpBgm1 || a.m_mpBgm == a.m_mpBgm2 || a.m_mpBgm == a.m_mpBgm3);
        assertTrue(a.m_mpBgm.isPlaying());
        Host.click(music);
        assertEquals(1, MainActivity.ByteToInt(read("bgm")));
        assertEquals(R.mipmap.bgmg, drawn(music));
        assertNull(a.m_mpBgm);
    }

    static byte[] read(String name) throws Exception {
        // Reads the first four bytes and fails the test if fewer arrive.
        byte[] b = new byte[4];
        try (FileInputStream in = new FileInputStream(Host.file(name))) {
            assertEquals(4, in.read(b));
        }
        return b;
    }

    @Test
    public void startLoadsTheSavedLevelAndFormsFallAndTurn() throws Exception {
        // Level 7 is saved in "tg" before start.
        Host.write("tg", MainActivity.IntToByte(7));
        play();
        assertEquals(1, a.m_iInterFace);
        assertEquals(7, a.m_iCheckpointNo);
        assertEquals(40, a.m_jlBackdrop.m_jlFruitBasicDataList.m_iNo);
        assertEquals(20, a.m_jlBackdrop.m_iFruitNo);
        // The level's first listed form is a fixed body, with core 2 or more.
        assertTrue(a.m_jlBackdrop.m_jlFruitList.m_slBegin.jlFruitForm.m_jlFruitUnitList.m_slBegin.iCore >= 2);
        FrameLayout.LayoutParams banner = (FrameLayout.LayoutParams) a.m_vivoBannerView.getLayoutParams();
        assertSame(a.m_flGameRun, a.m_vivoBannerView.getParent());
        // The banner sits at the bottom, one width/6.4 high: a 1080-wide screen gives
        // round(168.75) = 169 px.
        assertEquals(a.m_iScreenHeight - Math.round(a.m_iScreenWidth / 6.4f), banner.topMargin);
        JLFruitForm[] form = new JLFruitForm[1];
        // Waits for a falling form to be last in the list, then for it to pass a third of the
        // height and turn.
        Host.await(a, () -> (form[0] = a.m_jlBackdrop.m_jlFruitList.m_slEnd.jlFruitForm).m_jlFruitUnitList.m_slBegin.iCore < 2);
        assertTrue(form[0].m_iFruitY < 0);
        Host.await(a, () -> form[0].m_iFruitY > a.m_iScreenHeight / 3 && form[0].m_iDegree != 0);
    }

    @Test
    public void tappingACoreIsAHitAndEveryFifthOfTheCountInARowGivesAStar() throws Exception {
        play();
        // One hit short of a fifth of the victory count. The core hit reaches it and gives the
        // first star, and the 3 misses are untouched.
        a.m_iClickFruitFormNo = a.m_iVictoryNo / 5 - 1;
        tapWhenThere(CORE);
        Host.await(a, () -> a.m_iClickFruitFormNo == a.m_iVictoryNo / 5);
        assertEquals(1, a.m_iGrade);
        assertEquals(3, a.m_iNotClickFruitFormNo);
        Host.await(a, () -> a.m_iGradeDraw == 1);
    }

    @Test
    public void tappingAShellCostsALifeAndEmptySpaceOrAFixedBodyDoesNot() throws Exception {
        play();
        // A tap in the bottom-left corner and a tap on a fixed body must both leave the misses at
        // 3.
        tap(2, a.m_iScreenHeight - 2);
        SLFruitUnitList fixed = a.m_jlBackdrop.m_jlFruitList.m_slBegin.jlFruitForm.m_jlFruitUnitList.m_slBegin;
        Host.frame(a);
        tap(fixed.iDrawX, fixed.iDrawY);
        assertEquals(3, a.m_iNotClickFruitFormNo);
        tapWhenThere(SHELL);
        Host.await(a, () -> a.m_iNotClickFruitFormNo == 2);
    }

    @Test
    public void clearingTheCountWinsSavesTheNextLevelAndNextPlaysIt() throws Exception {
        play();
        // With a single form left to clear, one core hit wins and saves level 2 to "tg".
        a.m_jlBackdrop.m_iFruitNo = 1;
        tapWhenThere(CORE);
        Host.await(a, () -> a.m_bShowVictory && !a.m_bGameRun);
        assertEquals(2, MainActivity.ByteToInt(read("tg")));
        assertNotNull(a.m_vivoInterstitialAd);
        Host.await(a, () -> a.m_ibtNextCheckpoint.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.m_ibtRestart.getVisibility());
        assertEquals(View.VISIBLE, a.m_ibtReturn1.getVisibility());
        assertEquals(View.VISIBLE, a.m_ibtRewardVideoAD.getVisibility());
        assertEquals(View.GONE, a.m_ibtStopRun.getVisibility());
        // The reward button hides once used.
        Host.click(a.m_ibtRewardVideoAD);
        assertNotNull(a.m_vivoRewardVideoAd);
        assertEquals(View.GONE, a.m_ibtRewardVideoAD.getVisibility());
        Host.click(a.m_ibtNextCheckpoint);
        assertEquals(2, a.m_iCheckpointNo);
        assertTrue(a.m_bGameRun);
        assertFalse(a.m_bShowVictory);
        // Next starts level 2 with 15 forms to clear.
        assertEquals(15, a.m_jlBackdrop.m_iFruitNo);
    }

    @Test
    public void usingUpTheMissesShowsTheFailureWindow() throws Exception {
        play();
        // Only one miss is left, so a single shell tap ends the level.
        a.m_iNotClickFruitFormNo = 1;
        tapWhenThere(SHELL);
        Host.await(a, () -> a.m_bShowFailure && !a.m_bGameRun);
        Host.await(a, () -> a.m_ibtRestart.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.m_ibtReturn1.getVisibility());
        assertEquals(View.GONE, a.m_ibtNextCheckpoint.getVisibility());
    }

    @Test
    public void pauseButtonPausesAndResumeGoesOn() throws Exception {
        play();
        pause();
        assertTrue(a.m_bShowStop);
        assertEquals(View.VISIBLE, a.m_ibtGoRun.getVisibility());
        Host.click(a.m_ibtGoRun);
        assertTrue(a.m_bGameRun);
        assertNotNull(a.m_ths);
        assertEquals(View.VISIBLE, a.m_ibtStopRun.getVisibility());
    }

    @Test
    public void backKeyPausesAndResumes() throws Exception {
        play();
        // Back pauses and a second back resumes, without finishing the activity.
        Host.back(a);
        assertTrue(a.m_bShowStop);
        assertFalse(a.m_bGameRun);
        Host.back(a);
        assertFalse(a.m_bShowStop);
        assertTrue(a.m_bGameRun);
        assertFalse(a.isFinishing());
    }

    @Test
    public void leavingTheAppOrIdlingPauses() throws Exception {
        play();
        // Stopping the activity pauses the game and lets the thread end.
        Host.controller.pause().stop();
        assertTrue(a.m_bShowStop);
        Host.await(a, () -> a.m_ths == null);
        Host.controller.start().resume();
        Host.click(a.m_ibtGoRun);
        // m_iStopTime is set to 3600 * 2 so the idle pause comes; the test waits for it.
        a.m_iStopTime = 3600 * 2;
        Host.await(a, () -> a.m_bShowStop && !a.m_bGameRun);
    }

    @Test
    public void restartReloadsTheLevel() throws Exception {
        play();
        Host.await(a, () -> a.m_jlBackdrop.m_iBornTotal > 0);
        // The count lowered to 9 is back at 15 after Restart, and spawning starts over.
        a.m_jlBackdrop.m_iFruitNo = 9;
        pause();
        Host.click(a.m_ibtRestart);
        assertTrue(a.m_bGameRun);
        assertEquals(15, a.m_jlBackdrop.m_iFruitNo);
        assertTrue(a.m_jlBackdrop.m_iBornTotal <= 1);
    }

    @Test
    public void returnShowsTheMainInterfaceAndASecondStartReusesTheGameScreen() throws Exception {
        play();
        FrameLayout game = a.m_flGameRun;
        pause();
        Host.click(a.m_ibtReturn1);
        assertEquals(0, a.m_iInterFace);
        assertSame(a.m_flMainInterface, StartTest.content(a));
        Host.click(a.m_flMainInterface.getChildAt(1));
        // The second start reuses the same game FrameLayout instead of building another.
        assertSame(game, a.m_flGameRun);
        assertSame(game, StartTest.content(a));
        assertTrue(a.m_bGameRun);
    }

    @Test
    public void musicFollowsTheActivity() throws Exception {
        Host.write("bgm", MainActivity.IntToByte(0));
        a = Host.startAgreed();
        // Reads the Application's private lifecycle callback list so the test can check that
        // destroy unregisters exactly one.
        List<?> callbacks = ReflectionHelpers.getField(a.getApplication(), "mActivityLifecycleCallbacks");
        int registered = callbacks.size();
        assertTrue(a.m_mpBgm.isPlaying());
        // Another activity of the app, such as an ad's, stopping leaves the music on.
        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        assertTrue(a.m_mpBgm.isPlaying());
        Host.controller.pause().stop();
        assertFalse(a.m_mpBgm.isPlaying());
        Host.controller.start();
        assertTrue(a.m_mpBgm.isPlaying());
        // Destroy releases the players and unregisters the activity's callback.
        Host.controller.pause().stop().destroy();
        assertNull(a.m_mpBgm1);
        assertNull(a.m_mpBgm);
        assertEquals(registered - 1, callbacks.size());
    }
}
