/*
 * Runs one level of an Android falling-shapes game. It places fixed circular bodies, spawns
 * falling shapes made of several circular units, moves them each tick with bouncing, rotation and
 * collision response, resolves overlaps between unit circles on a grid of cells, and draws
 * everything onto a Canvas. InitBackdrop must run before LoadBackdrop, because the sizes
 * LoadBackdrop sets are derived from the screen width. Each tick, Run spawns shapes and then Drop
 * updates velocities and moves each shape through NextFruitFormDrop or NextFruitFormDrop1.
 * DrawBackDrop rebuilds the unit grid, shrinks overlapping units and paints two layers. Taps
 * stored by ClickFruitForm are consumed by TakeClick, which flags shapes that Drop later fades out
 * and removes under the lock it shares with drawing.
 */
package com.fenralin.sxwht;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Random;

/**
 * Screen coordinates have y growing downward. All sizes and speeds are whole pixels, so most
 * derived values below are truncated by integer division.
 */
public class JLBackdrop {

	/**
	 * Level number passed to LoadBackdrop. It selects the number of fixed bodies and the unit size
	 * tier.
	 */
	int m_iBackdropNo;
	/**
	 * Unit diameter in pixels. It sets the grid cell size, spawn spacing, clearance distances and
	 * the size thresholds below which units are dropped.
	 */
	int m_iUnitDiameterSize;
	int m_iScreenWidth;
	int m_iScreenHeight;
	/**
	 * Number of half-unit rows that fit in the screen height. ReadCheckpoint skips records whose
	 * row exceeds it.
	 */
	int m_iArrangeMax;
	/**
	 * Grid columns. Used as the first index of m_jlUnitMap.
	 */
	int m_iMapLine;//屏幕横轴显示的单元个数
	/**
	 * Grid rows, one more than fully fit, so a partial bottom row still has cells.
	 */
	int m_iMapArrange;//屏幕纵轴显示的单元个数
	/**
	 * Scratch cursor written by OrderUnitDiameterSize1 before each unit is processed. UnitMoveMap
	 * lowers it when a unit lands in an earlier cell, which tells the scan to step back.
	 */
	int m_iMoveMapX;
	int m_iMoveMapY;
	/**
	 * Velocity unit in pixels per tick. Gravity, speed caps, wall pushes and spawn speed are all
	 * multiples of it, and it is never below 1.
	 */
	int m_iBasicSpeed = 1;//基础速度
	String m_strBackDropPath = null;
	/**
	 * Bitmaps looked up by string key while drawing. A missing key just skips that image.
	 */
	JLBitmapList m_jlBasicBitmapList = new JLBitmapList();//基础图片资料
	/**
	 * Shape templates that BornFruitForm copies and scales, picked by index 1..m_iNo.
	 */
	JLFruitBasicDataList m_jlFruitBasicDataList = new JLFruitBasicDataList();//基础果实资料
	/**
	 * Every live shape, both fixed bodies and falling shapes, in insertion order. Drawing,
	 * collision and tap handling all walk it from m_slBegin.
	 */
	JLFruitFormList m_jlFruitList = new JLFruitFormList();//水果链表
	/**
	 * Point that pushes non-linked shapes for a few ticks. Drop sets it to the centre of a shape
	 * whose removal animation has just finished.
	 */
	int m_iCentripetalX = 0;//向心点坐标X
	int m_iCentripetalY = 0;//向心点坐标Y
	/**
	 * Ticks elapsed since the push point was set. Drop clears the point once this reaches 5, so
	 * the initial 5 means no push is active.
	 */
	int m_iCentripetalTime = 5;//向心点作用时间(循环中的次数)
	/**
	 * Core scope of the shape whose removal set the current push point.
	 */
	int m_iCentripetalSize;
	int m_iBornTotal = 0;//共出生的果实数量
	int m_iFruitNo = 0;//存在的果实数量
	/**
	 * Countdown in ticks until the next spawn attempt, reloaded to 24 after an attempt or 38 after
	 * a blocked one.
	 */
	int m_iBornTime = 0;//出生间隔时间
	/**
	 * Spawn slot 1..3 cycled by BornFruitForm(); 0 means the cycle restarts.
	 */
	int m_iBornNo = 0;//第几次出生
	/**
	 * Pending tap. (0,0) is treated as no tap, so a real tap at exactly the origin is ignored by
	 * TakeClick.
	 */
	int m_iClickX = 0;//第一次点击的X坐标
	int m_iClickY = 0;//第一次点击的Y坐标
	/**
	 * Spatial index of units by cell, indexed [column][row] with cell edge m_iUnitDiameterSize.
	 * OutDrawUnit rebuilds it every draw so neighbour checks only scan a 3x3 block.
	 */
	JLUnitDataList m_jlUnitMap[][] = null;	//每一个小方格的数据链,边长为最小单元大小
	/**
	 * Cleared at the start of each Drop and set again if any shape moved, changed state or is
	 * still showing its halo.
	 */
	boolean m_bRefreshDraw = true;//是否刷新显示
	/**
	 * Target count of fixed bodies placed by LoadBackdrop.
	 */
	int m_iBornNSNo = 1;//星球出生数
	/**
	 * Static, so every instance of this class shares one lock. It keeps Drop from unlinking a
	 * shape while DrawBackDrop walks the list.
	 */
	private static byte[] m_bLock = new byte[0];//同步锁

	/**
	 * Reads the first four bytes as a big-endian int, so {0,0,1,2} gives 258. The array must hold
	 * at least four bytes.
	 */
	public static int ByteToInt(byte[] bytes) {
		int addr = (bytes[0] & 0xFF) << 24;
		addr |= (bytes[1] & 0xFF) << 16;
		addr |= (bytes[2] & 0xFF) << 8;
		addr |= bytes[3] & 0xFF;
		return addr;
	}
	
	/**
	 * 重置一关
	 */
	void ResetBackdrop()
	{
		// Drops all shapes and zeroes the spawn, tap and push state. Screen metrics, bitmaps,
		// templates, the grid and m_iBornNSNo are kept, so a level can be restarted without
		// another InitBackdrop.
		m_jlFruitList = new JLFruitFormList();
		m_iCentripetalX = 0;
		m_iCentripetalY = 0;
		m_iCentripetalTime = 5;
		m_iBornTotal = 0;
		m_iFruitNo = 0;
		m_iBornTime = 0;
		m_iBornNo = 0;
		m_iClickX = 0;
		m_iClickY = 0;
	}
	/**
	 * 初始化关卡
	 */
	void InitBackdrop(String strBackDropPath,int iUnitDiameterSize,int iScreenWidth,int iScreenHeight)
	{
		m_strBackDropPath = strBackDropPath;
		m_iUnitDiameterSize = iUnitDiameterSize;
		// For example, a unit of 120 px gives speed 2, while 40 px gives 0 and is clamped to 1.
		m_iBasicSpeed = (m_iUnitDiameterSize/50);
		if(m_iBasicSpeed < 1) m_iBasicSpeed = 1;
		m_iScreenWidth = iScreenWidth;
		m_iScreenHeight = iScreenHeight;
		// Half-unit rows, e.g. 1920/(120/2) = 32. The unit must be at least 2 px, or this divides
		// by zero.
		m_iArrangeMax = m_iScreenHeight/(m_iUnitDiameterSize/2);
		// Whole cells across and down. The extra row covers a partly visible last row.
		m_iMapLine = m_iScreenWidth/m_iUnitDiameterSize;
		m_iMapArrange = m_iScreenHeight/m_iUnitDiameterSize;
		m_iMapArrange += 1;
	}
	/**
	 * 设置最小单元大小
	 * iDimeterRatio 屏幕宽度与最小单元大小之比
	 */
	void SetUnitDiameterSize(double iDimeterRatio)
	{
		// The ratio is screen width over unit size. For example, 1080/7.0 gives a unit of 154 px.
		m_iUnitDiameterSize = (int)(m_iScreenWidth/iDimeterRatio);
		// With 1080x1920 and unit 154 this gives 24 half rows, 7+1 = 8 columns and 12+1 = 13 rows.
		m_iArrangeMax = m_iScreenHeight/(m_iUnitDiameterSize/2);
		m_iMapLine = m_iScreenWidth/m_iUnitDiameterSize;
		m_iMapArrange = m_iScreenHeight/m_iUnitDiameterSize;
		m_iMapLine += 1;
		m_iMapArrange += 1;
		// Speed here follows the screen width rather than the unit: 1080/10/50 = 2, 720 gives 1,
		// and 480 gives 0, which is clamped to 1.
		m_iBasicSpeed = (m_iScreenWidth/10/50);
		if(m_iBasicSpeed < 1) m_iBasicSpeed = 1;
	}
	/**
	 * 加载关卡
	 * iBackdropNo 关卡号
	 */
	void LoadBackdrop(int iBackdropNo)
	{
		m_iBackdropNo = iBackdropNo;
		// Level tiers. Higher levels get more fixed bodies and a larger width ratio, so smaller
		// units. For example, level 30 falls in the 40 tier and gets 6 bodies at ratio 7.7.
		if(m_iBackdropNo <= 5)
		{
			m_iBornNSNo = 4;
			SetUnitDiameterSize(7.0);
		}else if(m_iBackdropNo <= 20){
			m_iBornNSNo = 5;
			SetUnitDiameterSize(7.4);
		}else if(m_iBackdropNo <= 40){
			m_iBornNSNo = 6;
			SetUnitDiameterSize(7.7);
		}else if(m_iBackdropNo <= 70){
			m_iBornNSNo = 7;
			SetUnitDiameterSize(8.0);
		}else if(m_iBackdropNo <= 120){
			m_iBornNSNo = 7;
			SetUnitDiameterSize(8.3);
		}else if(m_iBackdropNo <= 180){
			m_iBornNSNo = 8;
			SetUnitDiameterSize(8.6);
		}else if(m_iBackdropNo <= 240){
			m_iBornNSNo = 8;
			SetUnitDiameterSize(9.0);
		}else if(m_iBackdropNo <= 300){
			m_iBornNSNo = 9;
			SetUnitDiameterSize(9.2);
		}else if(m_iBackdropNo <= 360){
			m_iBornNSNo = 9;
			SetUnitDiameterSize(9.4);
		}else if(m_iBackdropNo <= 420){
			m_iBornNSNo = 10;
			SetUnitDiameterSize(9.6);
		}else if(m_iBackdropNo <= 480){
			m_iBornNSNo = 10;
			SetUnitDiameterSize(9.8);
		}else if(m_iBackdropNo <= 540){
			m_iBornNSNo = 11;
			SetUnitDiameterSize(10.0);
		}else if(m_iBackdropNo <= 600){
			m_iBornNSNo = 11;
			SetUnitDiameterSize(10.2);
		}else if(m_iBackdropNo <= 660){
			m_iBornNSNo = 12;
			SetUnitDiameterSize(10.4);
		}else if(m_iBackdropNo <= 720){
			m_iBornNSNo = 12;
			SetUnitDiameterSize(10.6);
		}else if(m_iBackdropNo <= 780){
			m_iBornNSNo = 13;
			SetUnitDiameterSize(10.8);
		}else if(m_iBackdropNo <= 840){
			m_iBornNSNo = 13;
			SetUnitDiameterSize(11.0);
		}else if(m_iBackdropNo <= 900){
			m_iBornNSNo = 14;
			SetUnitDiameterSize(11.2);
		}else if(m_iBackdropNo <= 960){
			m_iBornNSNo = 14;
			SetUnitDiameterSize(11.4);
		}else if(m_iBackdropNo <= 1020){
			m_iBornNSNo = 15;
			SetUnitDiameterSize(11.6);
		}else if(m_iBackdropNo <= 1080){
			m_iBornNSNo = 15;
			SetUnitDiameterSize(11.8);
		}else if(m_iBackdropNo <= 1140){
			m_iBornNSNo = 16;
			SetUnitDiameterSize(12.0);
		}else{
			m_iBornNSNo = 16;
			SetUnitDiameterSize(12.1);
		}
		// Up to 30 random placement attempts. BornNS rejects spots too close to existing shapes,
		// so a crowded screen can end up with fewer than m_iBornNSNo bodies. Setting m to 30 ends
		// the loop once the target is met.
		int iNSNo = 0;
		//程序自动分析关卡
		for(int m=0;m<30;m++)
		{
			if(BornNS())
			{
				iNSNo++;
				if(iNSNo >= m_iBornNSNo) m=30;
			}
		}
	}
	/**
	 * Tries one random placement of a fixed single-unit body and adds it to m_jlFruitList. It
	 * returns false, changing nothing, when the spot is within clearance of any existing shape's
	 * anchor.
	 */
	boolean BornNS()
	{
		int iDiameter = 0;
		int iNSX = 0;
		int iNSY = 0;
		// The diameter is 3/5, 4/5 or 5/5 of a unit. For a 154 px unit: 92 + 0, 30 or 60, so 92,
		// 122 or 152.
		int iCen = m_iUnitDiameterSize*3/5;
		Random random = new Random();
		iDiameter = iCen + (random.nextInt(3)*(m_iUnitDiameterSize/5));
		// Keeps the whole circle inside the width: x lies in [d/2, width - d/2). The width must
		// exceed the diameter, or nextInt throws.
		iNSX = random.nextInt(m_iScreenWidth-iDiameter);
		iNSX += (iDiameter/2);
		// On a tall enough screen, y lies between one unit below the top and two units above the
		// bottom: unit + [0, height - 3*unit).
		if(m_iScreenHeight > m_iUnitDiameterSize*3)
		{
			iNSY = m_iUnitDiameterSize*1+random.nextInt(m_iScreenHeight-m_iUnitDiameterSize*3);
		}else{
			iNSY = random.nextInt(m_iScreenHeight-iDiameter);
			iNSY += (iDiameter/2);
		}
		int iDistanceRadius = 0;
		SLFruitFormList slFruitFormList = m_jlFruitList.m_slBegin;
		while(slFruitFormList != null)
		{
			// Clearance is both radii plus 2.5 units. For two 122 px bodies with a 154 px unit: 61
			// + 61 + 308 + 77 = 507 px between centres.
			iDistanceRadius = slFruitFormList.jlFruitForm.m_iCoreScope/2 + iDiameter/2 + m_iUnitDiameterSize*2 + m_iUnitDiameterSize/2;
			if(TwoPointKnock(new Point(slFruitFormList.jlFruitForm.m_iNSX,slFruitFormList.jlFruitForm.m_iNSY),new Point(iNSX,iNSY),
					iDistanceRadius))
			{
					return false;
			}
			slFruitFormList = slFruitFormList.next;
		}
		//产生一个星球出来
		JLFruitForm jlFruitForm = new JLFruitForm();
		jlFruitForm.m_iFruitX = iNSX;//形成中心X坐标
		jlFruitForm.m_iFruitY = iNSY;//形成中心Y坐标
		// Anchor that Drop springs the body back toward, so a knocked body drifts home.
		jlFruitForm.m_iNSX = iNSX;
		jlFruitForm.m_iNSY = iNSY;
		jlFruitForm.m_iLeftAndRight = 0;//左右移动速度
		jlFruitForm.m_iDown = 0;//下落速度
		// Type 2, 3 or 4 picks the name and becomes the unit's core type. Because the first unit's
		// core is not 0 or 1, Drop moves these bodies with NextFruitFormDrop1.
		int iRand = random.nextInt(3)+2;
		String strName = "";
		if(iRand == 2) strName = "ns";
		if(iRand == 3) strName = "bz";
		if(iRand == 4) strName = "dl";
		// One unit at offset (0,0). TakeClick treats origin units specially, and here the unit's
		// diameter equals the shape's core scope.
		jlFruitForm.m_jlFruitUnitList.insertFruit(strName,0,0,iDiameter,iRand);
		jlFruitForm.m_strName = strName;//果实的名称
		jlFruitForm.m_iCoreScope = iDiameter;//核心范围(用于碰撞的半径，即基础图象直径)
		jlFruitForm.m_iMedianX=0;//中心点移线坐标
		jlFruitForm.m_iMedianY=0;//中心点移线坐标
		m_jlFruitList.insertFruitForm(jlFruitForm);
		return true;
	}
	
