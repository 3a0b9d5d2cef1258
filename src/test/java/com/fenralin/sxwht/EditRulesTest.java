/*
 * Calls JLEditFruit and JLEditCheckpoint directly, with no activity or view. Positions are chosen
 * just inside and just outside their overlap and hit tests.
 */
package com.fenralin.sxwht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The editors' rules, without their screens. */
@RunWith(RobolectricTestRunner.class)
public class EditRulesTest {
    @Test
    public void fruitInsertsOnlyOnFreeSpaceAndNeverSelectsTheCentre() {
        JLEditFruit e = new JLEditFruit();
        e.InitEditFruit(100);
        // The centre lands at (500, 500), which is half of what SetCenter is given.
        e.SetCenter(1000, 1000);
        e.m_bNewOrDeleteFruin = true;
        // At base size 100, a unit 90 px from the centre counts as overlapping, so nothing is
        // added and add mode ends. One at 110 px is added, selected and becomes slEnd.
        e.InsertOrSelectOrDeleteFruit(500 + 90, 500);
        assertNull(e.m_jlFruit.m_jlFruitUnitList.m_slBegin.next);
        assertFalse(e.m_bNewOrDeleteFruin);
        e.m_bNewOrDeleteFruin = true;
        e.InsertOrSelectOrDeleteFruit(500 + 110, 500);
        SLFruitUnitList added = e.m_slNow;
        assertSame(added, e.m_jlFruit.m_jlFruitUnitList.slEnd);
        // Outside add mode, a tap on the centre leaves the previous selection in place, because
        // the centre is never selected.
        e.InsertOrSelectOrDeleteFruit(500, 500);
        assertSame(added, e.m_slNow);
        e.m_bNewOrDeleteFruin = true;
        e.m_iFruitDiameter = 0;
        // With the mode armed and the diameter at 0, a tap on the centre still leaves it at the
        // head of the list.
        e.InsertOrSelectOrDeleteFruit(500, 500);
        assertSame(e.m_slCenter, e.m_jlFruit.m_jlFruitUnitList.m_slBegin);
        // Moving the unit at 610 left by 20 would put it 90 px from the centre, so it stays at
        // 610. Moving right by 20 takes it to 630.
        e.MoveFruit(-20, 0);
        assertEquals(610, added.iStartX);
        e.MoveFruit(20, 0);
        assertEquals(630, added.iStartX);
        // The overlap check takes the new unit's scaled size: 200% of 200 reaches 250 away.
        JLEditFruit big = new JLEditFruit();
        big.InitEditFruit(200);
        big.SetCenter(1000, 1000);
        big.m_iFruitDiameter = 200;
        big.m_bNewOrDeleteFruin = true;
        big.InsertOrSelectOrDeleteFruit(500 + 250, 500);
        assertNull(big.m_jlFruit.m_jlFruitUnitList.m_slBegin.next);
    }

    @Test
    public void checkpointModelOnlyWhenArmedAndClickModleCoversItsThreeByThree() {
        JLEditCheckpoint e = new JLEditCheckpoint();
        // A unit size of 100 gives 50 px cells. So (500, 850) on a 1000-high area is column 500/50
        // = 10 and row (1000 - 850)/50 = 3.
        e.InitEditCheckpoint(1000, 1000, 100);
        // Placement is not armed yet, so this call leaves m_slModle null.
        e.SetModle(500, 850);
        assertNull(e.m_slModle);
        e.m_bSetModle = true;
        e.m_iModel = 1;
        e.SetModle(500, 850);
        assertEquals(10, e.m_slModle.iStartX);
        assertEquals(3, e.m_slModle.iStartY);
        assertEquals(3, e.m_slModle.iCore);
        // The model at (10,3) answers for columns 9 to 11 and rows 2 to 4 only.
        assertTrue(e.ClickModle(9, 2) && e.ClickModle(11, 4) && e.ClickModle(10, 3));
        assertFalse(e.ClickModle(12, 3) || e.ClickModle(10, 5) || e.ClickModle(8, 3));
        // x = 560 is column 11, inside the model, so no unit is made. x = 700 is column 14, which
        // is free.
        e.NewOrDeleteCheckpointFruit(560, 850);
        assertNull(e.m_jlCheckpointFruit.m_jlFruitUnitList.m_slBegin);
        e.NewOrDeleteCheckpointFruit(700, 850);
        assertEquals(14, e.m_jlCheckpointFruit.m_jlFruitUnitList.m_slBegin.iStartX);
    }
}
