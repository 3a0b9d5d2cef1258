/*
 * Drives the fruit-shape editor through its buttons, its dialogs and touches on its drawing view.
 * It then checks the edited fruit's unit list, the button images and the files written. open()
 * enters the editor through the main interface's sixth child and keeps the screen centre, where
 * the centre unit sits. units() walks the list from m_slBegin along next, so index 0 is that
 * centre. answer, find and pick are shared with EditCheckpointTest for filling text dialogs and
 * choosing list items.
 */
package com.fenralin.sxwht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import androidx.appcompat.app.AlertDialog;
import java.io.File;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The fruit-shape editor, opened from the main interface. */
@RunWith(RobolectricTestRunner.class)
public class EditFruitTest {
    MainActivity a;
    View view;
    int cx, cy;

    @Before
    public void open() throws Exception {
        a = Host.startAgreed();
        Host.click(a.m_flMainInterface.getChildAt(5));
        assertSame(a.m_flEditFruit, StartTest.content(a));
        view = a.m_flEditFruit.getChildAt(0);
        cx = a.m_iScreenWidth / 2;
        cy = a.m_iScreenHeight / 2;
    }

    static int image(ImageButton b) {
        // Returns the resource id that the button's current drawable was created from, so image
        // swaps can be compared with R.mipmap ids.
        return shadowOf(b.getDrawable()).getCreatedFromResId();
    }

    List<SLFruitUnitList> units() {
        List<SLFruitUnitList> list = new java.util.ArrayList<>();
        for (SLFruitUnitList u = a.m_jlEditFruit.m_jlFruit.m_jlFruitUnitList.m_slBegin; u != null; u = u.next) list.add(u);
        return list;
    }

    /** The latest dialog: types the name into its field, if it has one, and presses the button. */
    static void answer(Dialog d, String name, int button) {
        // A null name skips typing, for dialogs that have no text field; otherwise the first
        // EditText found is filled.
        if (name != null) find(d.getWindow().getDecorView()).setText(name);
        Host.click(((AlertDialog) d).getButton(button));
    }

    /**
     * Searches the view tree depth first, returning the first EditText, or null if there is none.
     */
    static EditText find(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = find(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        return null;
    }

    static void pick(int item) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the item at that position in the newest list dialog, then lets queued main-thread
        // work run through Host.idle before the caller checks results.
        d.getListView().performItemClick(null, item, item);
        Host.idle(0);
    }

    @Test
    public void kindButtonsGiveEveryUnitTheKind() {
        Host.click(a.m_ibt100);
        Host.tap(view, cx + 150, cy);
        // Kind button Y sets m_iFruitForm to 3 and renames every unit, the centre included, to
        // "y". Y switches to its other image, while S and the 100 button show the images asserted
        // below.
        Host.click(a.m_ibtY);
        assertEquals(3, a.m_jlEditFruit.m_iFruitForm);
        for (SLFruitUnitList u : units()) assertEquals("y", u.strName);
        assertEquals(R.mipmap.btyl, image(a.m_ibtY));
        assertEquals(R.mipmap.btsb, image(a.m_ibtS));
        assertEquals(R.mipmap.btyb100, image(a.m_ibt100));
    }

    @Test
    public void sizeThenTapAddsOnFreeSpaceAndASecondPressLeavesAddMode() {
        Host.click(a.m_ibt150);
        // Pressing a size button arms add mode and swaps that button's image.
        assertEquals(R.mipmap.btsl150, image(a.m_ibt150));
        // A tap 20 px from the centre overlaps the centre unit, so nothing is added and the list
        // still holds only the centre.
        Host.tap(view, cx, cy + 20);
        assertEquals(1, units().size());
        // The button is pressed again because the failed tap ended add mode, as EditRulesTest also
        // shows.
        Host.click(a.m_ibt150);
        Host.tap(view, cx + 200, cy);
        assertEquals(2, units().size());
        // The new diameter is the base size scaled by the button's percent: a size of 80 gives 80
        // * 150 / 100 = 120.
        assertEquals(a.m_iUnitDiameterSize * 150 / 100, units().get(1).iDiameter);
        Host.click(a.m_ibt50);
        // A second press of the same button ends add mode and restores its image, so the following
        // tap adds nothing.
        Host.click(a.m_ibt50);
        assertFalse(a.m_jlEditFruit.m_bNewOrDeleteFruin);
        assertEquals(R.mipmap.btsb50, image(a.m_ibt50));
        Host.tap(view, cx - 200, cy);
        assertEquals(2, units().size());
    }

    @Test
    public void deleteModeRemovesATappedUnitButNeverTheCentre() {
        Host.click(a.m_ibt100);
        Host.tap(view, cx + 200, cy);
        // Delete is armed and its image changes. The tap on the centre removes nothing, and delete
        // is pressed again before the tap that does remove a unit.
        Host.click(a.m_ibtDelete);
        assertEquals(R.mipmap.btls, image(a.m_ibtDelete));
        Host.tap(view, cx, cy);
        Host.click(a.m_ibtDelete);
        Host.tap(view, cx + 200, cy);
        assertEquals(1, units().size());
        assertSame(a.m_jlEditFruit.m_slCenter, units().get(0));
    }

