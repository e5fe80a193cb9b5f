/*
 * Shows one location's address in a list row. Taps on the row's location view are reported to a
 * listener supplied by the adapter, together with the Location most recently passed to bind.
 */
package com.ralvevex.app608.recycler.holder.about;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.model.about.Location;
import com.ralvevex.app608.recycler.adapter.about.LocationAdapter;

public class LocationViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set by bind and read on click, so a click reports the location this recycled holder is
     * currently showing.
     */
    private Location mLocation;

    @BindView(R.id.location_text)
    TextView mLocationText;

    private final LocationAdapter.OnLocationClickedListener mOnLocationClickedListener;

    public LocationViewHolder(View root, LocationAdapter.OnLocationClickedListener onLocationClickedListener) {
        super(root);
        // Binding has to run before bind is called, because it assigns mLocationText.
        ButterKnife.bind(this, root);
        mOnLocationClickedListener = onLocationClickedListener;
    }

    public void bind(Location location) {
        mLocation = location;
        mLocationText.setText(location.address());
    }

    @OnClick(R.id.location)
    void onLocationClicked() {
        mOnLocationClickedListener.onLocationClicked(mLocation);
    }
}
