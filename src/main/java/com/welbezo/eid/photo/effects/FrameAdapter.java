/*
 * Works like FaceAdapter, but over 15 frame drawables shown as 350 by 350 pixel cells.
 * FrameActivity uses it, and the position it returns indexes this array.
 */
package com.welbezo.eid.photo.effects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;

public class FrameAdapter extends BaseAdapter implements ListAdapter {
    private Context mContext;
    /**
     * Position n shows obj_(42+n), so position 0 is obj_42 and position 14 is obj_56.
     */
    private Integer[] frame = {
    		R.drawable.obj_42,R.drawable.obj_43,R.drawable.obj_44,
            R.drawable.obj_45,R.drawable.obj_46,R.drawable.obj_47,
            R.drawable.obj_48,R.drawable.obj_49,R.drawable.obj_50,
            R.drawable.obj_51,R.drawable.obj_52,R.drawable.obj_53,
            R.drawable.obj_54,R.drawable.obj_55,R.drawable.obj_56};
    
    public FrameAdapter (Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return frame.length;
    }

    @Override
    public Object getItem(int position) {
        return frame[position];
    }

    @Override
    public long getItemId(int position) {
        // All items share id 0; FrameActivity's click handler uses only the position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call builds a fresh view.
        ImageView imageView = new ImageView(mContext);
         imageView.setImageResource(frame[position]);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cells are 350 pixels square, much larger than FaceAdapter's 100 pixel thumbnails.
        imageView.setLayoutParams(new AbsListView.LayoutParams(350, 350));
        return imageView;
    }
    
}