	/**
	 * 读取关卡文件
	 */
	boolean ReadCheckpoint(String strPath)
	{
		// Reads a level file of 16-byte records, each four big-endian ints: column, row, size in
		// half units, type. Each record becomes a one-unit shape. Returns true after reading to
		// the end, and false if the file is absent or an IOException occurs.
		File checkpointFile = new File(strPath);
		if(checkpointFile.exists())
		{
			try (FileInputStream inputStream = new FileInputStream(checkpointFile)) {
				byte data[] = new byte[4];
				int iNo = 0;//列号
				int iArrange = 0;//行号
				int iLeftAndRight=0;//左右位置
				int iType = 0;//图象类型
				// The loop stops when a record's first int hits end of stream. If a later field
				// hits end of stream, the value from the previous record is kept.
				while((inputStream.read(data))!=-1) //读取数据一个Int数据
				{
					iNo = ByteToInt(data);
					if((inputStream.read(data))!=-1)
					{
						iArrange = ByteToInt(data);
					}
					if((inputStream.read(data))!=-1)
					{
						iLeftAndRight = ByteToInt(data);
					}
					if((inputStream.read(data))!=-1)
					{
						iType = ByteToInt(data);
					}
					// Rows above m_iArrangeMax would sit above the top of the screen, so those
					// records are skipped.
					if(m_iArrangeMax < iArrange) continue;
					
					// Half-unit grid with y counted up from the bottom. With a 154 px unit, column
					// 3 gives x = 38 + 3*77 = 269, and row 2 gives y = height - (38 + 154) =
					// height - 192.
					int iFruitX = m_iUnitDiameterSize/4+iNo*(m_iUnitDiameterSize/2);//形成中心X坐标
					int iFruitY = m_iScreenHeight-(m_iUnitDiameterSize/4+iArrange*(m_iUnitDiameterSize/2));//形成中心Y坐标
					// The size field is in half units: 2 becomes 154 px here. It is used as both
					// the unit diameter and the shape's core scope.
					iLeftAndRight = iLeftAndRight*(m_iUnitDiameterSize/2);
					String strName = "";
					// Any type other than 2, 3 or 4 leaves the name empty. Drawing takes the
					// name's first character, so the unit must not be drawn with an empty name.
					if(iType == 2) strName = "ns";
					if(iType == 3) strName = "bz";
					if(iType == 4) strName = "dl";
					JLFruitForm jlFruitForm = new JLFruitForm();
					jlFruitForm.m_iFruitX = iFruitX;//形成中心X坐标
					jlFruitForm.m_iFruitY = iFruitY;//形成中心Y坐标
					jlFruitForm.m_jlFruitUnitList.insertFruit(strName,0,0,iLeftAndRight,iType);
					jlFruitForm.m_strName = strName;//果实的名称
					jlFruitForm.m_iCoreScope = iLeftAndRight;//核心范围(用于碰撞的半径，即基础图象直径)
					jlFruitForm.m_iMedianX=0;//中心点移线坐标
					jlFruitForm.m_iMedianY=0;//中心点移线坐标
					m_jlFruitList.insertFruitForm(jlFruitForm);
				}
				return true;
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}
	
	/**
	 * 显示背景
	 */
	void DrawBackDrop(Canvas canvas)
	{
		// Held for the whole draw so Drop cannot unlink a shape from m_jlFruitList while this
		// walks it.
		synchronized(m_bLock)
		{//同步锁
			Paint paint = new Paint();
			//先将每个果实的空间大小改变
			//先找出果实面积，以果实面积为准画果实
			OutDrawUnit();
			OrderUnitDiameterSize1();
			// First pass draws, for every shape, the halo and the per-unit underlays. The second
			// pass puts unit images on top, so no shape's underlay covers another shape's units.
			SLFruitFormList slFruitFormList = m_jlFruitList.m_slBegin;
			Rect srcR;
			Rect dstR;
			while(slFruitFormList != null)
			{
				// Halo behind the whole shape, chosen by state: ended, deleted, or a brief flash
				// after a bounce.
				if(slFruitFormList.jlFruitForm.m_bEnd)
				{
					SLUnitBitmap slUnitBitmap = m_jlBasicBitmapList.GetBitmap("plq");
					if(slUnitBitmap != null)
					{
						int iX = slFruitFormList.jlFruitForm.m_iFruitX+slFruitFormList.jlFruitForm.m_iMedianX;
						int iY = slFruitFormList.jlFruitForm.m_iFruitY+slFruitFormList.jlFruitForm.m_iMedianY;
						// The halo is the core scope enlarged by 60/260, and iW is half of that.
						// For 154 px: 154*60/260 = 35, so iW = (154+35)/2 = 94 and the square is
						// 188 px.
						int iW = (slFruitFormList.jlFruitForm.m_iCoreScope+(slFruitFormList.jlFruitForm.m_iCoreScope*60/(300-40)))/2;
						dstR = new Rect(iX-iW,iY-iW,iX+iW,iY+iW);
						srcR = new Rect(0,0,slUnitBitmap.bitMap.getWidth(),slUnitBitmap.bitMap.getHeight()); //许多代码相似之处
						canvas.drawBitmap(slUnitBitmap.bitMap, srcR, dstR, paint);
					}
				}else if(slFruitFormList.jlFruitForm.m_bDelete){
					SLUnitBitmap slUnitBitmap = m_jlBasicBitmapList.GetBitmap("phq");
					if(slUnitBitmap != null)
					{
						int iX = slFruitFormList.jlFruitForm.m_iFruitX+slFruitFormList.jlFruitForm.m_iMedianX;
						int iY = slFruitFormList.jlFruitForm.m_iFruitY+slFruitFormList.jlFruitForm.m_iMedianY;
						int iW = (slFruitFormList.jlFruitForm.m_iCoreScope+(slFruitFormList.jlFruitForm.m_iCoreScope*60/(300-40)))/2;
						dstR = new Rect(iX-iW,iY-iW,iX+iW,iY+iW);
						srcR = new Rect(0,0,slUnitBitmap.bitMap.getWidth(),slUnitBitmap.bitMap.getHeight()); //许多代码相似之处
						canvas.drawBitmap(slUnitBitmap.bitMap, srcR, dstR, paint);
					}
				}else{
					// Normal shapes flash the halo while the counter climbs from 0. It is drawn at
					// counts 1 through 8, then the counter stops at 9. NextFruitFormDrop sets 10
					// while moving and resets it to 0 on a bounce, which restarts the flash.
					if(slFruitFormList.jlFruitForm.m_iShowCoreTime < 9)
					{
						slFruitFormList.jlFruitForm.m_iShowCoreTime += 1;
						if(slFruitFormList.jlFruitForm.m_iShowCoreTime < 9)
						{
							SLUnitBitmap slUnitBitmap = m_jlBasicBitmapList.GetBitmap("plq");
							if(slUnitBitmap != null)
							{
								int iX = slFruitFormList.jlFruitForm.m_iFruitX+slFruitFormList.jlFruitForm.m_iMedianX;
								int iY = slFruitFormList.jlFruitForm.m_iFruitY+slFruitFormList.jlFruitForm.m_iMedianY;
								int iW = (slFruitFormList.jlFruitForm.m_iCoreScope+(slFruitFormList.jlFruitForm.m_iCoreScope*60/(300-40)))/2;
								dstR = new Rect(iX-iW,iY-iW,iX+iW,iY+iW);
								srcR = new Rect(0,0,slUnitBitmap.bitMap.getWidth(),slUnitBitmap.bitMap.getHeight()); //许多代码相似之处
								canvas.drawBitmap(slUnitBitmap.bitMap, srcR, dstR, paint);
							}
						}
					}
				}
				SLFruitUnitList slFruitUnitList = slFruitFormList.jlFruitForm.m_jlFruitUnitList.m_slBegin;
				while(slFruitUnitList != null)
				{
					// Skips units clipped to zero or with their centre at or past the left, right
					// or bottom edge. Units above the top are not skipped here.
					if(slFruitUnitList.iDrawX <= 0 || slFruitUnitList.iDrawX >= m_iScreenWidth || slFruitUnitList.iDrawY >= m_iScreenHeight ||
							slFruitUnitList.iDrawDiameter <= 0)//如果位置在外面则不需画
					{
						slFruitUnitList = slFruitUnitList.next;
						continue;
					}
					SLUnitBitmap slUnitBitmap = null;
					int iX = slFruitUnitList.iDrawX;
					int iY = slFruitUnitList.iDrawY;
					// Same 60/260 enlargement as the halo, so underlays extend beyond the unit
					// image.
					int iW=(slFruitUnitList.iDrawDiameter+(slFruitUnitList.iDrawDiameter*60/(300-40)))/2;
					dstR = new Rect(iX-iW,iY-iW,iX+iW,iY+iW);
					// Underlay keys are the unit name's first character plus a suffix, so every
					// unit name needs at least one character.
					char cFirst = slFruitUnitList.strName.charAt(0);
					if(slFruitFormList.jlFruitForm.m_bEnd)
					{
						slUnitBitmap = m_jlBasicBitmapList.GetBitmap(cFirst+"pqq");
						if(slUnitBitmap != null)
						{
							//画底面
							srcR = new Rect(0,0,slUnitBitmap.bitMap.getWidth(),slUnitBitmap.bitMap.getHeight()); //许多代码相似之处
							canvas.drawBitmap(slUnitBitmap.bitMap, srcR, dstR, paint);
						}
					}else if(slFruitFormList.jlFruitForm.m_bDelete){
						// In a deleted shape, centre units keep the ended-style underlay and the
						// rest get the other suffix.
						if(slFruitUnitList.bCenter)//画中心的效果底
						{
							slUnitBitmap = m_jlBasicBitmapList.GetBitmap(cFirst+"pqq");
							if(slUnitBitmap != null)
							{
								//画底面
								srcR = new Rect(0,0,slUnitBitmap.bitMap.getWidth(),slUnitBitmap.bitMap.getHeight()); //许多代码相似之处
								canvas.drawBitmap(slUnitBitmap.bitMap, srcR, dstR, paint);
							}
						}else{
							slUnitBitmap = m_jlBasicBitmapList.GetBitmap(cFirst+"phq");
							if(slUnitBitmap != null)
							{
								//画底面
								srcR = new Rect(0,0,slUnitBitmap.bitMap.getWidth(),slUnitBitmap.bitMap.getHeight()); //许多代码相似之处
								canvas.drawBitmap(slUnitBitmap.bitMap, srcR, dstR, paint);
							}
						}
					}else{
						// iCore picks the underlay. Cores 1 and 0 use name-based keys, while 2, 3
						// and 4 use fixed keys shared by all shapes.
						if(slFruitUnitList.iCore == 1)//画中心
						{
							slUnitBitmap = m_jlBasicBitmapList.GetBitmap(cFirst+"plq");
							if(slUnitBitmap != null)
							{
								//画底面
								srcR = new Rect(0,0,slUnitBitmap.bitMap.getWidth(),slUnitBitmap.bitMap.getHeight()); //许多代码相似之处
								canvas.drawBitmap(slUnitBitmap.bitMap, srcR, dstR, paint);
							}
						}else if(slFruitUnitList.iCore == 0){
							slUnitBitmap = m_jlBasicBitmapList.GetBitmap(cFirst+"pbq");
							if(slUnitBitmap != null)
							{
								//画底面
								srcR = new Rect(0,0,slUnitBitmap.bitMap.getWidth(),slUnitBitmap.bitMap.getHeight()); //许多代码相似之处
								canvas.drawBitmap(slUnitBitmap.bitMap, srcR, dstR, paint);
							}
						}else if(slFruitUnitList.iCore == 2){
							slUnitBitmap = m_jlBasicBitmapList.GetBitmap("yplq");
							if(slUnitBitmap != null)
							{
								//画底面
								srcR = new Rect(0,0,slUnitBitmap.bitMap.getWidth(),slUnitBitmap.bitMap.getHeight()); //许多代码相似之处
								canvas.drawBitmap(slUnitBitmap.bitMap, srcR, dstR, paint);
							}
						}else if(slFruitUnitList.iCore == 3){
							slUnitBitmap = m_jlBasicBitmapList.GetBitmap("fplq");
							if(slUnitBitmap != null)
							{
								//画底面
								srcR = new Rect(0,0,slUnitBitmap.bitMap.getWidth(),slUnitBitmap.bitMap.getHeight()); //许多代码相似之处
								canvas.drawBitmap(slUnitBitmap.bitMap, srcR, dstR, paint);
							}
						}else if(slFruitUnitList.iCore == 4){
							slUnitBitmap = m_jlBasicBitmapList.GetBitmap("splq");
							if(slUnitBitmap != null)
							{
								//画底面
								srcR = new Rect(0,0,slUnitBitmap.bitMap.getWidth(),slUnitBitmap.bitMap.getHeight()); //许多代码相似之处
								canvas.drawBitmap(slUnitBitmap.bitMap, srcR, dstR, paint);
							}
						}
					}
					slFruitUnitList = slFruitUnitList.next;
				}
				slFruitFormList = slFruitFormList.next;
			}
			
			// Second pass: unit images, then a state overlay using the same rules as the
			// underlays, all drawn in the same destination square.
			slFruitFormList = m_jlFruitList.m_slBegin;
			while(slFruitFormList != null)
			{
				SLFruitUnitList slFruitUnitList = slFruitFormList.jlFruitForm.m_jlFruitUnitList.m_slBegin;
				while(slFruitUnitList != null)
				{
					if(slFruitUnitList.iDrawX <= 0 || slFruitUnitList.iDrawX >= m_iScreenWidth || slFruitUnitList.iDrawY >= m_iScreenHeight ||
							slFruitUnitList.iDrawDiameter <= 0)//如果位置在外面则不需画
					{
						slFruitUnitList = slFruitUnitList.next;
						continue;
					}
					SLUnitBitmap slUnitBitmap = null;
					int iX = slFruitUnitList.iDrawX;
					int iY = slFruitUnitList.iDrawY;
					// The unit image is enlarged by 20/220. For a 154 px unit: 154*20/220 = 14, so
					// iW = (154+14)/2 = 84.
					int iW=(slFruitUnitList.iDrawDiameter+(slFruitUnitList.iDrawDiameter*20/(240-20)))/2;
					dstR = new Rect(iX-iW,iY-iW,iX+iW,iY+iW);
					slUnitBitmap = m_jlBasicBitmapList.GetBitmap(slFruitUnitList.strName);
					if(slUnitBitmap != null)
					{
						//果实的每一个单元
						//画底面
						srcR = new Rect(0,0,slUnitBitmap.bitMap.getWidth(),slUnitBitmap.bitMap.getHeight()); //许多代码相似之处
						canvas.drawBitmap(slUnitBitmap.bitMap, srcR, dstR, paint);
					}
					char cFirst = slFruitUnitList.strName.charAt(0);
					if(slFruitFormList.jlFruitForm.m_bEnd)
					{
						slUnitBitmap = m_jlBasicBitmapList.GetBitmap(cFirst+"pq");
						if(slUnitBitmap != null)
						{
							//画底面
							srcR = new Rect(0,0,slUnitBitmap.bitMap.getWidth(),slUnitBitmap.bitMap.getHeight()); //许多代码相似之处
							canvas.drawBitmap(slUnitBitmap.bitMap, srcR, dstR, paint);
						}
					}else if(slFruitFormList.jlFruitForm.m_bDelete){
						if(slFruitUnitList.bCenter)//画中心的效果底
						{
							slUnitBitmap = m_jlBasicBitmapList.GetBitmap(cFirst+"pq");
							if(slUnitBitmap != null)
							{
								//画底面
								srcR = new Rect(0,0,slUnitBitmap.bitMap.getWidth(),slUnitBitmap.bitMap.getHeight()); //许多代码相似之处
								canvas.drawBitmap(slUnitBitmap.bitMap, srcR, dstR, paint);
							}
						}else{
							slUnitBitmap = m_jlBasicBitmapList.GetBitmap(cFirst+"ph");
							if(slUnitBitmap != null)
							{
								//画底面
								srcR = new Rect(0,0,slUnitBitmap.bitMap.getWidth(),slUnitBitmap.bitMap.getHeight()); //许多代码相似之处
								canvas.drawBitmap(slUnitBitmap.bitMap, srcR, dstR, paint);
							}
						}
					}else{
						if(slFruitUnitList.iCore == 1)//画中心
						{
							slUnitBitmap = m_jlBasicBitmapList.GetBitmap(cFirst+"pl");
							if(slUnitBitmap != null)
							{
								//画底面
								srcR = new Rect(0,0,slUnitBitmap.bitMap.getWidth(),slUnitBitmap.bitMap.getHeight()); //许多代码相似之处
								canvas.drawBitmap(slUnitBitmap.bitMap, srcR, dstR, paint);
							}
						}else if(slFruitUnitList.iCore == 0){
							slUnitBitmap = m_jlBasicBitmapList.GetBitmap(cFirst+"pb");
							if(slUnitBitmap != null)
							{
								//画底面
								srcR = new Rect(0,0,slUnitBitmap.bitMap.getWidth(),slUnitBitmap.bitMap.getHeight()); //许多代码相似之处
								canvas.drawBitmap(slUnitBitmap.bitMap, srcR, dstR, paint);
							}
						}else if(slFruitUnitList.iCore == 2){
							slUnitBitmap = m_jlBasicBitmapList.GetBitmap("ypl");
							if(slUnitBitmap != null)
							{
								//画底面
								srcR = new Rect(0,0,slUnitBitmap.bitMap.getWidth(),slUnitBitmap.bitMap.getHeight()); //许多代码相似之处
								canvas.drawBitmap(slUnitBitmap.bitMap, srcR, dstR, paint);
							}
						}else if(slFruitUnitList.iCore == 3){
							slUnitBitmap = m_jlBasicBitmapList.GetBitmap("fpl");
							if(slUnitBitmap != null)
							{
								//画底面
								srcR = new Rect(0,0,slUnitBitmap.bitMap.getWidth(),slUnitBitmap.bitMap.getHeight()); //许多代码相似之处
								canvas.drawBitmap(slUnitBitmap.bitMap, srcR, dstR, paint);
							}
						}else if(slFruitUnitList.iCore == 4){
							slUnitBitmap = m_jlBasicBitmapList.GetBitmap("spl");
							if(slUnitBitmap != null)
							{
								//画底面
								srcR = new Rect(0,0,slUnitBitmap.bitMap.getWidth(),slUnitBitmap.bitMap.getHeight()); //许多代码相似之处
								canvas.drawBitmap(slUnitBitmap.bitMap, srcR, dstR, paint);
							}
						}
					}
					slFruitUnitList = slFruitUnitList.next;
				}
				slFruitFormList = slFruitFormList.next;
			}
			//====================画图完毕
		}
	}
	/**
	 * 为同一小方格的所有小单元缩小，以不影响碰撞检测(减少边缘情况)
	 */
	void OrderUnitDiameterSize1()
	{
		// Scans the grid row by row and left to right, settling every unit. When UnitMoveMap moves
		// a unit into an earlier cell, the scan jumps back to that cell so it is processed again
		// in its new neighbourhood.
		for(int m=0;m<m_iMapArrange;m++)
		{
			for(int j=0;j<m_iMapLine;j++)
			{
				SLUnitDataList slUnitDataList = m_jlUnitMap[j][m].m_slBegin;
				while(slUnitDataList != null)
				{
					// Marks the current cell. UnitMoveMap only overwrites it with a cell earlier
					// in scan order, so a change here means a step back is needed.
					m_iMoveMapX = j;
					m_iMoveMapY = m;
					SLFruitUnitList slFruitUnitList = slUnitDataList.slUnit;
					OrderDiameterSize(slUnitDataList,j,m);
					UnitMoveMap(slUnitDataList,j,m);
					// After the jump the list restarts from the head of the earlier cell. When
					// that list runs out, the inner for loop advances j from there as usual.
					if(m_iMoveMapX != j || m_iMoveMapY != m)
					{
						//单元移到了更靠前的方格，从该方格重新处理
						m = m_iMoveMapY;
						j = m_iMoveMapX;
						slUnitDataList = m_jlUnitMap[j][m].m_slBegin;
					}else{
						slUnitDataList = slUnitDataList.next;
					}
				}
			}
		}
	}
	/**
	 * Settles one unit. It clips the unit's circle to the screen by shrinking it, drops it below a
	 * quarter unit, then resolves overlaps with units in the 3x3 surrounding cells, refiling moved
	 * neighbours. Returns true if any overlap was found.
	 */
	boolean OrderDiameterSize(SLUnitDataList slUnitDataList,int j,int m)
	{
		boolean bOrder = false;
		SLFruitUnitList slFruitUnitList = slUnitDataList.slUnit;
		if(slFruitUnitList.iDrawDiameter > 0)//如果位置在外面则不需画
		{
			//按屏幕来碰撞
			if(slFruitUnitList.iDrawX < slFruitUnitList.iDrawDiameter/2)
			{
				// Left clip example: d = 100 at x = 30. The diameter becomes 100 - (50 - 30) = 80,
				// then x += 40 - 30, giving 40, so the circle spans 0..80.
				slFruitUnitList.iDrawDiameter -= (slFruitUnitList.iDrawDiameter/2-slFruitUnitList.iDrawX);
				slFruitUnitList.iDrawX += (slFruitUnitList.iDrawDiameter/2-slFruitUnitList.iDrawX);
			}
			else if(slFruitUnitList.iDrawX > m_iScreenWidth-slFruitUnitList.iDrawDiameter/2)
			{
				// Right clip example: width 1080, x = 1060, d = 100. The diameter becomes 20 + 50
				// = 70, then x -= 35 - 20, giving 1045, so the circle ends at the edge.
				slFruitUnitList.iDrawDiameter = (m_iScreenWidth-slFruitUnitList.iDrawX)+slFruitUnitList.iDrawDiameter/2;
				slFruitUnitList.iDrawX -= (slFruitUnitList.iDrawDiameter/2-(m_iScreenWidth-slFruitUnitList.iDrawX));
			}
			if(slFruitUnitList.iDrawY > m_iScreenHeight-slFruitUnitList.iDrawDiameter/2)
			{
				slFruitUnitList.iDrawDiameter = (m_iScreenHeight-slFruitUnitList.iDrawY)+slFruitUnitList.iDrawDiameter/2;
				slFruitUnitList.iDrawY -= (slFruitUnitList.iDrawDiameter/2-(m_iScreenHeight-slFruitUnitList.iDrawY));
			}else if(slFruitUnitList.iDrawY < slFruitUnitList.iDrawDiameter/2){
				slFruitUnitList.iDrawDiameter -= (slFruitUnitList.iDrawDiameter/2-slFruitUnitList.iDrawY);
				slFruitUnitList.iDrawY += (slFruitUnitList.iDrawDiameter/2-slFruitUnitList.iDrawY);
			}
			// A unit clipped below a quarter unit gets diameter 0. Drawing, neighbour checks and
			// OrderDiameter all skip zero-size units.
			if(slFruitUnitList.iDrawDiameter < (m_iUnitDiameterSize/4))//如果位置在外面则不需画
			{
				slFruitUnitList.iDrawDiameter = 0;
			}
		}
		if(slFruitUnitList.iDrawDiameter > 0)
		{
			for(int m1=-1;m1<=1;m1++)
			{
				for(int j1=-1;j1<=1;j1++)
				{
					// Neighbour cells outside the grid are skipped, so edge cells check fewer
					// neighbours.
					if(j+j1 < 0 || j+j1 >= m_iMapLine || m+m1 < 0 || m+m1 >= m_iMapArrange) continue;
					if(m_jlUnitMap[j+j1][m+m1].m_slBegin != null)
					{
						SLUnitDataList slUnitDataList1 = m_jlUnitMap[j+j1][m+m1].m_slBegin;
						while(slUnitDataList1 != null)
						{
							// The next link is saved first, because UnitMoveMap may unlink
							// slUnitDataList1 from this cell.
							SLUnitDataList slUnitDataList2 = slUnitDataList1.next;
							if(slUnitDataList1.slUnit != slFruitUnitList)
							{
								if(slFruitUnitList.iDrawDiameter < (m_iUnitDiameterSize/4))//太小了就不要了
								{
									slFruitUnitList.iDrawDiameter = 0;
								}
								if(slUnitDataList1.slUnit.iDrawDiameter < (m_iUnitDiameterSize/4))//太小了就不要了
								{
									slUnitDataList1.slUnit.iDrawDiameter = 0;
								}
								if(slUnitDataList1.slUnit.iDrawDiameter > 0 && slFruitUnitList.iDrawDiameter > 0)
								{
									if(TwoPointKnock(new Point(slUnitDataList1.slUnit.iDrawX,slUnitDataList1.slUnit.iDrawY),
											new Point(slFruitUnitList.iDrawX,slFruitUnitList.iDrawY),
											slUnitDataList1.slUnit.iDrawDiameter/2+slFruitUnitList.iDrawDiameter/2))
									{
										//=========碰撞到果实
										OrderDiameter(slFruitUnitList,slUnitDataList1.slUnit);//将碰撞的半径大小进行排序
										// OrderDiameter leaves two units with cores 2 to 4 as they
										// are, so only a pair with a core 0 or 1 unit asks again.
										if(slFruitUnitList.iCore < 2 || slUnitDataList1.slUnit.iCore < 2) bOrder = true;
										// The neighbour may have been pushed across a cell border,
										// so it is refiled right away to keep later lookups
										// correct.
										UnitMoveMap(slUnitDataList1,j+j1,m+m1);//碰撞的对象可能已经移至其它位置了
									}
								}
							}
							slUnitDataList1 = slUnitDataList2;
						}
					}
				}
			}
			// Sizes and positions changed, so the whole clip and neighbour check runs again until
			// a pass finds no overlap that OrderDiameter settles.
			if(bOrder) OrderDiameterSize(slUnitDataList,j,m);//果实直径改变了，重新再跑一次
		}
		return bOrder;
	}
	/**
	 * 重新确定果实单元的半径大小
	 */
	void OrderDiameter(SLFruitUnitList slFruitUnitList1,SLFruitUnitList slFruitUnitList2)
	{
		//圆心距(两个圆心的直线距离)
		if(slFruitUnitList2 != null && slFruitUnitList2.iDrawDiameter > 0 &&
				slFruitUnitList1.iDrawDiameter > 0)
		{
			// Splits the overlap between two units by core type. The compound assignments truncate
			// the double results back to int pixels.
			double iDistance = Math.sqrt((slFruitUnitList1.iDrawX-slFruitUnitList2.iDrawX)*(slFruitUnitList1.iDrawX-slFruitUnitList2.iDrawX)+
					(slFruitUnitList1.iDrawY-slFruitUnitList2.iDrawY)*(slFruitUnitList1.iDrawY-slFruitUnitList2.iDrawY));
			//两个半径之和 -  圆心距 = 重叠距离(一定大于0)
			double iOverlapRadius = slFruitUnitList1.iDrawDiameter/2.0 +slFruitUnitList2.iDrawDiameter/2.0 - iDistance;
			// If unit 1 is a core 0/1 unit and unit 2 is not, unit 1 alone gives up the whole
			// overlap plus one pixel and moves away by half the overlap. For d1 = d2 = 100 at
			// distance 80, the overlap is 20, unit 1 becomes 79 and it shifts 10 px.
			if(slFruitUnitList1.iCore == 0 || slFruitUnitList1.iCore == 1){
				if(slFruitUnitList2.iCore != 0 && slFruitUnitList2.iCore != 1)//对方的核为一个其它单元
				{
					//重叠的部分全部由自身减小
					slFruitUnitList1.iDrawDiameter -= iOverlapRadius;
					slFruitUnitList1.iDrawDiameter -= 1;
					slFruitUnitList1.iDrawX += ((slFruitUnitList1.iDrawX-slFruitUnitList2.iDrawX)*iOverlapRadius/iDistance/2);
					slFruitUnitList1.iDrawY += ((slFruitUnitList1.iDrawY-slFruitUnitList2.iDrawY)*iOverlapRadius/iDistance/2);
				}else{//两个都是中心星
					//两个星碰撞到一起，谁大谁就变得更大
					double iSizeRatio1 = slFruitUnitList1.iDrawDiameter/(double)(slFruitUnitList1.iDrawDiameter+slFruitUnitList2.iDrawDiameter);
					double iSizeRatio2 = slFruitUnitList2.iDrawDiameter/(double)(slFruitUnitList1.iDrawDiameter+slFruitUnitList2.iDrawDiameter);
					//重叠的部分send给大的，小的减小
					slFruitUnitList1.iDrawDiameter -= ((iOverlapRadius*iSizeRatio1)*1/4);
					slFruitUnitList1.iDrawDiameter -= 1;
					slFruitUnitList1.iDrawX += ((slFruitUnitList1.iDrawX-slFruitUnitList2.iDrawX)*iOverlapRadius/iDistance*iSizeRatio1*2/8);
					slFruitUnitList1.iDrawY += ((slFruitUnitList1.iDrawY-slFruitUnitList2.iDrawY)*iOverlapRadius/iDistance*iSizeRatio1*2/8);
					slFruitUnitList2.iDrawDiameter -= (iOverlapRadius*iSizeRatio2);
					slFruitUnitList2.iDrawDiameter -= 1;
					slFruitUnitList2.iDrawX += ((slFruitUnitList2.iDrawX-slFruitUnitList1.iDrawX)*iOverlapRadius/iDistance*iSizeRatio2/2);
					slFruitUnitList2.iDrawY += ((slFruitUnitList2.iDrawY-slFruitUnitList1.iDrawY)*iOverlapRadius/iDistance*iSizeRatio2/2);
				}
			}
			// Mirror case: a core 0/1 unit 2 against a core 2, 3 or 4 unit 1 takes the whole
			// overlap itself. Two units with cores 2 to 4 are left unchanged.
			if(slFruitUnitList2.iCore == 0 || slFruitUnitList2.iCore == 1){
				if(slFruitUnitList1.iCore == 2 || slFruitUnitList1.iCore == 3 || slFruitUnitList1.iCore == 4)//自身的核为一个其它单元
				{
					//重叠的部分send给小的
					slFruitUnitList2.iDrawDiameter -= iOverlapRadius;
					slFruitUnitList2.iDrawDiameter -= 1;
					slFruitUnitList2.iDrawX += ((slFruitUnitList2.iDrawX-slFruitUnitList1.iDrawX)*iOverlapRadius/iDistance/2);
					slFruitUnitList2.iDrawY += ((slFruitUnitList2.iDrawY-slFruitUnitList1.iDrawY)*iOverlapRadius/iDistance/2);
				}
			}
		}
	}
	/**
	 * 更新每个水果单元在地图上的位置
	 */
	boolean UnitMoveMap(SLUnitDataList slUnitDataList,int j,int m)
	{
		// Refiles a unit whose centre has crossed into another cell. Returns true only when it was
		// moved into a cell inside the grid.
		SLFruitUnitList slFruitUnitList =slUnitDataList.slUnit;
		// The cell comes from integer division. Because Java truncates toward zero, a coordinate
		// between -unit and 0 still maps to column or row 0.
		int j1 = slFruitUnitList.iDrawX/m_iUnitDiameterSize;
		int m1 = slFruitUnitList.iDrawY/m_iUnitDiameterSize;
		if(j1 != j || m1 != m)
		{
			// The unit leaves the old cell's list before anything else, so it is never listed
			// twice.
			m_jlUnitMap[j][m].DeleteData(slUnitDataList);
			if(j1 >= 0 && j1 < m_iMapLine && m1 >= 0 && m1 < m_iMapArrange)
			{
				m_jlUnitMap[j1][m1].InsertData(slFruitUnitList);
				// Keeps m_iMoveMapX/Y at the earliest cell in scan order that any unit moved into,
				// which OrderUnitDiameterSize1 uses to step back.
				if(m1 < m_iMoveMapY)
				{
					m_iMoveMapX = j1;
					m_iMoveMapY = m1;
				}else if(m1 == m_iMoveMapY && j1 < m_iMoveMapX){
					m_iMoveMapX = j1;
					m_iMoveMapY = m1;
				}
				return true;
			}else{
				//超出边界去除
				slFruitUnitList.iDrawDiameter = 0;
			}
		}
		return false;
	}
	/**
	 * 为所有小单元缩小，以不影响碰撞检测(减少边缘情况)
	 */
	void OrderUnitDiameterSize()
	{
		// Settles overlaps across the whole shape list without the grid, using BubbleIntersect. It
		// repeats full passes until one finds no overlap. This rescans every pair each pass,
		// unlike the cell-based OrderUnitDiameterSize1.
		boolean bOrder = true;
		while(bOrder)
		{
			SLFruitFormList slFruitFormList = m_jlFruitList.m_slBegin;
			bOrder = false;
			while(slFruitFormList != null)
			{
				SLFruitUnitList slFruitUnitList = slFruitFormList.jlFruitForm.m_jlFruitUnitList.m_slBegin;
				while(slFruitUnitList != null)
				{
					if(slFruitUnitList.iDrawDiameter <= 0)//如果位置在外面则不需画
					{
						slFruitUnitList = slFruitUnitList.next;
						continue;
					}
					//按屏幕来碰撞
					
					if(slFruitUnitList.iDrawX < slFruitUnitList.iDrawDiameter/2)
					{
						slFruitUnitList.iDrawDiameter -= (slFruitUnitList.iDrawDiameter/2-slFruitUnitList.iDrawX);
						slFruitUnitList.iDrawX += (slFruitUnitList.iDrawDiameter/2-slFruitUnitList.iDrawX);
					}
					else if(slFruitUnitList.iDrawX > m_iScreenWidth-slFruitUnitList.iDrawDiameter/2)
					{
						slFruitUnitList.iDrawDiameter = (m_iScreenWidth-slFruitUnitList.iDrawX)+slFruitUnitList.iDrawDiameter/2;
						slFruitUnitList.iDrawX -= (slFruitUnitList.iDrawDiameter/2-(m_iScreenWidth-slFruitUnitList.iDrawX));
					}
					if(slFruitUnitList.iDrawY > m_iScreenHeight-slFruitUnitList.iDrawDiameter/2)
					{
						slFruitUnitList.iDrawDiameter = (m_iScreenHeight-slFruitUnitList.iDrawY)+slFruitUnitList.iDrawDiameter/2;
						slFruitUnitList.iDrawY -= (slFruitUnitList.iDrawDiameter/2-(m_iScreenHeight-slFruitUnitList.iDrawY));
					}else if(slFruitUnitList.iDrawY < slFruitUnitList.iDrawDiameter/2){
						slFruitUnitList.iDrawDiameter -= (slFruitUnitList.iDrawDiameter/2-slFruitUnitList.iDrawY);
						slFruitUnitList.iDrawY += (slFruitUnitList.iDrawDiameter/2-slFruitUnitList.iDrawY);
					}
					// Only core 0 and core 1 units are dropped for being small here, and the
					// threshold is a third of the unit's own base diameter rather than a quarter
					// unit.
					if(slFruitUnitList.iDrawDiameter < (slFruitUnitList.iDiameter/3) && 
							(slFruitUnitList.iCore == 0 || slFruitUnitList.iCore == 1))//太小了就不要了
					{
						slFruitUnitList.iDrawDiameter = 0;
					}
					
					//=========和其它果实碰撞
					if(slFruitUnitList.iDrawDiameter > 0)
					{
						SLFruitUnitList slFruitUnitList2 = BubbleIntersect(slFruitUnitList);
						if(slFruitUnitList2 != null)
						{
							//圆心距(两个圆心的直线距离)
							double iDistance = Math.sqrt((slFruitUnitList.iDrawX-slFruitUnitList2.iDrawX)*(slFruitUnitList.iDrawX-slFruitUnitList2.iDrawX)+
								(slFruitUnitList.iDrawY-slFruitUnitList2.iDrawY)*(slFruitUnitList.iDrawY-slFruitUnitList2.iDrawY));
							//两个半径之和 -  圆心距 = 重叠距离(一定大于0)
							double iOverlapRadius = slFruitUnitList.iDrawDiameter/2.0 +slFruitUnitList2.iDrawDiameter/2.0 - iDistance;
							
							// The larger of the pair reacts. A core 0 unit shrinks and moves by an
							// eighth of the overlap. A core 1 unit does the same while above two
							// thirds of a unit, otherwise it is pushed the full overlap and loses
							// only one pixel.
							if(slFruitUnitList.iDrawDiameter >= slFruitUnitList2.iDrawDiameter)//碰撞的地方哪个大？
							{
								if(slFruitUnitList.iCore == 0){
									//两个星碰撞到一起，谁大谁就变得更大
									//重叠的部分send给大的，小的减小
									slFruitUnitList.iDrawDiameter -= (iOverlapRadius/8);
									slFruitUnitList.iDrawDiameter -= 1;
									slFruitUnitList.iDrawX += ((slFruitUnitList.iDrawX-slFruitUnitList2.iDrawX)*iOverlapRadius/iDistance/8);
									slFruitUnitList.iDrawY += ((slFruitUnitList.iDrawY-slFruitUnitList2.iDrawY)*iOverlapRadius/iDistance/8);
									if(slFruitUnitList.iDrawDiameter < (slFruitUnitList.iDiameter/3))//太小了就不要了
									{
										slFruitUnitList.iDrawDiameter = 0;
									}
								}else if(slFruitUnitList.iCore == 1){
									if(slFruitUnitList.iDrawDiameter > (m_iUnitDiameterSize*2/3)){
										//两个星碰撞到一起，谁大谁就变得更大
										//重叠的部分send给大的，小的减小
										slFruitUnitList.iDrawDiameter -= (iOverlapRadius/8);
										slFruitUnitList.iDrawDiameter -= 1;
										slFruitUnitList.iDrawX += ((slFruitUnitList.iDrawX-slFruitUnitList2.iDrawX)*iOverlapRadius/iDistance/8);
										slFruitUnitList.iDrawY += ((slFruitUnitList.iDrawY-slFruitUnitList2.iDrawY)*iOverlapRadius/iDistance/8);
									}else{
										//太小了就不能变小了
										slFruitUnitList.iDrawX += ((slFruitUnitList.iDrawX-slFruitUnitList2.iDrawX)*iOverlapRadius/iDistance);
										slFruitUnitList.iDrawY += ((slFruitUnitList.iDrawY-slFruitUnitList2.iDrawY)*iOverlapRadius/iDistance);
										slFruitUnitList.iDrawDiameter -= 1;
									}
								}
							}else{//半径为小圆的重叠距离
								if(slFruitUnitList2.iCore == 0){
									//两个星碰撞到一起，谁大谁就变得更大
									//重叠的部分send给大的，小的减小
									slFruitUnitList2.iDrawDiameter -= (iOverlapRadius/8);
									slFruitUnitList2.iDrawDiameter -= 1;
									slFruitUnitList2.iDrawX -= ((slFruitUnitList.iDrawX-slFruitUnitList2.iDrawX)*iOverlapRadius/iDistance/8);
									slFruitUnitList2.iDrawY -= ((slFruitUnitList.iDrawY-slFruitUnitList2.iDrawY)*iOverlapRadius/iDistance/8);
									if(slFruitUnitList2.iDrawDiameter < (slFruitUnitList2.iDiameter/3))//太小了就不要了
									{
										slFruitUnitList2.iDrawDiameter = 0;
									}
								}else if(slFruitUnitList2.iCore == 1){
									if(slFruitUnitList2.iDrawDiameter > (m_iUnitDiameterSize*2/3))
									{
										//两个星碰撞到一起，谁大谁就变得更大
										//重叠的部分send给大的，小的减小
										slFruitUnitList2.iDrawDiameter -= (iOverlapRadius/4);
										slFruitUnitList2.iDrawDiameter -= 1;
										slFruitUnitList2.iDrawX -= ((slFruitUnitList.iDrawX-slFruitUnitList2.iDrawX)*iOverlapRadius/iDistance/8);
										slFruitUnitList2.iDrawY -= ((slFruitUnitList.iDrawY-slFruitUnitList2.iDrawY)*iOverlapRadius/iDistance/8);
									}else{
										//太小了就不能变小了
										slFruitUnitList2.iDrawX -= ((slFruitUnitList.iDrawX-slFruitUnitList2.iDrawX)*iOverlapRadius/iDistance);
										slFruitUnitList2.iDrawY -= ((slFruitUnitList.iDrawY-slFruitUnitList2.iDrawY)*iOverlapRadius/iDistance);
										slFruitUnitList2.iDrawDiameter -= 1;
									}
								}
							}
							// Then unit 1's own core type applies. Core 3 shrinks and backs off by
							// an eighth of the overlap, core 4 shrinks by twice the overlap, and
							// core 2 pushes the other unit back by the full overlap.
							if(slFruitUnitList.iCore == 3)//顶飞碰撞到的果实然后自己飞远
							{
								//两个星碰撞到一起，谁大谁就变得更大
								//重叠的部分send给大的，小的减小
								slFruitUnitList.iDrawDiameter -= (iOverlapRadius/8);
								slFruitUnitList.iDrawDiameter -= 1;
								slFruitUnitList.iDrawX += ((slFruitUnitList.iDrawX-slFruitUnitList2.iDrawX)*iOverlapRadius/iDistance/8);
								slFruitUnitList.iDrawY += ((slFruitUnitList.iDrawY-slFruitUnitList2.iDrawY)*iOverlapRadius/iDistance/8);
								if(slFruitUnitList.iDrawDiameter < (slFruitUnitList.iDiameter/3))//太小了就不要了
								{
									slFruitUnitList.iDrawDiameter = 0;
								}
							}else if(slFruitUnitList.iCore == 4){//带刺碰撞到果实后自己减小
								slFruitUnitList.iDrawDiameter -= 2*iOverlapRadius;
								slFruitUnitList.iDrawDiameter -= 1;
							}else if(slFruitUnitList.iCore == 2){//平台跟水果碰撞了,这是被撞的水果后退
								//重叠的部分send给小的
								slFruitUnitList2.iDrawDiameter -= iOverlapRadius;
								slFruitUnitList2.iDrawDiameter -= 1;
								slFruitUnitList2.iDrawX -= ((slFruitUnitList.iDrawX-slFruitUnitList2.iDrawX)*iOverlapRadius/iDistance);
								slFruitUnitList2.iDrawY -= ((slFruitUnitList.iDrawY-slFruitUnitList2.iDrawY)*iOverlapRadius/iDistance);
							}
							// The same core-type rules are applied with the roles swapped for unit
							// 2.
							if(slFruitUnitList2.iCore == 3)//顶飞碰撞到的果实然后自己飞远
							{
								//两个星碰撞到一起，谁大谁就变得更大
								//重叠的部分send给大的，小的减小
								slFruitUnitList2.iDrawDiameter -= (iOverlapRadius/8);
								slFruitUnitList2.iDrawDiameter -= 1;
								slFruitUnitList2.iDrawX -= ((slFruitUnitList.iDrawX-slFruitUnitList2.iDrawX)*iOverlapRadius/iDistance/8);
								slFruitUnitList2.iDrawY -= ((slFruitUnitList.iDrawY-slFruitUnitList2.iDrawY)*iOverlapRadius/iDistance/8);
								if(slFruitUnitList2.iDrawDiameter < (slFruitUnitList2.iDiameter/3))//太小了就不要了
								{
									slFruitUnitList2.iDrawDiameter = 0;
								}
							}else if(slFruitUnitList2.iCore == 4){//带刺碰撞到果实后自己减小
								slFruitUnitList2.iDrawDiameter -= 2*iOverlapRadius;
								slFruitUnitList2.iDrawDiameter -= 1;
							}else if(slFruitUnitList2.iCore == 2){//平台跟水果碰撞了,这是被撞的水果后退
								//重叠的部分send给小的,半径为小圆的重叠距离
								slFruitUnitList.iDrawDiameter -= iOverlapRadius;
								slFruitUnitList.iDrawDiameter -= 1;
								slFruitUnitList.iDrawX += ((slFruitUnitList.iDrawX-slFruitUnitList2.iDrawX)*iOverlapRadius/iDistance);
								slFruitUnitList.iDrawY += ((slFruitUnitList.iDrawY-slFruitUnitList2.iDrawY)*iOverlapRadius/iDistance);
							}
							// Any overlap forces another full pass, since the changes may have
							// created new overlaps.
							bOrder = true;
						}
					}
					slFruitUnitList = slFruitUnitList.next;
				}
				slFruitFormList = slFruitFormList.next;
			}
		}
	}
	/**
	 * 查找与该单元重叠的其它单元
	 */
	SLFruitUnitList BubbleIntersect(SLFruitUnitList slFruitUnitList1)
	{
		// Returns the first unit in list order, from any shape including the unit's own, whose
		// circle overlaps the given unit's circle, or null if none does.
		SLFruitFormList slFruitFormList = m_jlFruitList.m_slBegin;
		//用圆心距来来判断，有没有重叠的圆就行
		while(slFruitFormList != null)
		{
			SLFruitUnitList slFruitUnitList = slFruitFormList.jlFruitForm.m_jlFruitUnitList.m_slBegin;
			int iDistanceRadius = 0;
			while(slFruitUnitList != null)
			{
				if(slFruitUnitList != slFruitUnitList1)
				{
					// Overlap means the truncated centre distance is strictly below the sum of the
					// halved draw diameters.
					iDistanceRadius = slFruitUnitList1.iDrawDiameter/2 + slFruitUnitList.iDrawDiameter/2;
					if(TwoPointKnock(new Point(slFruitUnitList1.iDrawX,slFruitUnitList1.iDrawY),new Point(slFruitUnitList.iDrawX,
							slFruitUnitList.iDrawY),iDistanceRadius))
					{
						return slFruitUnitList;
					}
				}
				slFruitUnitList = slFruitUnitList.next;
			}
			slFruitFormList = slFruitFormList.next;
		}
		return null;
	}
	
	/**
	 * 随机产生一个果实垂直下落
	 */
	void BornFruitForm(int iX,int iY)
	{
		// Spawns a falling copy of a random template at (iX, iY), scaled to the current unit size.
		// It does nothing when no templates exist or the template name is not one of the three
		// handled.
		if(m_jlFruitBasicDataList.m_iNo == 0) return;//没有基础果实不能产生
		//随机取一个基础果实
		Random random = new Random();
		// The index range is 1..m_iNo. SeekFruitBasicData may still return null, and then nothing
		// spawns.
		int iRand = random.nextInt(m_jlFruitBasicDataList.m_iNo)+1;
		JLFruitForm jlFruitForm = m_jlFruitBasicDataList.SeekFruitBasicData(iRand);
		if(jlFruitForm != null)
		{
			String strName = null;
			// For the three handled template names, a two-letter key from four choices gets a
			// digit 1..3 appended, for example "fh2". Any other name leaves strName null and skips
			// the spawn.
			if(jlFruitForm.m_strName == "s"){
				strName = ""; 
				iRand = random.nextInt(4)+1;
				if(iRand == 1) strName = "sm";
				else if(iRand == 2) strName = "sn";
				else if(iRand == 3) strName = "ss";
				else if(iRand == 4) strName = "st";
				iRand = random.nextInt(3)+1;
				strName += String.valueOf(iRand);
			}else if(jlFruitForm.m_strName == "f"){
				strName = ""; 
				iRand = random.nextInt(4)+1;
				if(iRand == 1) strName = "fg";
				else if(iRand == 2) strName = "fh";
				else if(iRand == 3) strName = "fy";
				else if(iRand == 4) strName = "fz";
				iRand = random.nextInt(3)+1;
				strName += String.valueOf(iRand);
			}else if(jlFruitForm.m_strName == "y"){
				strName = ""; 
				iRand = random.nextInt(4)+1;
				if(iRand == 1) strName = "yh";
				else if(iRand == 2) strName = "yj";
				else if(iRand == 3) strName = "yl";
				else if(iRand == 4) strName = "ys";
				iRand = random.nextInt(3)+1;
				strName += String.valueOf(iRand);
			}
			if(strName != null)
			{
				JLFruitForm jlNewFruitForm = new JLFruitForm();
				jlNewFruitForm.m_strName = strName;
				jlNewFruitForm.m_iFruitX = iX;//形成中心X坐标
				jlNewFruitForm.m_iFruitY = iY;//形成中心Y坐标
				// Starts falling fast, at 30 times the basic speed. Drop later caps the speed at
				// 40 times.
				jlNewFruitForm.m_iDown = m_iBasicSpeed*30;//下落速度
				iRand = random.nextInt(4);
				// iScale is a percentage applied to template offsets and diameters. With a 154 px
				// unit, unit/20 = 7, so iScale is 140, 147, 154 or 161, and a 100-wide template
				// unit becomes 140 to 161 px.
				int iScale = (m_iUnitDiameterSize-m_iUnitDiameterSize/20*2) + iRand*(m_iUnitDiameterSize/20);//根据比例来大小一下
				//根据比例算出中心点
				SLFruitUnitList slFruitUnitList = jlFruitForm.m_jlFruitUnitList.m_slBegin;
				int iMedianX = 0;//中心点移线坐标
				int iMedianY = 0;//中心点移线坐标
				int iTotalRadius = 0;//总半径
				while(slFruitUnitList != null)
				{
					// Builds a diameter-weighted centroid of the non-zero-core units. It becomes
					// m_iMedianX/Y, the pivot for rotation and the centre used in shape
					// collisions.
					if(slFruitUnitList.iCore != 0)
					{
						iMedianX += (slFruitUnitList.iStartX*iScale/100)*(slFruitUnitList.iDiameter*iScale/100);
						iMedianY += (slFruitUnitList.iStartY*iScale/100)*(slFruitUnitList.iDiameter*iScale/100);
						iTotalRadius += slFruitUnitList.iDiameter*iScale/100;
					}
					jlNewFruitForm.m_jlFruitUnitList.insertFruit(strName,(slFruitUnitList.iStartX*iScale/100),
							(slFruitUnitList.iStartY*iScale/100),(slFruitUnitList.iDiameter*iScale/100),slFruitUnitList.iCore);
					slFruitUnitList = slFruitUnitList.next;
				}
				// The template needs at least one unit with core not 0 and a non-zero scaled
				// diameter, or iTotalRadius is 0 and this divides by zero.
				jlNewFruitForm.m_iMedianX = iMedianX/iTotalRadius;//中心点移线坐标
				jlNewFruitForm.m_iMedianY = iMedianY/iTotalRadius;//中心点移线坐标
				// The core scope is 1.5 times the scale plus random quarters (1..5) for "s" or
				// fifths (1..4) otherwise. For example, scale 140 with "s" and 2 gives 70 + 140 +
				// 70 = 280.
				if(jlFruitForm.m_strName == "s"){
					iRand = random.nextInt(5)+1;
					jlNewFruitForm.m_iCoreScope = iScale/2 + iScale + iRand*iScale/4;//核心范围(用于碰撞的半径，即基础图象直径)
				}else{
					iRand = random.nextInt(4)+1;
					jlNewFruitForm.m_iCoreScope = iScale/2 + iScale + iRand*iScale/5;//核心范围(用于碰撞的半径，即基础图象直径)
				}
				m_jlFruitList.insertFruitForm(jlNewFruitForm);
			}
		}
	}
	/**
	 * 自动产生果实
	 */
	void BornFruitForm()
	{
		// Counts down between attempts. Each attempt targets the next of three points, all three
		// units above the screen top: the centre, two units from the left, and two units from the
		// right.
		if(m_iBornTime > 0) m_iBornTime-=1;
		else{
			m_iBornTime = 24;
			m_iBornNo += 1;
			int iX = 0;int iY = 0;
			if(m_iBornNo == 1){
				iX =m_iScreenWidth/2;iY = -m_iUnitDiameterSize*3;
				// A blocked spot waits 38 ticks instead of 24. The slot has already advanced, so
				// the next attempt tries a different point.
				if(IsBornFruitForm(iX,iY))
				{
					m_iBornTotal++;
					BornFruitForm(m_iScreenWidth/2,iY);
				}else m_iBornTime = 38;
			}else if(m_iBornNo == 2){
				iX =m_iUnitDiameterSize*2;iY = -m_iUnitDiameterSize*3;
				if(IsBornFruitForm(iX,iY))
				{
					m_iBornTotal++;
					BornFruitForm(m_iUnitDiameterSize*2,iY);
				}else m_iBornTime = 38;
			}else if(m_iBornNo == 3){
				iX = m_iScreenWidth-m_iUnitDiameterSize*2;iY = -m_iUnitDiameterSize*3;
				if(IsBornFruitForm(iX,iY))
				{
					m_iBornTotal++;
					BornFruitForm(m_iScreenWidth-m_iUnitDiameterSize*2,iY);
				}else m_iBornTime = 38;
			}
			
			// Wraps after slot 3 so the cycle restarts at the centre.
			if(m_iBornNo >= 3) m_iBornNo = 0;
		}
	}
	/**
	 * 判断是否要产生果实
	 * 是根据现有果实的位置判断的
	 */
	boolean IsBornFruitForm(int iCenX,int iCenY)
	{
		//下落果实的中心点
		Point centerPt = new Point(iCenX,iCenY);
		SLFruitFormList slFruitFormList = m_jlFruitList.m_slBegin;
		while(slFruitFormList != null)
		{
			//果实图象的中心点
			Point perpectiveCenter = new Point(slFruitFormList.jlFruitForm.m_iFruitX+slFruitFormList.jlFruitForm.m_iMedianX,
					slFruitFormList.jlFruitForm.m_iFruitY+slFruitFormList.jlFruitForm.m_iMedianY);
			// Blocks the spawn when any existing shape's centre is within three units of the spawn
			// point.
			if(TwoPointKnock(perpectiveCenter,centerPt,m_iUnitDiameterSize*3))
			{
				return false;
			}
			slFruitFormList = slFruitFormList.next;
		}
		return true;
	}
	
	/**
	 * 接收第一次按钮点击的位置
	 */
	void ClickFruitForm(int iX,int iY)
	{
		// Only stores the tap. TakeClick handles it against the unit positions from the last draw.
		m_iClickX = iX;//第一次点击的X坐标
		m_iClickY = iY;//第一次点击的Y坐标
	}
	
	/**
	 * 拿出果实形状
	 */
	char TakeClick()
	{
		// Finds the first unit whose drawn circle contains the pending tap and acts on its shape.
		// Every return clears the pending tap.
		char cFruit = ' ';
		if(m_iClickX == 0 && m_iClickY == 0)
		{
			// With no pending tap it returns '!', which is distinct from the ' ' returned for a
			// tap that hit nothing usable.
			return '!';
		}
		SLFruitFormList slFruitFormList = m_jlFruitList.m_slBegin;
		while(slFruitFormList != null)
		{
			SLFruitUnitList slFruitUnitList = slFruitFormList.jlFruitForm.m_jlFruitUnitList.m_slBegin;
			while(slFruitUnitList != null)
			{
				if(TwoPointKnock(new Point(slFruitUnitList.iDrawX,slFruitUnitList.iDrawY),new Point(m_iClickX,m_iClickY),
						slFruitUnitList.iDrawDiameter/2))
				{
					// A unit at offset (0,0), which is the only unit of every fixed body, must
					// have core 1 to react. If its shape is not already ending, the shape is
					// marked ended and the first character of its name is returned.
					if(slFruitUnitList.iStartX == 0 && slFruitUnitList.iStartY == 0)
					{
						if(slFruitUnitList.iCore != 1){
							m_iClickX = 0;//第一次点击的X坐标
							m_iClickY = 0;//第一次点击的Y坐标
							return ' ';
						}
						// Ended or deleted shapes are passed over, and the search continues with
						// later units.
						if(slFruitFormList.jlFruitForm.m_bEnd|| slFruitFormList.jlFruitForm.m_bDelete){
						}else{
							slFruitFormList.jlFruitForm.m_bEnd = true;
							cFruit = slFruitFormList.jlFruitForm.m_strName.charAt(0);
							m_iClickX = 0;//第一次点击的X坐标
							m_iClickY = 0;//第一次点击的Y坐标
							return cFruit;
						}
					}else{
						if(slFruitFormList.jlFruitForm.m_bEnd || slFruitFormList.jlFruitForm.m_bDelete){
							
						}else{
							// Other units must be core 0 or 1. The shape is marked deleted and the
							// uppercase letter for its s, f or y name is returned, or ' ' for any
							// other name.
							if(slFruitUnitList.iCore != 1 && slFruitUnitList.iCore != 0)
							{
								m_iClickX = 0;//第一次点击的X坐标
								m_iClickY = 0;//第一次点击的Y坐标
								return ' ';
							}
							char cFirst = slFruitFormList.jlFruitForm.m_strName.charAt(0);
							if(cFirst == 's') cFruit = 'S';
							else if(cFirst == 'f') cFruit = 'F';
							else if(cFirst == 'y') cFruit = 'Y';
							slFruitFormList.jlFruitForm.m_bDelete = true;
							m_iClickX = 0;//第一次点击的X坐标
							m_iClickY = 0;//第一次点击的Y坐标
							return cFruit;
						}
					}
				}
				slFruitUnitList = slFruitUnitList.next;
			}
			slFruitFormList = slFruitFormList.next;
		}
		m_iClickX = 0;//第一次点击的X坐标
		m_iClickY = 0;//第一次点击的Y坐标
		return cFruit;
	}
	
	/**
	 * 结束一个果实形状
	 */
	boolean EndFruitForm()
	{
		// Removes every ended shape at once, skipping the fade-out that Drop performs. Returns
		// true if any shape was removed.
		boolean bDelete = false;
		SLFruitFormList slFruitFormList = m_jlFruitList.m_slBegin;
		while(slFruitFormList != null)
		{
			// The next link is saved before DeleteFruitForm unlinks the current node.
			SLFruitFormList slFruitFormList1 = slFruitFormList.next;
			if(slFruitFormList.jlFruitForm.m_bEnd)
			{
				m_jlFruitList.DeleteFruitForm(slFruitFormList);
				bDelete = true;
			}
			slFruitFormList = slFruitFormList1;
		}
		return bDelete;
	}
	
	/**
	 * 运行关卡
	 */
	boolean Run()
	{
		//产生新的果实
		BornFruitForm();
		//首先果实要下落
		return Drop();
	}
	/**
	 * 果实下落
	 */
	boolean Drop()
	{
		// A set push point stays active for five ticks and is cleared on the fifth increment.
		if((m_iCentripetalTime < 5 && m_iCentripetalX != 0) || m_iCentripetalY != 0)
		{
			m_iCentripetalTime += 1;
			if(m_iCentripetalTime >= 5)
			{
				m_iCentripetalX = 0;
				m_iCentripetalY = 0;
			}
		}
		// Reset each tick, then set again by any shape that moved, is fading out, or is still
		// flashing its halo.
		m_bRefreshDraw = false;
		SLFruitFormList slFruitFormList = m_jlFruitList.m_slBegin;
		boolean bDel = false;
		while(slFruitFormList != null)
		{
			// Shapes with no units are skipped, because the branch below reads the first unit's
			// core.
			if(slFruitFormList.jlFruitForm.m_jlFruitUnitList.m_slBegin == null)//没有单元则跳过
			{
				if(slFruitFormList != null) slFruitFormList = slFruitFormList.next;
				continue;
			}
			//首先是没有中心连线的果实
			if((slFruitFormList.jlFruitForm.m_jlFruitUnitList.m_slBegin.iCore != 1) && (slFruitFormList.jlFruitForm.m_jlFruitUnitList.m_slBegin.iCore != 0))
			{
				if((m_iCentripetalTime < 5 && m_iCentripetalX != 0) || m_iCentripetalY != 0){
					int iDX = m_iCentripetalX-(slFruitFormList.jlFruitForm.m_iFruitX+slFruitFormList.jlFruitForm.m_iMedianX);
					int iDY = m_iCentripetalY-(slFruitFormList.jlFruitForm.m_iFruitY+slFruitFormList.jlFruitForm.m_iMedianY);
					int iSpeed = m_iBasicSpeed*3;
					// Velocity moves away from the push point in proportion to each axis. With
					// speed 6, dx = 30 and dy = -10: left -= 180/40 = 4, and down -= -60/40 = -1,
					// so down grows by 1.
					if(iDX != 0) slFruitFormList.jlFruitForm.m_iLeftAndRight -= (iSpeed*iDX/(Math.abs(iDX) + Math.abs(iDY)));
					if(iDY != 0) slFruitFormList.jlFruitForm.m_iDown -= (iSpeed*iDY/(Math.abs(iDX) + Math.abs(iDY)));
					//下落最大速度(20*基础速度)
					iSpeed = m_iBasicSpeed*20;
					if(slFruitFormList.jlFruitForm.m_iDown > iSpeed) slFruitFormList.jlFruitForm.m_iDown = iSpeed;
					if(slFruitFormList.jlFruitForm.m_iDown < -iSpeed) slFruitFormList.jlFruitForm.m_iDown = -iSpeed;
					if(slFruitFormList.jlFruitForm.m_iLeftAndRight > iSpeed) slFruitFormList.jlFruitForm.m_iLeftAndRight = iSpeed;
					if(slFruitFormList.jlFruitForm.m_iLeftAndRight < -iSpeed) slFruitFormList.jlFruitForm.m_iLeftAndRight = -iSpeed;
					//旋转最大速度(10*基础速度)
					iSpeed = m_iBasicSpeed*10;
					if(slFruitFormList.jlFruitForm.m_iRotation > iSpeed) slFruitFormList.jlFruitForm.m_iRotation = iSpeed;
					if(slFruitFormList.jlFruitForm.m_iRotation < -iSpeed) slFruitFormList.jlFruitForm.m_iRotation = -iSpeed;
				}else{
					int iDX = slFruitFormList.jlFruitForm.m_iNSX-slFruitFormList.jlFruitForm.m_iFruitX;
					int iDY = slFruitFormList.jlFruitForm.m_iNSY-slFruitFormList.jlFruitForm.m_iFruitY;
					// Spring toward the anchor, then damping by 79/80. Integer division makes
					// small values vanish: a velocity of 1 becomes 79/80 = 0, and offsets under 50
					// px add nothing.
					slFruitFormList.jlFruitForm.m_iLeftAndRight += (iDX/50);
					slFruitFormList.jlFruitForm.m_iDown += (iDY/50);
					slFruitFormList.jlFruitForm.m_iLeftAndRight *= 79;
					slFruitFormList.jlFruitForm.m_iLeftAndRight /= 80;
					slFruitFormList.jlFruitForm.m_iDown *= 79;
					slFruitFormList.jlFruitForm.m_iDown /= 80;
				}
				int iX=slFruitFormList.jlFruitForm.m_iFruitX;
				int iY=slFruitFormList.jlFruitForm.m_iFruitY;
				NextFruitFormDrop1(slFruitFormList.jlFruitForm);
				if(iX != slFruitFormList.jlFruitForm.m_iFruitX || iY != slFruitFormList.jlFruitForm.m_iFruitY || slFruitFormList.jlFruitForm.m_iShowCoreTime < 9)
				{
					m_bRefreshDraw = true;
				}
			}//中间有连线的果实
			else{
				// Linked shapes fall under gravity of one basic speed per tick, up to 40 times
				// basic. Upward speed is capped at 30 times basic, sideways at 20 times, and
				// rotation at 12 degrees per tick.
				int iX=slFruitFormList.jlFruitForm.m_iFruitX;
				int iY=slFruitFormList.jlFruitForm.m_iFruitY;
				if((m_iCentripetalTime < 5 && m_iCentripetalX != 0) || m_iCentripetalY != 0){
					int iDX = m_iCentripetalX-(slFruitFormList.jlFruitForm.m_iFruitX+slFruitFormList.jlFruitForm.m_iMedianX);
					int iDY = m_iCentripetalY-(slFruitFormList.jlFruitForm.m_iFruitY+slFruitFormList.jlFruitForm.m_iMedianY);
					int iSpeed = m_iBasicSpeed*3;
					if(iDX != 0) slFruitFormList.jlFruitForm.m_iLeftAndRight -= (iSpeed*iDX/(Math.abs(iDX) + Math.abs(iDY)));
					if(iDY != 0) slFruitFormList.jlFruitForm.m_iDown -= (iSpeed*iDY/(Math.abs(iDX) + Math.abs(iDY)));
					//下落最大速度(20*基础速度)
					iSpeed = m_iBasicSpeed*20;
					if(slFruitFormList.jlFruitForm.m_iDown > iSpeed) slFruitFormList.jlFruitForm.m_iDown = iSpeed;
					if(slFruitFormList.jlFruitForm.m_iDown < -iSpeed) slFruitFormList.jlFruitForm.m_iDown = -iSpeed;
					if(slFruitFormList.jlFruitForm.m_iLeftAndRight > iSpeed) slFruitFormList.jlFruitForm.m_iLeftAndRight = iSpeed;
					if(slFruitFormList.jlFruitForm.m_iLeftAndRight < -iSpeed) slFruitFormList.jlFruitForm.m_iLeftAndRight = -iSpeed;
					//旋转最大速度(10*基础速度)
					iSpeed = m_iBasicSpeed*10;
					if(slFruitFormList.jlFruitForm.m_iRotation > iSpeed) slFruitFormList.jlFruitForm.m_iRotation = iSpeed;
					if(slFruitFormList.jlFruitForm.m_iRotation < -iSpeed) slFruitFormList.jlFruitForm.m_iRotation = -iSpeed;
				}else{
					//下落最大速度(40*基础速度)
					if(slFruitFormList.jlFruitForm.m_iDown <= m_iBasicSpeed*40){
						slFruitFormList.jlFruitForm.m_iDown += m_iBasicSpeed;
					}else{
						slFruitFormList.jlFruitForm.m_iDown = m_iBasicSpeed*40;
					}
					if(slFruitFormList.jlFruitForm.m_iDown < m_iBasicSpeed*-30) slFruitFormList.jlFruitForm.m_iDown = m_iBasicSpeed*-30;
					int iSpeed = m_iBasicSpeed*20;
					//下落最大速度(20*基础速度)
					if(slFruitFormList.jlFruitForm.m_iLeftAndRight > iSpeed) slFruitFormList.jlFruitForm.m_iLeftAndRight = iSpeed;
					if(slFruitFormList.jlFruitForm.m_iLeftAndRight < -iSpeed) slFruitFormList.jlFruitForm.m_iLeftAndRight = -iSpeed;
					if(slFruitFormList.jlFruitForm.m_iRotation > 12) slFruitFormList.jlFruitForm.m_iRotation = 12;
					if(slFruitFormList.jlFruitForm.m_iRotation < -12) slFruitFormList.jlFruitForm.m_iRotation = -12;
				}
				
				// Ended or deleted shapes fade out. Centre units grow toward the core scope by
				// 1/40 of the gap, other units shrink by 1/30, and units under half a unit vanish
				// while the rest drift toward the pivot.
				if(slFruitFormList.jlFruitForm.m_bEnd || slFruitFormList.jlFruitForm.m_bDelete)
				{
					m_bRefreshDraw = true;
					//自动删除中间的线
					SLFruitUnitList slFruitUnitList = slFruitFormList.jlFruitForm.m_jlFruitUnitList.m_slBegin;
					while(slFruitUnitList != null)
					{
						if(slFruitUnitList.bCenter)
						{
							slFruitUnitList.iDiameter += ((slFruitFormList.jlFruitForm.m_iCoreScope-slFruitUnitList.iDiameter)/40);
						}else{
							slFruitUnitList.iDiameter -= (slFruitUnitList.iDiameter/30);
						}
						if(slFruitUnitList.iDiameter < m_iUnitDiameterSize/2)//太小了就不要了
						{
							slFruitUnitList.iDiameter = 0;
						}
						else{
							slFruitUnitList.iX -= (slFruitUnitList.iX/50);
							slFruitUnitList.iY -= (slFruitUnitList.iY/50);
							slFruitUnitList.iX -= ((slFruitUnitList.iX-slFruitFormList.jlFruitForm.m_iMedianX)/40);
							slFruitUnitList.iY -= ((slFruitUnitList.iY-slFruitFormList.jlFruitForm.m_iMedianY)/40);
							slFruitUnitList.iStartX -= (slFruitUnitList.iStartX/50);
							slFruitUnitList.iStartY -= (slFruitUnitList.iStartY/50);
							slFruitUnitList.iStartX -= ((slFruitUnitList.iStartX-slFruitFormList.jlFruitForm.m_iMedianX)/40);
							slFruitUnitList.iStartY -= ((slFruitUnitList.iStartY-slFruitFormList.jlFruitForm.m_iMedianY)/40);
						}
						slFruitUnitList = slFruitUnitList.next;
					}
					// Once the fade countdown reaches 0, the shape's centre becomes a new push
					// point and the shape is removed under the shared lock.
					slFruitFormList.jlFruitForm.m_iEndDeleteTime--;
					if(slFruitFormList.jlFruitForm.m_iEndDeleteTime <= 0)
					{
						// Saved before deletion. After a removal this refers to the shape that
						// followed the removed one.
						SLFruitFormList slFruitFormList1 = slFruitFormList.next;
						m_iCentripetalX = slFruitFormList.jlFruitForm.m_iFruitX+slFruitFormList.jlFruitForm.m_iMedianX;
						m_iCentripetalY = slFruitFormList.jlFruitForm.m_iFruitY+slFruitFormList.jlFruitForm.m_iMedianY;
						m_iCentripetalSize = slFruitFormList.jlFruitForm.m_iCoreScope;
						m_iCentripetalTime = 0;
						synchronized(m_bLock)
						{//同步锁
							m_jlFruitList.DeleteFruitForm(slFruitFormList);
							m_iFruitNo--;
						}
						slFruitFormList = slFruitFormList1;
						bDel = true;
						continue;
					}
				}
				
				if(slFruitFormList != null)
				{
					// The linked shape is moved by NextFruitFormDrop, which can also end it on
					// contact.
					NextFruitFormDrop(slFruitFormList.jlFruitForm);
					if(iX != slFruitFormList.jlFruitForm.m_iFruitX || iY != slFruitFormList.jlFruitForm.m_iFruitY || slFruitFormList.jlFruitForm.m_iShowCoreTime < 9)
					{
						m_bRefreshDraw = true;
					}
				}
			}
			
			if(slFruitFormList != null) slFruitFormList = slFruitFormList.next;
		}
		// True when at least one shape finished fading and was removed this tick.
		return bDel;
	}
	/**
	 * 寻找下一步果实的位置,这个必须假设果实是一个块不能理解为单元
	 * 不能改变果实的每一块水果的位置
	 */
	void NextFruitFormDrop(JLFruitForm jlFruitForm)
	{
		// Moves a linked shape by one tick of velocity, or instead bounces it off a wall or the
		// floor, or off other shapes whose core circles its next centre would overlap. It works on
		// the shape as a whole through its centre and core scope, never on individual units.
		int iCenterX = jlFruitForm.m_iFruitX+jlFruitForm.m_iMedianX;
		int iCenterY = jlFruitForm.m_iFruitY+jlFruitForm.m_iMedianY;
		//执行上下左右速度
		int iNextX = jlFruitForm.m_iFruitX+jlFruitForm.m_iMedianX+jlFruitForm.m_iLeftAndRight;
		int iNextY = jlFruitForm.m_iFruitY+jlFruitForm.m_iMedianY+jlFruitForm.m_iDown;
		// Wall bounce keeps 3/5 of the horizontal speed, reversed: 10 becomes -6. Rotation is cut
		// to a third, then given a third of the new horizontal speed. There is no ceiling check.
		if(iNextX <= jlFruitForm.m_iCoreScope/2)
		{
			jlFruitForm.m_iLeftAndRight = -jlFruitForm.m_iLeftAndRight*3/5;
			jlFruitForm.m_iRotation /= 3;
			jlFruitForm.m_iRotation += jlFruitForm.m_iLeftAndRight/3;
			if(jlFruitForm.m_iShowCoreTime == 10) jlFruitForm.m_iShowCoreTime = 0;
			return;
		}else if(iNextX >= m_iScreenWidth-jlFruitForm.m_iCoreScope/2)
		{
			jlFruitForm.m_iLeftAndRight = -jlFruitForm.m_iLeftAndRight*3/5;
			jlFruitForm.m_iRotation /= 3;
			jlFruitForm.m_iRotation += jlFruitForm.m_iLeftAndRight/3;
			if(jlFruitForm.m_iShowCoreTime == 10) jlFruitForm.m_iShowCoreTime = 0;
			return;
		}else if(iNextY >= m_iScreenHeight-jlFruitForm.m_iCoreScope/2)
		{
			// Floor bounce keeps half the vertical speed, reversed: 20 becomes -10. A result of 0
			// is replaced by -basic, so a grounded shape keeps getting a small upward kick.
			jlFruitForm.m_iDown = -jlFruitForm.m_iDown/2;
			jlFruitForm.m_iLeftAndRight = jlFruitForm.m_iLeftAndRight*9999/10000;
			jlFruitForm.m_iRotation /= 3;
			jlFruitForm.m_iRotation += jlFruitForm.m_iLeftAndRight/3;
			if(jlFruitForm.m_iDown == 0) jlFruitForm.m_iDown = -m_iBasicSpeed;
			if(jlFruitForm.m_iShowCoreTime == 10) jlFruitForm.m_iShowCoreTime = 0;
			return;
		}else if(iCenterX < jlFruitForm.m_iCoreScope/2){
			jlFruitForm.m_iFruitX = jlFruitForm.m_iCoreScope/2-jlFruitForm.m_iMedianX;
			return;
		}else if(iCenterX > m_iScreenWidth-jlFruitForm.m_iCoreScope/2){
			jlFruitForm.m_iFruitX = m_iScreenWidth-jlFruitForm.m_iCoreScope/2-jlFruitForm.m_iMedianX;
			return;
		}else if(iCenterY > m_iScreenHeight-jlFruitForm.m_iCoreScope/2){
			jlFruitForm.m_iFruitY = m_iScreenHeight-jlFruitForm.m_iCoreScope/2-jlFruitForm.m_iMedianY;
			return;
		}
		int iDown = jlFruitForm.m_iDown;
		int iLeftAndRight = jlFruitForm.m_iLeftAndRight;
		//顶点是否会在果实的范围内
		SLFruitFormList slFruitFormList = m_jlFruitList.m_slBegin;
		boolean bChange = false;
		//用圆心距来判断，先判断当前的图象中心点，再判断下一步的图象中心点
		while(slFruitFormList != null)
		{
			if(slFruitFormList.jlFruitForm == jlFruitForm)
			{
				slFruitFormList = slFruitFormList.next;
				continue;
			}
			// Two shapes touch when their centres are closer than the sum of their halved core
			// scopes.
			int iDistanceRadius = jlFruitForm.m_iCoreScope/2 + slFruitFormList.jlFruitForm.m_iCoreScope/2;
			Point centerPt = new Point(iCenterX,iCenterY);
			Point perpectiveCenter = new Point(slFruitFormList.jlFruitForm.m_iFruitX+slFruitFormList.jlFruitForm.m_iMedianX,
					slFruitFormList.jlFruitForm.m_iFruitY+slFruitFormList.jlFruitForm.m_iMedianY);
			//再对这一次的图象中心点进行判断
			if(TwoPointKnock(perpectiveCenter,centerPt,iDistanceRadius))
			{
				jlFruitForm.m_bEnd = true;
				return;
			}
			//接着判断下一步的中心点是否有碰撞
			Point centerPt3 = new Point(iNextX,iNextY);
			// Predicted overlap reflects the velocity. GetAngle gives the signed angle between the
			// directions to the obstacle and to the next position, and the rotation used is 180 -
			// 2a. For example, a = 30 gives 120, a = -30 gives -120, and a = 0 sends it straight
			// back.
			if(TwoPointKnock(perpectiveCenter,centerPt3,iDistanceRadius))
			{
				//则果实下落的方向角度为阻碍点与水果图形的中心点到运动点的角度的2倍
				Point centerPoint = new Point(jlFruitForm.m_iFruitX+jlFruitForm.m_iMedianX,
							jlFruitForm.m_iFruitY+jlFruitForm.m_iMedianY);
				//计算果实两点中心的圆点与碰撞点组成的角度
				//iAngle 以中心点看去，圆心角偏右为正，偏左为负
				int iAngle = GetAngle(centerPoint,perpectiveCenter,centerPt3);
				if(iAngle > 0)
				{
					iAngle = (180-iAngle*2);//是负角
				}else if(iAngle < 0){
					iAngle = (-180-iAngle*2);//是正角
				}else iAngle = 180;
				//波动角是往背面偏180度，以原方向为准，因为正角为逆时针转，负角为顺时针转
				//以中心为原点，中心点到原点的距离为半径，相当于中心点到原点为Y轴
				//以中心点到原点为准，旋转翻到另一面
				Point centerPoint1 = TwoPointRotate(iAngle,new Point(0,0),new Point(iLeftAndRight,iDown));
				// The reflected velocity is cut to a third: a (0, 12) velocity turned by 180 comes
				// out as (0, -11) after truncation, then -3.
				iLeftAndRight = (centerPoint1.x/(3));
				iDown = (centerPoint1.y/(3));
				//是往负方向走还是正方向走
				iDistanceRadius = iNextX - (slFruitFormList.jlFruitForm.m_iFruitX+slFruitFormList.jlFruitForm.m_iMedianX);
				int iDistanceRadius2 = iNextY - (slFruitFormList.jlFruitForm.m_iFruitY+slFruitFormList.jlFruitForm.m_iMedianY);
				// When the next centre would be above the obstacle's centre, the shape is also
				// pushed sideways by 3 times basic, away from the obstacle's vertical line, and
				// dropped one pixel, each only if FruitFormKnock finds that shift free.
				if(iDistanceRadius2 < 0)
				{
					//平行移动经过中心点的垂直线
					int iMovement1 = m_iBasicSpeed*3;
					if(iDistanceRadius > 0)//需要向右平移
					{
						//判断平移到这个位置是否有碰撞到
						if(!FruitFormKnock(jlFruitForm,m_iBasicSpeed,0)){
							iLeftAndRight += iMovement1;
							if(!FruitFormKnock(jlFruitForm,0,1)){
								jlFruitForm.m_iFruitY += 1;
							}
						}
					}else if(iDistanceRadius < 0)
					{
						if(!FruitFormKnock(jlFruitForm,-m_iBasicSpeed,0)){
							iLeftAndRight -= iMovement1;
							if(!FruitFormKnock(jlFruitForm,0,1)){
								jlFruitForm.m_iFruitY += 1;
							}
						}
					}else{
						// When the shape is directly above, its accumulated rotation angle chooses
						// the side.
						if(jlFruitForm.m_iDegree <= 0){
							if(!FruitFormKnock(jlFruitForm,m_iBasicSpeed,0)){
								iLeftAndRight += iMovement1;
								if(!FruitFormKnock(jlFruitForm,0,1)){
									jlFruitForm.m_iFruitY += 1;
								}
							}
						}else{
							if(!FruitFormKnock(jlFruitForm,-m_iBasicSpeed,0)){
								iLeftAndRight -= iMovement1;
								if(!FruitFormKnock(jlFruitForm,0,1)){
									jlFruitForm.m_iFruitY += 1;
								}
							}
						}
					}
				}
				
				//计算果实两点中心的圆点与碰撞点组成的角度
				//iAngle 以中心点看去，圆心角偏右为正，偏左为负
				//这个是碰撞点落在位置圆点的角度
				iAngle = GetAngle(centerPoint,perpectiveCenter,centerPt3);
				// For glancing hits under 90 degrees, part of this shape's pre-bounce velocity,
				// turned by -a, is added to the obstacle's velocity. The share is (90-|a|)/90
				// times 1/2 for linked obstacles and 3/4 for others, so a = 30 passes on 2/3 of
				// 1/2.
				if(Math.abs(iAngle) < 90)
				{
					//角度小于90，系统认为是水果两点都能碰撞到一起了
					//给移动的提速，而不是阻碍点反弹了
					Point centerPoint2 = TwoPointRotate(-iAngle,new Point(0,0),new Point(jlFruitForm.m_iLeftAndRight,jlFruitForm.m_iDown));
					if(slFruitFormList.jlFruitForm.m_jlFruitUnitList.m_slBegin.iCore == 1 ||
							slFruitFormList.jlFruitForm.m_jlFruitUnitList.m_slBegin.iCore == 0)
					{
						slFruitFormList.jlFruitForm.m_iLeftAndRight += (centerPoint2.x*(90-Math.abs(iAngle))/90/2);
						slFruitFormList.jlFruitForm.m_iDown += (centerPoint2.y*(90-Math.abs(iAngle))/90/2);
					}else{
						slFruitFormList.jlFruitForm.m_iLeftAndRight += (centerPoint2.x*(90-Math.abs(iAngle))/90*3/4);
						slFruitFormList.jlFruitForm.m_iDown += (centerPoint2.y*(90-Math.abs(iAngle))/90*3/4);
					}
					bChange = true;
				}else bChange = true;
				
				//碰撞到运动方向提速
				if(iDistanceRadius2 < 0)
				{
					//平行移动经过中心点的垂直线
					int iMovement1 = m_iBasicSpeed*3;
					if(iDistanceRadius > 0)//需要向右平移
					{
						//判断平移到这个位置是否有碰撞到
						if(!FruitFormKnock(slFruitFormList.jlFruitForm,-m_iBasicSpeed,0)){
							slFruitFormList.jlFruitForm.m_iLeftAndRight -= iMovement1;
							slFruitFormList.jlFruitForm.m_iDown -= m_iBasicSpeed;
						}
					}else if(iDistanceRadius < 0)
					{
						if(!FruitFormKnock(slFruitFormList.jlFruitForm,m_iBasicSpeed,0)){
							slFruitFormList.jlFruitForm.m_iLeftAndRight += iMovement1;
							slFruitFormList.jlFruitForm.m_iDown -= m_iBasicSpeed;
						}
					}else{
						if(slFruitFormList.jlFruitForm.m_iDegree >= 0){
							if(!FruitFormKnock(slFruitFormList.jlFruitForm,m_iBasicSpeed,0)){
								slFruitFormList.jlFruitForm.m_iLeftAndRight += iMovement1;
								slFruitFormList.jlFruitForm.m_iDown -= m_iBasicSpeed;
							}
						}else{
							if(!FruitFormKnock(slFruitFormList.jlFruitForm,-m_iBasicSpeed,0)){
								slFruitFormList.jlFruitForm.m_iLeftAndRight -= iMovement1;
								slFruitFormList.jlFruitForm.m_iDown -= m_iBasicSpeed;
							}
						}
					}
				}
				// A collision while moving restarts the halo flash on both shapes.
				if(jlFruitForm.m_iShowCoreTime == 10)
				{
					jlFruitForm.m_iShowCoreTime = 0;
					slFruitFormList.jlFruitForm.m_iShowCoreTime = 0;
				}
			}
			slFruitFormList = slFruitFormList.next;
		}
		// Without a collision the anchor advances by the velocity and the units are re-rotated.
		// Setting 10 marks a shape moving faster than basic, so the next bounce restarts its halo
		// flash.
		if(!bChange)
		{
			jlFruitForm.m_iFruitX += jlFruitForm.m_iLeftAndRight;
			jlFruitForm.m_iFruitY += jlFruitForm.m_iDown;
			RotateForm(jlFruitForm,jlFruitForm.m_iRotation,new Point(jlFruitForm.m_iMedianX,jlFruitForm.m_iMedianY));//旋转
			if(jlFruitForm.m_iShowCoreTime >= 9 && (Math.abs(jlFruitForm.m_iDown)>m_iBasicSpeed || 
					Math.abs(jlFruitForm.m_iLeftAndRight)>m_iBasicSpeed))
			{
				jlFruitForm.m_iShowCoreTime = 10;
			}
		}else{
			// After a collision the reflected velocity is kept and the position is not changed
			// this tick. Rotation is halved, then gets horizontal/basic*3/4 added: 6 with basic 2
			// gives 3*3/4 = 2.
			jlFruitForm.m_iLeftAndRight = iLeftAndRight;
			jlFruitForm.m_iDown = iDown;
			jlFruitForm.m_iRotation /= 2;
			jlFruitForm.m_iRotation += (iLeftAndRight/m_iBasicSpeed*3/4);
		}
	}
	
	/**
	 * Same walls and reflection as NextFruitFormDrop, for shapes whose first unit is not core 0/1.
	 * It only tests the predicted position, never ends the shape, applies no sideways nudge or
	 * velocity transfer, and leaves rotation unchanged on a collision.
	 */
	void NextFruitFormDrop1(JLFruitForm jlFruitForm)
	{
		int iCenterX = jlFruitForm.m_iFruitX+jlFruitForm.m_iMedianX;
		int iCenterY = jlFruitForm.m_iFruitY+jlFruitForm.m_iMedianY;
		//执行上下左右速度
		int iNextX = jlFruitForm.m_iFruitX+jlFruitForm.m_iMedianX+jlFruitForm.m_iLeftAndRight;
		int iNextY = jlFruitForm.m_iFruitY+jlFruitForm.m_iMedianY+jlFruitForm.m_iDown;
		if(iNextX <= jlFruitForm.m_iCoreScope/2)
		{
			jlFruitForm.m_iLeftAndRight = -jlFruitForm.m_iLeftAndRight*3/5;
			jlFruitForm.m_iRotation /= 3;
			jlFruitForm.m_iRotation += jlFruitForm.m_iLeftAndRight/3;
			if(jlFruitForm.m_iShowCoreTime == 10) jlFruitForm.m_iShowCoreTime = 0;
			return;
		}else if(iNextX >= m_iScreenWidth-jlFruitForm.m_iCoreScope/2)
		{
			jlFruitForm.m_iLeftAndRight = -jlFruitForm.m_iLeftAndRight*3/5;
			jlFruitForm.m_iRotation /= 3;
			jlFruitForm.m_iRotation += jlFruitForm.m_iLeftAndRight/3;
			if(jlFruitForm.m_iShowCoreTime == 10) jlFruitForm.m_iShowCoreTime = 0;
			return;
		}else if(iNextY >= m_iScreenHeight-jlFruitForm.m_iCoreScope/2)
		{
			jlFruitForm.m_iDown = -jlFruitForm.m_iDown/2;
			jlFruitForm.m_iLeftAndRight = jlFruitForm.m_iLeftAndRight*9999/10000;
			jlFruitForm.m_iRotation /= 3;
			jlFruitForm.m_iRotation += jlFruitForm.m_iLeftAndRight/3;
			if(jlFruitForm.m_iDown == 0) jlFruitForm.m_iDown = -m_iBasicSpeed;
			if(jlFruitForm.m_iShowCoreTime == 10) jlFruitForm.m_iShowCoreTime = 0;
			return;
		}else if(iCenterX < jlFruitForm.m_iCoreScope/2){
			jlFruitForm.m_iFruitX = jlFruitForm.m_iCoreScope/2-jlFruitForm.m_iMedianX;
			return;
		}else if(iCenterX > m_iScreenWidth-jlFruitForm.m_iCoreScope/2){
			jlFruitForm.m_iFruitX = m_iScreenWidth-jlFruitForm.m_iCoreScope/2-jlFruitForm.m_iMedianX;
			return;
		}else if(iCenterY > m_iScreenHeight-jlFruitForm.m_iCoreScope/2){
			jlFruitForm.m_iFruitY = m_iScreenHeight-jlFruitForm.m_iCoreScope/2-jlFruitForm.m_iMedianY;
			return;
		}
		int iDown = jlFruitForm.m_iDown;
		int iLeftAndRight = jlFruitForm.m_iLeftAndRight;
		//顶点是否会在果实的范围内
		SLFruitFormList slFruitFormList = m_jlFruitList.m_slBegin;
		boolean bChange = false;
		//用圆心距来判断下一步的图象中心点是否有碰撞
		while(slFruitFormList != null)
		{
			if(slFruitFormList.jlFruitForm == jlFruitForm)
			{
				slFruitFormList = slFruitFormList.next;
				continue;
			}
			int iDistanceRadius = jlFruitForm.m_iCoreScope/2 + slFruitFormList.jlFruitForm.m_iCoreScope/2;
			Point centerPoint = new Point(slFruitFormList.jlFruitForm.m_iFruitX+slFruitFormList.jlFruitForm.m_iMedianX,
					slFruitFormList.jlFruitForm.m_iFruitY+slFruitFormList.jlFruitForm.m_iMedianY);
			Point centerPoint1 = new Point(iNextX,iNextY);
			if(TwoPointKnock(centerPoint,centerPoint1,iDistanceRadius))
			{
				bChange = true;
				//计算果实两点中心的圆点与碰撞点组成的角度
				//iAngle 以中心点看去，圆心角偏右为正，偏左为负
				int iAngle = GetAngle(new Point(jlFruitForm.m_iFruitX+jlFruitForm.m_iMedianX,
						jlFruitForm.m_iFruitY+jlFruitForm.m_iMedianY),centerPoint,centerPoint1);
				if(iAngle > 0)
				{
					iAngle = (180-iAngle*2);//是负角
				}else if(iAngle < 0){
					iAngle = (-180-iAngle*2);//是正角
				}else iAngle = 180;
				//波动角是往背面偏180度，以原方向为准，因为正角为逆时针转，负角为顺时针转
				//以中心为原点，中心点到原点的距离为半径，相当于中心点到原点为Y轴
				//以中心点到原点为准，旋转翻到另一面
				Point centerPoint2 = TwoPointRotate(iAngle,new Point(0,0),new Point(iLeftAndRight,iDown));
				iLeftAndRight = (centerPoint2.x/(3));
				iDown = (centerPoint2.y/(3));
				if(jlFruitForm.m_iShowCoreTime == 10)
				{
					jlFruitForm.m_iShowCoreTime = 0;
					slFruitFormList.jlFruitForm.m_iShowCoreTime = 0;
				}
			}
			slFruitFormList = slFruitFormList.next;
		}
		if(!bChange)
		{
			jlFruitForm.m_iFruitX += jlFruitForm.m_iLeftAndRight;
			jlFruitForm.m_iFruitY += jlFruitForm.m_iDown;
			RotateForm(jlFruitForm,jlFruitForm.m_iRotation,new Point(jlFruitForm.m_iMedianX,jlFruitForm.m_iMedianY));//旋转
			if(jlFruitForm.m_iShowCoreTime >= 9 && (Math.abs(jlFruitForm.m_iDown)>m_iBasicSpeed || 
					Math.abs(jlFruitForm.m_iLeftAndRight)>m_iBasicSpeed))
			{
				jlFruitForm.m_iShowCoreTime = 10;
			}
		}else{
			jlFruitForm.m_iLeftAndRight = iLeftAndRight;
			jlFruitForm.m_iDown = iDown;
		}
	}
	
	/**
	 * 检测水果块是否碰撞到边或其它果实
	 */
	boolean FruitFormKnock(JLFruitForm jlFruitForm,int iNextDX,int iNextDY)
	{
		//先判断边界
		int iTempX = jlFruitForm.m_iFruitX+jlFruitForm.m_iMedianX+iNextDX;
		// Reports whether shifting the shape's centre by (iNextDX, iNextDY) would reach the left,
		// right or bottom limit or overlap another shape's core circle. The top is not checked.
		int iTempY = jlFruitForm.m_iFruitY+jlFruitForm.m_iMedianY+iNextDY;
		if(iTempX <= jlFruitForm.m_iCoreScope/2) return true;
		else if(iTempX >= m_iScreenWidth-jlFruitForm.m_iCoreScope/2) return true;
		else if(iTempY >= m_iScreenHeight-jlFruitForm.m_iCoreScope/2) return true;
		//顶点是否会在果实的范围内
		SLFruitFormList slFruitFormList = m_jlFruitList.m_slBegin;
		int iDistanceRadius = 0;
		while(slFruitFormList != null)
		{
			if(slFruitFormList.jlFruitForm == jlFruitForm)
			{
				slFruitFormList = slFruitFormList.next;
				continue;
			}
			iDistanceRadius = jlFruitForm.m_iCoreScope/2 + slFruitFormList.jlFruitForm.m_iCoreScope/2;
			Point centerPoint = new Point(slFruitFormList.jlFruitForm.m_iFruitX+slFruitFormList.jlFruitForm.m_iMedianX,
					slFruitFormList.jlFruitForm.m_iFruitY+slFruitFormList.jlFruitForm.m_iMedianY);
			Point centerPoint1 = new Point(iTempX,iTempY);
			if(TwoPointKnock(centerPoint,centerPoint1,iDistanceRadius))
			{
				return true;
			}
			slFruitFormList = slFruitFormList.next;
		}
		return false;
	}
	
	/**
	 * 计算两个点相对于一个点旋转后的新点,以圆心为原点的坐标系，即只要算出点在坐标轴上的位置就行了，间接确定点在任何位置旋转后的位置
	 * point 为原点，point1为旋转点，旋转角度为degree
	 * degree 为负为左旋转，为正为右旋转，单位为度
	 */
	Point TwoPointRotate(int degree,Point point,Point point1)
	{
		// Standard 2D rotation of point1 about point, using 3.14 for pi and truncating toward
		// zero. With y pointing down, positive degrees turn clockwise on screen. Rotating (0,12)
		// by 180 about the origin yields (0,-11), because cos(3.14) * 12 is just above -12.
		double x = ((double)(point1.x)-(double)(point.x))*Math.cos(degree*3.14/180) - ((double)(point1.y)-(double)(point.y))*Math.sin(degree*3.14/180) + (double)(point.x);
		double y = ((double)(point1.y)-(double)(point.y))*Math.cos(degree*3.14/180) + ((double)(point1.x)-(double)(point.x))*Math.sin(degree*3.14/180) + (double)(point.y);
		return new Point((int)x,(int)y);
	}
	/**
	 * 将一个水果图块进行旋转，并任保存之前的结构
	 * degree 为旋转角度, 中心点为 medianPoint
	 */
	void RotateForm(JLFruitForm jlFruitForm,int degree,Point medianPoint)
	{
		// Accumulates the shape's total angle, which stays within -360..360, and then places every
		// unit from its unrotated offset.
		jlFruitForm.m_iDegree += degree;
		if(jlFruitForm.m_iDegree > 360) jlFruitForm.m_iDegree -= 360;
		if(jlFruitForm.m_iDegree < -360) jlFruitForm.m_iDegree += 360;
		degree = jlFruitForm.m_iDegree;
		//计算出每个单元的位置
		SLFruitUnitList slFruitUnitList = jlFruitForm.m_jlFruitUnitList.m_slBegin;
		while(slFruitUnitList != null)
		{
			// Each unit is rotated from iStartX/iStartY about the pivot by the total angle, so
			// rounding errors do not build up across ticks.
			double x = (double)(slFruitUnitList.iStartX-medianPoint.x)*Math.cos(degree*3.14/180) - (double)(slFruitUnitList.iStartY-medianPoint.y)*
				Math.sin(degree*3.14/180) + (double)(medianPoint.x);
			double y = (double)(slFruitUnitList.iStartY-medianPoint.y)*Math.cos(degree*3.14/180) + (double)(slFruitUnitList.iStartX-medianPoint.x)*
				Math.sin(degree*3.14/180) + (double)(medianPoint.y);
			slFruitUnitList.iX = (int)x;
			slFruitUnitList.iY = (int)y;
			slFruitUnitList = slFruitUnitList.next;
		}
	}

	/**
	 * 判断两个图块是否碰撞到
	 */
	boolean TwoPointKnock(Point centerPoint,Point centerPoint1,int iDistanceRadius)
	{
		// The distance is truncated before the strict comparison: 99.9 against 100 gives 99 < 100,
		// which counts as touching, while exactly 100 does not.
		int iDistance = (int)(Math.sqrt((centerPoint.x-centerPoint1.x)*(centerPoint.x-centerPoint1.x)+
				(centerPoint.y-centerPoint1.y)*(centerPoint.y-centerPoint1.y)));
		if(iDistance < iDistanceRadius) return true;
		return false;
	}
	/**
	 * 计算两个点相对于的角度
	 */
	int GetAngle(Point centerPt,Point centerPt1,Point centerPt2)
	{
		// atan2 is called with (dx, dy), so angles are measured from the +y axis. For centre
		// (0,0), p1 = (0,10) and p2 = (10,10), this gives 0 - 45 degrees, so -45.
		double angle1 = Math.atan2(centerPt1.x - centerPt.x, centerPt1.y - centerPt.y);  
        double angle2 = Math.atan2(centerPt2.x - centerPt.x, centerPt2.y - centerPt.y);  
        double angle3 = angle1 - angle2;  
        // Wraps the difference into -pi..pi, so the result is the shorter signed turn, truncated
        // to whole degrees.
        if (angle3 > Math.PI) {  
            angle3 -= Math.PI * 2;  
        } else if (angle3 < -Math.PI) {  
            angle3 += Math.PI * 2;  
        }
        return (int)(angle3*(180/Math.PI));
	}
	
	/**
	 * 按单元的实际情况分为像素大小
	 */
	void OutDrawUnit()
	{
		// Rebuilds the grid from scratch on every draw and files each unit by its current screen
		// position.
		if(m_jlUnitMap == null)
		{
			//创建二维数组，按照屏幕的可显示的每一个小方格创建，每一个小方格的数据链,用于显示时快速碰撞
			//比如可显示的小方格有10行8列，即以10*8生成一个二维数组(小标从0开始，到9为10行)
			m_jlUnitMap = new JLUnitDataList[m_iMapLine][m_iMapArrange];
			for(int j=0;j<m_iMapLine;j++)
			{
				for(int m=0;m<m_iMapArrange;m++)
				{
					m_jlUnitMap[j][m] = new JLUnitDataList();
				}
			}
		}else{
			m_jlUnitMap = new JLUnitDataList[m_iMapLine][m_iMapArrange];
			for(int j=0;j<m_iMapLine;j++)
			{
				for(int m=0;m<m_iMapArrange;m++)
				{
					m_jlUnitMap[j][m] = new JLUnitDataList();
				}
			}
		}
		SLFruitFormList slFruitFormList = m_jlFruitList.m_slBegin;
		while(slFruitFormList != null)
		{
			SLFruitUnitList slFruitUnitList = slFruitFormList.jlFruitForm.m_jlFruitUnitList.m_slBegin;
			while(slFruitUnitList != null)
			{
				// Screen position is the rotated offset plus the anchor. The draw diameter is
				// reset to the base diameter, so shrinking from the previous frame never carries
				// over.
				slFruitUnitList.iDrawX = slFruitUnitList.iX+slFruitFormList.jlFruitForm.m_iFruitX;
				slFruitUnitList.iDrawY = slFruitUnitList.iY+slFruitFormList.jlFruitForm.m_iFruitY;
				slFruitUnitList.iDrawDiameter = slFruitUnitList.iDiameter;
				int iX = slFruitUnitList.iDrawX/m_iUnitDiameterSize;
				int iY = slFruitUnitList.iDrawY/m_iUnitDiameterSize;
				// Units whose cell falls outside the grid, such as shapes still well above the
				// screen, are not filed and so are not checked against neighbours.
				if(iX >= 0 && iX < m_iMapLine && iY >= 0 && iY < m_iMapArrange)
				{
					m_jlUnitMap[iX][iY].InsertData(slFruitUnitList);
				}
				slFruitUnitList = slFruitUnitList.next;
			}
			slFruitFormList = slFruitFormList.next;
		}
	}
	
	/**
	 * Inverse of ByteToInt: writes the int big-endian, so 258 becomes {0,0,1,2}.
	 */
	public static byte[] IntToByte(int value)
	{
		byte[] arr = new byte[4];
		arr[0] = (byte)((value>>24) & 0xFF);
		arr[1] = (byte)((value>>16) & 0xFF);
		arr[2] = (byte)((value>>8) & 0xFF);
		arr[3] = (byte)(value & 0xFF);
		return arr;
	}
}
