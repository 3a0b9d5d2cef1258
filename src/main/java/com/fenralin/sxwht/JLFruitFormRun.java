/*
 * Runs a small 2D physics world of "forms", each a group of circles, kept in a linked list. On a
 * timer it spawns copies of template forms above the screen. Each step it moves them under one of
 * three motion rules (gravity in Drop, pull toward a point in Centripetal, wall reflection in
 * Bounce), turns contacts between forms into new speeds, and rotates each form's circles about its
 * weighted centre. Run spawns and then applies Drop; OutDrawUnit then turns each circle's rotated
 * offset plus its form's origin into draw coordinates. ClickFruitForm stores a click and TakeClick
 * hit-tests it against those draw coordinates, marking a form ended or deleted; EndFruitForm and
 * DeleteFruitForm later unlink marked forms. Forms whose first circle has iCore 0 or 1 move, those
 * with 2 or 3 act as fixed obstacles in contacts, and those with 4 are skipped by contact checks.
 */
package com.fenralin.sxwht;

import android.graphics.Point;

import java.util.Random;

public class JLFruitFormRun {
	/**
	 * Templates that BornFruitForm copies; its m_iNo is the template count, and templates are
	 * looked up by numbers 1 to m_iNo.
	 */
	JLFruitBasicDataList m_jlFruitBasicDataList=new JLFruitBasicDataList();
	/**
	 * Live forms; every motion, click and delete pass walks this list from m_slBegin.
	 */
	JLFruitFormList m_jlFruitList=new JLFruitFormList();
	/**
	 * Read by Centripetal and NextFruitFormCentripetal; each Centripetal step moves every movable
	 * form's speed one unit toward this point on each axis.
	 */
	int m_iCentripetalX=0;//向心力基准点 
	int m_iCentripetalY=0;
	/**
	 * Spawns remaining; each attempt that passes the spacing check decrements it, so spawning
	 * stops after 50 such attempts.
	 */
	int m_iBornTotal=50;
	/**
	 * Countdown in calls of BornFruitForm(int); it is reset to 30, so an attempt happens once
	 * every 31 calls.
	 */
	int m_iBornTime=0;
	/**
	 * Spawn slot for the current attempt, 1 to 3, reset to 0 after slot 3.
	 */
	int m_iBornNo=0;
	/**
	 * Set when a form is marked m_bDelete, so DeleteFruitForm walks the list only when something
	 * is pending.
	 */
	boolean m_bDeleteFruitForm=false;
	/**
	 * Recomputed by each Drop: true when at least one form had a movable first circle that step.
	 */
	boolean m_bFruitFormRun=true;
	/**
	 * Pending click; 0,0 means no click is pending, so a click at exactly the origin is ignored.
	 */
	int m_iClickX=0;
	int m_iClickY=0;
	int m_iBackdropWidth;
	int m_iBackdropHeight;
	/**
	 * Base length: spawn spacing, spawn height, collision margins and each form's m_iCoreScope are
	 * all derived from it.
	 */
	int m_iUnitDiameterSize;	//果子大小的相关变量
	/**
	 * Must be called before spawning or moving, because spawn slots, walls and core scopes read
	 * these fields, which are 0 until then.
	 */
	void InitFruitFormRun(int iBackdropWidth,int iBackdropHeight,int iUnitDiameterSize){
		m_iBackdropWidth=iBackdropWidth;
		m_iBackdropHeight=iBackdropHeight;
		m_iUnitDiameterSize=iUnitDiameterSize;
	}
	//########################################
	void BornFruitForm(int iFruitX,int iFruitY) {//在坐标出生果子
		//随机生成果子
		if(m_jlFruitBasicDataList.m_iNo!=0){
			Random rnd =new Random();
			// Template number chosen uniformly from 1 to m_iNo.
			int iFruitType=rnd.nextInt(m_jlFruitBasicDataList.m_iNo)+1;
			JLFruitForm jlBasicData=m_jlFruitBasicDataList.SeekFruitBasicData(iFruitType);
			if(jlBasicData!=null){
				String strFruitNo = null;
				// Each of the three template names maps to four two-letter prefixes, and a digit 1
				// to 3 is appended; for example prefix choice 2 and digit 3 under "s" give "sn3".
				// A name matching none of the branches leaves strFruitNo null, and no form is
				// created.
				if(jlBasicData.m_strName=="s"){
	    			int iName=rnd.nextInt(4)+1;
	    			if(iName==1)
	    				strFruitNo="sm";
	    			else if(iName==2)
	    				strFruitNo="sn";
	    			else if(iName==3)
	    				strFruitNo="ss";
	    			else if(iName==4)
	    				strFruitNo="st";
	    			iName=rnd.nextInt(3)+1;
	    			strFruitNo+=String.valueOf(iName);
	    		}
	    		else if(jlBasicData.m_strName=="f"){
	    			int iName=rnd.nextInt(4)+1;
	    			if(iName==1)
	    				strFruitNo="fg";
	    			else if(iName==2)
	    				strFruitNo="fh";
	    			else if(iName==3)
	    				strFruitNo="fy";
	    			else if(iName==4)
	    				strFruitNo="fz";
	    			iName=rnd.nextInt(3)+1;
	    			strFruitNo+=String.valueOf(iName);
	    		}
	    		else if(jlBasicData.m_strName=="y"){
	    			int iName=rnd.nextInt(4)+1;
	    			if(iName==1)
	    				strFruitNo="yh";
	    			else if(iName==2)
	    				strFruitNo="yj";
	    			else if(iName==3)
	    				strFruitNo="yl";
	    			else if(iName==4)
	    				strFruitNo="ys";
	    			iName=rnd.nextInt(3)+1;
	    			strFruitNo+=String.valueOf(iName);
	    		}
				
				if(strFruitNo!=null){
					JLFruitForm jlFruitFormTemp=new JLFruitForm();
		    		jlFruitFormTemp.m_strName=strFruitNo;
		    		jlFruitFormTemp.m_iFruitX=iFruitX;
		    		jlFruitFormTemp.m_iFruitY=iFruitY;
		    		// Copies every template circle into the new form under the new name, keeping
		    		// its start offset, diameter and iCore.
		    		SLFruitUnitList slFruitUnitList=jlBasicData.m_jlFruitUnitList.m_slBegin;
					int iAverageX = 0, iAverageY = 0, iDiameter = 0;
					while (slFruitUnitList != null) {
						int iMedianX = slFruitUnitList.iStartX;
			    		int iMedianY = slFruitUnitList.iStartY;
			    		int iMedianDiameter = slFruitUnitList.iDiameter;
			    		// Only circles with nonzero iCore count toward the centre, weighted by
			    		// diameter: core circles at x 0 (diameter 30) and x 20 (diameter 10) give
			    		// a median x of (0*30+20*10)/40 = 5.
			    		if(slFruitUnitList.iCore!=0){
			    			iAverageX += iMedianX * iMedianDiameter;
			    			iAverageY += iMedianY * iMedianDiameter;
			    			iDiameter+=iMedianDiameter;
						}
		    			
		    			jlFruitFormTemp.m_jlFruitUnitList.insertFruit(strFruitNo, iMedianX, iMedianY, iMedianDiameter, slFruitUnitList.iCore);
		    			slFruitUnitList=slFruitUnitList.next;
					}
					// Initial sideways speed is +1 or -1 at random; downward speed starts at
					// whatever the new form holds.
					int iDirectionTemp=rnd.nextInt(2);
					if(iDirectionTemp==1)
						jlFruitFormTemp.m_iLeftAndRight=-1;
					else
						jlFruitFormTemp.m_iLeftAndRight=1;
					// The median is an offset from the form origin; all motion code treats origin
					// plus median as the form's centre.
					jlFruitFormTemp.m_iMedianX = iAverageX / iDiameter;
					jlFruitFormTemp.m_iMedianY = iAverageY / iDiameter;
					iDirectionTemp=rnd.nextInt(5)+1;
					// Collision diameter is 1.5U plus k*U/4 for k from 1 to 5; with U 40 and k 3
					// that is 20+40+30 = 90, and the range is 70 to 110.
					jlFruitFormTemp.m_iCoreScope=m_iUnitDiameterSize/2+m_iUnitDiameterSize+iDirectionTemp*m_iUnitDiameterSize/4;

					m_jlFruitList.insertFruitForm(jlFruitFormTemp);
				}						
			}
		}
	}
	void BornFruitForm(int iTime) {	//隔一段时间出生果子
		// While counting down, each call only decrements and returns.
		if(m_iBornTime>0){
			m_iBornTime-=1;
			return;
		}
    	m_iBornTime=30;
    	if(m_iBornTotal>0){
    		// Slots cycle 1 (top centre), 2 (left), 3 (right), all 3U above the top edge. A
    		// crowded slot is skipped for this cycle and not retried until its turn comes round
    		// again.
    		m_iBornNo++;
		    // The spacing check runs before the slot test but changes nothing, so the order does
		    // not affect the outcome.
		    if(IsBornFruitForm(m_iBackdropWidth/2,-3*m_iUnitDiameterSize) && m_iBornNo==1){
		    	m_iBornTotal-=1;
		    	BornFruitForm(m_iBackdropWidth/2,-3*m_iUnitDiameterSize);
		    }
		    else if(IsBornFruitForm(3*m_iUnitDiameterSize,-3*m_iUnitDiameterSize) && m_iBornNo==2){
		    	m_iBornTotal-=1;
		    	BornFruitForm(3*m_iUnitDiameterSize,-3*m_iUnitDiameterSize);
		    }
		    else if(IsBornFruitForm(m_iBackdropWidth-3*m_iUnitDiameterSize,-3*m_iUnitDiameterSize) && m_iBornNo==3){
		    	m_iBornTotal-=1;
		    	BornFruitForm(m_iBackdropWidth-3*m_iUnitDiameterSize,-3*m_iUnitDiameterSize);
		    }
		    
		    // Reset to 0 so that the next increment selects slot 1 again.
		    if (m_iBornNo>=3){
		    	m_iBornNo=0;
		    }
    	}
	}
	/**
	 * Compares form origins, not centres; any existing form closer than 3U (distance truncated to
	 * int) blocks the spot. With U 40, a form 119 px away blocks it and one 120 px away does not.
	 */
	boolean IsBornFruitForm(int iFruitX,int iFruitY) {	//在该处出生果子是否合适
		SLFruitFormList slFruitFormListTemp=m_jlFruitList.m_slBegin;
		while(slFruitFormListTemp!=null){
			if(TwoPointKnock(new Point(slFruitFormListTemp.jlFruitForm.m_iFruitX,slFruitFormListTemp.jlFruitForm.m_iFruitY),new Point(iFruitX,iFruitY),3*m_iUnitDiameterSize)){
				return false;
			}
			slFruitFormListTemp=slFruitFormListTemp.next;
		}
		return true;
	}
	/**
	 * Only records the point; TakeClick does the hit test later, so a second click before then
	 * replaces the first.
	 */
	void ClickFruitForm(int iClickX,int iClickY){
		m_iClickX=iClickX;
		m_iClickY=iClickY;
	}
	/**
	 * Returns '!' when no click is pending, ' ' when nothing is taken, the first letter of the
	 * name when a core circle at the form origin ends its form, or uppercase S/F/Y when another
	 * circle deletes its form. Every path except '!' clears the pending click.
	 */
	char TakeClick(){
		if(m_iClickX==0 && m_iClickY==0)
			return '!';
		SLFruitFormList slFruitFormListTemp=m_jlFruitList.m_slBegin;
		while(slFruitFormListTemp!=null){
			SLFruitUnitList slFruitUnitListTemp=slFruitFormListTemp.jlFruitForm.m_jlFruitUnitList.m_slBegin;
			while(slFruitUnitListTemp!=null){
				// The hit test uses the draw coordinates from the last OutDrawUnit and counts a
				// hit only strictly inside half the draw diameter.
				if(TwoPointKnock(new Point(slFruitUnitListTemp.iDrawX,slFruitUnitListTemp.iDrawY),new Point(m_iClickX,m_iClickY),slFruitUnitListTemp.iDrawDiameter/2)){
					// The circle whose start offset is 0,0 is handled apart: if it is not a core
					// circle (iCore not 1) it absorbs the click, and if it is one it ends its
					// form.
					if(slFruitUnitListTemp.iStartX==0 && slFruitUnitListTemp.iStartY==0){
						if(slFruitUnitListTemp.iCore!=1){
							m_iClickX=0;	
							m_iClickY=0;	
							return ' ';
						}
						else{
							// A form that is already ended or deleted is passed over, and the scan
							// goes on to later circles.
							if((!slFruitFormListTemp.jlFruitForm.m_bEnd) && (!slFruitFormListTemp.jlFruitForm.m_bDelete)){
								slFruitFormListTemp.jlFruitForm.m_bEnd=true;
								m_iClickX=0;	
								m_iClickY=0;	
								return slFruitFormListTemp.jlFruitForm.m_strName.charAt(0);
							}
						}
					}
					else if((!slFruitFormListTemp.jlFruitForm.m_bEnd) && (!slFruitFormListTemp.jlFruitForm.m_bDelete)){
						// A name starting with any other letter still deletes the form but returns
						// ' '.
						char cClick=' ';
						char cName=slFruitFormListTemp.jlFruitForm.m_strName.charAt(0);
						if(cName=='s')
							cClick='S';
						else if(cName=='f')
							cClick='F';
						else if(cName=='y')
							cClick='Y';
						slFruitFormListTemp.jlFruitForm.m_bDelete=true;
						m_bDeleteFruitForm=true;
						m_iClickX=0;	
						m_iClickY=0;	
						return cClick;
					}
				}
				slFruitUnitListTemp=slFruitUnitListTemp.next;
			}
			slFruitFormListTemp=slFruitFormListTemp.next;
		}
		m_iClickX=0;	
		m_iClickY=0;	
		return ' ';
	}
	/**
	 * Saves each next node before unlinking the current one so that the walk continues past
	 * removed nodes; returns whether anything was removed.
	 */
	boolean DeleteFruitForm(){	//删除标记为删除的果子
		boolean bDeleteFruitForm=false;
		if(m_bDeleteFruitForm){
			SLFruitFormList slFruitFormListTemp=m_jlFruitList.m_slBegin;
			SLFruitFormList slFruitFormListTempNext;
			while(slFruitFormListTemp!=null){
				slFruitFormListTempNext=slFruitFormListTemp.next;
				if(slFruitFormListTemp.jlFruitForm.m_bDelete){
					m_jlFruitList.DeleteFruitForm(slFruitFormListTemp);
					bDeleteFruitForm=true;
				}
				slFruitFormListTemp=slFruitFormListTempNext;
			}
			m_bDeleteFruitForm=false;
		}
		return bDeleteFruitForm;
	}
	/**
	 * Unlike DeleteFruitForm there is no pending flag, so every call walks the whole list.
	 */
	boolean EndFruitForm(){	//删除标记为结束的果子
		boolean bEndFruitForm=false;
		SLFruitFormList slFruitFormListTemp=m_jlFruitList.m_slBegin;
		SLFruitFormList slFruitFormListTempNext;
		while(slFruitFormListTemp!=null){
			slFruitFormListTempNext=slFruitFormListTemp.next;
			if(slFruitFormListTemp.jlFruitForm.m_bEnd){
				m_jlFruitList.DeleteFruitForm(slFruitFormListTemp);
				bEndFruitForm=true;
			}
			slFruitFormListTemp=slFruitFormListTempNext;
		}
		return bEndFruitForm;
	}
	//########################################
	void Run(int iTime) {
		BornFruitForm(iTime);
		Drop();
	}
	void Centripetal() {
		SLFruitFormList slFruitFormListTemp=m_jlFruitList.m_slBegin;
		int iTX=0,iTY=0;
		while(slFruitFormListTemp!=null){
			// Forms with no circles are skipped, because the movable test reads the first circle.
			if(slFruitFormListTemp.jlFruitForm.m_jlFruitUnitList.m_slBegin==null){
				slFruitFormListTemp=slFruitFormListTemp.next;
				continue;
			}
			if(slFruitFormListTemp.jlFruitForm.m_jlFruitUnitList.m_slBegin.iCore==1 || slFruitFormListTemp.jlFruitForm.m_jlFruitUnitList.m_slBegin.iCore==0){
				iTX=m_iCentripetalX-slFruitFormListTemp.jlFruitForm.m_iFruitX;
				iTY=m_iCentripetalY-slFruitFormListTemp.jlFruitForm.m_iFruitY;
				if(iTX>0)
					slFruitFormListTemp.jlFruitForm.m_iLeftAndRight+=1;
				if(iTX<0)
					slFruitFormListTemp.jlFruitForm.m_iLeftAndRight-=1;
				if(iTY>0)
					slFruitFormListTemp.jlFruitForm.m_iDown+=1;
				if(iTY<0)
					slFruitFormListTemp.jlFruitForm.m_iDown-=1;
				
				// Downward speed is capped only at +20 here; sideways speed is held to ±20 and
				// rotation to ±5 before the move.
				if(slFruitFormListTemp.jlFruitForm.m_iDown>20) slFruitFormListTemp.jlFruitForm.m_iDown=20;
				if(slFruitFormListTemp.jlFruitForm.m_iLeftAndRight>20) slFruitFormListTemp.jlFruitForm.m_iLeftAndRight=20;
				if(slFruitFormListTemp.jlFruitForm.m_iLeftAndRight<-20) slFruitFormListTemp.jlFruitForm.m_iLeftAndRight=-20;
				if(slFruitFormListTemp.jlFruitForm.m_iRotation>5) slFruitFormListTemp.jlFruitForm.m_iRotation=5;
				if(slFruitFormListTemp.jlFruitForm.m_iRotation<-5) slFruitFormListTemp.jlFruitForm.m_iRotation=-5;
				NextFruitFormCentripetal(slFruitFormListTemp.jlFruitForm);
			}
			slFruitFormListTemp=slFruitFormListTemp.next;
		}
		return;
	}
	/**
	 * Always returns false; its effects are on the form fields.
	 */
	boolean NextFruitFormCentripetal(JLFruitForm jlFruitForm){
		int iTX=jlFruitForm.m_iFruitX+jlFruitForm.m_iMedianX,iTY=jlFruitForm.m_iFruitY+jlFruitForm.m_iMedianY;
		int iNextTX=jlFruitForm.m_iFruitX+jlFruitForm.m_iMedianX+jlFruitForm.m_iLeftAndRight,iNextTY=jlFruitForm.m_iFruitY+jlFruitForm.m_iMedianY+jlFruitForm.m_iDown;
		boolean bKnock=false;
		SLFruitFormList slFruitFormListTemp=m_jlFruitList.m_slBegin;
		while(slFruitFormListTemp!=null){
			if(slFruitFormListTemp.jlFruitForm!=jlFruitForm){
				if(slFruitFormListTemp.jlFruitForm.m_jlFruitUnitList.m_slBegin.iCore==4){
					slFruitFormListTemp=slFruitFormListTemp.next;
					continue;
				}
				// Contact distance is the two half core scopes plus U/4 for each form; against a 2
				// or 3 obstacle only one U/4 is added. With U 40 and scopes 90 and 70 this gives
				// 45+10+35+10 = 100, or 90 against an obstacle.
				int iCompare=slFruitFormListTemp.jlFruitForm.m_iCoreScope/2+m_iUnitDiameterSize/4+jlFruitForm.m_iCoreScope/2+m_iUnitDiameterSize/4;
				if(slFruitFormListTemp.jlFruitForm.m_jlFruitUnitList.m_slBegin.iCore==2 || slFruitFormListTemp.jlFruitForm.m_jlFruitUnitList.m_slBegin.iCore==3){
					iCompare=slFruitFormListTemp.jlFruitForm.m_iCoreScope/2+jlFruitForm.m_iCoreScope/2+m_iUnitDiameterSize/4;
				}
				// Already overlapping: the form farther in y from the pull point (this form on a
				// tie) is lifted 10 px, except that a 2 or 3 obstacle never moves and this form is
				// not lifted off one. This form then skips its move for the step.
				if(TwoPointKnock(new Point(slFruitFormListTemp.jlFruitForm.m_iFruitX+slFruitFormListTemp.jlFruitForm.m_iMedianX,slFruitFormListTemp.jlFruitForm.m_iFruitY+slFruitFormListTemp.jlFruitForm.m_iMedianY),new Point(iTX,iTY),iCompare)){
					int iTYTF=iTY-m_iCentripetalY;
					int iTYTSlFruitFormListTemp=slFruitFormListTemp.jlFruitForm.m_iFruitY+slFruitFormListTemp.jlFruitForm.m_iMedianY-m_iCentripetalY;
					if(Math.abs(iTYTF)>=Math.abs(iTYTSlFruitFormListTemp))
					{
						if(!(slFruitFormListTemp.jlFruitForm.m_jlFruitUnitList.m_slBegin.iCore==2 || slFruitFormListTemp.jlFruitForm.m_jlFruitUnitList.m_slBegin.iCore==3 || slFruitFormListTemp.jlFruitForm.m_jlFruitUnitList.m_slBegin.iCore==4))
							jlFruitForm.m_iFruitY=jlFruitForm.m_iFruitY-10;
					}
					else if(!(slFruitFormListTemp.jlFruitForm.m_jlFruitUnitList.m_slBegin.iCore==2 || slFruitFormListTemp.jlFruitForm.m_jlFruitUnitList.m_slBegin.iCore==3)){
						slFruitFormListTemp.jlFruitForm.m_iFruitY=slFruitFormListTemp.jlFruitForm.m_iFruitY-10;
					}
					return false;
				}
				else if(TwoPointKnock(new Point(slFruitFormListTemp.jlFruitForm.m_iFruitX+slFruitFormListTemp.jlFruitForm.m_iMedianX,slFruitFormListTemp.jlFruitForm.m_iFruitY+slFruitFormListTemp.jlFruitForm.m_iMedianY),new Point(iNextTX,iNextTY),iCompare)){
					
					int iTM=jlFruitForm.m_iRotation;
					int iWillBeLeftAndRight=iNextTX-(slFruitFormListTemp.jlFruitForm.m_iFruitX+slFruitFormListTemp.jlFruitForm.m_iMedianX);
					int iWillDown=iNextTY-(slFruitFormListTemp.jlFruitForm.m_iFruitY+slFruitFormListTemp.jlFruitForm.m_iMedianY);
					// On a predicted contact, the speed |LeftAndRight|+|Down| is redirected along
					// the offset from the other form's centre, iWillBeLeftAndRight across and
					// iWillDown down. Example: speed 3+5=8 and offset (6,-2) give iLeft=8*6/8=6 and
					// iDown=8*-2/8=-2.
					int iLeft=(Math.abs(jlFruitForm.m_iLeftAndRight)+Math.abs(jlFruitForm.m_iDown))*iWillBeLeftAndRight/(Math.abs(iWillBeLeftAndRight)+Math.abs(iWillDown));
					int iDown=(Math.abs(jlFruitForm.m_iLeftAndRight)+Math.abs(jlFruitForm.m_iDown))*iWillDown/(Math.abs(iWillBeLeftAndRight)+Math.abs(iWillDown));
					// A redirected speed above 4 on either axis sets m_iShowCoreTime to 7 on both
					// forms; Drop later turns 7 into 8 while a form moves fast.
					if(Math.abs(iLeft)>4 || Math.abs(iDown)>4){
						jlFruitForm.m_iShowCoreTime = 7;
						slFruitFormListTemp.jlFruitForm.m_iShowCoreTime = 7;
					}
					
					// A movable other form is pushed along the line from this form's predicted
					// centre to its own, scaled by speed over offset length, using this form's
					// speed from before it is overwritten; with offset (6,-2) and speed 8 the
					// other gains (-6,2).
					if(!(slFruitFormListTemp.jlFruitForm.m_jlFruitUnitList.m_slBegin.iCore==2 || slFruitFormListTemp.jlFruitForm.m_jlFruitUnitList.m_slBegin.iCore==3 || slFruitFormListTemp.jlFruitForm.m_jlFruitUnitList.m_slBegin.iCore==4)){

						//计算另一个落下来的果子将要有的X或者Y					
						int iBIWillBeLeftAndRight=slFruitFormListTemp.jlFruitForm.m_iFruitX+slFruitFormListTemp.jlFruitForm.m_iMedianX-iNextTX;
						int iBIWillDown=slFruitFormListTemp.jlFruitForm.m_iFruitY+slFruitFormListTemp.jlFruitForm.m_iMedianY-iNextTY;
						slFruitFormListTemp.jlFruitForm.m_iLeftAndRight+=iBIWillBeLeftAndRight*(Math.abs(jlFruitForm.m_iLeftAndRight)+Math.abs(jlFruitForm.m_iDown))/(Math.abs(iWillBeLeftAndRight)+Math.abs(iWillDown));
						slFruitFormListTemp.jlFruitForm.m_iDown+=iBIWillDown*(Math.abs(jlFruitForm.m_iLeftAndRight)+Math.abs(jlFruitForm.m_iDown))/(Math.abs(iWillBeLeftAndRight)+Math.abs(iWillDown));
					}
					jlFruitForm.m_iRotation=iTM;
					jlFruitForm.m_iLeftAndRight=iLeft;
					jlFruitForm.m_iDown=iDown;
					// The loop goes on, so a later contact in the same step starts from the
					// already redirected speed.
					bKnock=true;
				}
			}
			slFruitFormListTemp=slFruitFormListTemp.next;
		}
		// Only a step without contacts moves the form; the rotation step follows sideways speed,
		// so a speed of 7 turns 2 degrees.
		if(!bKnock){
			jlFruitForm.m_iFruitX+=jlFruitForm.m_iLeftAndRight;
			jlFruitForm.m_iFruitY+=jlFruitForm.m_iDown;
			jlFruitForm.m_iRotation=jlFruitForm.m_iLeftAndRight/3;
			RotateForm(jlFruitForm,jlFruitForm.m_iRotation,new Point(jlFruitForm.m_iMedianX,jlFruitForm.m_iMedianY));
		}
		
		return false;
	}
	void Bounce() {
		SLFruitFormList slFruitFormListTemp=m_jlFruitList.m_slBegin;
		while(slFruitFormListTemp!=null){
			if(slFruitFormListTemp.jlFruitForm.m_jlFruitUnitList.m_slBegin==null){
				slFruitFormListTemp=slFruitFormListTemp.next;
				continue;
			}
			if(slFruitFormListTemp.jlFruitForm.m_jlFruitUnitList.m_slBegin.iCore==1 || slFruitFormListTemp.jlFruitForm.m_jlFruitUnitList.m_slBegin.iCore==0){
				// Speeds smaller than 10 in size grow by 1 away from zero each step (0 counts as
				// positive and becomes 1), so slow forms speed up to 10; each axis is then held to
				// ±20.
				if(slFruitFormListTemp.jlFruitForm.m_iDown<10 && slFruitFormListTemp.jlFruitForm.m_iDown>=0)
					slFruitFormListTemp.jlFruitForm.m_iDown+=1;
				if(slFruitFormListTemp.jlFruitForm.m_iDown>-10 && slFruitFormListTemp.jlFruitForm.m_iDown<0)
					slFruitFormListTemp.jlFruitForm.m_iDown-=1;
				if(slFruitFormListTemp.jlFruitForm.m_iDown>20) slFruitFormListTemp.jlFruitForm.m_iDown=20;
				if(slFruitFormListTemp.jlFruitForm.m_iDown<-20) slFruitFormListTemp.jlFruitForm.m_iDown=-20;
				if(slFruitFormListTemp.jlFruitForm.m_iLeftAndRight<10 && slFruitFormListTemp.jlFruitForm.m_iLeftAndRight>=0)
					slFruitFormListTemp.jlFruitForm.m_iLeftAndRight+=1;
				if(slFruitFormListTemp.jlFruitForm.m_iLeftAndRight>-10 && slFruitFormListTemp.jlFruitForm.m_iLeftAndRight<0)
					slFruitFormListTemp.jlFruitForm.m_iLeftAndRight-=1;
				if(slFruitFormListTemp.jlFruitForm.m_iLeftAndRight>20) slFruitFormListTemp.jlFruitForm.m_iLeftAndRight=20;
				if(slFruitFormListTemp.jlFruitForm.m_iLeftAndRight<-20) slFruitFormListTemp.jlFruitForm.m_iLeftAndRight=-20;
				if(slFruitFormListTemp.jlFruitForm.m_iRotation>5) slFruitFormListTemp.jlFruitForm.m_iRotation=5;
				if(slFruitFormListTemp.jlFruitForm.m_iRotation<-5) slFruitFormListTemp.jlFruitForm.m_iRotation=-5;
				NextFruitFormBounce(slFruitFormListTemp.jlFruitForm);
			}
			slFruitFormListTemp=slFruitFormListTemp.next;
		}
		return;
	}
	/**
	 * The order matters. A centre already outside the box (margin of half the core scope) is first
	 * snapped back inside. A predicted step out of the box then reverses that speed without loss
	 * and skips the move. Only after that are contacts checked. Always returns false.
	 */
	boolean NextFruitFormBounce(JLFruitForm jlFruitForm){
		int iTX=jlFruitForm.m_iFruitX+jlFruitForm.m_iMedianX,iTY=jlFruitForm.m_iFruitY+jlFruitForm.m_iMedianY;
		int iNextTX=jlFruitForm.m_iFruitX+jlFruitForm.m_iMedianX+jlFruitForm.m_iLeftAndRight,iNextTY=jlFruitForm.m_iFruitY+jlFruitForm.m_iMedianY+jlFruitForm.m_iDown;
		
		// With width 480 and scope 90, the centre x must stay between 45 and 435.
		if(iTX<jlFruitForm.m_iCoreScope/2){
			jlFruitForm.m_iFruitX=jlFruitForm.m_iCoreScope/2-jlFruitForm.m_iMedianX;
			return false;
		}
		else if(iTX>m_iBackdropWidth-jlFruitForm.m_iCoreScope/2){
			jlFruitForm.m_iFruitX=m_iBackdropWidth-jlFruitForm.m_iCoreScope/2-jlFruitForm.m_iMedianX;
			return false;
		}
		else if(iTY>m_iBackdropHeight-jlFruitForm.m_iCoreScope/2){
			jlFruitForm.m_iFruitY=m_iBackdropHeight-jlFruitForm.m_iCoreScope/2-jlFruitForm.m_iMedianY;
			return false;
		}
		else if(iTY<jlFruitForm.m_iCoreScope/2){
			jlFruitForm.m_iFruitY=jlFruitForm.m_iCoreScope/2-jlFruitForm.m_iMedianY;
			return false;
		}
		
		if(iNextTX<=jlFruitForm.m_iCoreScope/2){
			jlFruitForm.m_iLeftAndRight=-jlFruitForm.m_iLeftAndRight;
			return false;
		}
		else if(iNextTX>=m_iBackdropWidth-jlFruitForm.m_iCoreScope/2){
			jlFruitForm.m_iLeftAndRight=-jlFruitForm.m_iLeftAndRight;
			return false;
		}
		else if(iNextTY>=m_iBackdropHeight-jlFruitForm.m_iCoreScope/2){
			jlFruitForm.m_iDown=-jlFruitForm.m_iDown;
			return false;
		}
		else if(iNextTY<jlFruitForm.m_iCoreScope/2){
			jlFruitForm.m_iDown=-jlFruitForm.m_iDown;
			return false;
		}
		boolean bKnock=false;
		SLFruitFormList slFruitFormListTemp=m_jlFruitList.m_slBegin;
		while(slFruitFormListTemp!=null){
			if(slFruitFormListTemp.jlFruitForm!=jlFruitForm){
				if(slFruitFormListTemp.jlFruitForm.m_jlFruitUnitList.m_slBegin.iCore==4){
					slFruitFormListTemp=slFruitFormListTemp.next;
					continue;
				}
				
				// Contact distance here is just the two half core scopes, with no U/4 margin.
				int iCompare=slFruitFormListTemp.jlFruitForm.m_iCoreScope/2+jlFruitForm.m_iCoreScope/2;
				if(TwoPointKnock(new Point(slFruitFormListTemp.jlFruitForm.m_iFruitX+slFruitFormListTemp.jlFruitForm.m_iMedianX,slFruitFormListTemp.jlFruitForm.m_iFruitY+slFruitFormListTemp.jlFruitForm.m_iMedianY),new Point(iTX,iTY),iCompare)){
					// On overlap, if this form is level with or below the other, the other is
					// lifted 10 px when movable, and otherwise this form is pushed down 10. If
					// this form is above, it is lifted 10. The x axis follows the same rule with
					// left and right.
					if(iTY-(slFruitFormListTemp.jlFruitForm.m_iFruitY+slFruitFormListTemp.jlFruitForm.m_iMedianY)>=0){
						if(!(slFruitFormListTemp.jlFruitForm.m_jlFruitUnitList.m_slBegin.iCore==2 || slFruitFormListTemp.jlFruitForm.m_jlFruitUnitList.m_slBegin.iCore==3 || slFruitFormListTemp.jlFruitForm.m_jlFruitUnitList.m_slBegin.iCore==4))
							slFruitFormListTemp.jlFruitForm.m_iFruitY=slFruitFormListTemp.jlFruitForm.m_iFruitY-10;
						else
							jlFruitForm.m_iFruitY+=10;
					}
					else{
						jlFruitForm.m_iFruitY=jlFruitForm.m_iFruitY-10;
					}
					
					if(iTX-(slFruitFormListTemp.jlFruitForm.m_iFruitX+slFruitFormListTemp.jlFruitForm.m_iMedianX)>=0){
						if(!(slFruitFormListTemp.jlFruitForm.m_jlFruitUnitList.m_slBegin.iCore==2 || slFruitFormListTemp.jlFruitForm.m_jlFruitUnitList.m_slBegin.iCore==3 || slFruitFormListTemp.jlFruitForm.m_jlFruitUnitList.m_slBegin.iCore==4))
							slFruitFormListTemp.jlFruitForm.m_iFruitX=slFruitFormListTemp.jlFruitForm.m_iFruitX-10;
						else
							jlFruitForm.m_iFruitX+=10;
					}
					else{
						jlFruitForm.m_iFruitX=jlFruitForm.m_iFruitX-10;
					}
					
					return false;
				}
				else if(TwoPointKnock(new Point(slFruitFormListTemp.jlFruitForm.m_iFruitX+slFruitFormListTemp.jlFruitForm.m_iMedianX,slFruitFormListTemp.jlFruitForm.m_iFruitY+slFruitFormListTemp.jlFruitForm.m_iMedianY),new Point(iNextTX,iNextTY),iCompare)){
					
					int iTM=jlFruitForm.m_iRotation;
					int iTA=jlFruitForm.m_iDown;
					int iTB=jlFruitForm.m_iLeftAndRight;
					int iWillBeLeftAndRight=iNextTX-(slFruitFormListTemp.jlFruitForm.m_iFruitX+slFruitFormListTemp.jlFruitForm.m_iMedianX);
					int iWillDown=iNextTY-(slFruitFormListTemp.jlFruitForm.m_iFruitY+slFruitFormListTemp.jlFruitForm.m_iMedianY);
					// Unlike the centripetal rule, the redirected speed is added to the current
					// speed: speed (3,5) and offset (6,-2) give (3+6, 5-2) = (9,3).
					int iLeft=iTB+(Math.abs(jlFruitForm.m_iLeftAndRight)+Math.abs(jlFruitForm.m_iDown))*iWillBeLeftAndRight/(Math.abs(iWillBeLeftAndRight)+Math.abs(iWillDown));
					int iDown=iTA+(Math.abs(jlFruitForm.m_iLeftAndRight)+Math.abs(jlFruitForm.m_iDown))*iWillDown/(Math.abs(iWillBeLeftAndRight)+Math.abs(iWillDown));	
					if(Math.abs(iLeft)>4 || Math.abs(iDown)>4){
						jlFruitForm.m_iShowCoreTime = 7;
						slFruitFormListTemp.jlFruitForm.m_iShowCoreTime = 7;
					}
					
					if(!(slFruitFormListTemp.jlFruitForm.m_jlFruitUnitList.m_slBegin.iCore==2 || slFruitFormListTemp.jlFruitForm.m_jlFruitUnitList.m_slBegin.iCore==3 || slFruitFormListTemp.jlFruitForm.m_jlFruitUnitList.m_slBegin.iCore==4)){

						//计算另一个落下来的果子将要有的X或者Y					
						int iBIWillBeLeftAndRight=slFruitFormListTemp.jlFruitForm.m_iFruitX+slFruitFormListTemp.jlFruitForm.m_iMedianX-iNextTX;
						int iBIWillDown=slFruitFormListTemp.jlFruitForm.m_iFruitY+slFruitFormListTemp.jlFruitForm.m_iMedianY-iNextTY;
						slFruitFormListTemp.jlFruitForm.m_iLeftAndRight+=iBIWillBeLeftAndRight*(Math.abs(jlFruitForm.m_iLeftAndRight)+Math.abs(jlFruitForm.m_iDown))/(Math.abs(iWillBeLeftAndRight)+Math.abs(iWillDown));
						slFruitFormListTemp.jlFruitForm.m_iDown+=iBIWillDown*(Math.abs(jlFruitForm.m_iLeftAndRight)+Math.abs(jlFruitForm.m_iDown))/(Math.abs(iWillBeLeftAndRight)+Math.abs(iWillDown));
					}
					jlFruitForm.m_iRotation=iTM;
					jlFruitForm.m_iLeftAndRight=iLeft;
					jlFruitForm.m_iDown=iDown;
					bKnock=true;
				}
			}
			slFruitFormListTemp=slFruitFormListTemp.next;
		}
		if(!bKnock){
			jlFruitForm.m_iFruitX+=jlFruitForm.m_iLeftAndRight;
			jlFruitForm.m_iFruitY+=jlFruitForm.m_iDown;
			jlFruitForm.m_iRotation=jlFruitForm.m_iLeftAndRight/3;
			RotateForm(jlFruitForm,jlFruitForm.m_iRotation,new Point(jlFruitForm.m_iMedianX,jlFruitForm.m_iMedianY));
		}
		
		return false;
	}
	void Drop(){
		SLFruitFormList slFruitFormListTemp=m_jlFruitList.m_slBegin;
		// Cleared first and set again by any movable form, so it reports whether this step had
		// anything to move.
		m_bFruitFormRun=false;
		while(slFruitFormListTemp!=null){
			if(slFruitFormListTemp.jlFruitForm.m_jlFruitUnitList.m_slBegin==null){
				slFruitFormListTemp=slFruitFormListTemp.next;
				continue;
			}
			if(slFruitFormListTemp.jlFruitForm.m_jlFruitUnitList.m_slBegin.iCore==1 || slFruitFormListTemp.jlFruitForm.m_jlFruitUnitList.m_slBegin.iCore==0){
				m_bFruitFormRun=true;
				// Downward speed rises by 1 per step; a value of exactly 40 still gets the +1, so
				// 41 appears for one step before being reset to 40.
				if(slFruitFormListTemp.jlFruitForm.m_iDown<=40)
					slFruitFormListTemp.jlFruitForm.m_iDown+=1;
				else
					slFruitFormListTemp.jlFruitForm.m_iDown=40;
				if(slFruitFormListTemp.jlFruitForm.m_iLeftAndRight>40) slFruitFormListTemp.jlFruitForm.m_iLeftAndRight=40;
				if(slFruitFormListTemp.jlFruitForm.m_iLeftAndRight<-40) slFruitFormListTemp.jlFruitForm.m_iLeftAndRight=-40;
				if(slFruitFormListTemp.jlFruitForm.m_iRotation>8) slFruitFormListTemp.jlFruitForm.m_iRotation=8;
				if(slFruitFormListTemp.jlFruitForm.m_iRotation<-8) slFruitFormListTemp.jlFruitForm.m_iRotation=-8;
				// Ended or deleted forms shrink each step by diameter/50 per circle; integer
				// division stops the shrinking below 50, so 100 goes to 98, then 97, and on down
				// to 49.
				if(slFruitFormListTemp.jlFruitForm.m_bEnd || slFruitFormListTemp.jlFruitForm.m_bDelete){
					SLFruitUnitList slFruitUnitListTemp = slFruitFormListTemp.jlFruitForm.m_jlFruitUnitList.m_slBegin;
					while (slFruitUnitListTemp != null) {
						slFruitUnitListTemp.iDiameter -= slFruitUnitListTemp.iDiameter / 50;
						slFruitUnitListTemp = slFruitUnitListTemp.next;
					}
				}
				NextFruitFormDrop(slFruitFormListTemp.jlFruitForm);
			}
			slFruitFormListTemp=slFruitFormListTemp.next;
		}
	}
	/**
	 * Wall checks use the predicted centre and skip the move. There is no ceiling check, so forms
	 * spawned above the top can fall in. Any wall hit clears an m_iShowCoreTime of 8 to 0. Always
	 * returns false.
	 */
	boolean NextFruitFormDrop(JLFruitForm jlFruitForm){
		int iTX=jlFruitForm.m_iFruitX+jlFruitForm.m_iMedianX,iTY=jlFruitForm.m_iFruitY+jlFruitForm.m_iMedianY;
		int iNextTX=jlFruitForm.m_iFruitX+jlFruitForm.m_iMedianX+jlFruitForm.m_iLeftAndRight,iNextTY=jlFruitForm.m_iFruitY+jlFruitForm.m_iMedianY+jlFruitForm.m_iDown;
		
		if(iNextTX<=jlFruitForm.m_iCoreScope/2){
			// A side wall reverses sideways speed and keeps 4/5 of it: -10 becomes 8, with a
			// rotation step of 2.
			jlFruitForm.m_iLeftAndRight=-jlFruitForm.m_iLeftAndRight*4/5;
			jlFruitForm.m_iRotation=jlFruitForm.m_iLeftAndRight/3;					
			if(jlFruitForm.m_iShowCoreTime==8){
				jlFruitForm.m_iShowCoreTime=0;
			}
			return false;
		}
		else if(iNextTX>=m_iBackdropWidth-jlFruitForm.m_iCoreScope/2){
			jlFruitForm.m_iLeftAndRight=-jlFruitForm.m_iLeftAndRight*4/5;
			jlFruitForm.m_iRotation=jlFruitForm.m_iLeftAndRight/3;					
			if(jlFruitForm.m_iShowCoreTime==8){
				jlFruitForm.m_iShowCoreTime=0;
			}
			return false;
		}
		else if(iNextTY>=m_iBackdropHeight-jlFruitForm.m_iCoreScope/2){
			// The floor reverses and halves downward speed and keeps 4/5 of sideways speed: 15
			// becomes -7, and 10 sideways becomes 8.
			jlFruitForm.m_iDown=-jlFruitForm.m_iDown*1/2;
			jlFruitForm.m_iLeftAndRight=jlFruitForm.m_iLeftAndRight*4/5;
			jlFruitForm.m_iRotation=jlFruitForm.m_iLeftAndRight/3;					
			if(jlFruitForm.m_iShowCoreTime==8){
				jlFruitForm.m_iShowCoreTime=0;
			}
			return false;
		}
		
		// A centre already past a side wall or the floor is snapped back to the margin, as in
		// Bounce but without a top edge.
		if(iTX<jlFruitForm.m_iCoreScope/2){
			jlFruitForm.m_iFruitX=jlFruitForm.m_iCoreScope/2-jlFruitForm.m_iMedianX;
			return false;
		}
		else if(iTX>m_iBackdropWidth-jlFruitForm.m_iCoreScope/2){
			jlFruitForm.m_iFruitX=m_iBackdropWidth-jlFruitForm.m_iCoreScope/2-jlFruitForm.m_iMedianX;
			return false;
		}
		else if(iTY>m_iBackdropHeight-jlFruitForm.m_iCoreScope/2){
			jlFruitForm.m_iFruitY=m_iBackdropHeight-jlFruitForm.m_iCoreScope/2-jlFruitForm.m_iMedianY;
			return false;
		}
		
		// iTB and iTA start as the current speed, are blended with each contact's redirected
		// speed, and are applied only after the loop.
		int iTA=jlFruitForm.m_iDown;
		int iTB=jlFruitForm.m_iLeftAndRight;
		boolean bKnock=false;
		
		SLFruitFormList slFruitFormListTemp=m_jlFruitList.m_slBegin;
		while(slFruitFormListTemp!=null){
			if(slFruitFormListTemp.jlFruitForm!=jlFruitForm){
				if(slFruitFormListTemp.jlFruitForm.m_jlFruitUnitList.m_slBegin.iCore==4){
					slFruitFormListTemp=slFruitFormListTemp.next;
					continue;
				}
				int iCompare=slFruitFormListTemp.jlFruitForm.m_iCoreScope/2+jlFruitForm.m_iCoreScope/2;
				// A form already overlapping another form that is not an iCore 4 form is marked
				// for deletion this step, so overlaps are removed rather than separated.
				if(TwoPointKnock(new Point(slFruitFormListTemp.jlFruitForm.m_iFruitX+slFruitFormListTemp.jlFruitForm.m_iMedianX,slFruitFormListTemp.jlFruitForm.m_iFruitY+slFruitFormListTemp.jlFruitForm.m_iMedianY),new Point(iTX,iTY),iCompare)){
					jlFruitForm.m_bDelete=true;
					m_bDeleteFruitForm=true;
					return false;
				}
				else if(TwoPointKnock(new Point(slFruitFormListTemp.jlFruitForm.m_iFruitX+slFruitFormListTemp.jlFruitForm.m_iMedianX,slFruitFormListTemp.jlFruitForm.m_iFruitY+slFruitFormListTemp.jlFruitForm.m_iMedianY),new Point(iNextTX,iNextTY),iCompare)){
					int iWillBeLeftAndRight=iNextTX-(slFruitFormListTemp.jlFruitForm.m_iFruitX+slFruitFormListTemp.jlFruitForm.m_iMedianX);
					int iWillDown=iNextTY-(slFruitFormListTemp.jlFruitForm.m_iFruitY+slFruitFormListTemp.jlFruitForm.m_iMedianY);
					int iLeft=(Math.abs(jlFruitForm.m_iLeftAndRight)+Math.abs(jlFruitForm.m_iDown))*iWillBeLeftAndRight/(Math.abs(iWillBeLeftAndRight)+Math.abs(iWillDown));
					int iDown=(Math.abs(jlFruitForm.m_iLeftAndRight)+Math.abs(jlFruitForm.m_iDown))*iWillDown/(Math.abs(iWillBeLeftAndRight)+Math.abs(iWillDown));
					// Example: speed (3,5) and offset (6,-2) redirect to (6,-2); iTB = (3+6)*3/4 =
					// 6 and iTA = (5-2)*3/4 = 2.
					iTB=(iTB+iLeft)*3/4;
					iTA=(iTA+iDown)*3/4;
					// Coming from above the other form (negative iWillDown), this form slides off
					// sideways by 3. It goes right when its centre is right of the other's, or
					// directly above it with m_iDegree not positive, and left otherwise; in the
					// example iTB becomes 9.
					if(iWillDown<0){
						if(iWillBeLeftAndRight>0 || (iWillBeLeftAndRight>=0 && jlFruitForm.m_iDegree<=0)){
							iTB+=3;
						}
						else{
							iTB-=3;
						}
					}
					
					if(!(slFruitFormListTemp.jlFruitForm.m_jlFruitUnitList.m_slBegin.iCore==2 || slFruitFormListTemp.jlFruitForm.m_jlFruitUnitList.m_slBegin.iCore==3 || slFruitFormListTemp.jlFruitForm.m_jlFruitUnitList.m_slBegin.iCore==4)){
						//计算另一个落下来的果子将要有的X或者Y					
						int iBIWillBeLeftAndRight=slFruitFormListTemp.jlFruitForm.m_iFruitX+slFruitFormListTemp.jlFruitForm.m_iMedianX-iNextTX;
						int iBIWillDown=slFruitFormListTemp.jlFruitForm.m_iFruitY+slFruitFormListTemp.jlFruitForm.m_iMedianY-iNextTY;
						// The other form gets half the redirect. With offset (-6,2) and speed 8
						// that is (-6*8/8)*2/4 = -3 across and (2*8/8)*2/4 = 1 down. It is then
						// nudged 1 away from this form's side, giving -4 across in the example.
						int iBILeft=(iBIWillBeLeftAndRight)*(Math.abs(jlFruitForm.m_iLeftAndRight)+Math.abs(jlFruitForm.m_iDown))/(Math.abs(iWillBeLeftAndRight)+Math.abs(iWillDown))*2/4;
						int iBIDown=(iBIWillDown)*(Math.abs(jlFruitForm.m_iLeftAndRight)+Math.abs(jlFruitForm.m_iDown))/(Math.abs(iWillBeLeftAndRight)+Math.abs(iWillDown))*2/4;
						slFruitFormListTemp.jlFruitForm.m_iLeftAndRight+=iBILeft;
						slFruitFormListTemp.jlFruitForm.m_iDown+=iBIDown;
						if(iWillDown<0){
							if(iWillBeLeftAndRight>0){
								slFruitFormListTemp.jlFruitForm.m_iLeftAndRight-=1;
							}
							else if((iWillBeLeftAndRight<0)){
								slFruitFormListTemp.jlFruitForm.m_iLeftAndRight+=1;
							}
							else{
								if(slFruitFormListTemp.jlFruitForm.m_iDegree>=0)
									slFruitFormListTemp.jlFruitForm.m_iLeftAndRight+=1;
								else
									slFruitFormListTemp.jlFruitForm.m_iLeftAndRight-=1;
							}
						}
					}		
					// A state of 8 on this form clears the value to 0 on both forms.
					if(jlFruitForm.m_iShowCoreTime==8){
						jlFruitForm.m_iShowCoreTime=0;
						slFruitFormListTemp.jlFruitForm.m_iShowCoreTime=0;
					}		
					bKnock=true;
				}
			}
			slFruitFormListTemp=slFruitFormListTemp.next;
		}
		// A free step moves with the previous step's rotation, and the new rotation is computed
		// afterwards.
		if(!bKnock){
			jlFruitForm.m_iFruitX+=jlFruitForm.m_iLeftAndRight;
			jlFruitForm.m_iFruitY+=jlFruitForm.m_iDown;
			RotateForm(jlFruitForm,jlFruitForm.m_iRotation,new Point(jlFruitForm.m_iMedianX,jlFruitForm.m_iMedianY));
			
			// State 7 advances to 8 only while moving fast: more than 4 down or more than 3
			// sideways.
			if(jlFruitForm.m_iShowCoreTime>=7 && (Math.abs(jlFruitForm.m_iDown)>4 || Math.abs(jlFruitForm.m_iLeftAndRight)>3)){
				jlFruitForm.m_iShowCoreTime=8;
			}
			// The rotation step grows with total speed and follows the sideways sign: speed
			// (6,-10) gives (6+10)/4 = 4, (-6,-10) gives -4, and (0,10) gives 2.
			if(jlFruitForm.m_iLeftAndRight>0){
				jlFruitForm.m_iRotation=(jlFruitForm.m_iLeftAndRight+Math.abs(jlFruitForm.m_iDown))/4;
			}
			else if(jlFruitForm.m_iLeftAndRight<0){
				jlFruitForm.m_iRotation=(jlFruitForm.m_iLeftAndRight-Math.abs(jlFruitForm.m_iDown))/4;
			}
			else{
				jlFruitForm.m_iRotation=jlFruitForm.m_iDown/4;
			}
		}
		else{
			// After a contact the position stays put, and only the blended speed is stored.
			jlFruitForm.m_iLeftAndRight=iTB;
			jlFruitForm.m_iDown=iTA;
		}
		return false;
	}
	
