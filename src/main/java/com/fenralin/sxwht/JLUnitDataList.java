/*
 * Keeps a doubly linked list of wrapper nodes, each pointing at one fruit unit, with m_slBegin as
 * head and m_slEnd as tail. InsertData appends a new wrapper at the tail, and DeleteData unlinks a
 * given wrapper.
 */
package com.fenralin.sxwht;

public class JLUnitDataList 
{
	SLUnitDataList  m_slBegin       =   null;            //链表头指针
	SLUnitDataList  m_slEnd         =   null;
 
    void FreeList()
    {
    }

    void InsertData( SLFruitUnitList slUnit )
	{
		SLUnitDataList slTemp;
		if( m_slBegin == null )
		{
			 m_slBegin            = new SLUnitDataList();
			 m_slBegin.slUnit     = slUnit;
             m_slEnd              = m_slBegin;
             m_slEnd.prev         = null;
             m_slEnd.next         = null;
		}
		else
		{
			 slTemp               = new SLUnitDataList();
			 slTemp.slUnit        = slUnit;
			 slTemp.prev          = m_slEnd;
             slTemp.next          = null;
			 m_slEnd.next         = slTemp;
             m_slEnd              = slTemp;
		}
	}

    /**
     * The wrapper must be in this list. Only its unit reference is cleared, and the fruit unit
     * itself stays wherever else it is linked.
     */
    void DeleteData( SLUnitDataList slUnit )
	{
        if( slUnit == m_slBegin && slUnit == m_slEnd )
        {
            slUnit.slUnit = null;
            m_slBegin = null;
            m_slEnd = null;
        }
        else if( slUnit == m_slBegin )
        {
            slUnit.next.prev = null;
            m_slBegin = slUnit.next;
            slUnit.slUnit = null;
        }
        else if( slUnit == m_slEnd )
        {
            slUnit.prev.next = null;
            m_slEnd = slUnit.prev;
            slUnit.slUnit = null;
        }
        else
        {
            slUnit.prev.next = slUnit.next;
            slUnit.next.prev = slUnit.prev;
            slUnit.slUnit = null;
        }

	}
}
