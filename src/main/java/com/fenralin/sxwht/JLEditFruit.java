/*
 * Edits a free-form shape made of circular units held in one JLFruitForm: a tap selects, adds or
 * deletes a unit, and a drag moves the selected unit. New units take their name from the form
 * number and their size as a percentage of the base unit size. An add is refused if the new circle
 * would overlap any existing one. The add-or-delete flag is one-shot: InsertOrSelectOrDeleteFruit
 * clears it after every tap, and MoveFruit moves units only while it is clear.
 */
package com.fenralin.sxwht;

import android.graphics.Point;

public class JLEditFruit
{
    JLFruitForm m_jlFruit = new JLFruitForm();
    /**
     * Form numbers 1, 2 and 3 select the names "s", "f" and "y"; any other value leaves the name
     * unset.
     */
    int m_iFruitForm = 1;
    int m_iFruitCore = 0;
    /**
     * A percentage of m_iUnitDiameterSize; a value of 0 turns an add-or-delete tap into a delete.
     */
    int m_iFruitDiameter = 100;
    boolean m_bNewOrDeleteFruin = false;
    SLFruitUnitList m_slNow = null;
    SLFruitUnitList m_slCenter = null;
    int m_iUnitDiameterSize = 0;

    void InitEditFruit(int Size)
    {
        m_iUnitDiameterSize = Size;
    }

    void SetCenter(int x, int y)
    {
        m_slCenter = new SLFruitUnitList();
        if (m_iFruitForm == 1)
            m_slCenter.strName = "s";
        else if (m_iFruitForm == 2)
            m_slCenter.strName = "f";
        else if (m_iFruitForm == 3)
            m_slCenter.strName = "y";
        m_slCenter.iCore = 1;
        m_slCenter.iDiameter = m_iUnitDiameterSize;
        // Coordinates are halved here, while InsertFruit uses them as given; the centre keeps the
        // full unit size and core 1.
        m_slCenter.iStartX = x / 2;
        m_slCenter.iStartY = y / 2;

        m_jlFruit.m_jlFruitUnitList.insertFruit(m_slCenter);
    }

    void InsertFruit(int ix, int iy)
    {
        SLFruitUnitList slInsert = new SLFruitUnitList();
        if (m_iFruitForm == 1)
            slInsert.strName = "s";
        else if (m_iFruitForm == 2)
            slInsert.strName = "f";
        else if (m_iFruitForm == 3)
            slInsert.strName = "y";
        slInsert.iCore = m_iFruitCore;
        // With size 120 and percentage 75 the diameter is 120 * 75 / 100 = 90; multiplying before
        // dividing keeps the integer division from dropping the fraction early.
        slInsert.iDiameter = m_iUnitDiameterSize * m_iFruitDiameter / 100;
        slInsert.iStartX = ix;
        slInsert.iStartY = iy;
        m_slNow = slInsert;
        m_jlFruit.m_jlFruitUnitList.insertFruit(m_slNow);
    }

    void InsertOrSelectOrDeleteFruit(int x, int y)
    {
        SLFruitUnitList slFruit = m_jlFruit.m_jlFruitUnitList.SelectUnit(x, y);
        // The centre unit can be neither selected nor deleted; tapping it only cancels the pending
        // mode.
        if (m_slCenter != null && m_slCenter == slFruit)
        {
            m_bNewOrDeleteFruin = false;
            return;
        }
        if (slFruit != null)
        {
            if (m_bNewOrDeleteFruin)
            {

                if (m_iFruitDiameter == 0)
                {
                    if (m_bNewOrDeleteFruin && m_iFruitDiameter == 0)
                    {
                        m_jlFruit.m_jlFruitUnitList.DeleteUnit(slFruit);
                        m_slNow = null;
                    }
                } else
                {
                    m_slNow = slFruit;
                }

            } else
            {
                m_slNow = slFruit;
            }
        } else
        {
            if (m_iFruitDiameter != 0 && m_bNewOrDeleteFruin)
            {
                // A new unit is added only if its circle, at the scaled diameter, overlaps none
                // already present.
                if (!FruitKnock(x, y, m_iUnitDiameterSize * m_iFruitDiameter / 100))
                    InsertFruit(x, y);
            }
        }
        m_bNewOrDeleteFruin = false;
    }

    void MoveFruit(int ix, int iy)
    {
        if (!m_bNewOrDeleteFruin)
        {
            if (m_slNow != null)
            {
                // A move that would overlap another unit is dropped whole, not shortened.
                if (!FruitKnock(m_slNow, ix, iy))
                {
                    m_slNow.iStartX += ix;
                    m_slNow.iStartY += iy;
                }
            }
        }
    }

    boolean FruitKnock(SLFruitUnitList slUnit, int ix, int iy)
    {
        SLFruitUnitList slSeek = m_jlFruit.m_jlFruitUnitList.m_slBegin;
        while (slSeek != null)
        {
            if (slSeek != slUnit)
            {
                // The threshold is the sum of the two integer half-diameters, tested at the unit's
                // shifted position, and the unit itself is skipped.
                if (TwoPointKnock(new Point(slSeek.iStartX, slSeek.iStartY), new Point(slUnit.iStartX + ix, slUnit.iStartY + iy), slSeek.iDiameter / 2 + slUnit.iDiameter / 2))
                {
                    return true;
                }
            }
            slSeek = slSeek.next;
        }
        return false;
    }

    boolean FruitKnock(int x, int y, int diameter)
    {
        SLFruitUnitList slSeek = m_jlFruit.m_jlFruitUnitList.m_slBegin;
        while (slSeek != null)
        {
            if (TwoPointKnock(new Point(slSeek.iStartX, slSeek.iStartY), new Point(x, y), slSeek.iDiameter / 2 + diameter / 2))
            {
                return true;
            }
            slSeek = slSeek.next;
        }
        return false;
    }

    boolean TwoPointKnock(Point One, Point Two, int iRadius)
    {
        // The distance is truncated to int and compared strictly: centres (0,0) and (30,40) are 50
        // apart, so a radius of 50 is no hit and 51 is.
        if ((int) Math.sqrt((One.x - Two.x) * (One.x - Two.x) + (One.y - Two.y) * (One.y - Two.y)) < iRadius)
        {
            return true;
        } else
        {
            return false;
        }
    }
}
