/*
 * Collects a feedback text and an optional cropped photo, then posts them to the feedback
 * endpoint. Tapping the add-image area hides the keyboard and opens SelectPicPopupWindow. Its
 * camera or gallery choice starts an activity whose result onActivityResult passes to
 * startPhotoZoom, a square crop request. The crop result reaches setPicToView, which shows the
 * bitmap and has saveImg write it to a PNG whose path is kept in file1. The send button then picks
 * postFeedback or postFeedbackWithImage depending on whether file1 is set, submits it on a
 * ThreadPool and finishes without waiting for the response.
 */
package garneTix;

import Keys.NetRequestUrl;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import utils.Okhttputils;
import utils.SelectPicPopupWindow;

//添加反馈意见
public class AddSuggestActivity extends BaseCommActivity implements View.OnClickListener
{

    private LinearLayout addsuggestBack;
    private TextView sendSuggest;
    /**
     * User id read from the "user" SharedPreferences; it is the empty string when none was stored,
     * and is sent as user_id by both post methods.
     */
    String useidT;

    private EditText etContent;
    private static final int REQUESTCODE_PICK = 0;        // 相册选图标记
    private static final int REQUESTCODE_TAKE = 1;        // 相机拍照标记
    private static final int REQUESTCODE_CUTTING = 2;    // 图片裁切标记
    private static final String IMAGE_FILE_NAME = "image.png";// 声明路径
    private LinearLayout addll;//添加图片
    private ImageView addiv;//展示图片

    /**
     * Path of the saved cropped image. It stays null until saveImg writes successfully and is
     * reset to null when writing fails; being non-null is what routes sending to
     * postFeedbackWithImage.
     */
    File file1;

    @Override
    public int setLayout()
    {
        return R.layout.addsuggest_back;
    }

    @Override
    public void inItView()
    {
        initView();
    }

    private void initView()
    {
        Map<String, String> map = new HashMap<>();
        //初始化存储
        SharedPreferences sf = getSharedPreferences("user",MODE_PRIVATE);
        map.put("useid",sf.getString("useid",""));
        useidT = sf.getString("useid","");
        addsuggestBack = (LinearLayout) findViewById(R.id.suggest_add_back);
        sendSuggest = (TextView) findViewById(R.id.send_suggest);
        addll = (LinearLayout) findViewById(R.id.ll_addiv);

        addiv = (ImageView) findViewById(R.id.addNew_iv);
        etContent = (EditText) findViewById(R.id.et_content);
        addsuggestBack.setOnClickListener(this);
        sendSuggest.setOnClickListener(this);
        addll.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.suggest_add_back:
                finish();

                break;
            case R.id.ll_addiv:
                // peekDecorView returns null when the window has no decor view yet, and then there
                // is no window token to hide the keyboard from.
                View decorView = getWindow().peekDecorView();
                if (decorView != null)
                {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
                }
                // A new popup is built on every tap; itemsOnClick dismisses it before acting on
                // the chosen button.
                menuWindow = new SelectPicPopupWindow(AddSuggestActivity.this, itemsOnClick);
                //显示窗口
                menuWindow.showAtLocation((View) findViewById(R.id.ll_addiv), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
                break;
            case R.id.send_suggest:
                // Three cases are handled. Empty text with no image shows a prompt, text alone
                // goes to postFeedback, and text with an image goes to postFeedbackWithImage. Empty text with
                // an image matches none of them, so nothing happens.
                if ("".equals(etContent.getText().toString()) && file1 == null)
                {
                    Toast.makeText(this, "请输入您的反馈内容", Toast.LENGTH_SHORT).show();
                } else if (!"".equals(etContent.getText().toString()) && file1 == null)
                {
                    postFeedback();
                    // finish runs right after submission; the worker still reads etContent and
                    // useidT from this instance when it runs.
                    finish();
                } else if (!"".equals(etContent.getText().toString()) && file1 != null)
                {
                    postFeedbackWithImage();
                    finish();
                }
                break;
        }
    }

