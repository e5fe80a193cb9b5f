/*
 * Shows every business location on a Google map as one brand-colored marker per address. When the
 * view is created, the fragment builds the presenter and requests the locations. The success
 * callback stores the list and adds or reuses a child map fragment, whose ready callback centers
 * the camera and places the markers. Each marker maps to its business and address, so the custom
 * info window, and a click on it that opens that business's about screen, can look them up.
 * Request errors are shown as a toast.
 */
package com.ralvevex.app608.fragment.about.allbusinessesmap;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.base.fragment.BaseFragment;
import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.model.about.AppDetailsOnMapModel;
import com.ralvevex.app608.model.about.Coordinates;
import com.ralvevex.app608.model.about.Location;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ColorFilterHelper;
import com.ralvevex.app608.util.ErrorHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllBusinessesMapFragment extends BaseFragment implements AllBusinessesMapContract.View {

    public static final String TAG = AllBusinessesMapFragment.class.getSimpleName();

    /**
     * Tag for the child map fragment, used to find an existing one so that a repeated initMap or a
     * restored fragment does not add another.
     */
    private static final String BUSINESSES_MAP_TAG = "BUSINESSES_MAP_TAG";
    private static final float DEFAULT_ZOOM_LEVEL = 10;

    /**
     * Filled in onMapReady and read by getInfoWindow and onInfoWindowClick, which show or do
     * nothing for a marker that is not in it.
     */
    private final Map<Marker, Pair<AppDetailsOnMapModel, String>> mMarkers = new HashMap<>();

    private MenuController mMenuController;
    private AllBusinessesMapContract.Presenter mPresenter;

    /**
     * Null until the location request succeeds; onMapReady reads it only after getCameraPosition
     * has found it non-empty.
     */
    private List<AppDetailsOnMapModel> mAppDetailsOnMapModel;
    private GoogleMap mMap;

    /**
     * The arguments bundle is empty because the fragment takes no parameters.
     */
    public static AllBusinessesMapFragment newInstance() {
        AllBusinessesMapFragment fragment = new AllBusinessesMapFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(TAG, "onAttach");
        // The host activity must implement MenuController, which supplies the request manager,
        // brand color, template and navigation.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");

        View root = inflater.inflate(R.layout.fragment_all_businesses_map, container, false);
        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.v(TAG, "onViewCreated");

        // The presenter needs mMenuController, so this relies on onAttach having run first.
        mPresenter = new AllBusinessesMapPresenter(this, mMenuController);

        mPresenter.requestGetAllBusinessesLocation();
    }

    private void initMap() {
        Logger.v(TAG, "initMap");

        // The response may arrive after the fragment is detached, and without a host
        // getChildFragmentManager would fail.
        if (isAdded()) {
            FragmentManager fm = getChildFragmentManager();
            SupportMapFragment mapFragment =
                    (SupportMapFragment) fm.findFragmentByTag(BUSINESSES_MAP_TAG);

            if (mapFragment == null) {
                mapFragment = new SupportMapFragment();
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.map, mapFragment, BUSINESSES_MAP_TAG);
                ft.commit();
                // Runs the add right away instead of leaving it queued, so the new map fragment is
                // attached before getMapAsync is called on it.
                fm.executePendingTransactions();
            }

            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        getActivity().setTitle("All businesses");
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Logger.v(TAG, "onMapReady");
        mMap = googleMap;
        // Listeners are registered before the early return below, so they are set even when no
        // markers are drawn.
        mMap.setInfoWindowAdapter(this);
        mMap.setOnInfoWindowClickListener(this);

        LatLng cameraPosition = getCameraPosition();
        // Null means no business has any location, so the camera stays where it is and no markers
        // are added; this also keeps the loop below from running on a null or empty list.
        if (cameraPosition == null) {
            return;
        }

        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(cameraPosition, DEFAULT_ZOOM_LEVEL));

        for (AppDetailsOnMapModel appDetailsOnMapModel : mAppDetailsOnMapModel) {
            List<Location> locations = appDetailsOnMapModel.locations();
            if (locations == null) {
                continue;
            }
            for (Location location : locations) {
                LatLng markerLatLng = new LatLng(location.coordinates().latitude(), location.coordinates().longitude());
                // The brand color is converted to a hue because default markers take only a hue,
                // not a full RGB color.
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(markerLatLng)
                        .icon(BitmapDescriptorFactory.defaultMarker(ColorFilterHelper.getHueFromRGB(mMenuController.getBrandColor())));


                Marker marker = mMap.addMarker(markerOptions);
                // Each marker stores its business and this location's address, so one business
                // with three locations yields three markers sharing one model.
                mMarkers.put(marker, new Pair<>(appDetailsOnMapModel, location.address()));
            }
        }
    }

    // first location of the first business that has any
    private LatLng getCameraPosition() {
        if (!Utils.isEmpty(mAppDetailsOnMapModel)) {
            for (AppDetailsOnMapModel appDetailsOnMapModel : mAppDetailsOnMapModel) {
                List<Location> locations = appDetailsOnMapModel.locations();
                if (!Utils.isEmpty(locations)) {
                    Coordinates headCoords = locations.get(0).coordinates();
                    return new LatLng(headCoords.latitude(), headCoords.longitude());
                }
            }
        }
        // Also reached when the list is null or empty.
        return null;
    }

    @Override
    public void onRequestAllBusinessesLocationSuccess(List<AppDetailsOnMapModel> appDetailsOnMap) {
        Logger.v(TAG, "onRequestAllBusinessesLocationSuccess");

        mAppDetailsOnMapModel = appDetailsOnMap;
        initMap();
    }

    @Override
    public void onRequestAllBusinessesLocationError(Integer errorId, String errorMsg) {
        Logger.v(TAG, "onRequestAllBusinessesLocationError");

        ErrorHelper.showToast(getContext(), errorId, errorMsg);
    }

    /**
     * Returning null for an unknown marker makes the map fall back to getInfoContents, which also
     * returns null, so the default window is shown.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        View v = null;

        Pair<AppDetailsOnMapModel, String> details = mMarkers.get(marker);
        if (details != null) {
            // Inflated without a parent because the map renders the returned view itself.
            v = getActivity().getLayoutInflater().inflate(R.layout.item_business_info_window, null);

            ((TextView) v.findViewById(R.id.name)).setText(details.first.name());
            ((TextView) v.findViewById(R.id.address)).setText(details.second);

            View aboutContainer = v.findViewById(R.id.about_container);
            TextView aboutText = (TextView) v.findViewById(R.id.about_text);
            ImageView aboutArrow = (ImageView) v.findViewById(R.id.about_arrow);
            // The template styles the about button with the brand color. The map draws the window
            // as an image, so a tap reaches onInfoWindowClick rather than this button.
            mMenuController.getTemplate().initBusinessAboutButton(aboutContainer, aboutText, aboutArrow, mMenuController.getBrandColor());
        }

        return v;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        Pair<AppDetailsOnMapModel, String> details = mMarkers.get(marker);
        if (details != null) {
            // Opens the about screen of the tapped marker's business by its id.
            mMenuController.getNavigationController().goSomeBusinessAbout(details.first.id(), null);
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }
}
