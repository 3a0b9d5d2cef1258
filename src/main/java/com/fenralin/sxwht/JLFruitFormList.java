/*
 * Doubly linked list of JLFruitForm nodes with head and tail pointers. Forms are appended at the
 * tail, unlinked from any position, and reordered by m_iFruitY through Sequence. Insertion and
 * deletion update the head, the tail and both link directions.
 */
package com.fenralin.sxwht;

public class JLFruitFormList
{
    SLFruitFormList m_slBegin = null;
    SLFruitFormList m_slEnd = null;

    void insertFruitForm(JLFruitForm jl)
    {
        if (m_slBegin == null)
        {
            m_slBegin = new SLFruitFormList();
            m_slBegin.jlFruitForm = jl;
            m_slBegin.prev = null;
            m_slBegin.next = null;
            m_slEnd = m_slBegin;
        } else
        {
            SLFruitFormList slTem = new SLFruitFormList();
            slTem.jlFruitForm = jl;
            slTem.prev = m_slEnd;
            slTem.next = null;
            m_slEnd.next = slTem;
            m_slEnd = slTem;
        }
    }

    /**
     * The node must belong to this list; four cases cover a single node, the head, the tail and
     * the middle, and the node's form and name references are cleared after unlinking.
     */
    void DeleteFruitForm(SLFruitFormList slFree)
    {
        if (slFree == null)
            return;

        if (slFree == m_slBegin && slFree == m_slEnd)
        {
            slFree.jlFruitForm = null;
            slFree.strName = null;
            m_slBegin = null;
            m_slEnd = null;
        } else if (slFree == m_slBegin)
        {
            m_slBegin = slFree.next;
            m_slBegin.prev = null;
            slFree.jlFruitForm = null;
            slFree.strName = null;
        } else if (slFree == m_slEnd)
        {
            m_slEnd = slFree.prev;
            m_slEnd.next = null;
            slFree.jlFruitForm = null;
            slFree.strName = null;
        } else
        {
            slFree.prev.next = slFree.next;
            slFree.next.prev = slFree.prev;
            slFree.jlFruitForm = null;
            slFree.strName = null;
        }
    }

    void FreeList()
    {

    }

    // moves a node whose successor has a larger m_iFruitY back towards the head,
    // before the first earlier node with a larger m_iFruitY
    void Sequence()
    {
        SLFruitFormList slSeek = m_slBegin;
        while (slSeek != null)
        {
            if (slSeek.next == null)
                break;

            if (slSeek.jlFruitForm.m_iFruitY < slSeek.next.jlFruitForm.m_iFruitY)
            {
                // slTem is the node being moved; slSeek1 starts at it and walks back through prev
                // links to find where it goes.
                SLFruitFormList slTem = slSeek.next;
                SLFruitFormList slSeek1 = slSeek.next;

                // Unlinks slTem; if it was the tail, slSeek becomes the new tail.
                if (slSeek.next.next == null)
                {
                    slSeek.next = slTem.next;
                    m_slEnd = slSeek;
                } else
                {
                    slSeek.next = slTem.next;
                    slTem.next.prev = slSeek;
                }

                while (slSeek1 != null)
                {
                    // Reaching the head inserts slTem before it without comparing Y.
                    if (slSeek1.prev == null)
                    {
                        slTem.prev = slSeek1.prev;
                        slTem.next = slSeek1;
                        slSeek1.prev = slTem;
                        m_slBegin = slTem;
                        break;
                    } else if (slTem.jlFruitForm.m_iFruitY < slSeek1.jlFruitForm.m_iFruitY)
                    {
                        slTem.prev = slSeek1.prev;
                        slTem.next = slSeek1;
                        slSeek1.prev.next = slTem;
                        slSeek1.prev = slTem;
                        break;
                    } else
                    {
                        slSeek1 = slSeek1.prev;
                    }

                }
            }
            // After a move this steps to the node that followed the moved one. For example, with Y
            // values 5, 3, 7, at 3 the 7 is unlinked from the tail and walks back past 3 and 5 to
            // the head, giving 7, 5, 3, and the scan ends.
            slSeek = slSeek.next;
        }
    }
}
