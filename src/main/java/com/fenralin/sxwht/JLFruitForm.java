/*
 * Holds one shape: its units in m_jlFruitUnitList plus position, rotation, timing and motion
 * fields, with helpers for its weighted centre, the angle between points and circle overlap.
 */
package com.fenralin.sxwht;

import android.graphics.Point;

public class JLFruitForm
{
    String m_strName;
    int m_iDegree = 0;
    int m_iRotation = 0;//0:无旋转，大于0正序，小于0逆序

    int m_iFruitX;
    int m_iFruitY;
    int m_iMedianX;
    int m_iMedianY;

    int m_iCoreScope;

    int m_iShowCoreTime = 10;//显示核个数停留时间

    boolean m_bEnd = false;
    boolean m_bDelete = false;
    int m_iEndDeleteTime = 40;

    int m_iDown = 20;
    int m_iLeftAndRight = 0;

    int m_iNSX = 0;    //预显示下一个出现的X坐标
    int m_iNSY = 0;    //预显示下一个出现的Y坐标

    JLFruitUnitList m_jlFruitUnitList = new JLFruitUnitList();


    /**
     * Weights each unit with a nonzero core by its diameter: units at x 2 (diameter 10) and x 5
     * (diameter 20) give (20 + 100) / 30 = 4. At least one such unit is needed, with a positive
     * total diameter, or the division throws.
     */
    void InitFruit()
    {
        SLFruitUnitList slSeek = m_jlFruitUnitList.m_slBegin;

        int iX = 0;
        int iY = 0;
        int iAll = 0;
        while (slSeek != null)
        {
            if (slSeek.iCore != 0)
            {
                iX += slSeek.iStartX * slSeek.iDiameter;
                iY += slSeek.iStartY * slSeek.iDiameter;
                iAll += slSeek.iDiameter;
            }

            slSeek = slSeek.next;
        }

        m_iMedianX = iX / iAll;
        m_iMedianY = iY / iAll;
    }

    int GetAngle(Point Center, Point One, Point Two)
    {
        int iX1 = One.x - Center.x;
        int iY1 = One.y - Center.y;
        int iX2 = Two.x - Center.x;
        int iY2 = Two.y - Center.y;

        // Center cancels out, so the result depends only on One minus Two, with the x difference
        // passed as atan2's first argument.
        return (int) Math.toDegrees(Math.atan2(iX1 - iX2, iY1 - iY2));
    }

    boolean TwoPointKnock(Point One, Point Two, int iRadius)
    {
        if ((int) Math.sqrt((One.x - Two.x) * (One.x - Two.x) + (One.y - Two.y) * (One.y - Two.y)) < iRadius)
        {
            return true;
        } else
        {
            return false;
        }
    }
}
