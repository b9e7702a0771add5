/*
 * RecyclerView adapter listing subscription offers, one row per entry of the given list. Each row
 * shows the billing period as a number plus a month or year label, the price text, and a checked
 * radio and card only on the row at selectedPosition. selectedPosition starts at -1, meaning none
 * is chosen, and nothing in this adapter changes it.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.renlanex.tasbih.R;

import java.util.List;

public final class SubscriptionAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<SkuDetails> skus;

    public int selectedPosition;

    public SubscriptionAdapter(@NonNull Context context, @NonNull List<? extends SkuDetails> skus) {
        this.context = context;
        // Unchecked cast of the wildcard list; the adapter only reads from it, so no element of
        // another type is ever added.
        this.skus = (List<SkuDetails>) skus;
        // by default, no item is selected
        this.selectedPosition = -1;
    }
    public static final class SubscriptionViewHolder extends RecyclerView.ViewHolder {
        public final MaterialCardView card;
        public final MaterialTextView numberText;
        public final MaterialTextView nameText;
        public final MaterialTextView priceText;
        public final com.google.android.material.radiobutton.MaterialRadioButton radioButton;

        public SubscriptionViewHolder(@NonNull View view) {
            super(view);

            this.card = view.findViewById(R.id.item_subscribe_layout);
            this.numberText = view.findViewById(R.id.item_subscribe_duration_number);
            this.nameText = view.findViewById(R.id.item_subscribe_duration_name);
            this.priceText = view.findViewById(R.id.item_subscribe_price);
            this.radioButton = view.findViewById(R.id.item_subscribe_radio_button);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final SubscriptionViewHolder subscriptionV = (SubscriptionViewHolder) holder;

        // Periods are ISO 8601 durations; for example P3M gives the number 3 with the month label,
        // and P1Y gives 1 with the year label. Only these four codes set the two texts.
        final String period = skus.get(position).b.optString("subscriptionPeriod");
        switch (period) {
            case "P1M":
                subscriptionV.numberText.setText("1");
                subscriptionV.nameText.setText(context.getString(R.string.month));
                break;
            case "P3M":
                subscriptionV.numberText.setText("3");
                subscriptionV.nameText.setText(context.getString(R.string.month));
                break;
            case "P6M":
                subscriptionV.numberText.setText("6");
                subscriptionV.nameText.setText(context.getString(R.string.month));
                break;
            case "P1Y":
                subscriptionV.numberText.setText("1");
                subscriptionV.nameText.setText(context.getString(R.string.year));
                break;
        }

        subscriptionV.priceText.setText(skus.get(position).b.optString("price"));
        // With -1, no row's checked state is touched; once a position is set, every bound row is
        // checked or unchecked, which clears recycled holders that were checked for another
        // position.
        if (selectedPosition != -1) {
            // check only the selected item
            subscriptionV.radioButton.setChecked(position == selectedPosition);
            subscriptionV.card.setChecked(position == selectedPosition);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the parent's layout params apply while RecyclerView
        // itself adds the view.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_subscribe_item, parent, false);
        return new SubscriptionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Row count follows the list size; an empty list shows no rows.
        return skus.size();
    }
}
