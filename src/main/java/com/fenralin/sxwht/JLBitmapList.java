/*
 * Keeps named bitmaps in a singly linked list with head and tail pointers, so each insert appends
 * at the tail in constant time while each lookup walks from the head. Entries are matched either
 * by name alone or by name, rotation degree and core together. Duplicates are never rejected, so a
 * lookup returns the earliest matching entry. FreeBitMapList drops the stored references so the
 * list can be rebuilt from empty.
 */
package com.fenralin.sxwht;

import android.graphics.Bitmap;

public class JLBitmapList {
    SLUnitBitmap m_slBegin = null;
    SLUnitBitmap m_slEnd = null;

    /**
     * Appends without setting iCore, so the entry keeps whatever value a new SLUnitBitmap starts
     * with, and the core-aware GetBitmap matches it only against that value.
     */
    void insertBasicBitmap(String strName, Bitmap bitMap, int iDegree) {
        if (m_slBegin == null) {
            m_slBegin = new SLUnitBitmap();
            m_slBegin.strName = strName;
            m_slBegin.bitMap = bitMap;
            m_slBegin.iDegree = iDegree;
            m_slBegin.next = null;
            m_slEnd = m_slBegin;
        } else {
            SLUnitBitmap slTem = new SLUnitBitmap();
            slTem.strName = strName;
            slTem.bitMap = bitMap;
            slTem.iDegree = iDegree;
            slTem.next = null;
            m_slEnd.next = slTem;
            m_slEnd = slTem;
        }
    }

    void insertBitmap(String strName, Bitmap bitMap, int iDegree, int iCore) {
        if (m_slBegin == null) {
            m_slBegin = new SLUnitBitmap();
            m_slBegin.strName = strName;
            m_slBegin.bitMap = bitMap;
            m_slBegin.iDegree = iDegree;
            m_slBegin.iCore = iCore;
            m_slBegin.next = null;
            m_slEnd = m_slBegin;
        } else {
            SLUnitBitmap slTem = new SLUnitBitmap();
            slTem.strName = strName;
            slTem.bitMap = bitMap;
            slTem.iDegree = iDegree;
            slTem.iCore = iCore;
            slTem.next = null;
            m_slEnd.next = slTem;
            m_slEnd = slTem;
        }
    }

    /**
     * strName must be non-null because equals is called on it; entries stored with a null name
     * simply never match.
     */
    SLUnitBitmap GetBitmap(String strName) {
        SLUnitBitmap slSeek = m_slBegin;
        while (slSeek != null) {
            if (strName.equals(slSeek.strName)) {
                return slSeek;
            }
            slSeek = slSeek.next;
        }
        return null;
    }

    SLUnitBitmap GetBitmap(String strName, int iDegree, int iCore) {
        SLUnitBitmap slSeek = m_slBegin;
        while (slSeek != null) {
            if (strName.equals(slSeek.strName) && iDegree == slSeek.iDegree && iCore == slSeek.iCore) {
                return slSeek;
            }
            slSeek = slSeek.next;
        }
        return null;
    }

    /**
     * Clears each node's bitmap and name references, then empties the list so the next insert
     * starts a new head.
     */
    void FreeBitMapList() {
        SLUnitBitmap slFree = m_slBegin;
        while (slFree != null) {
            slFree.bitMap = null;
            slFree.strName = null;
            slFree = slFree.next;
        }
        m_slBegin = null;
        m_slEnd = null;
    }
}
