/*
 * Singly linked node pairing a name with a bitmap, an integer degree and a core flag.
 */
package com.fenralin.sxwht;

import android.graphics.Bitmap;

public class SLUnitBitmap
{
    String          strName;                 //标识名
    Bitmap          bitMap;                 //该单元位图
    SLUnitBitmap    next;                   //指向下一个节点的指针
    int             iDegree;
    int             iCore;       //是否核心单元
};