    @Test
    public void tapSelectsDragMovesUnlessItOverlapsAndCoreButtonsSetTheCore() {
        Host.click(a.m_ibt100);
        Host.tap(view, cx + 200, cy);
        Host.click(a.m_ibt50);
        Host.tap(view, cx - 200, cy);
        // Index 1 is the unit added at cx + 200.
        SLFruitUnitList u = units().get(1);
        // Pressing a unit selects it into m_slNow, and the drag moves it with the pointer, so it
        // ends at (cx + 230, cy + 40).
        Host.touch(view, MotionEvent.ACTION_DOWN, cx + 200, cy);
        Host.touch(view, MotionEvent.ACTION_MOVE, cx + 230, cy + 40);
        Host.touch(view, MotionEvent.ACTION_UP, cx + 230, cy + 40);
        assertSame(u, a.m_jlEditFruit.m_slNow);
        assertEquals(cx + 230, u.iStartX);
        assertEquals(cy + 40, u.iStartY);
        Host.touch(view, MotionEvent.ACTION_DOWN, cx + 230, cy + 40);
        // This drag would put the unit on top of the centre unit, so the move is refused and x
        // stays at cx + 230.
        Host.touch(view, MotionEvent.ACTION_MOVE, cx + 30, cy + 40);
        assertEquals(cx + 230, u.iStartX);
        // Core and Common set the selected unit's core to 1 and 0.
        Host.click(a.m_ibtCore);
        assertEquals(1, u.iCore);
        Host.click(a.m_ibtCommon);
        assertEquals(0, u.iCore);
    }

    @Test
    public void saveOpenAndDeleteFiles() throws Exception {
        Host.click(a.m_ibtF);
        Host.click(a.m_ibt100);
        Host.tap(view, cx + 150, cy - 50);
        // Child 4 is Save. It shows two dialogs: the newest names the external copy, and the
        // earlier one names the local file under sx.
        Host.click(a.m_flEditFruit.getChildAt(4));
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        answer(shown.get(shown.size() - 1), "ext", DialogInterface.BUTTON_POSITIVE);
        answer(shown.get(shown.size() - 2), "one", DialogInterface.BUTTON_POSITIVE);
        File one = Host.file("sx/one");
        // Each unit takes 18 bytes, so the centre plus one added unit make 36.
        assertEquals(2 * 18, one.length());
        assertEquals(2 * 18, new File(a.getExternalFilesDir("sx"), "ext").length());
        Host.click(a.m_flEditFruit.getChildAt(4));
        shown = ShadowDialog.getShownDialogs();
        // A name whose directory does not exist fails, and the toast starts with that name.
        answer(shown.get(shown.size() - 2), "no/such", DialogInterface.BUTTON_POSITIVE);
        assertEquals("no/such存储失败！", ShadowToast.getTextOfLatestToast());

        Host.click(a.m_ibt100);
        Host.tap(view, cx - 150, cy);
        Host.click(a.m_flEditFruit.getChildAt(4));
        shown = ShadowDialog.getShownDialogs();
        // Saving over an existing name writes nothing until the next dialog is confirmed. The file
        // keeps 2 records until then and has 3 afterwards.
        answer(shown.get(shown.size() - 2), "one", DialogInterface.BUTTON_POSITIVE);
        assertEquals(2 * 18, one.length());
        Dialog replace = ShadowDialog.getLatestDialog();
        assertEquals("是否替换文件！", ((android.widget.TextView) replace.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        answer(replace, null, DialogInterface.BUTTON_POSITIVE);
        assertEquals(3 * 18, one.length());

        List<SLFruitUnitList> saved = units();
        // Child 2 is New, which leaves only the centre.
        Host.click(a.m_flEditFruit.getChildAt(2));
        assertEquals(1, units().size());
        // Child 3 is Open, and pick(0) loads the first listed file.
        Host.click(a.m_flEditFruit.getChildAt(3));
        pick(0);
        List<SLFruitUnitList> opened = units();
        assertEquals(saved.size(), opened.size());
        for (int i = 0; i < saved.size(); i++) {
            // Loaded units are new objects. Name and core must match exactly, but x and y only
            // need to agree within 1 px.
            assertNotSame(saved.get(i), opened.get(i));
            assertEquals(saved.get(i).strName, opened.get(i).strName);
            assertEquals(saved.get(i).iStartX, opened.get(i).iStartX, 1);
            assertEquals(saved.get(i).iStartY, opened.get(i).iStartY, 1);
            assertEquals(saved.get(i).iCore, opened.get(i).iCore);
        }
        // Opening restores the kind as well: the F button's kind is stored as 2.
        assertEquals(2, a.m_jlEditFruit.m_iFruitForm);
        assertSame(opened.get(0), a.m_jlEditFruit.m_slCenter);

        // Child 5 is Delete; choosing the file and confirming removes it from disk.
        Host.click(a.m_flEditFruit.getChildAt(5));
        pick(0);
        answer(ShadowDialog.getLatestDialog(), null, DialogInterface.BUTTON_POSITIVE);
        assertFalse(one.exists());
    }

    @Test
    public void newStartsOverAndBackReturnsToTheMainInterface() {
        Host.click(a.m_ibt100);
        Host.tap(view, cx + 150, cy);
        Host.click(a.m_flEditFruit.getChildAt(2));
        assertEquals(1, units().size());
        assertNull(a.m_jlEditFruit.m_slNow);
        // Child 1 leaves the editor and sets m_iInterFace back to 0.
        Host.click(a.m_flEditFruit.getChildAt(1));
        assertSame(a.m_flMainInterface, StartTest.content(a));
        assertTrue(a.m_iInterFace == 0);
    }
}
