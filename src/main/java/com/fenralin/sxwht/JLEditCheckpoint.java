/*
 * Edits a checkpoint layout on a grid: screen taps become cell coordinates, and units are then
 * added, recoloured or removed in the held JLFruitForm's unit list. A single 3x3 model block can
 * also be placed or cleared. InitEditCheckpoint must run first, since every tap divides by the
 * cell size it sets. The add-or-delete flag decides what a tap does, and SetModle acts only once
 * each time m_bSetModle is set, clearing its nine cells of ordinary units.
 */
package com.fenralin.sxwht;

public class JLEditCheckpoint
{
    JLFruitForm m_jlCheckpointFruit = new JLFruitForm();
    /**
     * Core given to units that are added or recoloured in add mode.
     */
    int m_iCore = 2;
    /**
     * True means taps add or recolour units; false means taps delete.
     */
    boolean m_bNewOrDeleteCheckpointFruit = true;
    boolean m_bSetModle = false;
    /**
     * The one placed model block, or null; its centre cell and the eight cells around it form the
     * area that ClickModle tests.
     */
    SLFruitUnitList m_slModle = null;
    int m_iModel;

    int m_iScreenWidth;
    int m_iScreenHeight;
    int m_iUnitDiameterSize = 0;


    void InitEditCheckpoint(int Width, int Height, int Size)
    {
        m_iScreenWidth = Width;
        m_iScreenHeight = Height;
        // A cell is half of Size; with Size below 2 the cell is 0, and the later divisions throw
        // ArithmeticException.
        m_iUnitDiameterSize = Size / 2;
    }

    void SetModle(int x, int y)
    {
        if (m_bSetModle)
        {
            int ix = x / m_iUnitDiameterSize;
            // Y is counted up from the screen bottom: with height 800, cell 40 and a tap at (130,
            // 700), the cell is (3, 2).
            int iy = (m_iScreenHeight - y) / m_iUnitDiameterSize;

            if (m_slModle == null)
            {
                m_slModle = new SLFruitUnitList();
                m_slModle.iStartX = ix;
                m_slModle.iStartY = iy;
                // The model's core is m_iModel plus two, and its diameter spans three cells.
                m_slModle.iCore = m_iModel + 2;
                m_slModle.iDiameter = m_iUnitDiameterSize * 3;
            } else
            {
                m_slModle.iStartX = ix;
                m_slModle.iStartY = iy;
                m_slModle.iCore = m_iModel + 2;
                m_slModle.iDiameter = m_iUnitDiameterSize * 3;
            }


            // clear the 3x3 cells covered by the model
            SLFruitUnitList slDelete = m_jlCheckpointFruit.m_jlFruitUnitList.SelectUnitLineArrange(ix - 1, iy - 1);
            m_jlCheckpointFruit.m_jlFruitUnitList.DeleteUnit(slDelete);

            slDelete = m_jlCheckpointFruit.m_jlFruitUnitList.SelectUnitLineArrange(ix, iy - 1);
            m_jlCheckpointFruit.m_jlFruitUnitList.DeleteUnit(slDelete);

            slDelete = m_jlCheckpointFruit.m_jlFruitUnitList.SelectUnitLineArrange(ix + 1, iy - 1);
            m_jlCheckpointFruit.m_jlFruitUnitList.DeleteUnit(slDelete);

            slDelete = m_jlCheckpointFruit.m_jlFruitUnitList.SelectUnitLineArrange(ix - 1, iy);
            m_jlCheckpointFruit.m_jlFruitUnitList.DeleteUnit(slDelete);

            slDelete = m_jlCheckpointFruit.m_jlFruitUnitList.SelectUnitLineArrange(ix, iy);
            m_jlCheckpointFruit.m_jlFruitUnitList.DeleteUnit(slDelete);

            slDelete = m_jlCheckpointFruit.m_jlFruitUnitList.SelectUnitLineArrange(ix + 1, iy);
            m_jlCheckpointFruit.m_jlFruitUnitList.DeleteUnit(slDelete);

            slDelete = m_jlCheckpointFruit.m_jlFruitUnitList.SelectUnitLineArrange(ix - 1, iy + 1);
            m_jlCheckpointFruit.m_jlFruitUnitList.DeleteUnit(slDelete);

            slDelete = m_jlCheckpointFruit.m_jlFruitUnitList.SelectUnitLineArrange(ix, iy + 1);
            m_jlCheckpointFruit.m_jlFruitUnitList.DeleteUnit(slDelete);

            slDelete = m_jlCheckpointFruit.m_jlFruitUnitList.SelectUnitLineArrange(ix + 1, iy + 1);
            m_jlCheckpointFruit.m_jlFruitUnitList.DeleteUnit(slDelete);

            // Disarming here makes each arming place the model only once.
            m_bSetModle = false;
        }
    }

    void NewOrDeleteCheckpointFruit(int x, int y)
    {
        int ix = x / m_iUnitDiameterSize;
        int iy = (m_iScreenHeight - y) / m_iUnitDiameterSize;
        // Taps inside the model's 3x3 area never touch ordinary units: in delete mode they remove
        // the model, and in add mode they do nothing.
        if (ClickModle(ix, iy))
        {
            if (!m_bNewOrDeleteCheckpointFruit)
            {
                m_slModle = null;
                m_bSetModle = false;
            }
            return;
        }

        SLFruitUnitList slFruit = m_jlCheckpointFruit.m_jlFruitUnitList.SelectUnitLineArrange(ix, iy);

        if (slFruit != null)
        {
            if (!m_bNewOrDeleteCheckpointFruit)
                m_jlCheckpointFruit.m_jlFruitUnitList.DeleteUnit(slFruit);
            else
                slFruit.iCore = m_iCore;
        } else
        {
            if (m_bNewOrDeleteCheckpointFruit)
            {

                slFruit = new SLFruitUnitList();
                slFruit.iStartX = ix;
                slFruit.iStartY = iy;
                slFruit.iDiameter = m_iUnitDiameterSize;
                slFruit.iCore = m_iCore;
                m_jlCheckpointFruit.m_jlFruitUnitList.insertFruit(slFruit);
            }

        }
    }

    boolean ClickModle(int x, int y)
    {
        if (m_slModle != null)
        {
            // The bounds are inclusive, one cell either side of the model centre on both axes.
            if (x >= (m_slModle.iStartX - 1) && x <= (m_slModle.iStartX + 1) && y >= (m_slModle.iStartY - 1) && y <= (m_slModle.iStartY + 1))
                return true;
        }
        return false;
    }
}
