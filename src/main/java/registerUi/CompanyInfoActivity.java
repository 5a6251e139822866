package registerUi;

import Keys.HttpUrls;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import utils.AppToast;

/**
 * Registration step after RegisterActivity (extras HttpUrls.info_phone, HttpUrls.info_password and
 * "pid"): the company form and five photos, each taken with the camera or picked from the gallery.
 * "Next" hands everything to ChooseBrandActivity as it reads it: "user_id" "0" (new account),
 * phone, password, pid, realname, shopname, province, city, area, address, tel, remark and the
 * photo files "file1" (business licence), "file2"/"file3" (shop photos), "file4" (ID card back)
 * and "file5" (ID card front). ChooseBrandActivity closes this screen once the account is created.
 */
public class CompanyInfoActivity extends BaseCommActivity implements View.OnClickListener {
    /** The open form; ChooseBrandActivity finishes it after registering. */
    public static CompanyInfoActivity _instance = null;

    /** Request codes: camera and gallery, plus the index of the photo the result belongs to. */
    private static final int REQUEST_TAKE = 20;
    private static final int REQUEST_PICK = 40;
    /** Photo views in the order of the extras file1..file5. */
    private static final int[] PHOTO_IDS = {R.id.company_info_zhizhao, R.id.company_info_mendian1,
            R.id.company_info_mendian2, R.id.company_info_idcardback, R.id.company_info_idcardfront};

    TextView title;
    EditText realnameEt;
    EditText shopnameEt;
    EditText provinceEt;
    EditText cityEt;
    EditText areaEt;
    EditText addressEt;
    EditText telEt;
    EditText remarkEt;
    final ImageView[] photoViews = new ImageView[PHOTO_IDS.length];
    /** The chosen photos, saved in the app's cache directory; null until one is chosen. */
    final File[] files = new File[PHOTO_IDS.length];

    @Override
    public int setLayout() {
        return R.layout.company_info;
    }

    @Override
    public void inItView() {
        keepInstance();
        title = (TextView) findViewById(R.id.company_info_title);
        realnameEt = (EditText) findViewById(R.id.company_info_realname);
        shopnameEt = (EditText) findViewById(R.id.company_info_shopname);
        provinceEt = (EditText) findViewById(R.id.company_info_province);
        cityEt = (EditText) findViewById(R.id.company_info_city);
        areaEt = (EditText) findViewById(R.id.company_info_area);
        addressEt = (EditText) findViewById(R.id.company_info_address);
        telEt = (EditText) findViewById(R.id.company_info_tel);
        remarkEt = (EditText) findViewById(R.id.company_info_remark);
        for (int i = 0; i < PHOTO_IDS.length; i++) {
            photoViews[i] = (ImageView) findViewById(PHOTO_IDS[i]);
            photoViews[i].setOnClickListener(this);
        }
        findViewById(R.id.company_info_back).setOnClickListener(this);
        findViewById(R.id.company_info_next).setOnClickListener(this);
    }

    /**
     * Publishes this screen in its static field.
     */
    protected void keepInstance() {
        _instance = this;
    }

    @Override
    protected void onDestroy() {
        if (_instance == this) {
            _instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.company_info_back) {
            finish();
            return;
        }
        if (v.getId() == R.id.company_info_next) {
            goNext();
            return;
        }
        for (int i = 0; i < PHOTO_IDS.length; i++) {
            if (v.getId() == PHOTO_IDS[i]) {
                choosePhoto(i);
            }
        }
    }

    private void choosePhoto(final int index) {
        new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            if (which == 0) {
                                Intent take = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                startActivityForResult(take, REQUEST_TAKE + index);
                            } else {
                                Intent pick = new Intent(Intent.ACTION_PICK, null);
                                pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(pick, REQUEST_PICK + index);
                            }
                        } catch (ActivityNotFoundException | SecurityException e) {
                            // No camera or gallery app, or the camera permission was refused.
                            AppToast.makeShortToast(CompanyInfoActivity.this, "无法打开相机或相册");
                        }
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        int index;
        File file = new File(getCacheDir(), "company_" + System.currentTimeMillis() + ".jpg");
        try {
            if (requestCode >= REQUEST_TAKE && requestCode < REQUEST_TAKE + PHOTO_IDS.length) {
                index = requestCode - REQUEST_TAKE;
                // Without an output uri the camera returns its picture in the "data" extra.
                Bitmap bitmap = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
                if (bitmap == null) {
                    return;
                }
                OutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
            } else if (requestCode >= REQUEST_PICK && requestCode < REQUEST_PICK + PHOTO_IDS.length) {
                index = requestCode - REQUEST_PICK;
                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }
                copy(uri, file);
            } else {
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            AppToast.makeShortToast(this, "图片读取失败");
            return;
        }
        files[index] = file;
        Glide.with(this).load(file).into(photoViews[index]);
    }

    private void copy(Uri uri, File target) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no stream for " + uri);
        }
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * Checks the required fields and opens the next screen with the form and the photos.
     */
    private void goNext() {
        String realname = realnameEt.getText().toString().trim();
        String shopname = shopnameEt.getText().toString().trim();
        String province = provinceEt.getText().toString().trim();
        String city = cityEt.getText().toString().trim();
        String area = areaEt.getText().toString().trim();
        String address = addressEt.getText().toString().trim();
        if ("".equals(realname) || "".equals(shopname) || "".equals(province) || "".equals(city)
                || "".equals(area) || "".equals(address)) {
            AppToast.makeShortToast(this, "请填写完整的公司信息");
            return;
        }
        Intent intent = nextIntent();
        intent.putExtra(HttpUrls.info_realname, realname);
        intent.putExtra("shopname", shopname);
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        intent.putExtra("area", area);
        intent.putExtra(HttpUrls.info_address, address);
        intent.putExtra(HttpUrls.info_tel, telEt.getText().toString().trim());
        intent.putExtra(HttpUrls.info_remark, remarkEt.getText().toString().trim());
        for (int i = 0; i < files.length; i++) {
            if (files[i] != null) {
                intent.putExtra("file" + (i + 1), files[i]);
            }
        }
        startActivity(intent);
    }

    /**
     * The screen the form goes to, with the account extras: a new account ("user_id" "0") with the
     * phone, password and invitation code from RegisterActivity.
     */
    protected Intent nextIntent() {
        Intent intent = new Intent(this, ChooseBrandActivity.class);
        intent.putExtra("user_id", "0");
        intent.putExtra(HttpUrls.info_phone, getIntent().getStringExtra(HttpUrls.info_phone));
        intent.putExtra(HttpUrls.info_password, getIntent().getStringExtra(HttpUrls.info_password));
        String pid = getIntent().getStringExtra("pid");
        intent.putExtra("pid", pid == null ? "" : pid);
        return intent;
    }
}
