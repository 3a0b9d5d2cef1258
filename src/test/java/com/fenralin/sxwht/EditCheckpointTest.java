/*
 * Drives the level editor through its real buttons and taps on its grid view, then inspects the
 * checkpoint's unit list and the files it saves. open() clicks the main interface's seventh child,
 * keeps the editor's drawing view, and takes half the unit diameter as the grid cell size. tap
 * turns a column and row into the pixel centre of that cell, counted up from the screen bottom. at
 * reads back the unit the list holds there. record and concat build the expected file bytes with
 * the same MainActivity.IntToByte encoding.
 */
package com.fenralin.sxwht;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The level editor, opened from the main interface. */
@RunWith(RobolectricTestRunner.class)
public class EditCheckpointTest {
    MainActivity a;
    View view;
    int cell;

    @Before
    public void open() throws Exception {
        a = Host.startAgreed();
        Host.click(a.m_flMainInterface.getChildAt(6));
        assertSame(a.m_flEditCheckpoint, StartTest.content(a));
        view = a.m_flEditCheckpoint.getChildAt(0);
        // Grid cells are half a unit diameter wide, so every column and row below is in these
        // units.
        cell = a.m_iUnitDiameterSize / 2;
    }

    /** Taps the grid cell of that column and row, rows counted from the bottom. */
    void tap(int column, int row) {
        // With cell = 40 and a screen height of 1920, column 5 and row 3 give x = 200 + 20 = 220
        // and y = 1920 - 120 - 20 = 1780.
        Host.tap(view, column * cell + cell / 2, a.m_iScreenHeight - row * cell - cell / 2);
    }

    SLFruitUnitList at(int column, int row) {
        return a.m_jlEditCheckpoint.m_jlCheckpointFruit.m_jlFruitUnitList.SelectUnitLineArrange(column, row);
    }

    @Test
    public void coreButtonsAddAndRecolourCellsAndDeleteModeRemovesThem() {
        Host.click(a.m_ibtNs);
        tap(5, 3);
        // A core button sets the core code that later taps place: 2 here, then 3 and 4. Tapping an
        // occupied cell with another button active recolours it instead of adding a unit, so (5,3)
        // goes from 2 to 3.
        assertEquals(2, at(5, 3).iCore);
        Host.click(a.m_ibtBz);
        tap(5, 3);
        tap(6, 3);
        assertEquals(3, at(5, 3).iCore);
        Host.click(a.m_ibtDl);
        tap(7, 3);
        assertEquals(4, at(7, 3).iCore);
        // In delete mode a tap removes only that cell's unit. The neighbour at (6,3) keeps its
        // core.
        Host.click(a.m_ibtDeleteNs);
        tap(5, 3);
        assertNull(at(5, 3));
        assertEquals(3, at(6, 3).iCore);
    }

    @Test
    public void modelButtonsPlaceTheModelOverItsCellsAndTheBackgroundFollows() {
        Host.click(a.m_ibtNs);
        tap(9, 9);
        tap(11, 11);
        tap(13, 10);
        // Model button B sets m_iModel to 1 and arms placement. The next tap places the model and
        // disarms, so m_bSetModle is false afterwards.
        Host.click(a.m_ibtB);
        assertEquals(1, a.m_jlEditCheckpoint.m_iModel);
        tap(10, 10);
        SLFruitUnitList m = a.m_jlEditCheckpoint.m_slModle;
        // The model keeps the tapped cell as iStartX and iStartY, with core 3. Cells (9,9) and
        // (11,11) inside its 3x3 block are cleared, while (13,10) outside the block keeps its
        // unit.
        assertEquals(10, m.iStartX);
        assertEquals(10, m.iStartY);
        assertEquals(3, m.iCore);
        assertFalse(a.m_jlEditCheckpoint.m_bSetModle);
        assertNull(at(9, 9));
        assertNull(at(11, 11));
        assertEquals(2, at(13, 10).iCore);
        Host.click(a.m_ibtDeleteNs);
        // (10,11) lies inside the model's 3x3 block, so a delete tap there removes the whole
        // model.
        tap(10, 11);
        assertNull(a.m_jlEditCheckpoint.m_slModle);
        Host.click(a.m_ibtC);
        tap(4, 4);
        // After m_iModel is zeroed, one frame sets it again from the placed model: 2 for the model
        // from button C.
        a.m_jlEditCheckpoint.m_iModel = 0;
        Host.frame(a);
        assertEquals(2, a.m_jlEditCheckpoint.m_iModel);
    }