	/**
	 * Rotates pB about pA using 3.14 for pi, so 90 turns about 89.95 degrees, and truncates toward
	 * zero: (10,0) about the origin by 90 gives (0,9), not (0,10). With screen y pointing down,
	 * positive angles turn clockwise.
	 */
	Point TwoPointRotate(int iDegrees, Point pA,
			Point pB) {	//A为其他点或者自己，B为本点，其以A为圆心，旋转degree度
		int nX = pA.x;
		int nY = pA.y;
		int iX = pB.x;
		int iY = pB.y;
		double dTemp = 3.14 * iDegrees;
		double x = ((iX - nX) * Math.cos(dTemp / 180.0) - (iY - nY)
				* Math.sin(dTemp / 180.0) + nX);
		double y = ((iX - nX) * Math.sin(dTemp / 180.0) + (iY - nY)
				* Math.cos(dTemp / 180.0) + nY);
		return new Point((int) x, (int) y);
	}

	/**
	 * Adds the step to the form's total angle and wraps by one 360 step, so 358+5 gives 3. Every
	 * circle's iX,iY is then recomputed from its fixed start offset at the total angle around p
	 * (relative to the origin), so rounding does not pile up over steps.
	 */
	void RotateForm(JLFruitForm jlFruitForm, int iDegree, Point p) {
		jlFruitForm.m_iDegree = jlFruitForm.m_iDegree + iDegree;
		if (jlFruitForm.m_iDegree > 360) {
			jlFruitForm.m_iDegree = jlFruitForm.m_iDegree - 360;
		}
		if (jlFruitForm.m_iDegree < -360) {
			jlFruitForm.m_iDegree = jlFruitForm.m_iDegree + 360;
		}
		iDegree = jlFruitForm.m_iDegree;
		SLFruitUnitList slFruitUnitListTemp = jlFruitForm.m_jlFruitUnitList.m_slBegin;
		while (slFruitUnitListTemp != null) {
			int nX = p.x;
			int nY = p.y;
			float fX = slFruitUnitListTemp.iStartX;
			float fY = slFruitUnitListTemp.iStartY;
			double dTemp = 3.14 * iDegree;
			double x = ((fX - nX) * Math.cos(dTemp / 180.0) - (fY - nY)
					* Math.sin(dTemp / 180.0) + nX);
			double y = ((fX - nX) * Math.sin(dTemp / 180.0) + (fY - nY)
					* Math.cos(dTemp / 180.0) + nY);
			slFruitUnitListTemp.iX = (int) x;
			slFruitUnitListTemp.iY = (int) y;
			slFruitUnitListTemp = slFruitUnitListTemp.next;
		}
	}
	
