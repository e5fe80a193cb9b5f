/*
 * Creates the view shown at a given pager position on demand.
 */
package com.ralvevex.app608.adapter;

import android.view.View;

public interface InfiniteViewFactory {
    View makeView(int position);
}
