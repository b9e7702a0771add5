/*
 * Opens DoaHarianReadActivity when a list row is tapped and clears activities above it. The tapped
 * adapter position goes in the "number" extra; positions start at zero, so the first row sends 0.
 * Long presses do nothing.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.renlanex.tasbih.DoaHarianActivity;
import com.renlanex.tasbih.DoaHarianReadActivity;

public final class DoaHarianClickListener implements RecyclerItemClickListener.OnItemClickListener {
    public final DoaHarianActivity activity;

    public DoaHarianClickListener(DoaHarianActivity doaHarianActivity) {
        this.activity = doaHarianActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this.activity, DoaHarianReadActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("number", position);
        this.activity.startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
