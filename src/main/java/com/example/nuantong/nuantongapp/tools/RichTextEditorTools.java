/*
 * Backs a rich text editor: it inserts picked photos after uploading each one, reloads saved HTML
 * into the editor, and turns the editor's content back into HTML. setRichText must be called
 * first, since it supplies the editor, context, HTTP helper and Gson that the other methods use.
 * insertImagesSync fills srcImgURL and intentImgURL in step, each local path beside its uploaded
 * URL. getEditData uses that pairing to replace local image paths with their uploaded URLs. Work
 * runs on an RxJava io thread and editor updates on the main thread.
 */
package com.example.nuantong.nuantongapp.tools;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.example.nuantong.nuantongapp.bean.ImageBean;
import com.google.gson.Gson;
import com.sendtion.xrichtext.RichTextEditor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import utils.AppToast;
import utils.Okhttputils;
import utils.ScreenUtils;
import utils.StringUtils;

public class RichTextEditorTools {
    private RichTextEditor product_rted;
    /**
     * The URL of the last upload that succeeded. A failed upload records nothing, so getEditData
     * drops that image.
     */
    private String imgURL = "";
    /**
     * Local paths of uploaded images; the entry at index i pairs with intentImgURL at i.
     */
    private List<String> srcImgURL = new ArrayList<String>();
    private List<String> intentImgURL = new ArrayList<String>();
    private Gson gson;
    private ImageBean imageBean;
    private Okhttputils okhttputils;
    private Subscription subsInsert;
    private Subscription subsLoading;
    private Context mContext;
    private ProgressDialog loadingDialog;

    public void setRichText(RichTextEditor product_rted, Context context) {
        this.product_rted = product_rted;
        this.mContext = context;
        okhttputils = new Okhttputils();
        gson = new Gson();
    }

    /**
     * mContext is cast to Activity here, so setRichText must receive an Activity before the picker
     * can be started.
     */
    public void callGallery() {
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(true)
                .start((Activity) mContext, PhotoPicker.REQUEST_CODE);
    }

