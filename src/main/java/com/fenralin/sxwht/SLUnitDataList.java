/*
 * Doubly linked wrapper node referring to one fruit unit node.
 */
package com.fenralin.sxwht;

public class SLUnitDataList
{
    SLUnitDataList        prev;        //指向上一个节点的指针
    SLUnitDataList        next;                   //指向下一个节点的指针
    SLFruitUnitList       slUnit;
}
