/*
 * Exercises the game engine classes directly. JLBackdrop reads level records, removes ended forms
 * and resolves overlaps. JLFruitFormRun spawns, drops and bounces forms and takes clicks. The form
 * list reorders forms, the bitmap list looks bitmaps up and frees them, and JLFruitForm computes
 * its centre. RulesTest.form and RulesTest.drawn supply fixtures. run() builds a 1000x1000
 * JLFruitFormRun with unit size 100 and one basic form named "s" of two units, the first a core.
 */
package com.fenralin.sxwht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** JLBackdrop's level files and settling, JLFruitFormRun, and the lists, as their code says. */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {
    @Test
    public void readCheckpointMakesAFixedBodyPerRecordThatFits() throws Exception {
        JLBackdrop b = new JLBackdrop();
        // Unit size 100 makes 50 px cells on this 1000x1000 area.
        b.InitBackdrop("", 100, 1000, 1000);
        // A path that does not exist gives false.
        assertFalse(b.ReadCheckpoint(Host.file("none").getPath()));
        // Only the first record becomes a form. The second, at row 21, would centre at y = 1000 -
        // (25 + 21 * 50) = -75.
        Host.write("level", EditCheckpointTest.concat(EditCheckpointTest.record(3, 2, 2, 3), EditCheckpointTest.record(1, 21, 1, 4)));
        assertTrue(b.ReadCheckpoint(Host.file("level").getPath()));
        JLFruitForm f = b.m_jlFruitList.m_slBegin.jlFruitForm;
        assertNull(b.m_jlFruitList.m_slBegin.next);
        // Core 3 gives the name "bz".
        assertEquals("bz", f.m_strName);
        // The form sits at its cell centre, x = 25 + 3 * 50 = 175 and y = 1000 - (25 + 2 * 50) =
        // 875, and size 2 gives m_iCoreScope = 2 * 50 = 100.
        assertEquals(25 + 3 * 50, f.m_iFruitX);
        assertEquals(1000 - (25 + 2 * 50), f.m_iFruitY);
        assertEquals(100, f.m_iCoreScope);
        assertEquals(3, f.m_jlFruitUnitList.m_slBegin.iCore);
    }

    @Test
    public void endFruitFormRemovesEveryEndedForm() {
        JLFruitForm a = RulesTest.form("sm1", 200, 200), b = RulesTest.form("fg1", 500, 500), c = RulesTest.form("yh1", 800, 200);
        a.m_bEnd = true;
        c.m_bEnd = true;
        JLBackdrop d = RulesTest.drawn(a, b, c);
        // Both ended forms go and true is returned. With nothing left ended, a second call returns
        // false.
        assertTrue(d.EndFruitForm());
        assertSame(b, d.m_jlFruitList.m_slBegin.jlFruitForm);
        assertNull(d.m_jlFruitList.m_slBegin.next);
        assertFalse(d.EndFruitForm());
    }

    @Test
    public void orderUnitDiameterSizeLeavesNoOverlapAndClipsToTheScreen() {
        JLFruitForm a = new JLFruitForm(), b = new JLFruitForm();
        a.m_iFruitX = 500;
        a.m_iFruitY = 500;
        // Two units 10 px apart in one form overlap, and form b at x = 20 with diameter 100 sticks
        // out past the left edge.
        a.m_jlFruitUnitList.insertFruit("sm1", 0, 0, 100, 0);
        a.m_jlFruitUnitList.insertFruit("sm1", 10, 0, 100, 0);
        b.m_iFruitX = 20;
        b.m_iFruitY = 500;
        b.m_jlFruitUnitList.insertFruit("ns", 0, 0, 100, 2);
        JLBackdrop d = RulesTest.drawn(a, b);
        d.OrderUnitDiameterSize();
        for (SLFruitFormList f = d.m_jlFruitList.m_slBegin; f != null; f = f.next)
            for (SLFruitUnitList u = f.jlFruitForm.m_jlFruitUnitList.m_slBegin; u != null; u = u.next)
                if (u.iDrawDiameter > 0) assertNull(d.BubbleIntersect(u));
        SLFruitUnitList edge = b.m_jlFruitUnitList.m_slBegin;
        // The edge unit is shrunk until its left side is at 0 or further right.
        assertTrue(edge.iDrawDiameter < 100 && edge.iDrawX - edge.iDrawDiameter / 2 >= 0);
    }

    @Test
    public void orderUnitDiameterSize1LeavesTwoOverlappingFixedBodiesAsTheyAre() {
        JLFruitForm a = new JLFruitForm(), b = new JLFruitForm();
        a.m_iFruitX = 500;
        a.m_iFruitY = 500;
        // Both bodies are fixed, with cores 2 and 3, and they overlap 50 px apart.
        // OrderUnitDiameterSize1 keeps both diameters at 100.
        a.m_jlFruitUnitList.insertFruit("ns", 0, 0, 100, 2);
        b.m_iFruitX = 550;
        b.m_iFruitY = 500;
        b.m_jlFruitUnitList.insertFruit("bz", 0, 0, 100, 3);
        JLBackdrop d = RulesTest.drawn(a, b);
        d.OrderUnitDiameterSize1();
        assertEquals(100, a.m_jlFruitUnitList.m_slBegin.iDrawDiameter);
        assertEquals(100, b.m_jlFruitUnitList.m_slBegin.iDrawDiameter);
    }

    static JLFruitFormRun run() {
        JLFruitFormRun r = new JLFruitFormRun();
        r.InitFruitFormRun(1000, 1000, 100);
        JLFruitForm basic = new JLFruitForm();
        basic.m_strName = "s";
        basic.m_jlFruitUnitList.insertFruit("s", 0, 0, 100, 1);
        basic.m_jlFruitUnitList.insertFruit("s", 100, 0, 100, 0);
        r.m_jlFruitBasicDataList.LoadFruitBasicData(basic);
        return r;
    }

    @Test
    public void fruitFormRunBornsFromItsBasicDataAndDrops() {
        JLFruitFormRun r = run();
        // The spawned form takes the basic name plus a letter and a digit, and starts centred at x
        // = 500 above the area at y = -300. m_iBornTotal becomes 49.
        r.BornFruitForm(0);
        JLFruitForm f = r.m_jlFruitList.m_slBegin.jlFruitForm;
        assertEquals(49, r.m_iBornTotal);
        assertTrue(f.m_strName.matches("s[mnst][123]"));
        assertEquals(500, f.m_iFruitX);
        assertEquals(-300, f.m_iFruitY);
        assertEquals(0, f.m_iMedianX);
        assertTrue(f.m_iCoreScope >= 175 && f.m_iCoreScope <= 275);
        // One Drop adds m_iDown to y, -300 + 21 = -279, and m_iLeftAndRight to x.
        r.Drop();
        assertEquals(21, f.m_iDown);
        assertEquals(-279, f.m_iFruitY);
        assertEquals(500 + f.m_iLeftAndRight, f.m_iFruitX);
        // Five px from the left wall and moving left, the next Drop turns the sideways speed to
        // +8.
        f.m_iFruitX = f.m_iCoreScope / 2 + 5;
        f.m_iLeftAndRight = -10;
        r.Drop();
        assertEquals(8, f.m_iLeftAndRight);
        // Five px from the bottom with a fall speed of 19, Drop turns it to -10.
        f.m_iFruitY = 1000 - f.m_iCoreScope / 2 - 5;
        f.m_iDown = 19;
        r.Drop();
        assertEquals(-10, f.m_iDown);
    }

    @Test
    public void fruitFormRunLiftsNoFixedBodyAndSnapsAShapesCentreInside() {
        JLFruitFormRun r = run();
        r.m_iCentripetalX = 500;
        r.m_iCentripetalY = 100;
        JLFruitForm moving = new JLFruitForm(), fixed = new JLFruitForm();
        moving.m_iFruitX = 500;
        moving.m_iFruitY = 300;
        moving.m_iCoreScope = 100;
        moving.m_jlFruitUnitList.insertFruit("s", 0, 0, 100, 1);
        fixed.m_iFruitX = 500;
        fixed.m_iFruitY = 380;
        fixed.m_iCoreScope = 100;
        fixed.m_jlFruitUnitList.insertFruit("ns", 0, 0, 100, 2);
        r.m_jlFruitList.insertFruitForm(moving);
        r.m_jlFruitList.insertFruitForm(fixed);
        // Pulling the moving form toward (500, 100) leaves the fixed body below it at y = 380.
        r.NextFruitFormCentripetal(moving);
        assertEquals(380, fixed.m_iFruitY);
        moving.m_iMedianX = 50;
        moving.m_iFruitX = 920;
        // 920 + 50 = 970 is past 1000 - 50, so the bounce puts the form's median at 950, one
        // radius inside the right edge.
        r.NextFruitFormBounce(moving);
        assertEquals(1000 - 50, moving.m_iFruitX + moving.m_iMedianX);
    }

    @Test
    public void fruitFormRunTakesClicksAndRemovesDeletedAndEndedForms() {
        JLFruitFormRun r = run();
        r.BornFruitForm(300, 300);
        r.BornFruitForm(700, 700);
        JLFruitForm a = r.m_jlFruitList.m_slBegin.jlFruitForm, b = r.m_jlFruitList.m_slEnd.jlFruitForm;
        // Draw positions are set here, and before any click TakeClick gives '!'.
        r.OutDrawUnit();
        assertEquals('!', r.TakeClick());
        // Empty space gives ' '. A core gives 's' and ends that form. A shell unit 100 px right of
        // b gives 'S' and marks b deleted.
        r.ClickFruitForm(50, 50);
        assertEquals(' ', r.TakeClick());
        r.ClickFruitForm(300, 300);
        assertEquals('s', r.TakeClick());
        assertTrue(a.m_bEnd);
        r.ClickFruitForm(800, 700);
        assertEquals('S', r.TakeClick());
        assertTrue(b.m_bDelete);
        // b is removed first, then the ended a, which leaves the list empty.
        assertTrue(r.DeleteFruitForm());
        assertSame(a, r.m_jlFruitList.m_slEnd.jlFruitForm);
        assertTrue(r.EndFruitForm());
        assertNull(r.m_jlFruitList.m_slBegin);
    }

    @Test
    public void sequenceMovesALargerSuccessorBeforeTheFirstEarlierLargerForm() {
        JLFruitFormList list = new JLFruitFormList();
        JLFruitForm[] f = new JLFruitForm[3];
        int[] y = {5, 2, 4};
        for (int i = 0; i < 3; i++) {
            f[i] = new JLFruitForm();
            f[i].m_iFruitY = y[i];
            list.insertFruitForm(f[i]);
        }
        // With y values 5, 2 and 4 the order becomes 4, 5, 2, and the prev and next links stay
        // consistent at both ends.
        list.Sequence();
        assertSame(f[2], list.m_slBegin.jlFruitForm);
        assertSame(f[0], list.m_slBegin.next.jlFruitForm);
        assertSame(f[1], list.m_slEnd.jlFruitForm);
        assertSame(list.m_slBegin.next, list.m_slEnd.prev);
        assertNull(list.m_slBegin.prev);
    }

    @Test
    public void bitmapListMatchesAllThreeKeysAndFrees() {
        JLBitmapList l = new JLBitmapList();
        Bitmap one = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), two = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        l.insertBasicBitmap("s1", one, 0);
        l.insertBitmap("s1", two, 90, 1);
        // The one-key lookup finds the basic entry, while the three-key lookup needs name, angle
        // and the last key all to match.
        assertSame(one, l.GetBitmap("s1").bitMap);
        assertSame(one, l.GetBitmap("s1", 0, 0).bitMap);
        assertSame(two, l.GetBitmap("s1", 90, 1).bitMap);
        assertNull(l.GetBitmap("s1", 90, 0));
        SLUnitBitmap kept = l.m_slBegin;
        // Freeing empties the list and also nulls the bitmap of a node still referenced here.
        l.FreeBitMapList();
        assertNull(l.GetBitmap("s1"));
        assertNull(kept.bitMap);
    }

    @Test
    public void initFruitTakesTheDiameterWeightedMedianOfTheCores() {
        JLFruitForm f = new JLFruitForm();
        f.m_jlFruitUnitList.insertFruit("s", 0, 0, 10, 1);
        f.m_jlFruitUnitList.insertFruit("s", 20, 40, 30, 1);
        f.m_jlFruitUnitList.insertFruit("s", 500, 500, 100, 0);
        // Only core units count, weighted by diameter: x = (0*10 + 20*30)/40 = 15 and y = (0*10 +
        // 40*30)/40 = 30. The unit at 500 has core 0 and is ignored.
        f.InitFruit();
        assertEquals(15, f.m_iMedianX);
        assertEquals(30, f.m_iMedianY);
    }
}
