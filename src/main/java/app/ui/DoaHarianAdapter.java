/*
 * Shows a numbered list of names in a RecyclerView, built from two parallel lists. Each row is
 * inflated from doa_harian_item and bound by index: the number becomes a prefix (1 becomes "1. ")
 * and the name is set beside it.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.renlanex.tasbih.R;

import java.util.ArrayList;

public final class DoaHarianAdapter extends RecyclerView.Adapter<DoaHarianAdapter.ViewHolder> {
    public final ArrayList<Integer> numbers;
    public final ArrayList<String> names;

    @Override
    public DoaHarianAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.doa_harian_item,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DoaHarianAdapter.ViewHolder holder, int position) {
        // intValue unboxes the element, so a null entry in numbers throws NullPointerException
        // here.
        String currentNumber = numbers.get(position).intValue() + ". ";
        String currentName = names.get(position);

        holder.numberText.setText(currentNumber);
        holder.nameText.setText(currentName);
    }

    @Override
    public int getItemCount() {
        // The count comes from numbers alone, so names needs at least as many entries, because
        // binding indexes both lists with the same position.
        return numbers.size();
    }

    /**
     * Mind the argument order: the numbers list comes first as data, and the names list comes
     * second.
     */
    public DoaHarianAdapter(ArrayList<Integer> data, ArrayList<String> names) {
        super();
        this.names = names;
        this.numbers = data;
    }


    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final MaterialTextView nameText;
        public final MaterialTextView numberText;

        public ViewHolder(View view) {
            super(view);
            View numberView = view.findViewById(R.id.item_number);
            this.numberText = (MaterialTextView) numberView;
            View nameView = view.findViewById(R.id.item_name);
            this.nameText = (MaterialTextView) nameView;
        }
    }
}
