/*
 * Keeps fruit units in a doubly linked list, with m_slBegin as head and slEnd as tail. Units are
 * appended at the tail, found by their start coordinates and unlinked on request. Lookups scan
 * from the head, so the earliest inserted match wins. Inserting and deleting keep both ends in
 * step: both are null when the list is empty, and both are the same node when one unit is left.
 */
package com.fenralin.sxwht;

import android.graphics.Point;

public class JLFruitUnitList
{
    SLFruitUnitList             m_slBegin       =   null;           //链表头指针
    SLFruitUnitList             slEnd           =   null;
    /**
     * Start and current positions both take (iX, iY). bCenter is set only when both are zero, and
     * iCore is copied as given.
     */
    void insertFruit( String name,int iX,int iY,int iDiameter,int iCore )
    {
        SLFruitUnitList slTemp;
        if ( m_slBegin == null )
        {
            m_slBegin = new SLFruitUnitList();
            m_slBegin.strName = name;
            m_slBegin.iStartX = iX;
            m_slBegin.iStartY = iY;
            m_slBegin.iX = iX;
            m_slBegin.iY = iY;
            m_slBegin.iDiameter = iDiameter;
            m_slBegin.iCore = iCore;
            if( iX == 0 && iY == 0 )
            {
                m_slBegin.bCenter = true;
            }
            slEnd = m_slBegin;
            slEnd.prev = null;
            slEnd.next = null;
        }
        else
        {
            slTemp = new SLFruitUnitList();
            slTemp.strName = name;
            slTemp.iStartX = iX;
            slTemp.iStartY = iY;
            slTemp.iX = iX;
            slTemp.iY = iY;
            slTemp.iDiameter = iDiameter;
            slTemp.iCore = iCore;
            if( iX == 0 && iY == 0 )
            {
                slTemp.bCenter = true;
            }
            slTemp.prev = slEnd;
            slTemp.next = null;
            slEnd.next = slTemp;
            slEnd = slTemp;
        }
    }

    /**
     * Links the given node in as it is and overwrites its prev and next, so it must not already be
     * linked into a list.
     */
    void insertFruit( SLFruitUnitList slFruit )
    {
        if ( m_slBegin == null )
        {
            m_slBegin = slFruit;
            slEnd = slFruit;
            slEnd.prev = null;
            slEnd.next = null;
        }
        else
        {
            slFruit.prev = slEnd;
            slFruit.next = null;
            slEnd.next = slFruit;
            slEnd = slFruit;
        }
    }

    /**
     * Several units may share start coordinates, so a match whose iCore is not 1 does not stop the
     * scan. Returns false on an empty list or when no unit matches.
     */
    boolean IsCore( int x,int y )
    {
        SLFruitUnitList slTemp = m_slBegin;
        while( slTemp != null )
        {
            if( slTemp.iStartX == x && slTemp.iStartY == y )
            {
                if( slTemp.iCore == 1 )
                {
                    return true;
                }
            }
            slTemp = slTemp.next;
        }
        return false;
    }

    /**
     * Matches on the start point, not the current iX/iY. A diameter of 41 gives radius 20, and
     * with the truncating distance test a point hits when it is less than 20 away.
     */
    SLFruitUnitList SelectUnit( int x,int y )
    {
        SLFruitUnitList slTemp = m_slBegin;
        while( slTemp != null )
        {
            if( TwoPointKnock( new Point(  slTemp.iStartX, slTemp.iStartY), new Point(x ,y), slTemp.iDiameter / 2 ) == true )
            {
                return slTemp;
            }
            slTemp = slTemp.next;
        }
        return null;
    }

    /**
     * Exact match on start coordinates only; returns null when nothing matches.
     */
    SLFruitUnitList SelectUnitLineArrange( int x,int y )
    {
        SLFruitUnitList slTemp = m_slBegin;
        while( slTemp != null )
        {
            if( slTemp.iStartX == x && slTemp.iStartY == y )
            {
                return slTemp;
            }
            slTemp = slTemp.next;
        }
        return null;
    }

    /**
     * Handles four cases by position. The sole unit empties the list, a head or tail moves that
     * end pointer inward, and a middle unit is bridged by its neighbours. The unit must belong to
     * this list.
     */
    void DeleteUnit(SLFruitUnitList slTemp)
    {
        if(slTemp == null)
        {
            return;
        }
        if(slTemp == m_slBegin && slTemp == slEnd)
        {
            slTemp.strName = null;
            m_slBegin = null;
            slEnd = null;
        }
        else if(slTemp == m_slBegin)
        {
            slTemp.strName = null;

            m_slBegin = slTemp.next;
            slTemp.next = null;
            m_slBegin.prev = null;
        }
        else if(slTemp == slEnd)
        {
            slTemp.strName = null;

            slEnd = slTemp.prev;
            slTemp.prev = null;
            slEnd.next = null;
        }
        else
        {
            slTemp.strName = null;
            slTemp.prev.next = slTemp.next;
            slTemp.next.prev = slTemp.prev;

            slTemp.next = null;
            slTemp.prev = null;
        }
    }

    /**
     * The squared distance is computed in int and its root is truncated before the strict
     * comparison. Points (0,0) and (3,4) are 5 apart, so radius 5 misses and radius 6 hits.
     */
    boolean TwoPointKnock( Point cpt1,Point cpt2,int rad )
    {
        int iRet;
        iRet = (int) Math.sqrt( ( ( cpt1.x - cpt2.x ) * ( cpt1.x - cpt2.x ) + ( cpt1.y - cpt2.y ) * ( cpt1.y - cpt2.y ) ) );
        if( iRet < rad )
        {
            return true;
        }
        return false;
    }
}
