/*
 * Checks the game's rules by calling MainActivity and JLBackdrop directly, with no screens in
 * between: the targets RefreshGameNumerical sets for each level, the body count and size
 * LoadBackdrop picks, how TakeClick answers taps passed through ClickFruitForm, how Drop fades out
 * finished forms and removes them, and the big-endian int and char byte formats. Two helpers build
 * forms by hand and place them in a backdrop that has already run OutDrawUnit, so the tap and fade
 * tests start from drawn units.
 */
package com.fenralin.sxwht;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the game rests on: level tiers, taps, fading, and the file formats. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void refreshGameNumericalTiers() {
        // The activity is built but never set up, so onCreate does not run and only the fields
        // RefreshGameNumerical touches are in play.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).get();
        // Each row is {level, expected m_iNotClickFruitFormNo, expected m_iVictoryNo}, and the
        // rows come in pairs that bracket a tier edge; for example, level 2 gives 3 and 15 while
        // level 3 gives 2 and 20.
        int[][] tiers = {{1, 3, 15}, {2, 3, 15}, {3, 2, 20}, {5, 2, 20}, {6, 1, 20}, {10, 1, 20}, {11, 1, 25},
                {18, 1, 25}, {19, 1, 30}, {38, 1, 30}, {39, 1, 35}, {58, 1, 35}, {59, 1, 40}, {88, 1, 40},
                {89, 1, 45}, {128, 1, 45}, {129, 1, 50}};
        for (int[] t : tiers) {
            a.m_iCheckpointNo = t[0];
            // The grade is set to a nonzero value before each call, so the assertion that it is
            // back to 0 shows RefreshGameNumerical reset it.
            a.m_iGrade = 4;
            a.RefreshGameNumerical();
            assertEquals("level " + t[0], t[1], a.m_iNotClickFruitFormNo);
            assertEquals("level " + t[0], t[2], a.m_iVictoryNo);
            assertEquals(t[2], a.m_jlBackdrop.m_iFruitNo);
            assertEquals(0, a.m_iGrade);
            assertEquals(a.m_iBigTime, a.m_iClickFruitFormTime);
        }
    }

    @Test
    public void loadBackdropTiers() {
        // Each row is {level, largest allowed body count (m_iBornNSNo), unit diameter}; for
        // example, level 5 allows 4 bodies of 102 and level 6 allows 5 of 97.
        int[][] tiers = {{5, 4, 102}, {6, 5, 97}, {20, 5, 97}, {21, 6, 93}, {70, 7, 90}, {71, 7, 86},
                {300, 9, 78}, {301, 9, 76}, {1140, 16, 60}, {1201, 16, 59}};
        for (int[] t : tiers) {
            JLBackdrop b = new JLBackdrop();
            b.InitBackdrop("", 72, 720, 1100);
            b.LoadBackdrop(t[0]);
            assertEquals("level " + t[0], t[1], b.m_iBornNSNo);
            assertEquals("level " + t[0], t[2], b.m_iUnitDiameterSize);
            int bodies = 0;
            for (SLFruitFormList f = b.m_jlFruitList.m_slBegin; f != null; f = f.next) {
                bodies++;
                // The first unit of every generated body must carry an iCore of at least 2.
                assertTrue(f.jlFruitForm.m_jlFruitUnitList.m_slBegin.iCore >= 2);
            }
            assertTrue(bodies >= 1 && bodies <= t[1]);
        }
    }

    /**
     * Builds a form of two units named after the form, inserted with the same diameter of 100 and
     * a last argument of 1 and then 0, with a core scope of 200.
     */
    static JLFruitForm form(String name, int x, int y) {
        JLFruitForm f = new JLFruitForm();
        f.m_strName = name;
        f.m_iFruitX = x;
        f.m_iFruitY = y;
        f.m_jlFruitUnitList.insertFruit(name, 0, 0, 100, 1);
        f.m_jlFruitUnitList.insertFruit(name, 100, 0, 100, 0);
        f.m_iCoreScope = 200;
        return f;
    }

    /**
     * Runs OutDrawUnit after inserting the forms, since the tap and fade tests work on units that
     * have been drawn.
     */
    static JLBackdrop drawn(JLFruitForm... forms) {
        JLBackdrop b = new JLBackdrop();
        b.InitBackdrop("", 100, 1000, 1000);
        for (JLFruitForm f : forms) b.m_jlFruitList.insertFruitForm(f);
        b.OutDrawUnit();
        return b;
    }

    @Test
    public void takeClickAnswers() {
        JLFruitForm fixed = new JLFruitForm();
        fixed.m_strName = "ns";
        fixed.m_iFruitX = 800;
        fixed.m_iFruitY = 800;
        fixed.m_jlFruitUnitList.insertFruit("ns", 0, 0, 100, 2);
        JLFruitForm s = form("sm1", 300, 300), y = form("yh2", 300, 600);
        JLBackdrop b = drawn(fixed, s, y);
        // '!' is the answer before any tap, and it comes back after a letter has been read once.
        assertEquals('!', b.TakeClick());
        // A tap on empty ground and a tap on the "ns" form both answer ' '.
        b.ClickFruitForm(50, 950);
        assertEquals(' ', b.TakeClick());
        b.ClickFruitForm(800, 800);
        assertEquals(' ', b.TakeClick());
        b.ClickFruitForm(300, 300);
        assertEquals('s', b.TakeClick());
        assertTrue(s.m_bEnd);
        assertEquals('!', b.TakeClick());
        // A tap on a form already marked ended answers ' ' again.
        b.ClickFruitForm(300, 300);
        assertEquals(' ', b.TakeClick());
        // This lands 100 to the right of the "yh2" form's position and still hits it, giving the
        // uppercase 'Y' and marking the form deleted.
        b.ClickFruitForm(400, 600);
        assertEquals('Y', b.TakeClick());
        assertTrue(y.m_bDelete);
    }

    @Test
    public void anEndedOrDeletedFormFadesThenLowersTheCount() {
        JLFruitForm ended = form("fg1", 300, 300), deleted = form("st3", 700, 300);
        ended.m_bEnd = true;
        deleted.m_bDelete = true;
        JLBackdrop b = drawn(ended, deleted);
        b.m_iFruitNo = 5;
        // Thirty-nine ticks leave the count at 5 while the ended form's second unit shrinks below
        // its starting diameter of 100.
        for (int i = 1; i < 40; i++) b.Drop();
        assertEquals(5, b.m_iFruitNo);
        assertTrue(ended.m_jlFruitUnitList.m_slBegin.next.iDiameter < 100);
        // The form after a removed one takes its own turn in the same tick.
        assertTrue(b.Drop());
        // The fortieth tick removes both forms, so the count falls by two, from 5 to 3, and the
        // list is left empty.
        assertEquals(3, b.m_iFruitNo);
        assertNull(b.m_jlFruitList.m_slBegin);
        assertTrue(b.m_iCentripetalX != 0);
    }

    @Test
    public void byteConversionsAreBigEndianAndRoundTrip() {
        // 258 is 0x00000102, so its most significant byte comes first: {0, 0, 1, 2}.
        assertArrayEquals(new byte[]{0, 0, 1, 2}, MainActivity.IntToByte(258));
        assertArrayEquals(new byte[]{0, 0, 1, 2}, JLBackdrop.IntToByte(258));
        for (int v : new int[]{0, 7, -1, -100, Integer.MAX_VALUE, Integer.MIN_VALUE, 0x12345678}) {
            assertEquals(v, MainActivity.ByteToInt(MainActivity.IntToByte(v)));
            // Reading MainActivity's bytes with JLBackdrop.ByteToInt shows the two classes share
            // one layout, including for negative values and both extremes.
            assertEquals(v, JLBackdrop.ByteToInt(MainActivity.IntToByte(v)));
        }
        // A char takes two bytes, high byte first, so 'A' (0x41) becomes {0, 0x41}.
        assertArrayEquals(new byte[]{0, 0x41}, MainActivity.CharToByte('A'));
        for (char c : new char[]{'s', 'f', 'y', '\u751f', '\uffff'}) {
            assertEquals(c, MainActivity.ByteToChar(MainActivity.CharToByte(c)));
        }
    }
}
