/*
 * Records which subscription row was tapped. It marks that position selected in the adapter,
 * rebinds all rows, enables the button, and stores the matching SkuDetails in the ObjectRef that
 * the caller also holds. Long presses are ignored.
 */
package app.ui;

import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import kotlin.jvm.internal.Ref;

public final class SkuSelectionListener implements RecyclerItemClickListener.OnItemClickListener {
    public final SubscriptionAdapter adapter;
    public final MaterialButton button;
    public final Ref.ObjectRef<SkuDetails> selectedSku;
    public final List<SkuDetails> skus;

    public SkuSelectionListener(SubscriptionAdapter subscriptionAdapter, MaterialButton button, Ref.ObjectRef<SkuDetails> dzikirItem, List<SkuDetails> skus) {
        this.adapter = subscriptionAdapter;
        this.button = button;
        this.selectedSku = dzikirItem;
        this.skus = skus;
    }

    @Override
    public void onItemClick(View view, int position) {
        this.adapter.selectedPosition = position;
        this.adapter.notifyDataSetChanged();
        this.button.setEnabled(true);
        // The position indexes skus directly, so the adapter's rows must follow the same order as
        // this list.
        this.selectedSku.element = this.skus.get(position);
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
