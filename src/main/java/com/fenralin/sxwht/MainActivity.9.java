package com.fenralin.sxwht;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class MainActivity extends AppCompatActivity
{
	//主界面
	FrameLayout m_flMainInterface = null;
	//编辑关卡界面
	FrameLayout m_flEditCheckpoint = null;

	//屏幕分辨率
	int m_iScreenWidth;
	int m_iScreenHeight;

	//单位水果直径大小
	int m_iUnitDiameterSize;

	//编辑关卡按钮
	ImageButton m_ibtReturnMainInterface;
	ImageButton m_ibtNewCheckpoint;
	ImageButton m_ibtOpenCheckpoint;
	ImageButton m_ibtSaveCheckpoint;
	ImageButton m_ibtDeleteCheckpoint;
	ImageButton m_ibtD;
	ImageButton m_ibtB;
	ImageButton m_ibtC;
	ImageButton m_ibtNs;
	ImageButton m_ibtDl;
	ImageButton m_ibtBz;
	ImageButton m_ibtDeleteNs;

	//关卡
	JLEditCheckpoint m_jlEditCheckpoint = null;

//编辑界面
	void InitEditCheckpoint()
	{
		m_flEditCheckpoint = new FrameLayout(this);
		setContentView(m_flEditCheckpoint);
		if(m_jlEditCheckpoint == null)
		{
			m_jlEditCheckpoint = new JLEditCheckpoint();
			m_jlEditCheckpoint.InitEditCheckpoint(m_iScreenWidth, m_iScreenHeight, m_iUnitDiameterSize);
		}

		//View
		class EditCheckpointView extends View
		{
			float m_fTouchX = 0;
			float m_fTouchY = 0;
			boolean m_bTouchDown = false;

			Bitmap bmGameRunBackgroundDrop = null;
			Bitmap bmGameRunBackgroundBounce = null;
			Bitmap bmGameRunBackgroundCentripetal = null;


			Bitmap bitNs = BitmapFactory.decodeResource(getResources(), R.mipmap.btnsl);
			Bitmap bitBz = BitmapFactory.decodeResource(getResources(), R.mipmap.btbzl);
			Bitmap bitDl = BitmapFactory.decodeResource(getResources(), R.mipmap.btdll);

			public EditCheckpointView(Context context)
			{
				super(context);
			}
			@Override
			protected  void onDraw(Canvas canvas)
			{
				super.onDraw(canvas);

				//背景
				if(m_jlEditCheckpoint.m_iModel == 0)
				{
					if(bmGameRunBackgroundDrop == null)
					{
						Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.yxbj1);
						int iWidth = bmp.getWidth();
						int iHeight = bmp.getHeight();

						Rect rectDst = new Rect(0, 0, m_iScreenWidth, m_iScreenHeight);
						Rect rectSrc;
						// Center-crop the background so it fills the screen without stretching.
						// When the screen is relatively narrower than the image, the sides are
						// trimmed. For example, a 1080x2400 screen and a 1000x1000 image give a
						// source width of 1080*1000/2400 = 450, placed from 275 to 725.
						if((double)m_iScreenWidth / m_iScreenHeight > (double)iWidth / iHeight)
						{
							rectSrc = new Rect(0,
									(iHeight - m_iScreenHeight * iWidth / m_iScreenWidth) / 2,
									iWidth,
									m_iScreenHeight * iWidth / m_iScreenWidth + (iHeight - m_iScreenHeight * iWidth / m_iScreenWidth) / 2);
						}
						else if((double)m_iScreenWidth / m_iScreenHeight < (double)iWidth / iHeight)
						{
							rectSrc = new Rect(
									(iWidth - m_iScreenWidth * iHeight / m_iScreenHeight) / 2,
									0,
									m_iScreenWidth * iHeight / m_iScreenHeight + (iWidth - m_iScreenWidth * iHeight / m_iScreenHeight) / 2,
									iHeight);
						}
						else
						{
							rectSrc = new Rect(
									0,
									0,
									iWidth,
									iHeight);
						}
						// The cropped background is scaled once into a screen-sized bitmap and
						// cached in its field, so later onDraw calls only blit it. The cache is
						// per mode and is never rebuilt if the screen size changes.
						bmGameRunBackgroundDrop = Bitmap.createBitmap(m_iScreenWidth, m_iScreenHeight, Bitmap.Config.ARGB_8888);
						Canvas cas = new Canvas(bmGameRunBackgroundDrop);
						cas.drawBitmap(bmp, rectSrc, rectDst, new Paint());
					}

					canvas.drawBitmap(bmGameRunBackgroundDrop, 0, 0, new Paint());
				}
				else if(m_jlEditCheckpoint.m_iModel == 1)
				{
					if(bmGameRunBackgroundBounce == null)
					{
						Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.yxbj1);
						int iWidth = bmp.getWidth();
						int iHeight = bmp.getHeight();

						Rect rectDst = new Rect(0, 0, m_iScreenWidth, m_iScreenHeight);
						Rect rectSrc;
						if((double)m_iScreenWidth / m_iScreenHeight > (double)iWidth / iHeight)
						{
							rectSrc = new Rect(0,
									(iHeight - m_iScreenHeight * iWidth / m_iScreenWidth) / 2,
									iWidth,
									m_iScreenHeight * iWidth / m_iScreenWidth + (iHeight - m_iScreenHeight * iWidth / m_iScreenWidth) / 2);
						}
						else if((double)m_iScreenWidth / m_iScreenHeight < (double)iWidth / iHeight)
						{
							rectSrc = new Rect(
									(iWidth - m_iScreenWidth * iHeight / m_iScreenHeight) / 2,
									0,
									m_iScreenWidth * iHeight / m_iScreenHeight + (iWidth - m_iScreenWidth * iHeight / m_iScreenHeight) / 2,
									iHeight);
						}
						else
						{
							rectSrc = new Rect(
									0,
									0,
									iWidth,
									iHeight);
						}
						bmGameRunBackgroundBounce = Bitmap.createBitmap(m_iScreenWidth, m_iScreenHeight, Bitmap.Config.ARGB_8888);
						Canvas cas = new Canvas(bmGameRunBackgroundBounce);
						cas.drawBitmap(bmp, rectSrc, rectDst, new Paint());
					}

					canvas.drawBitmap(bmGameRunBackgroundBounce, 0, 0, new Paint());
				}
				else if(m_jlEditCheckpoint.m_iModel == 2)
				{
					if(bmGameRunBackgroundCentripetal == null)
					{
						Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.yxbj2);
						int iWidth = bmp.getWidth();
						int iHeight = bmp.getHeight();

						Rect rectDst = new Rect(0, 0, m_iScreenWidth, m_iScreenHeight);
						Rect rectSrc;
						if((double)m_iScreenWidth / m_iScreenHeight > (double)iWidth / iHeight)
						{
							rectSrc = new Rect(0,
									(iHeight - m_iScreenHeight * iWidth / m_iScreenWidth) / 2,
									iWidth,
									m_iScreenHeight * iWidth / m_iScreenWidth + (iHeight - m_iScreenHeight * iWidth / m_iScreenWidth) / 2);
						}
						else if((double)m_iScreenWidth / m_iScreenHeight < (double)iWidth / iHeight)
						{
							rectSrc = new Rect(
									(iWidth - m_iScreenWidth * iHeight / m_iScreenHeight) / 2,
									0,
									m_iScreenWidth * iHeight / m_iScreenHeight + (iWidth - m_iScreenWidth * iHeight / m_iScreenHeight) / 2,
									iHeight);
						}
						else
						{
							rectSrc = new Rect(
									0,
									0,
									iWidth,
									iHeight);
						}
						bmGameRunBackgroundCentripetal = Bitmap.createBitmap(m_iScreenWidth, m_iScreenHeight, Bitmap.Config.ARGB_8888);
						Canvas cas = new Canvas(bmGameRunBackgroundCentripetal);
						cas.drawBitmap(bmp, rectSrc, rectDst, new Paint());
					}

					canvas.drawBitmap(bmGameRunBackgroundCentripetal, 0, 0, new Paint());
				}

				//网格线
				int m_iScreenXCount = m_iScreenWidth / (m_iUnitDiameterSize / 2);
				int m_iScreenYCount = m_iScreenHeight / (m_iUnitDiameterSize / 2);

				Paint pZs = new Paint();
				pZs.setARGB(225, 0, 0, 0);

				Paint pLs = new Paint();
				pLs.setARGB(225, 0, 225, 0);

				Paint pHs = new Paint();
				pHs.setARGB(225, 225, 0, 0);
				for(int i = 0; i < m_iScreenXCount; ++i)
				{
					canvas.drawLine((m_iUnitDiameterSize / 2) * i, 0, (m_iUnitDiameterSize / 2) * i, m_iScreenHeight, pZs);
				}
				// Horizontal lines are counted upward from the bottom edge. Rows 0 to 20 are drawn
				// green and rows 21 to 40 red. These bands match the row ranges the save handler
				// uses to split a level into the two files.
				for(int i = 0; i < m_iScreenYCount; ++i)
				{
					if(i >= 0 && i <= 20)
					{
						canvas.drawLine(0, m_iScreenHeight - (m_iUnitDiameterSize / 2) * i, m_iScreenWidth, m_iScreenHeight - (m_iUnitDiameterSize / 2) * i, pLs);
					}
					else if(i > 20 && i <= 40)
					{
						canvas.drawLine(0, m_iScreenHeight - (m_iUnitDiameterSize / 2) * i, m_iScreenWidth, m_iScreenHeight - (m_iUnitDiameterSize / 2) * i, pHs);
					}
					else
					{
						canvas.drawLine(0, m_iScreenHeight - (m_iUnitDiameterSize / 2) * i, m_iScreenWidth, m_iScreenHeight - (m_iUnitDiameterSize / 2) * i, pZs);
					}
				}

				Paint bitP = new Paint();
				// Every fruit bitmap is drawn with the source rectangle of bitNs, which assumes
				// all three images share its size.
				Rect rectSrc = new Rect(0, 0, bitNs.getWidth(), bitNs.getHeight());
				//模型
				if(m_jlEditCheckpoint.m_slModle != null)
				{
					// Grid cells map to pixel centers as cell * half + quarter. With a unit of
					// 100, cell 3 is centered at x = 175. Y is measured from the bottom of the
					// screen, so cell row 0 sits at the bottom edge.
					int iStartX = m_jlEditCheckpoint.m_slModle.iStartX * (m_iUnitDiameterSize / 2) + m_iUnitDiameterSize / 4;
					int iStartY = m_iScreenHeight - (m_jlEditCheckpoint.m_slModle.iStartY * (m_iUnitDiameterSize / 2) + m_iUnitDiameterSize / 4);
					// The drawn size is the stored diameter enlarged by 20/220; for example, 220
					// px is drawn as 240 px. The stored value itself is left unchanged.
					int iDiameter = m_jlEditCheckpoint.m_slModle.iDiameter + m_jlEditCheckpoint.m_slModle.iDiameter * 20 / 220;

					int iDrawRadius = (iDiameter) / 2;
					Rect rectDst = new Rect(iStartX - iDrawRadius, iStartY - iDrawRadius, iStartX + iDrawRadius, iStartY + iDrawRadius);
					if(m_jlEditCheckpoint.m_slModle.iCore == 2)
					{
						canvas.drawBitmap(bitNs, rectSrc, rectDst, bitP);
						// Unless a mode was picked explicitly with the D/B/C buttons, the
						// background mode follows the model's core: 2 gives mode 0, 3 gives mode
						// 1, and 4 gives mode 2. With no model, it falls back to 0.
						if(!m_jlEditCheckpoint.m_bSetModle)
						{
							m_jlEditCheckpoint.m_iModel = 0;
						}
					}
					else if(m_jlEditCheckpoint.m_slModle.iCore == 3)
					{
						canvas.drawBitmap(bitBz, rectSrc, rectDst, bitP);
						if(!m_jlEditCheckpoint.m_bSetModle)
						{
							m_jlEditCheckpoint.m_iModel = 1;
						}
					}
					else if(m_jlEditCheckpoint.m_slModle.iCore == 4)
					{
						canvas.drawBitmap(bitDl, rectSrc, rectDst, bitP);
						if(!m_jlEditCheckpoint.m_bSetModle)
						{
							m_jlEditCheckpoint.m_iModel = 2;
						}
					}
				}
				else
				{
					if(!m_jlEditCheckpoint.m_bSetModle)
					{
						m_jlEditCheckpoint.m_iModel = 0;
					}
				}

				//画关卡内水果
				SLFruitUnitList fruitUnitList2 = m_jlEditCheckpoint.m_jlCheckpointFruit.m_jlFruitUnitList.m_slBegin;

				while(null != fruitUnitList2)
				{
					int iStartX = fruitUnitList2.iStartX * (m_iUnitDiameterSize / 2) + m_iUnitDiameterSize / 4;
					int iStartY = m_iScreenHeight - (fruitUnitList2.iStartY * (m_iUnitDiameterSize / 2) + m_iUnitDiameterSize / 4);
					int iDiameter = fruitUnitList2.iDiameter + (fruitUnitList2.iDiameter * 20 / 220);

					int iDrawRadius = (iDiameter) / 2;
					Rect rectDst = new Rect(iStartX - iDrawRadius, iStartY - iDrawRadius, iStartX + iDrawRadius, iStartY + iDrawRadius);
					if(fruitUnitList2.iCore == 2)
					{
						canvas.drawBitmap(bitNs, rectSrc, rectDst, bitP);
					}
					else if(fruitUnitList2.iCore == 3)
					{
						canvas.drawBitmap(bitBz, rectSrc, rectDst, bitP);
					}
					else if(fruitUnitList2.iCore == 4)
					{
						canvas.drawBitmap(bitDl, rectSrc, rectDst, bitP);
					}
					fruitUnitList2 = fruitUnitList2.next;
				}
			}
		}

		final EditCheckpointView edfView = new EditCheckpointView(this);
		m_flEditCheckpoint.addView(edfView);
		edfView.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				int iaction= event.getAction();
				if(iaction == MotionEvent.ACTION_DOWN)
				{
					edfView.m_fTouchX = event.getX();
					edfView.m_fTouchY = event.getY();
					edfView.m_bTouchDown = true;
					// The toolbar buttons are hidden while the finger is down, so taps on the grid
					// under them reach this view.
					m_ibtReturnMainInterface.setVisibility(View.GONE);
					m_ibtNewCheckpoint.setVisibility(View.GONE);
					m_ibtOpenCheckpoint.setVisibility(View.GONE);
					m_ibtSaveCheckpoint.setVisibility(View.GONE);
					m_ibtDeleteCheckpoint.setVisibility(View.GONE);
					m_ibtD.setVisibility(View.GONE);
					m_ibtB.setVisibility(View.GONE);
					m_ibtC.setVisibility(View.GONE);
					m_ibtNs.setVisibility(View.GONE);
					m_ibtDl.setVisibility(View.GONE);
					m_ibtBz.setVisibility(View.GONE);
					m_ibtDeleteNs.setVisibility(View.GONE);
					OrderEditCheckpointButton();
				}
				else if(iaction == MotionEvent.ACTION_UP)
				{
					if(edfView.m_bTouchDown)
					{
						int iKx = (int) event.getX() - (int) edfView.m_fTouchX;
						int iKy = (int) event.getY() - (int) edfView.m_fTouchY;
						// A press counts as a tap only if the finger lifted less than 10 px from
						// where it went down on both axes. Anything farther is treated as a drag
						// and edits nothing.
						if(iKx < 10 && iKx > -10 && iKy < 10 && iKy > -10)
						{
							//修改模型
							if(m_jlEditCheckpoint.m_bSetModle)
							{
								m_jlEditCheckpoint.SetModle((int) event.getX(), (int) event.getY());
							}
							//新建或删除水果
							else
							{
								m_jlEditCheckpoint.NewOrDeleteCheckpointFruit((int) event.getX(), (int) event.getY());
							}
						}
					}
				}
				else if (iaction == MotionEvent.ACTION_MOVE)
				{
					if(!edfView.m_bTouchDown)
					{
						int iKx = (int) event.getX() - (int) edfView.m_fTouchX;
						int iKy = (int) event.getY() - (int) edfView.m_fTouchY;
						if(iKx > 10 || iKx < -10 || iKy > 10 || iKy < -10)
						{
							edfView.m_bTouchDown = false;
						}
					}
					// Any move shows the toolbar buttons again.
					m_ibtReturnMainInterface.setVisibility(View.VISIBLE);
					m_ibtNewCheckpoint.setVisibility(View.VISIBLE);
					m_ibtOpenCheckpoint.setVisibility(View.VISIBLE);
					m_ibtSaveCheckpoint.setVisibility(View.VISIBLE);
					m_ibtDeleteCheckpoint.setVisibility(View.VISIBLE);
					m_ibtD.setVisibility(View.VISIBLE);
					m_ibtB.setVisibility(View.VISIBLE);
					m_ibtC.setVisibility(View.VISIBLE);
					m_ibtNs.setVisibility(View.VISIBLE);
					m_ibtDl.setVisibility(View.VISIBLE);
					m_ibtBz.setVisibility(View.VISIBLE);
					m_ibtDeleteNs.setVisibility(View.VISIBLE);
				}
				// Redraw after every touch event, and consume it by returning true so the later UP
				// and MOVE events keep arriving.
				edfView.invalidate();
				return true;
			}
		});
		//返回主界面按钮
		m_ibtReturnMainInterface = new ImageButton(this);
		FrameLayout.LayoutParams r2p = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Top toolbar buttons are height/15 square and laid out left to right at multiples of that
		// size.
		int iReturnHomeButtonSize = m_iScreenHeight / 15;
		int iNewCheckpointButtonSize = m_iScreenWidth / 4;
		r2p.setMargins( 0, 0, 0, 0);
		r2p.width = iReturnHomeButtonSize;
		r2p.height = iReturnHomeButtonSize;

		m_ibtReturnMainInterface.setLayoutParams(r2p);
		m_ibtReturnMainInterface.setImageResource(R.mipmap.bth);
		m_ibtReturnMainInterface.setScaleType(ImageView.ScaleType.FIT_CENTER);
		m_ibtReturnMainInterface.setBackgroundResource(0);
		m_ibtReturnMainInterface.setAdjustViewBounds(false);

		m_flEditCheckpoint.addView(m_ibtReturnMainInterface);
		m_ibtReturnMainInterface.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if(m_flMainInterface == null)
				{
					InitMainInterface();
				}
				else
				{
					setContentView(m_flMainInterface);
				}
			}
		});

		//新建关卡按钮
		m_ibtNewCheckpoint = new ImageButton(this);
		FrameLayout.LayoutParams r5p = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		r5p.setMargins(iReturnHomeButtonSize, 0, 0, 0);
		r5p.width = iReturnHomeButtonSize;
		r5p.height = iReturnHomeButtonSize;

		m_ibtNewCheckpoint.setLayoutParams(r5p);
		m_ibtNewCheckpoint.setImageResource(R.mipmap.btj);
		m_ibtNewCheckpoint.setScaleType(ImageView.ScaleType.FIT_CENTER);
		m_ibtNewCheckpoint.setBackgroundResource(0);
		m_ibtNewCheckpoint.setAdjustViewBounds(false);

		m_flEditCheckpoint.addView(m_ibtNewCheckpoint);
		m_ibtNewCheckpoint.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if(m_jlEditCheckpoint == null)
				{
					m_jlEditCheckpoint = new JLEditCheckpoint();
					m_jlEditCheckpoint.InitEditCheckpoint(m_iScreenWidth, m_iScreenHeight, m_iUnitDiameterSize);
				}
				else
				{
					// Starting a new level drops the old editor state and builds a fresh one at
					// the same screen metrics.
					m_jlEditCheckpoint.m_jlCheckpointFruit = null;
					m_jlEditCheckpoint.m_slModle = null;
					m_jlEditCheckpoint = null;
					m_jlEditCheckpoint = new JLEditCheckpoint();
					m_jlEditCheckpoint.InitEditCheckpoint(m_iScreenWidth, m_iScreenHeight, m_iUnitDiameterSize);
				}
				// OrderEditCheckpointButton runs after each state change so the buttons reflect
				// the new editor state.
				OrderEditCheckpointButton();
				edfView.invalidate();
			}
		});
		//打开按钮
		m_ibtOpenCheckpoint = new ImageButton(this);
		FrameLayout.LayoutParams r6p = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		r6p.setMargins(iReturnHomeButtonSize * 2, 0, 0, 0);
		r6p.width = iReturnHomeButtonSize;
		r6p.height = iReturnHomeButtonSize;

		m_ibtOpenCheckpoint.setLayoutParams(r6p);
		m_ibtOpenCheckpoint.setImageResource(R.mipmap.btk);
		m_ibtOpenCheckpoint.setScaleType(ImageView.ScaleType.FIT_CENTER);
		m_ibtOpenCheckpoint.setBackgroundResource(0);
		m_ibtOpenCheckpoint.setAdjustViewBounds(false);

		m_flEditCheckpoint.addView(m_ibtOpenCheckpoint);

		m_ibtOpenCheckpoint.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				//获得内部存储器内文件路径
				String strGKFolderPath = getApplicationContext().getFilesDir().getAbsolutePath();
				File fbGKFolder = new File(strGKFolderPath + "/gk");
				//如果文件夹不存在则创建文件夹
				if(!fbGKFolder.exists())
				{
					fbGKFolder.mkdir();
				}
				else
				{
					//遍历路径下的文件名称
					File[] files = fbGKFolder.listFiles();
					String[] strPath = new String[files.length];
					String[] ss1 = new String[files.length];
					int iStringPosition = 0;
					// Only plain files are collected. The s and x subfolders made by save are
					// skipped, so the list shows only files directly in gk. strPath keeps the same
					// order as ss1, so the dialog index maps straight to a path.
					for(int i = 0; i < files.length; i++)
					{
						if(files[i].isFile())
						{
							strPath[iStringPosition] = files[i].getAbsolutePath();
							ss1[iStringPosition] = files[i].getName();
							++iStringPosition;
						}
					}
					//只列出找到的文件，子文件夹留下的空位不显示
					ss1 = Arrays.copyOf(ss1, iStringPosition);
					//弹出文件选择对话框
					AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
					builder.setTitle("打开文件");
					builder.setItems(ss1,
							new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									File f = new File(strPath[which]);
									if(f.exists())
									{
										// Loading always starts from an empty editor, so records
										// are not merged into the level already on screen.
										if(m_jlEditCheckpoint == null)
										{
											m_jlEditCheckpoint = new JLEditCheckpoint();
											m_jlEditCheckpoint.InitEditCheckpoint(m_iScreenWidth, m_iScreenHeight, m_iUnitDiameterSize);
										}
										else
										{
											m_jlEditCheckpoint.m_jlCheckpointFruit = null;
											m_jlEditCheckpoint.m_slModle = null;
											m_jlEditCheckpoint = null;
											m_jlEditCheckpoint = new JLEditCheckpoint();
											m_jlEditCheckpoint.InitEditCheckpoint(m_iScreenWidth, m_iScreenHeight, m_iUnitDiameterSize);
										}

										try
										{
											FileInputStream fis = new FileInputStream(f);
											byte[] buffer = new byte[4];
											int iStartX = 0;
											int iStartY = 0;
											int iDiameter = 0;
											int iCore = 0;
											// Each record is four 4-byte ints in this order:
											// column, row, diameter in half-units, and core. A
											// truncated trailing record keeps the values from the
											// previous record for its missing fields.
											while(fis.read(buffer) != -1)
											{
												iStartX = ByteToInt(buffer);
												if(fis.read(buffer) != -1)
												{
													iStartY = ByteToInt(buffer);
												}
												if(fis.read(buffer) != -1)
												{
													iDiameter = ByteToInt(buffer);
												}
												if(fis.read(buffer) != -1)
												{
													iCore = ByteToInt(buffer);
												}
												//直径大于一个单位的是模型，其余为关卡水果
												if(iDiameter > 1)
												{
													if(m_jlEditCheckpoint.m_slModle == null)
													{
														m_jlEditCheckpoint.m_slModle = new SLFruitUnitList();
														m_jlEditCheckpoint.m_slModle.iStartX = iStartX;
														m_jlEditCheckpoint.m_slModle.iStartY = iStartY;
														// Diameter is stored in half-units and expanded to
														// pixels here. With a unit of 100, a stored 3
														// becomes 150 px. This is the inverse of the
														// division used on save.
														m_jlEditCheckpoint.m_slModle.iDiameter = m_iUnitDiameterSize / 2 * iDiameter;
														m_jlEditCheckpoint.m_slModle.iCore = iCore;
													}
													else
													{
														m_jlEditCheckpoint.m_slModle.iStartX = iStartX;
														m_jlEditCheckpoint.m_slModle.iStartY = iStartY;
														m_jlEditCheckpoint.m_slModle.iDiameter = m_iUnitDiameterSize / 2 * iDiameter;
														m_jlEditCheckpoint.m_slModle.iCore = iCore;
													}
												}
												else
												{
													SLFruitUnitList fruitUnitList = new SLFruitUnitList();
													fruitUnitList.iStartX = iStartX;
													fruitUnitList.iStartY = iStartY;
													fruitUnitList.iDiameter = m_iUnitDiameterSize / 2 * iDiameter;
													fruitUnitList.iCore = iCore;

													m_jlEditCheckpoint.m_jlCheckpointFruit.m_jlFruitUnitList.insertFruit(fruitUnitList);
												}
											}

											fis.close();
										}
										catch(IOException e)
										{
											e.printStackTrace();
										}
									}
									OrderEditCheckpointButton();
									edfView.invalidate();
								}
							});
					builder.show();
				}
			}
		});



		//保存按钮
		m_ibtSaveCheckpoint = new ImageButton(this);
		FrameLayout.LayoutParams r7p = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		r7p.setMargins(iReturnHomeButtonSize * 3, 0, 0, 0);
		r7p.width = iReturnHomeButtonSize;
		r7p.height = iReturnHomeButtonSize;

		m_ibtSaveCheckpoint.setLayoutParams(r7p);
		m_ibtSaveCheckpoint.setImageResource(R.mipmap.btc);
		m_ibtSaveCheckpoint.setScaleType(ImageView.ScaleType.FIT_CENTER);
		m_ibtSaveCheckpoint.setBackgroundResource(0);
		m_ibtSaveCheckpoint.setAdjustViewBounds(false);

		m_flEditCheckpoint.addView(m_ibtSaveCheckpoint);

		m_ibtSaveCheckpoint.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				//获得内部存储器内文件路径
				final String strEditCheckpointFolderPath = getApplicationContext().getFilesDir().getAbsolutePath();
				File fbEditCheckpointFolder = new File(strEditCheckpointFolderPath + "/gk");
				//如果文件夹不存在则创建文件夹
				if(!fbEditCheckpointFolder.exists())
				{
					fbEditCheckpointFolder.mkdir();
				}
				//如果子文件夹不存在则创建子文件夹
				File fbSFolder = new File(strEditCheckpointFolderPath + "/gk/x");
				if(!fbSFolder.exists())
				{
					fbSFolder.mkdir();
				}
				File fbXFolder = new File(strEditCheckpointFolderPath + "/gk/s");
				if(!fbXFolder.exists())
				{
					fbXFolder.mkdir();
				}

				final EditText editName = new EditText(MainActivity.this);
				AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
				builder.setTitle("存储为：").setView(editName);
				builder.setPositiveButton("存储",
						new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								final String strName = editName.getText().toString();
								// An existing file of the same name is overwritten; the toast only
								// reports this.
								File f1 = new File(strEditCheckpointFolderPath + "/gk/s/" + strName);
								if(f1.exists())
								{
									Toast.makeText(MainActivity.this, strName+ "文件被覆盖", Toast.LENGTH_SHORT).show();
								}
								try
								{

									FileOutputStream fOut = new FileOutputStream(f1);
									if(m_jlEditCheckpoint.m_slModle != null)
									{
										// gk/s receives rows 20 to 39, and gk/x (below) receives
										// rows under 20. Entries at row 40 or above are not
										// written to either internal file.
										if(m_jlEditCheckpoint.m_slModle.iStartY < 40 && m_jlEditCheckpoint.m_slModle.iStartY >= 20)
										{
											fOut.write(IntToByte(m_jlEditCheckpoint.m_slModle.iStartX), 0, 4);
											fOut.write(IntToByte(m_jlEditCheckpoint.m_slModle.iStartY), 0, 4);
											// Pixel diameter is converted back to half-units with
											// integer division. With a unit of 100, 150 px is
											// stored as 3, and any remainder is lost.
											fOut.write(IntToByte(m_jlEditCheckpoint.m_slModle.iDiameter/(m_iUnitDiameterSize/2)), 0, 4);
											fOut.write(IntToByte(m_jlEditCheckpoint.m_slModle.iCore), 0, 4);
										}
									}
									//循环写入水果数据
									SLFruitUnitList fruitUnitList4 = m_jlEditCheckpoint.m_jlCheckpointFruit.m_jlFruitUnitList.m_slBegin;
									while(null != fruitUnitList4)
									{
										if(fruitUnitList4.iStartY < 40 && fruitUnitList4.iStartY >= 20)
										{
											fOut.write(IntToByte(fruitUnitList4.iStartX), 0, 4);
											fOut.write(IntToByte(fruitUnitList4.iStartY), 0, 4);
											fOut.write(IntToByte(fruitUnitList4.iDiameter/(m_iUnitDiameterSize/2)), 0, 4);
											fOut.write(IntToByte(fruitUnitList4.iCore), 0, 4);
										}
										fruitUnitList4 = fruitUnitList4.next;
									}
									fOut.close();
								}
								catch(IOException e)
								{
									e.printStackTrace();
								}
								// The same entered name is reused for the second file of the pair.
								File f2 = new File(strEditCheckpointFolderPath + "/gk/x/" + strName);
								if(f2.exists())
								{
									Toast.makeText(MainActivity.this, strName+ "文件被覆盖", Toast.LENGTH_SHORT).show();
								}
								try
								{

									FileOutputStream fOut = new FileOutputStream(f2);
									if(m_jlEditCheckpoint.m_slModle != null)
									{
										if(m_jlEditCheckpoint.m_slModle.iStartY < 20)
										{
											fOut.write(IntToByte(m_jlEditCheckpoint.m_slModle.iStartX), 0, 4);
											fOut.write(IntToByte(m_jlEditCheckpoint.m_slModle.iStartY), 0, 4);
											fOut.write(IntToByte(m_jlEditCheckpoint.m_slModle.iDiameter/(m_iUnitDiameterSize/2)), 0, 4);
											fOut.write(IntToByte(m_jlEditCheckpoint.m_slModle.iCore), 0, 4);
										}
									}
									//循环写入水果数据
									SLFruitUnitList fruitUnitList4 = m_jlEditCheckpoint.m_jlCheckpointFruit.m_jlFruitUnitList.m_slBegin;
									while(null != fruitUnitList4)
									{
										if(fruitUnitList4.iStartY < 20)
										{
											fOut.write(IntToByte(fruitUnitList4.iStartX), 0, 4);
											fOut.write(IntToByte(fruitUnitList4.iStartY), 0, 4);
											fOut.write(IntToByte(fruitUnitList4.iDiameter/(m_iUnitDiameterSize/2)), 0, 4);
											fOut.write(IntToByte(fruitUnitList4.iCore), 0, 4);
										}
										fruitUnitList4 = fruitUnitList4.next;
									}
									fOut.close();
								}
								catch(IOException e)
								{
									e.printStackTrace();
								}
							}
						}).show();

				//外部存储器内文件路径
				final File fWEditCheckpointFolder = getExternalFilesDir("gk");
				//如果文件夹不存在则创建文件夹
				if(!fWEditCheckpointFolder.exists())
				{
					fWEditCheckpointFolder.mkdir();
				}
				//如果子文件夹不存在则创建子文件夹
				File fWSFolder = new File(fWEditCheckpointFolder.getPath() + "/x");
				if(!fWSFolder.exists())
				{
					fWSFolder.mkdir();
				}
				File fWXFolder = new File(fWEditCheckpointFolder.getPath() + "/s");
				if(!fWXFolder.exists())
				{
					fWXFolder.mkdir();
				}

				// The external pair uses its own name field, so it can be named differently from
				// the internal pair.
				final EditText editName1 = new EditText(MainActivity.this);
				AlertDialog.Builder builder1 = new AlertDialog.Builder(MainActivity.this);
				builder1.setTitle("存储为（外部）：").setView(editName1);
				builder1.setPositiveButton("存储（外部）",
						new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								final String strName1 = editName1.getText().toString();

								File f3 = new File(fWEditCheckpointFolder.getPath() + "/s/" + strName1);
								if(f3.exists())
								{
									Toast.makeText(MainActivity.this, strName1+ "文件被覆盖", Toast.LENGTH_SHORT).show();
								}
								try
								{

									FileOutputStream fOut = new FileOutputStream(f3);

									if(m_jlEditCheckpoint.m_slModle != null)
									{
										// The external split is shifted by one row compared with
										// the internal one: s receives rows 21 to 40, and x
										// receives rows 20 and below.
										if(m_jlEditCheckpoint.m_slModle.iStartY <= 40 && m_jlEditCheckpoint.m_slModle.iStartY > 20)
										{
											fOut.write(IntToByte(m_jlEditCheckpoint.m_slModle.iStartX), 0, 4);
											fOut.write(IntToByte(m_jlEditCheckpoint.m_slModle.iStartY), 0, 4);
											fOut.write(IntToByte(m_jlEditCheckpoint.m_slModle.iDiameter/(m_iUnitDiameterSize/2)), 0, 4);
											fOut.write(IntToByte(m_jlEditCheckpoint.m_slModle.iCore), 0, 4);
										}
									}
									//循环写入水果数据
									SLFruitUnitList fruitUnitList4 = m_jlEditCheckpoint.m_jlCheckpointFruit.m_jlFruitUnitList.m_slBegin;
									while(null != fruitUnitList4)
									{
										if(fruitUnitList4.iStartY <= 40 && fruitUnitList4.iStartY > 20)
										{
											fOut.write(IntToByte(fruitUnitList4.iStartX), 0, 4);
											fOut.write(IntToByte(fruitUnitList4.iStartY), 0, 4);
											fOut.write(IntToByte(fruitUnitList4.iDiameter/(m_iUnitDiameterSize/2)), 0, 4);
											fOut.write(IntToByte(fruitUnitList4.iCore), 0, 4);
										}
										fruitUnitList4 = fruitUnitList4.next;
									}
									fOut.close();
								}
								catch(IOException e)
								{
									e.printStackTrace();
								}
								File f4 = new File(fWEditCheckpointFolder.getPath() + "/x/" + strName1);
								if(f4.exists())
								{
									Toast.makeText(MainActivity.this, strName1 + "文件被覆盖", Toast.LENGTH_SHORT).show();
								}
								try
								{

									FileOutputStream fOut = new FileOutputStream(f4);
									if(m_jlEditCheckpoint.m_slModle != null)
									{

										if(m_jlEditCheckpoint.m_slModle.iStartY <= 20)
										{

											fOut.write(IntToByte(m_jlEditCheckpoint.m_slModle.iStartX), 0, 4);
											fOut.write(IntToByte(m_jlEditCheckpoint.m_slModle.iStartY), 0, 4);
											fOut.write(IntToByte(m_jlEditCheckpoint.m_slModle.iDiameter/(m_iUnitDiameterSize/2)), 0, 4);
											fOut.write(IntToByte(m_jlEditCheckpoint.m_slModle.iCore), 0, 4);
										}
									}
									//循环写入水果数据
									SLFruitUnitList fruitUnitList4 = m_jlEditCheckpoint.m_jlCheckpointFruit.m_jlFruitUnitList.m_slBegin;
									while(null != fruitUnitList4)
									{

										if(fruitUnitList4.iStartY <= 20)
										{
											fOut.write(IntToByte(fruitUnitList4.iStartX), 0, 4);
											fOut.write(IntToByte(fruitUnitList4.iStartY), 0, 4);
											fOut.write(IntToByte(fruitUnitList4.iDiameter/(m_iUnitDiameterSize/2)), 0, 4);
											fOut.write(IntToByte(fruitUnitList4.iCore), 0, 4);
										}
										fruitUnitList4 = fruitUnitList4.next;
									}
									fOut.close();
								}
								catch(IOException e)
								{
									e.printStackTrace();
								}
							}
						}).show();
			}
		});
		//删除按钮
		m_ibtDeleteCheckpoint = new ImageButton(this);
		FrameLayout.LayoutParams r8p = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		r8p.setMargins(iReturnHomeButtonSize * 4, 0, 0, 0);
		r8p.width = iReturnHomeButtonSize;
		r8p.height = iReturnHomeButtonSize;

		m_ibtDeleteCheckpoint.setLayoutParams(r8p);
		m_ibtDeleteCheckpoint.setImageResource(R.mipmap.bts);
		m_ibtDeleteCheckpoint.setScaleType(ImageView.ScaleType.FIT_CENTER);
		m_ibtDeleteCheckpoint.setBackgroundResource(0);
		m_ibtDeleteCheckpoint.setAdjustViewBounds(false);

		m_flEditCheckpoint.addView(m_ibtDeleteCheckpoint);
		m_ibtDeleteCheckpoint.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				//获得内部存储器内文件路径
				String strGKFolderPath = getApplicationContext().getFilesDir().getAbsolutePath();
				final File fbGKFolder = new File(strGKFolderPath + "/gk");
				//如果文件夹不存在则创建文件夹
				if(!fbGKFolder.exists())
				{
					fbGKFolder.mkdir();
				}
				else
				{
					//遍历路径下的文件
					final File[] filelist = fbGKFolder.listFiles();
					final String[] strPath = new String[filelist.length];
					String[] strName = new String[filelist.length];
					// Check states start all false. Only the first iStringPosition slots line up
					// with the listed names and paths.
					final boolean[] initChoiceSets = new boolean[filelist.length];
					int iStringPosition = 0;
					for(int i = 0; i < filelist.length; i++)
					{
						if(filelist[i].isFile())
						{
							strPath[iStringPosition] = filelist[i].getAbsolutePath();
							strName[iStringPosition] = filelist[i].getName();
							++iStringPosition;
						}
						initChoiceSets[i] = false;
					}
					//只列出找到的文件，子文件夹留下的空位不显示
					strName = Arrays.copyOf(strName, iStringPosition);
					//弹出文件选择对话框
					AlertDialog.Builder builder1 = new AlertDialog.Builder(MainActivity.this);
					builder1.setTitle("删除文件");
					builder1.setMultiChoiceItems(strName, initChoiceSets,
							new DialogInterface.OnMultiChoiceClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which, boolean isChecked) {
									//点击某个子项的回调方法
									//which子项的索引值，isChecked表示是否选中
									if(isChecked)
									{
										initChoiceSets[which] = true;
									}
									else
									{
										initChoiceSets[which] = false;
									}
								}
							});
					builder1.setPositiveButton("删除",
							new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									//若点击删除
									for (int i = 0; i < filelist.length; ++i)
									{
										if (initChoiceSets[i])
										{
											File fileDelete = new File(strPath[i]);
											if(fileDelete.exists())
											{
												fileDelete.delete();
											}
										}
									}
								}
							});
					builder1.show();
				}
			}
		});