    //弹出类实例化
    private SelectPicPopupWindow menuWindow;
    // 为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener()
    {

        public void onClick(View v)
        {
            // Dismissing before the switch closes the popup for every button, including ids not
            // handled below.
            menuWindow.dismiss();
            switch (v.getId())
            {
                // 拍照
                case R.id.takePhotoBtn:
                    Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes the full photo to image.png at the external storage root.
                    // The REQUESTCODE_TAKE branch rebuilds this same path, so both places depend
                    // on IMAGE_FILE_NAME.
                    File f = new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME);
                    intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
                    startActivityForResult(intent2, REQUESTCODE_TAKE);

                    break;
                // 相册选择图片
                case R.id.pickPhotoBtn:
                    Intent intent1 = new Intent(Intent.ACTION_PICK, null);
                    intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent1, REQUESTCODE_PICK);

                    break;
                default:
                    break;
            }

        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        // Only the camera branch checks resultCode; the other branches also run when the user cancels.
        switch (requestCode)
        {
            case REQUESTCODE_PICK:// 直接从相册获取
                try
                {
                    // When the gallery pick is cancelled, data can be null, so data.getData()
                    // throws a NullPointerException, which is caught here and leaves the activity
                    // unchanged.
                    startPhotoZoom(data.getData());

                } catch (NullPointerException e)
                {
                    e.printStackTrace();// 用户点击取消操作
                }
                break;
            case REQUESTCODE_TAKE:// 调用相机拍照

                if (resultCode == RESULT_OK)
                {
                    // Reads back the file the camera was told to write through EXTRA_OUTPUT and
                    // hands it to the crop step.
                    File temp = new File(Environment.getExternalStorageDirectory() + "/" + IMAGE_FILE_NAME);
                    startPhotoZoom(Uri.fromFile(temp));
                }
                break;
            case REQUESTCODE_CUTTING:// 取得裁剪后的图片

                // A cancelled crop can return null data; in that case no image is shown or saved.
                if (data != null)
                {
                    setPicToView(data);
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void postFeedback()
    {
        // A new ThreadPool is created for each send, and the network call runs off the main
        // thread.
        ThreadPool threadPool = new ThreadPool();
        threadPool.submit(new Runnable()
        {
            @Override
            public void run()
            {
                RequestBody requestBody = null;
                requestBody = new FormBody.Builder().add("act","fankui")
                        .add("user_id",useidT)
                        .add("content",etContent.getText().toString())
                        .build();
                try
                {
                    // The server reply is not read; a failed request is only printed, and the
                    // screen has already closed by then.
                    Okhttputils.getInstance().Post(NetRequestUrl.Feedbacklist,requestBody);
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the same fields as postFeedback, plus the saved image under the part name upfile,
     * through Okhttputils.postiv.
     */
    private void postFeedbackWithImage()
    {
        ThreadPool threadPool = new ThreadPool();
        threadPool.submit(new Runnable()
        {
            @Override
            public void run()
            {
                Map<String,String> params = new HashMap<String, String>();
                params.put("act","fankui");
                params.put("user_id",useidT);
                params.put("content", etContent.getText().toString());

                Map<String,File> files = new HashMap<String, File>();
                files.put("upfile", file1);
                try
                {
                    // Unlike postFeedback, this goes through the static postiv helper, which takes
                    // the text fields and the file map separately.
                    Okhttputils.postiv(NetRequestUrl.Feedbacklist,params,files);
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri)
    {

        // Asks a crop activity for a 1:1 crop scaled to 300 by 300 pixels. return-data true means
        // the bitmap comes back in the result extras under "data", the key setPicToView reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例，这里设置正方形
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);

        startActivityForResult(intent, REQUESTCODE_CUTTING);
    }

    /**
     * 保存裁剪之后的图片数据
     *
     * @param picdata
     */
    private void setPicToView(Intent picdata)
    {
        Bundle extras = picdata.getExtras();
        if (extras != null)
        {
            // Uses the "data" extra that the crop intent was asked for with return-data; without a
            // bitmap nothing is shown or saved.
            Bitmap photo = extras.getParcelable("data");
            if (photo == null)
            {
                return;
            }
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.PNG, 75, stream);// (0-100)压缩文件
            // Shows the preview and hides addll, which is the only view here that opens the
            // picker, so a single image can be attached per screen.
            addiv.setVisibility(View.VISIBLE);
            addiv.setImageBitmap(photo);
            // saveImg sets file1, which switches the send button to the image upload path.
            saveImg(photo);

            addll.setVisibility(View.GONE);
            if (photo != null && photo.isRecycled())
            {
                photo.recycle();
            }
        }

    }

    public void saveImg(Bitmap bitmap)
    {
        // Builds a per-second file name from the current local time. Time.month counts from 0, and
        // the fields are joined without separators or zero padding.
        Time t = new Time();
        t.setToNow(); // 取得系统时间。
        int year = t.year;
        int month = t.month;
        int date = t.monthDay;
        int hour = t.hour; // 0-23
        int minute = t.minute;
        int second = t.second;

        // The file sits at the external storage root, and its name starts with a dot.
        file1 = new File(Environment.getExternalStorageDirectory() + "/" + "." + "image" + year + month + date + hour + minute + second + ".png");

        try
        {
            FileOutputStream out = new FileOutputStream(file1);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);//（0-100）压缩文件
            out.flush();
            out.close();
            Log.i("", "成功");
            // This toast appears once the image is written locally; no network upload has happened
            // at this point.
            Toast.makeText(AddSuggestActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e)
        {
            e.printStackTrace();
            // Clearing file1 after a failed write makes the send button fall back to the text-only
            // post.
            file1 = null;
            Log.i("TAG", "保存失败");
            Toast.makeText(AddSuggestActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
        } catch (Exception e)
        {
            e.printStackTrace();
            file1 = null;
            Log.i("TAG", "保存失败");
            Toast.makeText(AddSuggestActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back finishes the screen directly and consumes the key, so super is not reached for it.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
