/*
 * Edits a product description in a rich-text editor, starting from the HTML passed in the
 * "goodsDetails" extra. RichTextEditorTools is bound to the editor and this activity, and it
 * renders, inserts images and reads the content back. Picked images come back through
 * onActivityResult and are filtered before they are inserted. The back button, the submit button
 * and the hardware back key all end the same way: the edited content is returned as "goodsData"
 * with result code ParameterTools.IntOne.
 */
package com.example.nuantong.nuantongapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.tools.ParameterTools;
import com.example.nuantong.nuantongapp.tools.RichTextEditorTools;
import com.sendtion.xrichtext.RichTextEditor;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

/**
 * 类说明：商品详情
 */

public class ProductDetailsActivity extends Activity implements View.OnClickListener{

    private ImageView back_img;
    private TextView add_img_tv;
    private RichTextEditor product_rted;
    private Button submit_but;
    private String goodsData;

    private RichTextEditorTools richTextEditorTools;
    private String string = "请填写/上传和产品有关的内容/图片（其可以让买家用户快速了解您的产品的特点以及优势，方便您销售产品）。温馨提示：单选图片大小请勿超过1M。";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.waibaoproduct_details_activity);
        initView();
        initEvent();
    }

    private void initView() {
        back_img = (ImageView) findViewById(R.id.back_img);
        add_img_tv = (TextView) findViewById(R.id.add_img_tv);
        product_rted = (RichTextEditor) findViewById(R.id.product_rted);
        submit_but = (Button) findViewById(R.id.submit_but);

        richTextEditorTools = new RichTextEditorTools();
        richTextEditorTools.setRichText(product_rted, this);

    }

    private void initEvent() {
        // The caller must pass "goodsDetails", because the trim calls below dereference it without
        // a null check.
        goodsData = getIntent().getStringExtra("goodsDetails");
        back_img.setOnClickListener(this);
        add_img_tv.setOnClickListener(this);
        submit_but.setOnClickListener(this);

        // "<p></p>" counts as an empty description and only focuses the editor. A blank string
        // does nothing. Any other text is cleaned by clearStr and then rendered.
        if (goodsData.trim().equals("<p></p>")) {
            product_rted.requestFocus();
        } else if (! goodsData.trim().equals("")) {
            goodsData = richTextEditorTools.clearStr(goodsData);
            // post delays rendering until the current UI message has finished. clearAllLayout
            // empties the editor first, so the content replaces whatever is already there instead
            // of adding to it.
            product_rted.post(new Runnable() {
                @Override
                public void run() {
                    product_rted.clearAllLayout();
                    richTextEditorTools.showDataSync(goodsData);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                // Back and submit both save and return the content, so there is no path that
                // discards edits.
                ShutDownActivity();
                break;
            case R.id.add_img_tv:
                richTextEditorTools.callGallery();
                break;
            case R.id.submit_but:
                ShutDownActivity();
                break;
        }
    }

    /**
     * 关闭当前Activoty
     */
    private void ShutDownActivity() {
        // The returned value is the edited content read now. The log line below prints the text
        // the activity was opened with.
        String data = richTextEditorTools.getEditData();
        Intent intent = new Intent();
        intent.putExtra("goodsData", data);
        Log.e("产品详情：：：", goodsData);
        setResult(ParameterTools.IntOne, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed and sent down the save path. Returning true stops the
        // default finish, which would otherwise close the activity without this result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ShutDownActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 233：选择图片的请求码
        if( resultCode == Activity.RESULT_OK && requestCode== PhotoPicker.REQUEST_CODE && data != null){
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            ArrayList<String> validPhotos = new ArrayList<String>();
            for (String imagePath:photos) {
                File file = new File(imagePath);
                // File.length is 0 both for empty files and for paths that do not exist, so both
                // are rejected with a toast. For example, picking three images where one is empty
                // inserts two.
                if (file.length() > 0l) {
                    validPhotos.add(imagePath);
                } else {
                    Toast.makeText(this,"此图片为无效图片！",Toast.LENGTH_SHORT).show();
                }
            }
            if (!validPhotos.isEmpty()) {
                // The filtered list overwrites "SELECTED_PHOTOS" in the same intent, so
                // insertImagesSync only sees valid paths. If none are valid, nothing is inserted.
                data.putStringArrayListExtra("SELECTED_PHOTOS", validPhotos);
                richTextEditorTools.insertImagesSync(data);
            }
        }
    }

}