    /**
     * 异步插入图片到光标处
     */
    public void insertImagesSync(final Intent data) {
        subsInsert = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // Measuring with zero specs gives the editor a measured width, which onNext
                    // uses as the image display width.
                    product_rted.measure(0, 0);
                    ScreenUtils.getScreenWidth(mContext);
                    ScreenUtils.getScreenHeight(mContext);
                    ArrayList<String> photos =
                            data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    for (String imagePath : photos) {
                        // The path is emitted before its upload begins; onNext then inserts it
                        // into the editor on the main thread.
                        subscriber.onNext(imagePath);
                        // 开始插入图片
                        //网络
                        MediaType MEDIA_TYPE_JPEG = MediaType.parse("image/jpeg");
                        //上传图片，设置上传的类型和name
                        MultipartBody.Builder builder = new MultipartBody.Builder()
                                .setType(MultipartBody.FORM);
                        // The upload form carries the fields type and act plus a file part called
                        // name, and the file is always sent as image/jpeg whatever its actual
                        // format.
                        builder.addFormDataPart("type", "desc");
                        builder.addFormDataPart("act", "upfile");
                        File file = new File(imagePath);
                        builder.addFormDataPart("name", file.getName(),
                                RequestBody.create(MEDIA_TYPE_JPEG, file));

                        MultipartBody requestBody = builder.build();
                        try {
                            String result = okhttputils.Post(ParameterTools.IMAGE_UPDATE_URL, requestBody);
                            imageBean = gson.fromJson(result, ImageBean.class);
                            // Status 1 means the upload succeeded and the response carries the
                            // URL. Any other status fails as a network error does.
                            if (imageBean.getStatus() == 1) {
                                imgURL = imageBean.getUrl().toString();
                            } else {
                                throw new IOException("上传失败");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Ends the insert in onError, so the image is not recorded.
                            throw e;
                        }
                        // Both lists are appended at the same index, only for an uploaded image.
                        srcImgURL.add(imagePath);
                        intentImgURL.add(imgURL);
                    }
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        })
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                        // A blank text field after the last block gives the user a place to type
                        // after the inserted image.
                        product_rted.addEditTextAtIndex(product_rted.getLastIndex(), " ");
                        Toast.makeText(mContext, "图片插入成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mContext, "图片插入失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String imagePath) {
                        Log.d(">>Hi", imagePath);
                        product_rted.insertImage(imagePath, product_rted.getMeasuredWidth());
                    }
                });
    }

    public void showDataSync(final String html) {

        // Splits html on a background thread and rebuilds the editor on the main thread, one block
        // per emitted fragment, in document order.
        subsLoading = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                showEditData(subscriber, html);
            }
        })
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onCompleted() {
                        // An empty text field is appended after the loaded content so typing can
                        // continue at the end.
                        product_rted.addEditTextAtIndex(product_rted.getLastIndex(), "");
                        Log.e("获取图片：：", "解析成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppToast.makeToast(mContext, "解析错误:图片不存在或已损坏");
                    }

                    @Override
                    public void onNext(String text) {
                        // A fragment starting with an img tag is inserted as an image from its src
                        // at the editor's measured width; any other fragment becomes a text block.
                        if (!text.startsWith("<img")) {
                            product_rted.addEditTextAtIndex(product_rted.getLastIndex(), text);
                        } else {
                            product_rted.insertImage(StringUtils.getImgSrc(text), product_rted.getMeasuredWidth());
                        }
                    }
                });
    }

    /**
     * Walks the fragments in order and emits each one, except an image whose src names an existing
     * local file, which gets a toast instead. The counter i counts every fragment, so the toast's
     * number is the fragment index, not the image index.
     */
    protected void showEditData(Subscriber<? super String> subscriber, String html) {
        try {
            List<String> textList = StringUtils.cutStringByImgTag(html);
            for (int i = 0; i < textList.size(); i++) {
                String text = textList.get(i);
                if (text.contains("<img")) {
                    String imagePath = StringUtils.getImgSrc(text);
                    if (!new File(imagePath).exists()) {
                        subscriber.onNext(text);
                    } else {

                        AppToast.makeToast(mContext, "图片第" + i + "张已丢失，请重新插入");
                    }
                } else {

                    subscriber.onNext(text);
                }
            }
            subscriber.onCompleted();
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }

    /*
   * 获取编辑框的内容
   *
   * */
    public String getEditData() {
        // Builds HTML from the editor's blocks in order: each text block is HTML-escaped into a p
        // element, so a<b becomes <p>a&lt;b</p>, and each image becomes a p holding an img tag.
        List<RichTextEditor.EditData> editList = product_rted.buildEditData();
        StringBuffer content = new StringBuffer();
        Log.e(">>Hcontent", content.toString());
        for (RichTextEditor.EditData itemData : editList) {
            if (itemData.inputStr != null) {
                content.append("<p>").append(TextUtils.htmlEncode(itemData.inputStr)).append("</p>");
            } else if (itemData.imagePath != null) {
                // A path containing neither scheme is local and is written only through its
                // uploaded URL; a local path that was never uploaded has no match and is left out.
                if (itemData.imagePath.indexOf("http://") == -1 &&
                        itemData.imagePath.indexOf("https://") == -1) {
                    if (srcImgURL != null) {
                        // A tag is written for each index whose path matches, using the URL at
                        // that same index.
                        for (int i = 0; i < srcImgURL.size(); i++) {
                            if (itemData.imagePath.equals(srcImgURL.get(i))) {
                                content.append("<p><img src=\"").append(intentImgURL.get(i).toString()).append("\"/></p>");
                            }
                        }
                    }
                } else {
                    // Remote paths, such as srcs loaded back by showDataSync, are already URLs and
                    // are written unchanged.
                    content.append("<p><img src=\"").append(itemData.imagePath).append("\"/></p>");
                }
            }
        }
        return content.toString();
    }

    /*
     *删除多余的字符串
     *
     * */
    public String clearStr(String data) {
        //去除段落、换行标签和空的alt属性
        String s = data.replace("<p>", "")
                .replace("</p>", "")
                .replace("<br/>", "")
                .replace("<br />", "")
                .replace("alt=\"\"", "")
                .trim();
        String dest = "";
        if (s != null) {
            // The pattern matches any whitespace run, so every space, tab and line break goes,
            // including those inside text: "<p>a b</p>" becomes "ab".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(s);
            dest = m.replaceAll("");
        }
        return dest;
    }
}
