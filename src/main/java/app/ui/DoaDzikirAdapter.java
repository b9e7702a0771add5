/*
 * Feeds a RecyclerView with rows of Arabic text and translation, one row per map in the list.
 * onCreateViewHolder inflates the doa_dzikir_item layout, and the ViewHolder caches its two text
 * views. onBindViewHolder fills them from the map's "arabic" and "translation" keys.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.renlanex.tasbih.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class DoaDzikirAdapter extends RecyclerView.Adapter<DoaDzikirAdapter.ViewHolder> {
    public final ArrayList<HashMap<String, String>> items;

    @Override
    public DoaDzikirAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.doa_dzikir_item,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DoaDzikirAdapter.ViewHolder holder, int position) {
        // A map without one of these keys gives null from HashMap.get, and that null goes straight
        // to setText.
        String currentArabic = items.get(position).get("arabic");
        String currentTranslation = items.get(position).get("translation");
        holder.arabicText.setText(currentArabic);
        holder.translationText.setText(currentTranslation);
    }

    @Override
    public int getItemCount() {
        // The count follows the list's current size. The constructor keeps the caller's list
        // reference, so changes to that list appear once the adapter is notified.
        return items.size();
    }

    public DoaDzikirAdapter(ArrayList<HashMap<String, String>> items) {
        super();
        this.items = items;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final MaterialTextView arabicText;
        public final MaterialTextView translationText;

        public ViewHolder(View view) {
            super(view);
            View arabicView = view.findViewById(R.id.item_arabic);
            // Both casts require item_arabic and item_translation to be MaterialTextView widgets
            // in doa_dzikir_item.
            this.arabicText = (MaterialTextView) arabicView;
            View translationView = view.findViewById(R.id.item_translation);
            this.translationText = (MaterialTextView) translationView;
        }
    }
}
