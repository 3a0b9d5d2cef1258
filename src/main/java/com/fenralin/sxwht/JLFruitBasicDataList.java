/*
 * Registry of loaded JLFruitForm templates in an append-only linked list. Each entry is tagged
 * with a serial number counting up from 1 in load order. Entries are found later by that number or
 * by name, and the first match is returned.
 */
package com.fenralin.sxwht;

public class JLFruitBasicDataList
{
    SLFruitBasicDataList m_slBegin = null;
    SLFruitBasicDataList m_slEnd = null;
    int m_iNo = 0;

    void LoadFruitBasicData(JLFruitForm jl)
    {
        if (m_slBegin == null)
        {
            m_iNo++;
            SLFruitBasicDataList tem = new SLFruitBasicDataList();
            tem.jlFruitForm = jl;
            // The name is captured at load time, so renaming the form afterwards does not change
            // name lookups.
            tem.strName = jl.m_strName;
            tem.iNo = m_iNo;
            tem.next = null;

            m_slBegin = tem;
            m_slEnd = tem;
        } else
        {
            m_iNo++;
            SLFruitBasicDataList tem = new SLFruitBasicDataList();
            tem.jlFruitForm = jl;
            tem.strName = jl.m_strName;
            tem.iNo = m_iNo;
            tem.next = null;

            m_slEnd.next = tem;
            m_slEnd = tem;
        }
    }

    JLFruitForm SeekFruitBasicData(int iId)
    {
        SLFruitBasicDataList slSeek = m_slBegin;
        while (slSeek != null)
        {
            if (slSeek.iNo == iId)
                return slSeek.jlFruitForm;
            slSeek = slSeek.next;
        }

        return null;
    }

    JLFruitForm SeekFruitBasicData(String strName)
    {
        SLFruitBasicDataList slSeek = m_slBegin;
        while (slSeek != null)
        {
            // Checking reference equality first lets a null name match an entry stored with a null
            // name.
            if (slSeek.strName == strName || (slSeek.strName != null && slSeek.strName.equals(strName)))
                return slSeek.jlFruitForm;
            slSeek = slSeek.next;
        }

        return null;
    }
}
