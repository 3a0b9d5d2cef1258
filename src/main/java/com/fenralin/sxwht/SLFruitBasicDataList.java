/*
 * Singly linked node holding a fruit form, an identifying name and an integer number.
 */
package com.fenralin.sxwht;

public class SLFruitBasicDataList {
	JLFruitForm	               jlFruitForm;        //水果资料信息
	String                     strName;                        //标识名
	SLFruitBasicDataList	   next;               //指向下一个节点的指针
	int                        iNo;
};
