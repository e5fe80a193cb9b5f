/*
 * Defines the two sides of the album list screen: the view takes success or error results and also
 * handles pull-to-refresh and drawer queries, while the presenter loads the album list and
 * supplies a server-configured title.
 */
package com.ralvevex.app608.fragment.gallery.albums;

import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;

import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app608.model.gallery.GalleryAlbum;

import java.util.List;

interface GalleryAlbumsContract {
    
    interface View extends OnDrawerOptionEnabled, SwipeRefreshLayout.OnRefreshListener {
        
        void onRequestAlbumsSuccess(List<GalleryAlbum> albums);
        
        void onRequestAlbumsError(@StringRes Integer errorId, String errorMsg);
    }
    
    abstract class Presenter extends BasePresenter {
        
        abstract void requestAlbumList();
        
        abstract String serverTitle();
    }
}
