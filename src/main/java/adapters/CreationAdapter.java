/*
 * Feeds a grid of image file paths, and Glide loads each cell's picture center-cropped. A tap
 * opens a dialog with no title, showing the full image and a delete button. That button only
 * passes the position, the dialog and the path to the listener. The paths list is shared by
 * reference, so removeItem also shrinks the caller's list.
 */
package adapters;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talriren.watercolor.R;

import java.util.List;

/**
 * Grid of saved images. Tapping one shows it full size with a delete button; the delete itself
 * is left to the OnDeleteListener, which calls removeItem once the file is gone.
 */
public class CreationAdapter extends BaseAdapter {

    public interface OnDeleteListener {
        void onDeleteRequested(int position, Dialog dialog, String path);
    }

    private final Context context;
    private final List<String> paths;
    private final OnDeleteListener listener;

    public CreationAdapter(Context context, List<String> paths, OnDeleteListener listener) {
        this.context = context;
        this.paths = paths;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions and are not stable across removals; removeItem redraws the whole
        // grid instead.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is; the Glide load and the click listener below replace
        // whatever the previous position set.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_creation, parent, false);
        String path = paths.get(position);
        Glide.with(context).load(path).centerCrop().into((ImageView) view.findViewById(R.id.creation_image));
        // The position and path are captured at bind time. After a delete, notifyDataSetChanged
        // rebinds every visible cell, so each one gets fresh values.
        view.setOnClickListener(v -> showImage(position, path));
        return view;
    }

    private void showImage(int position, String path) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_view_image);
        Glide.with(context).load(path).into((ImageView) dialog.findViewById(R.id.view_image));
        dialog.findViewById(R.id.view_delete).setOnClickListener(v -> listener.onDeleteRequested(position, dialog, path));
        dialog.show();
    }

    /**
     * position must still index paths, or the list throws IndexOutOfBoundsException; for example,
     * removing 2 from a list of 3 leaves 2 items and redraws the grid.
     */
    public void removeItem(int position) {
        paths.remove(position);
        notifyDataSetChanged();
    }
}
