/*
 * Supplies a grid with 41 thumbnail images, building one cropped 100 by 100 pixel ImageView per
 * position from a fixed array of drawable ids. GridLayoutActivity attaches it when its launching
 * intent carries SelectObjectCode 1. The position a user taps is sent back as that activity's
 * result, so positions index this array.
 */
package com.welbezo.eid.photo.effects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;

public class FaceAdapter extends BaseAdapter implements ListAdapter {
    private Context mContext;
    /**
     * The order is part of the contract: position n shows thumb_obj_(n+1), so position 0 is
     * thumb_obj_1 and position 40 is thumb_obj_41, and reordering changes which image a returned
     * position means.
     */
    private Integer[] face = {
            R.drawable.thumb_obj_1,R.drawable.thumb_obj_2,R.drawable.thumb_obj_3,
            R.drawable.thumb_obj_4,R.drawable.thumb_obj_5,R.drawable.thumb_obj_6,
            R.drawable.thumb_obj_7,R.drawable.thumb_obj_8,R.drawable.thumb_obj_9,
            R.drawable.thumb_obj_10,R.drawable.thumb_obj_11,R.drawable.thumb_obj_12,
            R.drawable.thumb_obj_13,R.drawable.thumb_obj_14,R.drawable.thumb_obj_15,
            R.drawable.thumb_obj_16,R.drawable.thumb_obj_17,R.drawable.thumb_obj_18,
            R.drawable.thumb_obj_19,R.drawable.thumb_obj_20,R.drawable.thumb_obj_21,
            R.drawable.thumb_obj_22,R.drawable.thumb_obj_23,R.drawable.thumb_obj_24,
            R.drawable.thumb_obj_25,R.drawable.thumb_obj_26,R.drawable.thumb_obj_27,
            R.drawable.thumb_obj_28,R.drawable.thumb_obj_29,R.drawable.thumb_obj_30,
            R.drawable.thumb_obj_31,R.drawable.thumb_obj_32,R.drawable.thumb_obj_33,
            R.drawable.thumb_obj_34,R.drawable.thumb_obj_35,R.drawable.thumb_obj_36,
            R.drawable.thumb_obj_37,R.drawable.thumb_obj_38,R.drawable.thumb_obj_39,
            R.drawable.thumb_obj_40,R.drawable.thumb_obj_41};

    public FaceAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // The grid asks for this many cells, so valid positions run from 0 to 40.
        return face.length;
    }

    @Override
    public Object getItem(int position) {
        // A position outside 0 to 40 throws ArrayIndexOutOfBoundsException.
        return face[position];
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0; the click handler in GridLayoutActivity reads only the
        // position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call builds a fresh view.
        ImageView imageView = new ImageView(mContext);
         imageView.setImageResource(face[position]);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // AbsListView.LayoutParams fits a GridView parent, and CENTER_CROP fills the square and
        // trims what overflows.
        imageView.setLayoutParams(new AbsListView.LayoutParams(100, 100));
        return imageView;
    }
}
