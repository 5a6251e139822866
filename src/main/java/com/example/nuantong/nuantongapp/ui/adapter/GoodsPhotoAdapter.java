/*
 * Binds a grid of square photo thumbnails, one per path in photoPaths, followed by an add tile,
 * and lets each photo be deleted. The lists come in by reference from the constructor or
 * refreshData, so deletions change the caller's lists directly. Deleting a network photo records
 * the ids of the matching PhotoBeans in ImageID. Deleting a local photo also removes the same
 * index from mDataListBase. Each deletion calls notifyDataSetChanged, which rebinds every tile at
 * its new position.
 */
package com.example.nuantong.nuantongapp.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.bean.ProductDataBean;
import com.example.nuantong.nuantongapp.tools.ParameterTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo picker grid. Each entry in photoPaths is an http(s) URL or a local file path. While fewer than
 * four photos are held, an extra "add" tile follows the last photo.
 */
public class GoodsPhotoAdapter extends BaseAdapter {
    private Context context;
    private List<String> photoPaths = new ArrayList<>();
    /**
     * Holds entries for local photos only, kept in step with photoPaths by index and shrunk with
     * it on delete.
     */
    private List<String> mDataListBase = new ArrayList<>();
    /**
     * Collects the ids of deleted network photos. It is the list passed to the second refreshData,
     * so the caller sees each addition.
     */
    private List<String> ImageID = new ArrayList<>();
    private int photoWidth;
    /**
     * Network photos known to the caller; a deleted network path is matched against their image
     * strings.
     */
    private List<ProductDataBean.GoodsBean.PhotoBean> photo;

    public GoodsPhotoAdapter(Context context, List<String> photoPaths) {
        this.context = context;
        // Thumbnail side in pixels: a fifth of ParameterTools.getSecreenW minus 12, so a value of
        // 1080 gives 216 - 12 = 204.
        photoWidth = ParameterTools.getSecreenW(context) / 5 - 12;
        this.photoPaths = photoPaths;
    }

    /**
     * 更新photoPaths和mDataListBase里面的数据
     */
    public void refreshData(List<String> photoPaths, List<String> mDataListBase) {
        this.photoPaths = photoPaths;
        this.mDataListBase = mDataListBase;
        this.notifyDataSetChanged();
    }

    /**
     * Only stores references for the network-photo delete lookup; nothing is redrawn here.
     */
    public void refreshData(List<ProductDataBean.GoodsBean.PhotoBean> photo, List<String> imageID, String isCloud) {
        this.photo = photo;
        this.ImageID = imageID;
    }

    @Override
    public int getCount() {
        // A null list shows only the add tile, and exactly four photos show no add tile. Otherwise
        // there is one extra tile, so two photos give three tiles.
        return photoPaths == null ? 1 : photoPaths.size() == 4 ? photoPaths.size() : 1 + photoPaths.size();
    }

    @Override
    public Object getItem(int i) {
        // The add tile's position, and any position out of range, yields null.
        return photoPaths != null && i >= 0 && i < photoPaths.size() ? photoPaths.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.waibao_goods_photo_item, null);
            viewHolder.goods_photo_img = (ImageView) convertView.findViewById(R.id.goods_photo_img);
            viewHolder.delete_img = (ImageView) convertView.findViewById(R.id.delete_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Forces every thumbnail to a photoWidth square, whatever size the item layout declares.
        ViewGroup.LayoutParams photoParams = viewHolder.goods_photo_img.getLayoutParams();
        photoParams.width = photoWidth;
        photoParams.height = photoWidth;
        viewHolder.goods_photo_img.setLayoutParams(photoParams);

        // The add tile is at position photoPaths.size(). When four photos are held, getCount is 4, so
        // this position is never requested.
        if (isShowAddItem(position)) {
            Glide.with(context).load(R.mipmap.waibao_add_photo).asBitmap().into(viewHolder.goods_photo_img);
            viewHolder.delete_img.setVisibility(View.GONE);
        } else {
            viewHolder.delete_img.setVisibility(View.VISIBLE);
            if (photoPaths.get(position).indexOf("http://") != -1 || (photoPaths.get(position).indexOf("https://") != -1)) {
                Glide.with(context).load(photoPaths.get(position)).into(viewHolder.goods_photo_img);
            } else {
                // Decoded on the calling thread at full size. decodeFile returns null for an
                // unreadable file, which leaves the tile blank.
                Bitmap bitmap = BitmapFactory.decodeFile(photoPaths.get(position));
                viewHolder.goods_photo_img.setImageBitmap(bitmap);
            }
        }

        // A new listener is set on each bind, so a recycled view deletes the position it currently
        // shows. The delete icon is GONE on the add tile, so this never runs there.
        viewHolder.delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (photoPaths.get(position).indexOf("http://") != -1 || (photoPaths.get(position).indexOf("https://") != -1)) {
                    // Every PhotoBean whose image string equals the path adds its id, so duplicate
                    // entries in photo add duplicate ids.
                    for (int i = 0; i < photo.size(); i++) {
                        if (photoPaths.get(position).equals(photo.get(i).getImage().toString())) {
                            ImageID.add(photo.get(i).getId().toString());
                        }
                    }
                } else {
                    // The same index is removed from photoPaths, so this relies on mDataListBase lining
                    // up with photoPaths by position.
                    mDataListBase.remove(position);
                }
                // Removed after the lookup above, which still reads photoPaths.get(position).
                photoPaths.remove(position);
                // Rebinds every tile so each listener captures its shifted position, and the add
                // tile returns once fewer than four photos remain.
                GoodsPhotoAdapter.this.notifyDataSetChanged();

            }
        });

        return convertView;
    }

    /**
     * 判断当前item是否显示为 “添加图片”的状态
     */
    private boolean isShowAddItem(int position) {
        // A null list counts as empty, which makes position 0 the add tile.
        int size = photoPaths == null ? 0 : photoPaths.size();
        return position == size;
    }

    /**
     * Caches both ImageViews in the item view's tag, so recycled views skip findViewById.
     */
    class ViewHolder {
        ImageView goods_photo_img;
        ImageView delete_img;
    }
}
