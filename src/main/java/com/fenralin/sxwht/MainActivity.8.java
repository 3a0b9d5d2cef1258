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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class MainActivity extends AppCompatActivity {


    int m_iScreenWidth;
    int m_iScreenHeight;

    FrameLayout m_flMainInterface = null;
    FrameLayout m_flEditFruit = null;
    JLEditFruit m_jlEditFruit = null;

    int m_iUnitDiameterSize;
    ImageButton m_ibtS, m_ibtF, m_ibtY;
    ImageButton m_ibt50, m_ibt100, m_ibt150, m_ibt200, m_ibtDelete;
    ImageButton m_ibtCore, m_ibtCommon;

    void InitEditFruit() {
        // Each call builds a new FrameLayout and makes it the whole screen, so every view below is
        // recreated on each entry to this screen.
        setContentView(m_flEditFruit = new FrameLayout(this));

        // The editor state is created only once and kept across re-entries, so a design in
        // progress survives going back to the main interface and returning.
        if (m_jlEditFruit == null) {
            m_jlEditFruit = new JLEditFruit();
            // InitEditFruit receives the unit diameter before SetCenter, and SetCenter receives
            // the full screen size.
            m_jlEditFruit.InitEditFruit(m_iUnitDiameterSize);
            m_jlEditFruit.SetCenter(m_iScreenWidth, m_iScreenHeight);
        }

        // Local view that paints the cropped background and then every fruit unit in list order,
        // so later units are drawn over earlier ones.
        class EditFruitView extends View {

            /**
             * The last touch position, kept so ACTION_MOVE can turn absolute positions into
             * per-event deltas.
             */
            float m_fTouchX;
            float m_fTouchY;

            Bitmap bmBackgroundEditFruit = null;


            public EditFruitView(Context context) {
                super(context);
                m_fTouchX = 0;
                m_fTouchY = 0;
            }

            @Override
            protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);

                // The scaled background is built once per view instance and reused on every later
                // redraw.
                if (bmBackgroundEditFruit == null) {
                    Bitmap bmBackground = BitmapFactory.decodeResource(getResources(), R.mipmap.yxbj1);

                    int iWidthOfImg = bmBackground.getWidth();
                    int iHeightOfImg = bmBackground.getHeight();

                    Rect rectDstBitmap = new Rect(0, 0, m_iScreenWidth, m_iScreenHeight);

                    // Both ratios are width over height. A larger screen ratio means the image is
                    // relatively taller, so it is cropped top and bottom. A smaller one means it
                    // is cropped left and right.
                    double dbratioBackground = (double) m_iScreenWidth / (double) m_iScreenHeight;
                    double dbratioImg = (double) iWidthOfImg / (double) iHeightOfImg;
                    Rect rectSrcBitmap;
                    if (dbratioBackground > dbratioImg) {
                        // Keeps the full image width and takes a centred band of matching aspect.
                        // For a 1920x1080 screen and a 1000x1000 image, the band height is
                        // 1080*1000/1920 = 562, the top is (1000-562)/2 = 219 and the bottom is
                        // 781. Integer division can make the band one pixel short.
                        rectSrcBitmap = new Rect(0, (iHeightOfImg - m_iScreenHeight * iWidthOfImg / m_iScreenWidth) / 2, iWidthOfImg, m_iScreenHeight * iWidthOfImg / m_iScreenWidth + (iHeightOfImg - m_iScreenHeight * iWidthOfImg / m_iScreenWidth) / 2);
                    } else if ((double) m_iScreenWidth / (double) m_iScreenHeight < dbratioImg) {
                        // Mirror case: keeps the full image height and takes a centred column. For
                        // a 1080x1920 screen and a 1000x1000 image, the width is 1080*1000/1920 =
                        // 562, spanning x from 219 to 781.
                        rectSrcBitmap = new Rect((iWidthOfImg - m_iScreenWidth * iHeightOfImg / m_iScreenHeight) / 2, 0, m_iScreenWidth * iHeightOfImg / m_iScreenHeight + (iWidthOfImg - m_iScreenWidth * iHeightOfImg / m_iScreenHeight) / 2, iHeightOfImg);
                    } else {
                        // Equal ratios need no crop, and the whole image is scaled to the screen.
                        rectSrcBitmap = new Rect(0, 0, iWidthOfImg, iHeightOfImg);
                    }

                    // The crop is rendered once into a screen-sized ARGB bitmap, so onDraw
                    // afterwards does a single unscaled blit at the origin.
                    bmBackgroundEditFruit = Bitmap.createBitmap(m_iScreenWidth, m_iScreenHeight, Bitmap.Config.ARGB_8888);
                    Canvas temp = new Canvas(bmBackgroundEditFruit);
                    temp.drawBitmap(bmBackground, rectSrcBitmap, rectDstBitmap, new Paint());
                }

                canvas.drawBitmap(bmBackgroundEditFruit, 0, 0, new Paint());


                Paint paintBitmap = new Paint();
                Bitmap bmYpl, bmYpb, bmKsl, bmKfl, bmKyl;
                bmYpl = BitmapFactory.decodeResource(getResources(), R.mipmap.ypl);
                bmYpb = BitmapFactory.decodeResource(getResources(), R.mipmap.ypb);
                bmKsl = BitmapFactory.decodeResource(getResources(), R.mipmap.ksl);
                bmKfl = BitmapFactory.decodeResource(getResources(), R.mipmap.kfl);
                bmKyl = BitmapFactory.decodeResource(getResources(), R.mipmap.kyl);

                // Walks the unit list from m_slBegin through next. An empty list draws only the
                // background.
                SLFruitUnitList slDraw = m_jlEditFruit.m_jlFruit.m_jlFruitUnitList.m_slBegin;
                while (slDraw != null) {
                    // The shell bitmaps and the core overlays share one source rectangle, taken
                    // from the ksl bitmap size.
                    Rect rectSrcFruitunit = new Rect(0, 0, bmKsl.getWidth(), bmKsl.getHeight());

                    int iStartX, iStartY, iFruitunitSize;

                    iStartX = slDraw.iStartX;
                    iStartY = slDraw.iStartY;
                    // The drawn image is 20/220 larger than the logical diameter. With a diameter
                    // of 220 the size is 240, and the half-size is 120, so the image spans centre
                    // ±120.
                    iFruitunitSize = slDraw.iDiameter + slDraw.iDiameter * (20) / (220);
                    iFruitunitSize /= 2;
                    // iStartX and iStartY are the unit centre, not its corner.
                    Rect rectDstFruitunit = new Rect(iStartX - iFruitunitSize, iStartY - iFruitunitSize, iStartX + iFruitunitSize, iStartY + iFruitunitSize);

                    // Shell image is chosen by strName. A name other than s, f or y draws no
                    // shell.
                    if (slDraw.strName == "s") {
                        canvas.drawBitmap(bmKsl, rectSrcFruitunit, rectDstFruitunit, paintBitmap);
                    } else if (slDraw.strName == "f") {
                        canvas.drawBitmap(bmKfl, rectSrcFruitunit, rectDstFruitunit, paintBitmap);
                    } else if (slDraw.strName == "y") {
                        canvas.drawBitmap(bmKyl, rectSrcFruitunit, rectDstFruitunit, paintBitmap);
                    }

                    // The core overlay is drawn after the shell so it sits on top. iCore 0 and 1
                    // select different overlays, and any other value draws none.
                    if (slDraw.iCore == 0) {
                        canvas.drawBitmap(bmYpb, rectSrcFruitunit, rectDstFruitunit, paintBitmap);
                    } else if (slDraw.iCore == 1) {
                        canvas.drawBitmap(bmYpl, rectSrcFruitunit, rectDstFruitunit, paintBitmap);
                    }

                    slDraw = slDraw.next;
                }

            }

        }

        EditFruitView edfView = new EditFruitView(this);
        m_flEditFruit.addView(edfView);


        edfView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only DOWN and MOVE change the model. Every action, including UP, still triggers
                // a redraw and is consumed by returning true.
                int iAction = event.getAction();

                if (iAction == MotionEvent.ACTION_DOWN) {
                    edfView.m_fTouchX = event.getX();
                    edfView.m_fTouchY = event.getY();

                    // A press goes to the editor first; it decides from its own mode flags whether
                    // to insert, select or delete at that point. The list is then reordered.
                    m_jlEditFruit.InsertOrSelectOrDeleteFruit((int) edfView.m_fTouchX, (int) edfView.m_fTouchY);
                    OrderEditFruit();
                } else if (iAction == MotionEvent.ACTION_MOVE) {
                    // The offset is the difference between the truncated current and previous
                    // positions. The stored position is updated right after, so consecutive moves
                    // add up to the total drag.
                    int iXOffset = (int) event.getX() - (int) edfView.m_fTouchX;
                    int iYOffset = (int) event.getY() - (int) edfView.m_fTouchY;
                    edfView.m_fTouchX = event.getX();
                    edfView.m_fTouchY = event.getY();

                    // MoveFruit receives relative pixel offsets, not absolute coordinates.
                    m_jlEditFruit.MoveFruit(iXOffset, iYOffset);
                }

                // Redraw happens for every touch event, including ones that changed nothing.
                edfView.invalidate();
                return true;
            }
        });


        ImageButton ibtBack = new ImageButton(this);
        FrameLayout.LayoutParams lpBack = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Top toolbar: square buttons H/15 on a side, laid edge to edge from the left, so button k
        // has a left margin of k*iLengthBt. With H=1920 each is 128 px.
        int iLengthBt = m_iScreenHeight / 15;
        // Quarter of the screen width, used later to centre the three form buttons at 1/4, 2/4 and
        // 3/4 of the width.
        int iWidthX = m_iScreenWidth / 4;
        lpBack.setMargins(0, 0, 0, 0);
        lpBack.width = iLengthBt;
        lpBack.height = iLengthBt;
        ibtBack.setLayoutParams(lpBack);
        ibtBack.setImageResource(R.mipmap.bth);
        ibtBack.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ibtBack.setBackgroundResource(0);
        ibtBack.setAdjustViewBounds(false);
        m_flEditFruit.addView(ibtBack);
        ibtBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The main interface is built lazily on the first return and afterwards reused as
                // the content view.
                if (m_flMainInterface == null) {
                    InitMainInterface();
                } else {
                    setContentView(m_flMainInterface);
                }
            }
        });

        ImageButton ibtNew = new ImageButton(this);
        FrameLayout.LayoutParams lpNew = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpNew.setMargins(iLengthBt, 0, 0, 0);
        lpNew.width = iLengthBt;
        lpNew.height = iLengthBt;
        ibtNew.setLayoutParams(lpNew);
        ibtNew.setImageResource(R.mipmap.btj);
        ibtNew.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ibtNew.setBackgroundResource(0);
        ibtNew.setAdjustViewBounds(false);
        m_flEditFruit.addView(ibtNew);
        ibtNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // New replaces the whole editor with a fresh, centred one. The old fruit reference
                // is cleared before the editor is dropped.
                if (m_jlEditFruit == null) {
                    m_jlEditFruit = new JLEditFruit();
                    m_jlEditFruit.InitEditFruit(m_iUnitDiameterSize);
                    m_jlEditFruit.SetCenter(m_iScreenWidth, m_iScreenHeight);
                } else {
                    m_jlEditFruit.m_jlFruit = null;
                    m_jlEditFruit = null;
                    m_jlEditFruit = new JLEditFruit();
                    m_jlEditFruit.InitEditFruit(m_iUnitDiameterSize);
                    m_jlEditFruit.SetCenter(m_iScreenWidth, m_iScreenHeight);
                    OrderEditFruit();
                }
                // Redraw is needed so the empty design replaces the old one on screen.
                edfView.invalidate();
            }
        });

        ImageButton ibtOpen = new ImageButton(this);
        FrameLayout.LayoutParams lpOpen = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpOpen.setMargins(iLengthBt * 2, 0, 0, 0);
        lpOpen.width = iLengthBt;
        lpOpen.height = iLengthBt;
        ibtOpen.setLayoutParams(lpOpen);
        ibtOpen.setImageResource(R.mipmap.btk);
        ibtOpen.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ibtOpen.setBackgroundResource(0);
        ibtOpen.setAdjustViewBounds(false);
        m_flEditFruit.addView(ibtOpen);
        ibtOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File fEditFruitFolder;
                // Designs live in an "sx" folder under the app's internal files directory.
                String strEditFruitFolderPath = getApplicationContext().getFilesDir().getAbsolutePath();
                fEditFruitFolder = new File(strEditFruitFolderPath + "/sx");
                // When the folder does not exist yet, it is only created and no dialog is shown,
                // since there is nothing to open.
                if (!fEditFruitFolder.exists()) { //如果文件夹不存在
                    fEditFruitFolder.mkdir(); //创建文件夹
                } else {
                    File[] files = fEditFruitFolder.listFiles();
                    // Both arrays are sized for every entry. Only the first iFileNOTDir slots hold
                    // regular files, and directories are skipped.
                    String[] filelistpath = new String[files.length];
                    String[] filelistname = new String[files.length];
                    int iFileNOTDir = 0;
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].isFile()) {
                            filelistpath[iFileNOTDir] = files[i].getAbsolutePath();
                            filelistname[iFileNOTDir] = files[i].getName();
                            iFileNOTDir++;
                        }
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle("打开文件");
                    builder.setItems(filelistname, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Index i from the dialog indexes the same compacted arrays the names
                            // were shown from.
                            File fOpen = new File(filelistpath[i]);
                            if (fOpen.exists()) {
                                // Unlike New, opening does not call SetCenter. The centre unit is
                                // taken from the file entry that sits at the origin.
                                if (m_jlEditFruit == null) {
                                    m_jlEditFruit = new JLEditFruit();
                                    m_jlEditFruit.InitEditFruit(m_iUnitDiameterSize);
                                } else {
                                    m_jlEditFruit.m_jlFruit = null;
                                    m_jlEditFruit = null;
                                    m_jlEditFruit = new JLEditFruit();
                                    m_jlEditFruit.InitEditFruit(m_iUnitDiameterSize);
                                }

                                try {
                                    FileInputStream inputStream = new FileInputStream(fOpen);

                                    int iX;
                                    int iY;
                                    int iDiameter;
                                    int iCore;
                                    byte[] bytes2 = new byte[2];
                                    inputStream.available();
                                    // Record layout, repeated until end of file: 2-byte name char,
                                    // then four 4-byte ints for x, y, diameter and core, 18 bytes
                                    // in all. The order must match the writer in the save
                                    // handlers.
                                    while (inputStream.read(bytes2) != -1) {
                                        // Fields reset per record, so a truncated record keeps
                                        // zeros for the ints it could not read.
                                        iX = 0;
                                        iY = 0;
                                        iDiameter = 0;
                                        iCore = 0;
                                        char strName;
                                        strName = ByteToChar(bytes2);
                                        byte[] bytes4 = new byte[4];
                                        if (inputStream.read(bytes4) != -1) {
                                            // Stored values are in hundredths of the unit
                                            // diameter. With a unit of 200 px, a stored 75 becomes
                                            // 75*200/100 = 150 px.
                                            iX = MainActivity.ByteToInt(bytes4) * m_iUnitDiameterSize / 100;
                                        }
                                        if (inputStream.read(bytes4) != -1) {
                                            iY = MainActivity.ByteToInt(bytes4) * m_iUnitDiameterSize / 100;
                                        }
                                        if (inputStream.read(bytes4) != -1) {
                                            iDiameter = MainActivity.ByteToInt(bytes4) * m_iUnitDiameterSize / 100;
                                        }
                                        if (inputStream.read(bytes4) != -1) {
                                            // Core is stored unscaled.
                                            iCore = MainActivity.ByteToInt(bytes4);
                                        }

                                        SLFruitUnitList slOpen = new SLFruitUnitList();
                                        if (strName == 's') {
                                            slOpen.strName = "s";
                                        } else if (strName == 'f') {
                                            slOpen.strName = "f";
                                        } else if (strName == 'y') {
                                            slOpen.strName = "y";
                                        }
                                        // Stored x and y are offsets from the screen centre, so a
                                        // design reopens centred on whatever screen size is
                                        // current.
                                        slOpen.iStartX = m_iScreenWidth / 2 + iX;
                                        slOpen.iStartY = m_iScreenHeight / 2 + iY;
                                        slOpen.iDiameter = iDiameter;
                                        slOpen.iCore = iCore;

                                        m_jlEditFruit.m_jlFruit.m_jlFruitUnitList.insertFruit(slOpen);

                                        // The unit stored at offset (0,0) becomes the editor's
                                        // centre unit. If several are, the last one read wins.
                                        if (iX == 0 && iY == 0) {
                                            m_jlEditFruit.m_slCenter = slOpen;
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            }

                            // Fruit form 1, 2 or 3 is inferred from the first unit's name only.
                            // Opening an empty file leaves the form unchanged and skips
                            // reordering.
                            if (m_jlEditFruit.m_jlFruit.m_jlFruitUnitList.m_slBegin != null) {
                                if (m_jlEditFruit.m_jlFruit.m_jlFruitUnitList.m_slBegin.strName == "s") {
                                    m_jlEditFruit.m_iFruitForm = 1;
                                } else if (m_jlEditFruit.m_jlFruit.m_jlFruitUnitList.m_slBegin.strName == "f") {
                                    m_jlEditFruit.m_iFruitForm = 2;
                                } else if (m_jlEditFruit.m_jlFruit.m_jlFruitUnitList.m_slBegin.strName == "y") {
                                    m_jlEditFruit.m_iFruitForm = 3;
                                }
                                // Loading leaves insert/delete mode off, so the next touch does
                                // not add a unit.
                                m_jlEditFruit.m_bNewOrDeleteFruin = false;
                                OrderEditFruit();
                            }


                            edfView.invalidate();
                        }
                    });
                    builder.show();
                }


            }
        });


        ImageButton ibtSave = new ImageButton(this);
        FrameLayout.LayoutParams lpSave = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpSave.setMargins(iLengthBt * 3, 0, 0, 0);
        lpSave.width = iLengthBt;
        lpSave.height = iLengthBt;
        ibtSave.setLayoutParams(lpSave);
        ibtSave.setImageResource(R.mipmap.btc);
        ibtSave.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ibtSave.setBackgroundResource(0);
        ibtSave.setAdjustViewBounds(false);
        m_flEditFruit.addView(ibtSave);
        ibtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File fEditFruitFolder;
                // Save first offers the internal "sx" folder, then a second dialog for the app's
                // external "sx" folder. Both dialogs are shown at once.
                String strEditFruitFolderPath = getApplicationContext().getFilesDir().getAbsolutePath();

                fEditFruitFolder = new File(strEditFruitFolderPath + "/sx");

                if (!fEditFruitFolder.exists()) { //如果文件夹不存在
                    fEditFruitFolder.mkdir(); //创建文件夹
                }

                final EditText editName = new EditText(MainActivity.this);

                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("存储为：").setView(editName);
                //确定按钮绑定事件
                builder.setPositiveButton("存储", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        String strFilename;
                        strFilename = editName.getText().toString();

                        // The file name is taken exactly as typed and joined to the folder path.
                        File fWEditFruitFile = new File(strEditFruitFolderPath + "/sx/" + strFilename);
                        // A new name is written directly. An existing one asks for confirmation
                        // first, and the writes are the same on both paths.
                        if (!fWEditFruitFile.exists()) {
                            try {
                                FileOutputStream fOut;
                                fOut = new FileOutputStream(fWEditFruitFile);

                                SLFruitUnitList slSave = m_jlEditFruit.m_jlFruit.m_jlFruitUnitList.m_slBegin;
                                while (slSave != null) {
                                    int iX, iY, iDiameter, iCore;
                                    // Inverse of the load scaling: pixel offset from the centre to
                                    // hundredths of the unit. With a unit of 200, x = 150 px is
                                    // stored as 75. Integer division truncates toward zero, so a
                                    // save and reload can lose up to one unit step.
                                    iX = (slSave.iStartX - m_iScreenWidth / 2) * 100 / m_iUnitDiameterSize;
                                    iY = (slSave.iStartY - m_iScreenHeight / 2) * 100 / m_iUnitDiameterSize;
                                    iDiameter = slSave.iDiameter * 100 / m_iUnitDiameterSize;
                                    iCore = slSave.iCore;

                                    // Only the first character of the name is stored, as the
                                    // 2-byte char the reader expects.
                                    char strName = slSave.strName.charAt(0);

                                    // Fields are written in the order name, x, y, diameter, core.
                                    // The open handler depends on this order.
                                    fOut.write(MainActivity.CharToByte(strName), 0, 2);
                                    fOut.write(MainActivity.IntToByte(iX), 0, 4);
                                    fOut.write(MainActivity.IntToByte(iY), 0, 4);
                                    fOut.write(MainActivity.IntToByte(iDiameter), 0, 4);
                                    fOut.write(MainActivity.IntToByte(iCore), 0, 4);

                                    slSave = slSave.next;
                                }

                                fOut.close();

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            AlertDialog.Builder builder2 = new AlertDialog.Builder(MainActivity.this);
                            builder2.setTitle("是否 文件！").setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    try {
                                        FileOutputStream fOut;
                                        fOut = new FileOutputStream(fWEditFruitFile);

                                        SLFruitUnitList slSave = m_jlEditFruit.m_jlFruit.m_jlFruitUnitList.m_slBegin;
                                        while (slSave != null) {
                                            int iX, iY, iDiameter, iCore;
                                            iX = (slSave.iStartX - m_iScreenWidth / 2) * 100 / m_iUnitDiameterSize;
                                            iY = (slSave.iStartY - m_iScreenHeight / 2) * 100 / m_iUnitDiameterSize;
                                            iDiameter = slSave.iDiameter * 100 / m_iUnitDiameterSize;
                                            iCore = slSave.iCore;

                                            char strName = slSave.strName.charAt(0);

                                            fOut.write(MainActivity.CharToByte(strName), 0, 2);
                                            fOut.write(MainActivity.IntToByte(iX), 0, 4);
                                            fOut.write(MainActivity.IntToByte(iY), 0, 4);
                                            fOut.write(MainActivity.IntToByte(iDiameter), 0, 4);
                                            fOut.write(MainActivity.IntToByte(iCore), 0, 4);

                                            slSave = slSave.next;
                                        }

                                        fOut.close();

                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            }).show();
                        }

                    }
                });
                builder.show();


                // getExternalFilesDir already names an app-specific "sx" folder. mkdir is
                // attempted only when it is absent.
                File fWEditFruitFolder = getExternalFilesDir("sx");

                if (!fWEditFruitFolder.exists()) { //如果文件夹不存在
                    fWEditFruitFolder.mkdir(); //创建文件夹
                }

                final EditText editName2 = new EditText(MainActivity.this);
                AlertDialog.Builder builder2 = new AlertDialog.Builder(MainActivity.this);
                builder2.setTitle("存储为（外部）：").setView(editName2);
                builder2.setPositiveButton("存储（外部）", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        String strFilename;
                        strFilename = editName2.getText().toString();

                        // Same record format as the internal save, written under the external
                        // folder instead.
                        File fWEditFruitFile = new File(fWEditFruitFolder.getPath() + "/" + strFilename);
                        if (!fWEditFruitFile.exists()) {
                            try {
                                FileOutputStream fOut;
                                fOut = new FileOutputStream(fWEditFruitFile);

                                SLFruitUnitList slSave = m_jlEditFruit.m_jlFruit.m_jlFruitUnitList.m_slBegin;
                                while (slSave != null) {
                                    int iX, iY, iDiameter, iCore;
                                    iX = (slSave.iStartX - m_iScreenWidth / 2) * 100 / m_iUnitDiameterSize;
                                    iY = (slSave.iStartY - m_iScreenHeight / 2) * 100 / m_iUnitDiameterSize;
                                    iDiameter = slSave.iDiameter * 100 / m_iUnitDiameterSize;
                                    iCore = slSave.iCore;

                                    char strName = slSave.strName.charAt(0);

                                    fOut.write(MainActivity.CharToByte(strName), 0, 2);
                                    fOut.write(MainActivity.IntToByte(iX), 0, 4);
                                    fOut.write(MainActivity.IntToByte(iY), 0, 4);
                                    fOut.write(MainActivity.IntToByte(iDiameter), 0, 4);
                                    fOut.write(MainActivity.IntToByte(iCore), 0, 4);

                                    slSave = slSave.next;
                                }

                                fOut.close();

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            AlertDialog.Builder builder2 = new AlertDialog.Builder(MainActivity.this);
                            builder2.setTitle("是否替换文件！").setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    try {
                                        FileOutputStream fOut;
                                        fOut = new FileOutputStream(fWEditFruitFile);

                                        SLFruitUnitList slSave = m_jlEditFruit.m_jlFruit.m_jlFruitUnitList.m_slBegin;
                                        while (slSave != null) {
                                            int iX, iY, iDiameter, iCore;
                                            iX = (slSave.iStartX - m_iScreenWidth / 2) * 100 / m_iUnitDiameterSize;
                                            iY = (slSave.iStartY - m_iScreenHeight / 2) * 100 / m_iUnitDiameterSize;
                                            iDiameter = slSave.iDiameter * 100 / m_iUnitDiameterSize;
                                            iCore = slSave.iCore;

                                            char strName = slSave.strName.charAt(0);

                                            fOut.write(MainActivity.CharToByte(strName), 0, 2);
                                            fOut.write(MainActivity.IntToByte(iX), 0, 4);
                                            fOut.write(MainActivity.IntToByte(iY), 0, 4);
                                            fOut.write(MainActivity.IntToByte(iDiameter), 0, 4);
                                            fOut.write(MainActivity.IntToByte(iCore), 0, 4);

                                            slSave = slSave.next;
                                        }

                                        fOut.close();

                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            }).show();
                        }


                    }
                });
                builder2.show();
            }
        });


        ImageButton ibtDelete = new ImageButton(this);
        FrameLayout.LayoutParams lpDelete = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpDelete.setMargins(iLengthBt * 4, 0, 0, 0);
        lpDelete.width = iLengthBt;
        lpDelete.height = iLengthBt;
        ibtDelete.setLayoutParams(lpDelete);
        ibtDelete.setImageResource(R.mipmap.bts);
        ibtDelete.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ibtDelete.setBackgroundResource(0);
        ibtDelete.setAdjustViewBounds(false);
        m_flEditFruit.addView(ibtDelete);
        ibtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File fEditFruitFolder;
                String strEditFruitFolderPath = getApplicationContext().getFilesDir().getAbsolutePath();
                fEditFruitFolder = new File(strEditFruitFolderPath + "/sx");
                if (!fEditFruitFolder.exists()) { //如果文件夹不存在
                    fEditFruitFolder.mkdir(); //创建文件夹
                } else {
                    // The checked flags are indexed like the compacted name list. Each flag starts
                    // false and follows the user's ticks.
                    File[] files = fEditFruitFolder.listFiles();
                    String[] filelistpath = new String[files.length];
                    String[] filelistname = new String[files.length];
                    boolean initChoiceSets[] = new boolean[files.length];
                    int iFileNOTDir = 0;
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].isFile()) {
                            filelistpath[iFileNOTDir] = files[i].getAbsolutePath();
                            filelistname[iFileNOTDir] = files[i].getName();
                            iFileNOTDir++;
                        }
                        initChoiceSets[i] = false;
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle("删除文件");
                    builder.setMultiChoiceItems(filelistname, initChoiceSets, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i, boolean b) {
                            // Keeps initChoiceSets in step with each tick, since the delete
                            // handler reads this array rather than the dialog.
                            if (b == true) {
                                initChoiceSets[i] = true;
                            } else {
                                initChoiceSets[i] = false;
                            }
                        }
                    });
                    builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Each checked entry is deleted only if the file still exists at that
                            // moment.
                            for (int j = 0; j < files.length; j++) {
                                if (initChoiceSets[j] == true) {
                                    File fOpen = new File(filelistpath[j]);
                                    if (fOpen.exists()) {
                                        fOpen.delete();
                                    }
                                }

                            }

                        }
                    });
                    builder.show();

                }


            }
        });

        // 花型
        m_ibtS = new ImageButton(this);
        FrameLayout.LayoutParams lpS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // iLengthBt is reused. The form buttons are larger (H/9) and centred at the 1/4, 2/4 and
        // 3/4 width marks, just below the top toolbar at H/15.
        iLengthBt = m_iScreenHeight / 9;
        lpS.setMargins(iWidthX - iLengthBt / 2, m_iScreenHeight / 15, 0, 0);
        lpS.width = iLengthBt;
        lpS.height = iLengthBt;
        m_ibtS.setLayoutParams(lpS);
        m_ibtS.setScaleType(ImageView.ScaleType.FIT_CENTER);
        m_ibtS.setBackgroundResource(0);
        m_ibtS.setAdjustViewBounds(false);
        m_flEditFruit.addView(m_ibtS);
        m_ibtS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing a form sets the editor form and renames every existing unit, so the
                // whole design switches shape together.
                m_jlEditFruit.m_iFruitForm = 1;

                SLFruitUnitList slS = m_jlEditFruit.m_jlFruit.m_jlFruitUnitList.m_slBegin;
                while (slS != null) {
                    slS.strName = "s";
                    slS = slS.next;
                }
                edfView.invalidate();

                // A form change also leaves insert/delete mode.
                m_jlEditFruit.m_bNewOrDeleteFruin = false;
                OrderEditFruit();
            }
        });

        m_ibtF = new ImageButton(this);
        FrameLayout.LayoutParams lpF = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpF.setMargins(iWidthX * 2 - iLengthBt / 2, m_iScreenHeight / 15, 0, 0);
        lpF.width = iLengthBt;
        lpF.height = iLengthBt;
        m_ibtF.setLayoutParams(lpF);
        m_ibtF.setScaleType(ImageView.ScaleType.FIT_CENTER);
        m_ibtF.setBackgroundResource(0);
        m_ibtF.setAdjustViewBounds(false);
        m_flEditFruit.addView(m_ibtF);
        m_ibtF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                m_jlEditFruit.m_iFruitForm = 2;

                SLFruitUnitList slS = m_jlEditFruit.m_jlFruit.m_jlFruitUnitList.m_slBegin;
                while (slS != null) {
                    slS.strName = "f";
                    slS = slS.next;
                }
                edfView.invalidate();

                m_jlEditFruit.m_bNewOrDeleteFruin = false;
                OrderEditFruit();
            }
        });

        m_ibtY = new ImageButton(this);
        FrameLayout.LayoutParams lpY = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpY.setMargins(iWidthX * 3 - iLengthBt / 2, m_iScreenHeight / 15, 0, 0);
        lpY.width = iLengthBt;
        lpY.height = iLengthBt;
        m_ibtY.setLayoutParams(lpY);
        m_ibtY.setScaleType(ImageView.ScaleType.FIT_CENTER);
        m_ibtY.setBackgroundResource(0);
        m_ibtY.setAdjustViewBounds(false);
        m_flEditFruit.addView(m_ibtY);
        m_ibtY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                m_jlEditFruit.m_iFruitForm = 3;

                SLFruitUnitList slS = m_jlEditFruit.m_jlFruit.m_jlFruitUnitList.m_slBegin;
                while (slS != null) {
                    slS.strName = "y";
                    slS = slS.next;
                }
                edfView.invalidate();

                m_jlEditFruit.m_bNewOrDeleteFruin = false;
                OrderEditFruit();
            }
        });

        // 底部按钮
        m_ibt50 = new ImageButton(this);
        FrameLayout.LayoutParams lp50 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Bottom row: five H/11 buttons centred at 1/6 through 5/6 of the width, with their top at
        // H - H/36 - H/11. For H = 1920 that is 1920 - 53 - 174 = 1693.
        iLengthBt = m_iScreenHeight / 11;
        lp50.setMargins(m_iScreenWidth / 6 - iLengthBt / 2, m_iScreenHeight - m_iScreenHeight / 36 - m_iScreenHeight / 11, 0, 0);
        lp50.width = iLengthBt;
        lp50.height = iLengthBt;
        m_ibt50.setLayoutParams(lp50);
        m_ibt50.setScaleType(ImageView.ScaleType.FIT_CENTER);
        m_ibt50.setBackgroundResource(0);
        m_ibt50.setAdjustViewBounds(false);
        m_flEditFruit.addView(m_ibt50);
        m_ibt50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pressing the already active size while in insert mode turns the mode off. Any
                // other press turns it on with this size.
                if (m_jlEditFruit.m_bNewOrDeleteFruin == true && m_jlEditFruit.m_iFruitDiameter == 50) {
                    m_jlEditFruit.m_bNewOrDeleteFruin = false;
                } else {
                    m_jlEditFruit.m_bNewOrDeleteFruin = true;
                }
                // The chosen diameter is in the same 0–200 scale that InitEditFruit's unit
                // diameter relates to.
                m_jlEditFruit.m_iFruitDiameter = 50;
                OrderEditFruit();
            }
        });
        m_ibt100 = new ImageButton(this);
        FrameLayout.LayoutParams lp100 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp100.setMargins(m_iScreenWidth / 6 * 2 - iLengthBt / 2, m_iScreenHeight - m_iScreenHeight / 36 - m_iScreenHeight / 11, 0, 0);
        lp100.width = iLengthBt;
        lp100.height = iLengthBt;
        m_ibt100.setLayoutParams(lp100);
        m_ibt100.setScaleType(ImageView.ScaleType.FIT_CENTER);
        m_ibt100.setBackgroundResource(0);
        m_ibt100.setAdjustViewBounds(false);
        m_flEditFruit.addView(m_ibt100);
        m_ibt100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (m_jlEditFruit.m_bNewOrDeleteFruin == true && m_jlEditFruit.m_iFruitDiameter == 100) {
                    m_jlEditFruit.m_bNewOrDeleteFruin = false;
                } else {
                    m_jlEditFruit.m_bNewOrDeleteFruin = true;
                }
                m_jlEditFruit.m_iFruitDiameter = 100;
                OrderEditFruit();
            }
        });
        m_ibt150 = new ImageButton(this);
        FrameLayout.LayoutParams lp150 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp150.setMargins(m_iScreenWidth / 6 * 3 - iLengthBt / 2, m_iScreenHeight - m_iScreenHeight / 36 - m_iScreenHeight / 11, 0, 0);
        lp150.width = iLengthBt;
        lp150.height = iLengthBt;
        m_ibt150.setLayoutParams(lp150);
        m_ibt150.setScaleType(ImageView.ScaleType.FIT_CENTER);
        m_ibt150.setBackgroundResource(0);
        m_ibt150.setAdjustViewBounds(false);
        m_flEditFruit.addView(m_ibt150);
        m_ibt150.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (m_jlEditFruit.m_bNewOrDeleteFruin == true && m_jlEditFruit.m_iFruitDiameter == 150) {
                    m_jlEditFruit.m_bNewOrDeleteFruin = false;
                } else {
                    m_jlEditFruit.m_bNewOrDeleteFruin = true;
                }
                m_jlEditFruit.m_iFruitDiameter = 150;
                OrderEditFruit();
            }
        });
        m_ibt200 = new ImageButton(this);
        FrameLayout.LayoutParams lp200 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp200.setMargins(m_iScreenWidth / 6 * 4 - iLengthBt / 2, m_iScreenHeight - m_iScreenHeight / 36 - m_iScreenHeight / 11, 0, 0);
        lp200.width = iLengthBt;
        lp200.height = iLengthBt;
        m_ibt200.setLayoutParams(lp200);
        m_ibt200.setScaleType(ImageView.ScaleType.FIT_CENTER);
        m_ibt200.setBackgroundResource(0);
        m_ibt200.setAdjustViewBounds(false);
        m_flEditFruit.addView(m_ibt200);
        m_ibt200.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (m_jlEditFruit.m_bNewOrDeleteFruin == true && m_jlEditFruit.m_iFruitDiameter == 200) {
                    m_jlEditFruit.m_bNewOrDeleteFruin = false;
                } else {
                    m_jlEditFruit.m_bNewOrDeleteFruin = true;
                }
                m_jlEditFruit.m_iFruitDiameter = 200;
                OrderEditFruit();
            }
        });
        m_ibtDelete = new ImageButton(this);
        FrameLayout.LayoutParams lpDelete1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpDelete1.setMargins(m_iScreenWidth / 6 * 5 - iLengthBt / 2, m_iScreenHeight - m_iScreenHeight / 36 - m_iScreenHeight / 11, 0, 0);
        lpDelete1.width = iLengthBt;
        lpDelete1.height = iLengthBt;
        m_ibtDelete.setLayoutParams(lpDelete1);
        m_ibtDelete.setScaleType(ImageView.ScaleType.FIT_CENTER);
        m_ibtDelete.setBackgroundResource(0);
        m_ibtDelete.setAdjustViewBounds(false);
        m_flEditFruit.addView(m_ibtDelete);
        m_ibtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Diameter 0 marks delete mode. It toggles like the size buttons.
                if (m_jlEditFruit.m_bNewOrDeleteFruin == true && m_jlEditFruit.m_iFruitDiameter == 0) {
                    m_jlEditFruit.m_bNewOrDeleteFruin = false;
                } else {
                    m_jlEditFruit.m_bNewOrDeleteFruin = true;
                }
                m_jlEditFruit.m_iFruitDiameter = 0;
                OrderEditFruit();
            }
        });

        // 艺色
        m_ibtCore = new ImageButton(this);
        FrameLayout.LayoutParams lpCore = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The core buttons are H/10 and sit one H/10 row above the bottom row, centred at 1/3 and
        // 2/3 of the width.
        iLengthBt = m_iScreenHeight / 10;
        lpCore.setMargins(m_iScreenWidth / 3 - iLengthBt / 2, m_iScreenHeight - m_iScreenHeight / 36 - m_iScreenHeight / 11 - m_iScreenHeight / 10, 0, 0);
        lpCore.width = iLengthBt;
        lpCore.height = iLengthBt;
        m_ibtCore.setLayoutParams(lpCore);
        m_ibtCore.setImageResource(R.mipmap.btl);
        m_ibtCore.setScaleType(ImageView.ScaleType.FIT_CENTER);
        m_ibtCore.setBackgroundResource(0);
        m_ibtCore.setAdjustViewBounds(false);
        m_flEditFruit.addView(m_ibtCore);
        m_ibtCore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The core change applies only to the currently selected unit. With no selection,
                // pressing does nothing.
                if (m_jlEditFruit.m_slNow != null) {
                    m_jlEditFruit.m_slNow.iCore = 1;
                    edfView.invalidate();
                }
            }
        });
        m_ibtCommon = new ImageButton(this);
        FrameLayout.LayoutParams lpCommon = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpCommon.setMargins(m_iScreenWidth / 3 * 2 - iLengthBt / 2, m_iScreenHeight - m_iScreenHeight / 36 - m_iScreenHeight / 11 - m_iScreenHeight / 10, 0, 0);
        lpCommon.width = iLengthBt;
        lpCommon.height = iLengthBt;
        m_ibtCommon.setLayoutParams(lpCommon);
        m_ibtCommon.setImageResource(R.mipmap.btb);
        m_ibtCommon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        m_ibtCommon.setBackgroundResource(0);
        m_ibtCommon.setAdjustViewBounds(false);
        m_flEditFruit.addView(m_ibtCommon);
        m_ibtCommon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (m_jlEditFruit.m_slNow != null) {
                    m_jlEditFruit.m_slNow.iCore = 0;
                    edfView.invalidate();
                }
            }
        });

        // Orders the editor once after all controls exist, so the initial state is shown.
        OrderEditFruit();
    }

}
