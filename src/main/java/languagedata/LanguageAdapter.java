/*
 * Shows the LanguageCode entries as radio rows. The selected flag is stored on the enum constants
 * themselves, so the choice is shared by every adapter and screen that reads them. A tap marks
 * only the tapped entry, redraws all rows and then passes that entry's index to the listener.
 */
package languagedata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talriren.watercolor.R;

import java.util.List;
import java.util.Locale;

/** One row a language, named in that language; the selected row carries the radio mark. */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {

    private final Context context;
    private final List<LanguageCode> languages;
    private final LanguageSelectListener listener;

    public LanguageAdapter(Context context, List<LanguageCode> languages, LanguageSelectListener listener) {
        this.context = context;
        this.languages = languages;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LanguageCode language = languages.get(position);
        // A locale built from the language code alone names itself in its own language; for
        // example, "es" gives "español", which the next lines turn into "Español".
        Locale locale = new Locale(language.code);
        String name = locale.getDisplayLanguage(locale);
        holder.name.setText(name.substring(0, 1).toUpperCase(locale) + name.substring(1));
        holder.mark.setChecked(language.selected);
        holder.itemView.setOnClickListener(v -> {
            for (LanguageCode item : languages) {
                // Identity comparison works because enum constants are singletons, and the loop
                // clears every other flag, so exactly one row ends up checked.
                item.selected = item == language;
            }
            notifyDataSetChanged();
            // The enum's index field is passed, not the adapter position; the two match only while
            // the list stays in enum order.
            listener.selectLanguage(language.index);
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final RadioButton mark;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvLanguageName);
            mark = itemView.findViewById(R.id.rbLanguage);
        }
    }
}
