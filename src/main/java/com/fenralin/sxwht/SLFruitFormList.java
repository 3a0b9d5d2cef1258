/*
 * Doubly linked node holding a name and a fruit form created with each node.
 */
package com.fenralin.sxwht;

public class SLFruitFormList
{
    String                strName;                        //标识名
    JLFruitForm           jlFruitForm	    =   new JLFruitForm();
    SLFruitFormList       prev;
    SLFruitFormList       next;               //指向下一个节点的指针
}
