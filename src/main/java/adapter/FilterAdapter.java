/*
 * Binds filter thumbnail bitmaps to rows inflated from item_filter and reports taps by row
 * position. Each bind sets the row's bitmap and a click handler that reads the holder's position
 * only when the row is tapped.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talriren.watercolor.R;

import java.util.List;

import model.FilterThumbnail;

/**
 * Shows the filter thumbnails in a row; a tap tells the listener the thumbnail's position.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {

    public interface OnFilterSelectedListener {
        void onFilterSelected(int position);
    }

    /**
     * The list is kept by reference, so getItemCount and every bind read the caller's list as it
     * is now; the caller must notify the adapter after changing it.
     */
    private final List<FilterThumbnail> thumbnails;
    private final OnFilterSelectedListener listener;

    public FilterAdapter(List<FilterThumbnail> thumbnails, OnFilterSelectedListener listener) {
        this.thumbnails = thumbnails;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.thumbnail.setImageBitmap(thumbnails.get(position).getBitmap());
        // The position is read at tap time, not captured here, so it stays right after rows move.
        // While a holder is being removed it can be RecyclerView.NO_POSITION (-1), and the
        // listener receives that value as it is.
        holder.itemView.setOnClickListener(v -> listener.onFilterSelected(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return thumbnails.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;

        ViewHolder(View itemView) {
            super(itemView);
            // The ImageView is looked up once per holder and reused on every rebind.
            thumbnail = itemView.findViewById(R.id.filter_thumbnail);
        }
    }
}