    @Test
    public void saveWritesTheRowsApartOpenLoadsAFileInGkAndDeleteRemovesIt() throws Exception {
        Host.click(a.m_ibtNs);
        tap(2, 25);
        tap(3, 19);
        Host.click(a.m_ibtD);
        tap(8, 21);
        Host.click(a.m_ibtSaveCheckpoint);
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Saving shows two naming dialogs. The newest one names the copy under the external files
        // directory, and the one before it names the file under gk.
        EditFruitTest.answer(shown.get(shown.size() - 1), "out", DialogInterface.BUTTON_POSITIVE);
        EditFruitTest.answer(shown.get(shown.size() - 2), "lv", DialogInterface.BUTTON_POSITIVE);
        byte[] s = Files.readAllBytes(Host.file("gk/s/lv").toPath());
        // Units are split by row into two files: the model at row 21 and the unit at row 25 go to
        // gk/s, and row 19 goes to gk/x. Each record is four ints (column, row, size, core), and
        // the model comes first with size 3.
        assertArrayEquals(record(8, 21, 3, 2, record(2, 25, 1, 2)), s);
        byte[] x = Files.readAllBytes(Host.file("gk/x/lv").toPath());
        assertArrayEquals(record(3, 19, 1, 2), x);
        File out = a.getExternalFilesDir("gk");
        // 32 bytes is two 16-byte records and 16 bytes is one, matching the local files.
        assertEquals(32, new File(out, "s/out").length());
        assertEquals(16, new File(out, "x/out").length());

        // The level file that Open reads is the two row files joined, s first.
        Host.write("gk/lv", concat(s, x));
        Host.click(a.m_ibtNewCheckpoint);
        assertNull(a.m_jlEditCheckpoint.m_slModle);
        Host.click(a.m_ibtOpenCheckpoint);
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        // The list shows one entry although gk also holds the s and x directories, so only the lv
        // file is listed.
        assertEquals(1, list.getListView().getCount());
        EditFruitTest.pick(0);
        assertEquals(8, a.m_jlEditCheckpoint.m_slModle.iStartX);
        // Loading multiplies the stored size by the cell: the model's size 3 gives a diameter of 3
        // * cell, and a size-1 unit gives one cell.
        assertEquals(3 * cell, a.m_jlEditCheckpoint.m_slModle.iDiameter);
        assertEquals(2, at(2, 25).iCore);
        assertEquals(cell, at(3, 19).iDiameter);

        Host.click(a.m_ibtDeleteCheckpoint);
        EditFruitTest.pick(0);
        EditFruitTest.answer(ShadowDialog.getLatestDialog(), null, DialogInterface.BUTTON_POSITIVE);
        // Delete removes only the chosen gk file. The row file gk/s/lv saved earlier stays.
        assertFalse(Host.file("gk/lv").exists());
        assertTrue(Host.file("gk/s/lv").exists());
    }

    /**
     * Builds one 16-byte record of four ints, followed by an earlier record if one is given. So
     * record(a..., record(b...)) yields a's bytes, then b's.
     */
    static byte[] record(int column, int row, int size, int core, byte[]... before) {
        byte[] r = concat(MainActivity.IntToByte(column), MainActivity.IntToByte(row), MainActivity.IntToByte(size), MainActivity.IntToByte(core));
        return before.length == 0 ? r : concat(r, before[0]);
    }

    /**
     * Joins the arrays in the order given. Each write copies the whole array from offset 0.
     */
    static byte[] concat(byte[]... parts) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (byte[] p : parts) out.write(p, 0, p.length);
        return out.toByteArray();
    }

    @Test
    public void returnShowsTheMainInterface() {
        Host.click(a.m_ibtReturnMainInterface);
        assertSame(a.m_flMainInterface, StartTest.content(a));
    }
}
