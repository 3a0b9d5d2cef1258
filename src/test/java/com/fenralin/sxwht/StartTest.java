/*
 * Starts MainActivity through Host and follows what a user sees: the splash with its "AD" label
 * added after 600 ms, then 3000 ms later the privacy screen on a first install, and the main
 * interface once consent has been given. The privacy screen's children are used by index: 1 and 2
 * open the privacy and agreement pages, 3 agrees, 4 rejects, 5 is the WebView and 6 hides it.
 * Host.startAgreed writes the Privacy file before starting, which is what sends a later start
 * straight to the main interface.
 */
package com.fenralin.sxwht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Splash, privacy screen, login and exit, from the start as the host runs it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The first child of the window's content frame is the view MainActivity last passed to
     * setContentView.
     */
    static View content(MainActivity a) {
        return ((FrameLayout) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void firstRunShowsSplashThenItsAdThenThePrivacyScreen() {
        MainActivity a = Host.start();
        assertSame(a.m_flSplash, content(a));
        Host.idle(600);
        assertEquals(2, a.m_flSplash.getChildCount());
        assertEquals("AD", ((TextView) a.m_flSplash.getChildAt(1)).getText().toString());
        assertSame(a.m_flSplash, content(a));
        Host.idle(3000);
        assertEquals(4, a.m_iInterFace);
        assertSame(a.m_flPrivacyface, content(a));
    }

    @Test
    public void linkButtonsShowThePagesAndOkHidesThem() {
        MainActivity a = Host.start();
        // 3600 ms covers the 600 ms before the ad label plus the 3000 ms after it, which lands on
        // the privacy screen.
        Host.idle(3600);
        FrameLayout f = a.m_flPrivacyface;
        WebView web = (WebView) f.getChildAt(5);
        View webOk = f.getChildAt(6);
        assertEquals(View.GONE, web.getVisibility());
        Host.click(f.getChildAt(1));
        assertEquals(View.VISIBLE, web.getVisibility());
        // Pages load from the app's assets, so the URL is checked through the WebView shadow
        // rather than by rendering.
        assertEquals("file:///android_asset/html/privacy.html", shadowOf(web).getLastLoadedUrl());
        Host.click(webOk);
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.GONE, webOk.getVisibility());
        Host.click(f.getChildAt(2));
        assertEquals("file:///android_asset/html/agreement.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void rejectFinishes() {
        MainActivity a = Host.start();
        Host.idle(3600);
        Host.click(a.m_flPrivacyface.getChildAt(4));
        assertTrue(a.isFinishing());
        // Rejecting must not create the Privacy file; otherwise the next start would skip the
        // privacy screen.
        assertFalse(Host.file("Privacy").exists());
    }

    @Test
    public void okRemembersConsentWritesTheIdLogsInAndShowsTheMainInterface() {
        MainActivity a = Host.start();
        Host.idle(3600);
        Host.click(a.m_flPrivacyface.getChildAt(3));
        assertTrue(Host.file("Privacy").exists());
        // Agreeing writes a non-empty oaid.txt under the app's external "oaid" folder.
        assertTrue(new File(a.getExternalFilesDir("oaid"), "oaid.txt").length() > 0);
        assertEquals(0, a.m_iInterFace);
        assertSame(a.m_flMainInterface, content(a));
        assertTrue(a.m_bLoadData);
    }

    @Test
    public void laterStartLogsInStraightToTheMainInterface() throws Exception {
        MainActivity a = Host.startAgreed();
        assertEquals(0, a.m_iInterFace);
        assertSame(a.m_flMainInterface, content(a));
        assertTrue(a.m_bLoadData);
        assertNotNull(a.m_niCallback);
    }

    @Test
    public void backOnTheMainInterfaceAsksToExit() throws Exception {
        MainActivity a = Host.startAgreed();
        Host.back(a);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(exit);
        // The negative button closes the dialog and leaves the activity running; only the positive
        // one finishes it.
        Host.click(exit.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(a.isFinishing());
        Host.back(a);
        Host.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(a.isFinishing());
    }

    @Test
    public void privacyButtonReopensThePrivacyScreenWithOkOnlyAndBackReturns() throws Exception {
        MainActivity a = Host.startAgreed();
        Host.click(a.m_flMainInterface.getChildAt(4));
        assertEquals(4, a.m_iInterFace);
        assertSame(a.m_flPrivacyface, content(a));
        // Reopened from the main interface, the privacy screen keeps the agree button but hides
        // the reject button.
        assertEquals(View.VISIBLE, a.m_flPrivacyface.getChildAt(3).getVisibility());
        assertEquals(View.GONE, a.m_flPrivacyface.getChildAt(4).getVisibility());
        Host.back(a);
        // Back from this screen returns to interface 0 instead of asking to exit.
        assertEquals(0, a.m_iInterFace);
        assertSame(a.m_flMainInterface, content(a));
        assertFalse(a.isFinishing());
    }
}
