/*
 * Doubly linked node for one fruit unit. It holds start and current coordinates, diameter, drawing
 * and next-position values, and a core flag that JLFruitUnitList.IsCore treats as core only at 1.
 */
package com.fenralin.sxwht;

public class SLFruitUnitList
{
    SLFruitUnitList next;
    SLFruitUnitList prev;
    String          strName;
    int             iX;                     //单元X坐标
    int             iY;                     //单元Y坐标
    boolean         bCenter = false;        //起始坐标是否为原点
    int             iStartX;
    int             iStartY;
    int             iDiameter;
    int             iDrawDiameter;
    int             iDrawX;
    int             iDrawY;
    int             iNextX;
    int             iNextY;
    int             iCore = 0;      //是否核心单元（1为是）
};