	/**
	 * The distance is truncated to int before the strict compare: 9.9 becomes 9, which is under 10
	 * and counts as a hit, while 10.5 becomes 10 and does not.
	 */
	boolean TwoPointKnock(Point pA,Point pB,int iCompare){	//判断A点到B点的距离是否小于圆直径
		int iTemp=(int)Math.sqrt((pA.x-pB.x)*(pA.x-pB.x) + (pA.y-pB.y)*(pA.y-pB.y));
		if(iTemp<iCompare)
			return true;
		else
			return false;
	}
	
	/**
	 * atan2 receives (dx, dy), so angles are measured from the +y axis; the difference is wrapped
	 * into -180..180 and truncated to whole degrees. With a at the origin, b at (1,0) and c at
	 * (0,1) it returns 90.
	 */
	int GetAngle(Point aPoint, Point bPoint,Point cPoint){
		// 以aPoint为顶点，求aPoint->bPoint与aPoint->cPoint之间的角度
		double a1 = Math.atan2(bPoint.x - aPoint.x, bPoint.y - aPoint.y);
		double a2 = Math.atan2(cPoint.x - aPoint.x, cPoint.y - aPoint.y);
		double angle = a1 - a2;
		if (angle > Math.PI) {
			angle -= Math.PI * 2;
		} else if (angle < -Math.PI) {
			angle += Math.PI * 2;
		}
		return (int) (angle * (180.0 / Math.PI));
	}
	/**
	 * Draw position is the rotated offset plus the form origin, and the diameter is copied so
	 * shrinking shows; TakeClick tests these values, so call this after each motion step for hits
	 * to match what is drawn.
	 */
	void OutDrawUnit(){
		SLFruitFormList slFruitFormListTemp=m_jlFruitList.m_slBegin;
		while(slFruitFormListTemp!=null){
			SLFruitUnitList slFruitUnitListTemp=slFruitFormListTemp.jlFruitForm.m_jlFruitUnitList.m_slBegin;
			while(slFruitUnitListTemp!=null){
				slFruitUnitListTemp.iDrawX=slFruitUnitListTemp.iX+slFruitFormListTemp.jlFruitForm.m_iFruitX;
				slFruitUnitListTemp.iDrawY=slFruitUnitListTemp.iY+slFruitFormListTemp.jlFruitForm.m_iFruitY;
				slFruitUnitListTemp.iDrawDiameter=slFruitUnitListTemp.iDiameter;
				slFruitUnitListTemp=slFruitUnitListTemp.next;
			}
			slFruitFormListTemp=slFruitFormListTemp.next;
		}
	}
	
}