//编辑按钮
		m_ibtD = new ImageButton(this);
		FrameLayout.LayoutParams r9p0 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Mode buttons are one ninth of the screen height square, sit just under the top toolbar
		// row (height/15), and are centered at the 1/4, 2/4 and 3/4 marks of the screen width.
		int iUnitEditButtonSize = m_iScreenHeight / 9;
		int iUnitEditButtonSize1 = m_iScreenWidth / 4;
		int iUnitEditButtonSize2 = m_iScreenHeight / 15;
		r9p0.setMargins(iUnitEditButtonSize1 - (iUnitEditButtonSize / 2), iUnitEditButtonSize2, 0, 0);
		r9p0.width = iUnitEditButtonSize;
		r9p0.height = iUnitEditButtonSize;

		m_ibtD.setLayoutParams(r9p0);
		m_ibtD.setScaleType(ImageView.ScaleType.FIT_CENTER);
		m_ibtD.setBackgroundResource(0);
		m_ibtD.setAdjustViewBounds(false);

		m_flEditCheckpoint.addView(m_ibtD);

		m_ibtD.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Picking a mode also turns on model-setting mode, so the next tap places the
				// model and the background stays on the chosen mode instead of following the
				// model's core.
				m_jlEditCheckpoint.m_iModel = 0;
				m_jlEditCheckpoint.m_bSetModle = true;
				OrderEditCheckpointButton();
				edfView.invalidate();
			}
		});
		m_ibtB = new ImageButton(this);
		FrameLayout.LayoutParams r9p1 = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		r9p1.setMargins(2 * iUnitEditButtonSize1 - (iUnitEditButtonSize / 2), iUnitEditButtonSize2, 0, 0);
		r9p1.width = iUnitEditButtonSize;
		r9p1.height = iUnitEditButtonSize;

		m_ibtB.setLayoutParams(r9p1);
		m_ibtB.setScaleType(ImageView.ScaleType.FIT_CENTER);
		m_ibtB.setBackgroundResource(0);
		m_ibtB.setAdjustViewBounds(false);

		m_flEditCheckpoint.addView(m_ibtB);

		m_ibtB.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				m_jlEditCheckpoint.m_iModel = 1;
				m_jlEditCheckpoint.m_bSetModle = true;
				OrderEditCheckpointButton();
				edfView.invalidate();
			}
		});

		m_ibtC = new ImageButton(this);
		FrameLayout.LayoutParams r9p2 = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		r9p2.setMargins(3 * iUnitEditButtonSize1 - (iUnitEditButtonSize / 2), iUnitEditButtonSize2, 0, 0);
		r9p2.width = iUnitEditButtonSize;
		r9p2.height = iUnitEditButtonSize;

		m_ibtC.setLayoutParams(r9p2);
		m_ibtC.setScaleType(ImageView.ScaleType.FIT_CENTER);
		m_ibtC.setBackgroundResource(0);
		m_ibtC.setAdjustViewBounds(false);

		m_flEditCheckpoint.addView(m_ibtC);

		m_ibtC.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				m_jlEditCheckpoint.m_iModel = 2;
				m_jlEditCheckpoint.m_bSetModle = true;
				OrderEditCheckpointButton();
				edfView.invalidate();
			}
		});
		//核心水果选择界面
		m_ibtNs = new ImageButton(this);
		FrameLayout.LayoutParams r9p3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int iUnitEditButtonSize3 = m_iScreenHeight / 11;
		int iUnitEditButtonSize4 = m_iScreenWidth / 5;
		// Core buttons are height/11 square and placed height/36 above the bottom edge, centered
		// at the 1/5 to 4/5 marks of the screen width.
		int iUnitEditButtonSize5 = m_iScreenHeight - m_iScreenHeight / 36 - m_iScreenHeight / 11;
		r9p3.setMargins(iUnitEditButtonSize4 - (iUnitEditButtonSize3 / 2), iUnitEditButtonSize5, 0, 0);
		r9p3.width = iUnitEditButtonSize3;
		r9p3.height = iUnitEditButtonSize3;

		m_ibtNs.setLayoutParams(r9p3);
		m_ibtNs.setScaleType(ImageView.ScaleType.FIT_CENTER);
		m_ibtNs.setBackgroundResource(0);
		m_ibtNs.setAdjustViewBounds(false);

		m_flEditCheckpoint.addView(m_ibtNs);

		m_ibtNs.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// This selects the core for new fruits and turns on add mode; the delete button
				// turns it off. None of these buttons redraws the view.
				m_jlEditCheckpoint.m_iCore = 2;
				m_jlEditCheckpoint.m_bNewOrDeleteCheckpointFruit = true;
				OrderEditCheckpointButton();
			}
		});



		m_ibtBz = new ImageButton(this);
		FrameLayout.LayoutParams r9p31 = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		r9p31.setMargins(2 * iUnitEditButtonSize4 - (iUnitEditButtonSize3 / 2), iUnitEditButtonSize5, 0, 0);
		r9p31.width = iUnitEditButtonSize3;
		r9p31.height = iUnitEditButtonSize3;

		m_ibtBz.setLayoutParams(r9p31);
		m_ibtBz.setScaleType(ImageView.ScaleType.FIT_CENTER);
		m_ibtBz.setBackgroundResource(0);
		m_ibtBz.setAdjustViewBounds(false);

		m_flEditCheckpoint.addView(m_ibtBz);

		m_ibtBz.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				m_jlEditCheckpoint.m_iCore = 3;
				m_jlEditCheckpoint.m_bNewOrDeleteCheckpointFruit = true;
				OrderEditCheckpointButton();
			}
		});


		m_ibtDl = new ImageButton(this);
		FrameLayout.LayoutParams r9p32 = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		r9p32.setMargins(3 * iUnitEditButtonSize4 - (iUnitEditButtonSize3 / 2), iUnitEditButtonSize5, 0, 0);
		r9p32.width = iUnitEditButtonSize3;
		r9p32.height = iUnitEditButtonSize3;

		m_ibtDl.setLayoutParams(r9p32);
		m_ibtDl.setScaleType(ImageView.ScaleType.FIT_CENTER);
		m_ibtDl.setBackgroundResource(0);
		m_ibtDl.setAdjustViewBounds(false);

		m_flEditCheckpoint.addView(m_ibtDl);

		m_ibtDl.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				m_jlEditCheckpoint.m_iCore = 4;
				m_jlEditCheckpoint.m_bNewOrDeleteCheckpointFruit = true;
				OrderEditCheckpointButton();

			}
		});
		//删除
		m_ibtDeleteNs = new ImageButton(this);
		FrameLayout.LayoutParams r9p33 = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		r9p33.setMargins(4 * iUnitEditButtonSize4 - (iUnitEditButtonSize3 / 2), iUnitEditButtonSize5, 0, 0);
		r9p33.width = iUnitEditButtonSize3;
		r9p33.height = iUnitEditButtonSize3;

		m_ibtDeleteNs.setLayoutParams(r9p33);
		m_ibtDeleteNs.setScaleType(ImageView.ScaleType.FIT_CENTER);
		m_ibtDeleteNs.setBackgroundResource(0);
		m_ibtDeleteNs.setAdjustViewBounds(false);

		m_flEditCheckpoint.addView(m_ibtDeleteNs);
		m_ibtDeleteNs.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				m_jlEditCheckpoint.m_bNewOrDeleteCheckpointFruit = false;
				OrderEditCheckpointButton();

			}
		});

		// Called once after all buttons exist, since it touches every button field.
		OrderEditCheckpointButton();
	}

}
