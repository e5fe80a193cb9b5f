package com.ralvevex.app608.view;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.transition.TransitionInflater;

import com.ralvevex.app608.base.fragment.BaseFragment;

/**
 * Fragment opened with a shared element (e.g. a tapped image moving into the new screen): it
 * installs the move transition for entering and returning.
 */
public abstract class TransitionFragment extends BaseFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // android.transition only exists from API 21. Older devices open the fragment without the
        // shared move.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TransitionInflater inflater = TransitionInflater.from(getContext());
            // Set in onCreate, before the view exists, so the transition is in place when it is
            // entered.
            setSharedElementEnterTransition(inflater.inflateTransition(android.R.transition.move));
            setSharedElementReturnTransition(inflater.inflateTransition(android.R.transition.move));
        }
    }
}
