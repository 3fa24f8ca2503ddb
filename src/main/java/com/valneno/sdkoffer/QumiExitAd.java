/*
 * Shows one picture from a rotating list, held as a JSON array in SA storage, inside an
 * AlertDialog with the image centred. showAd reads the array and the saved position, and picks the
 * entry to show through Qmmt.getptoshownum. It then loads that picture from a local cache file
 * named after the URL's last path segment. Downloads are scheduled for the next two pictures
 * ahead, and for the current one when its file is missing. The dialog is shown by posting to a
 * Handler, and the advanced position is saved so the next call moves on.
 */
package com.valneno.sdkoffer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quavinex.liuliangbao.app.R;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QumiExitAd extends Dialog {


    private static String TEMP_STORGE_PATH_DIR = "/qumi/";
    private ImageView imageView;
    private Context ctx;
    private RelativeLayout container;
    private Dialog alertDialog;
    private static  String  popUpAdURLParams;

    /**
     * The Handler is created with the constructing thread's looper, so the posted show runs on
     * that thread.
     */
    Handler mHandler = new Handler();

    public QumiExitAd(Context paramContext) {
        super(paramContext);

        this.ctx = paramContext;
        this.container = new RelativeLayout(this.ctx);
        this.imageView = new ImageView(this.ctx);
        this.btn1 = new Button(this.ctx);
        this.btn2 = new Button(this.ctx);
        this.btn3 = new Button(this.ctx);
        // popUpAdURLParams is static, so each new instance overwrites the value for every
        // instance.
        this.popUpAdURLParams = QuMiConnect.displayAdURLParams;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            filesavepath = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            filesavepath = this.ctx.getFilesDir().getPath();
        }
    }

    /**
     * Field initializers run before the constructor body wherever they sit in the file, so the
     * constructor overwrites this "".
     */
    private String filesavepath = "";

    private Button btn1;
    private Button btn2;
    private Button btn3;
    /**
     * Set on each getBitmapFromLocal call to the cache directory plus the URL's last segment, e.g.
     * /qumi/a.png for a URL ending in a.png.
     */
    private String TEMP_STORGE_PATH_FILE = null;


    public void showAd(Context paramContext, QMExitListener listener) {
        this.ctx = paramContext;
        // A view that still has a parent cannot be added again, so the old container is emptied
        // first. When arrayJson is null, the same imageView is reused and added to the new
        // container.
        if (this.container != null) {
            this.container.removeAllViews();
            this.container = new RelativeLayout(this.ctx);
        } else {
            this.container = new RelativeLayout(this.ctx);
        }
        RelativeLayout.LayoutParams wrap = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);


        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();


        int dis_width = dm.widthPixels;
        int dis_height = dm.heightPixels;

        int min = dis_width > dis_height ? dis_height : dis_width;
        int max = dis_width > dis_height ? dis_width : dis_height;
        int img_width = min * 7 / 10;
        int img_height = max * 7 / 10;

        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                img_width, img_height);

        RelativeLayout.LayoutParams pm = new RelativeLayout.LayoutParams(400, 400);

        RelativeLayout.LayoutParams centerPm = new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) pm);
        centerPm.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        int prev = 0;                   //上次展示的位置保存在SP中
        String imgUrl = null;
        int len = 0;
        imageView.setImageResource(R.drawable.abs__ab_solid_dark_holo);
        // Two stores are used: qupoptuarray holds the JSON picture array under previousarr, and
        // qupoptu holds the next position to show under previous.
        SA sa = new SA(this.ctx, "qupoptuarray");
        String arrayJson = sa.getValue("previousarr");

        SA sa2 = new SA(this.ctx, "qupoptu");
        prev = sa2.getInt("previous");


        // With no stored array, the placeholder image set above stays and len stays 0, so position
        // 1 is saved.
        if (arrayJson != null) {

            try {
                JSONArray array = new JSONArray(arrayJson);
                // Past the end, the position wraps round, so with 5 entries a stored 7 or 12
                // becomes 2.
                if (prev >= array.length() ){
                    prev = prev % array.length(); //超出数组长度时从头开始
                }

                // len is the index to show now. nextlen and lastlen come from calling
                // getptoshownum again from one past each earlier result, which gives the two
                // pictures after it.
                len = Qmmt.getptoshownum(ctx, array, prev);
                final int nextlen = Qmmt.getptoshownum(ctx, array, len + 1);
                final int lastlen = Qmmt.getptoshownum(ctx, array, nextlen + 1);
                JSONObject nextObj = (JSONObject) array.get(nextlen);
                final String nextImgUrl = nextObj.getString("picture_url");

                JSONObject lastObj = (JSONObject) array.get(lastlen);
                final String lastImgUrl = lastObj.getString("picture_url");

                // 预先下载后两张图片
                Timer nextTimer = new Timer();
                // Each Timer runs its task on its own background thread, and cancelling from
                // inside the task ends that thread after the one download. The 1 s and 2 s delays
                // stagger the two prefetches.
                nextTimer.schedule(new TimerTask() {
                    public void run() {
                        Qmmt.downimg(ctx, nextImgUrl);
                        nextTimer.cancel();
                    }

                }, 1000);
                Timer lastTimer = new Timer();
                lastTimer.schedule(new TimerTask() {
                    public void run() {
                        Qmmt.downimg(ctx, lastImgUrl);
                        lastTimer.cancel();
                    }

                }, 1000 * 2);

                // A result of -1 falls back to prev. nextlen was already looked up from 0 in that
                // case.
                if (len == -1) {
                    len = prev;
                }




                // A JSONException here or earlier in the block leaves imgUrl null.
                JSONObject obj = (JSONObject) array.get(len); // 通过LEn控制轮读的图片
                imgUrl = obj.getString("picture_url");

            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            final String imaurl = imgUrl;
            imageView = new ImageView(ctx);
            // A missing cache file yields null. In that case QuMiConnect.popReady is set false and
            // a download of the current picture is scheduled after 1 s, while the new image view
            // gets no bitmap this time.
            Bitmap bitmapImage = getBitmapFromLocal(imgUrl);
            if (bitmapImage == null) {
                QuMiConnect.popReady = false;
                Timer timer_che = new Timer();
                timer_che.schedule(new TimerTask() {
                    public void run() {
                        Qmmt.downimg(ctx, imaurl);
                        timer_che.cancel();
                    }

                }, 1000);
            }
            imageView.setImageBitmap(bitmapImage);
        }

        imageView.setId(1789535535);


        this.container.addView(this.imageView, centerPm);


        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.alertDialog = new AlertDialog.Builder(ctx).setView(this.container).create();

        // Showing is posted rather than done directly, so it runs on mHandler's thread after
        // showAd returns.
        mHandler.post(mUpdateResults);
        // The saved position is one past the index actually shown. For example, showing index 2 of
        // a 3-entry array stores 3, and the wrap above turns that back to 0 next time.
        sa2.putInt("previous",len + 1);
    }


    /**
     * Maps a picture URL to its cache file and decodes it. If the file is missing, it creates the
     * cache directory and returns null. Any exception, such as a malformed URL or an unreadable
     * file, also returns null.
     */
    private Bitmap getBitmapFromLocal(String imgurl) {

        Bitmap bm = null;
        try {
            int l;
            URL url = new URL(imgurl);
            String url_end[] = url.toString().split("/");
            TEMP_STORGE_PATH_FILE = TEMP_STORGE_PATH_DIR + url_end[url_end.length - 1];


            String filePath;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + TEMP_STORGE_PATH_FILE;
            } else {
                filePath = this.ctx.getFilesDir().getPath() + TEMP_STORGE_PATH_FILE;
            }
            File file = new File(filePath);
            if (file.exists()) {
                FileInputStream is = new FileInputStream(file);
                l = is.available();
                is.close();

            } else {
                File absolutePath;
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    absolutePath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + TEMP_STORGE_PATH_DIR);
                } else {
                    absolutePath = new File(this.ctx.getFilesDir().getPath(), "/qumi");
                }

                absolutePath.mkdirs();
            }
            // The file is checked again because the branch above creates only the directory, never
            // the file.
            if (file.exists()) {

                FileInputStream is = new FileInputStream(file);


                bm = BitmapFactory.decodeStream(is);
                is.close();


            } else {
                bm = null;
            }
        } catch (Exception e) {

        }
        return bm;
    }

    /**
     * Runs updateResultsInUi, which shows the AlertDialog that showAd builds, so showAd must run
     * before this is posted.
     */
    final Runnable mUpdateResults = new Runnable() {
        public void run() {
            updateResultsInUi();
        }
    };

    protected void updateResultsInUi() {
        this.alertDialog.show();
    }


}
