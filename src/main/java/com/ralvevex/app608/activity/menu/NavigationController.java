/*
 * Declares the navigation operations that menu screens call to move between login, profile, chat,
 * feed, gallery, shop, booking, payment and info screens, plus the rate prompt. Callers pass the
 * models, ids or links each destination needs. NavigationDrawerInitializer takes each drawer row's
 * click action from getDrawerRunnables and wires the header logo to goAboutUs.
 * PurchaseCompletionHelper calls goHomePage and then attemptShowRateDialog after a purchase.
 */
package com.ralvevex.app608.activity.menu;

import android.widget.ImageView;

import com.ralvevex.app608.model.account.User;
import com.ralvevex.app608.model.chat.ChatConversation;
import com.ralvevex.app608.model.chat.ChatInitialMessage;
import com.ralvevex.app608.model.feed.FeedModel;
import com.ralvevex.app608.model.file.GeekFile;
import com.ralvevex.app608.model.gallery.GalleryAlbum;
import com.ralvevex.app608.model.gallery.GalleryItem;
import com.ralvevex.app608.model.history.AppointmentModel;
import com.ralvevex.app608.model.history.PurchaseModel;
import com.ralvevex.app608.model.shop.ShopCategoryModel;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.model.shop.ShopSubProductModel;
import com.ralvevex.app608.model.shop.ShopSubProductsCategory;

import java.util.List;

public interface NavigationController {

    void goLoginSignIn();

    void goEditProfile();

    void goEditProfileAfterLogin();

    void goMyCart();

    void goChatSearch(List<ChatConversation> chatConversations);

    void goExistedChatRoom(ChatConversation chatConversation);

    void goInitialChatRoom(User adminAsUser);

    void goLogOut();

    void goNewPost();

    void goEditPost(FeedModel feed);

    void goPdfView(String pdfLink, String feedName);

    void goFeedComments(int feedId);

    void goFeedLikes(int feedId);

    void goFeedReport(int feedId);

    void goFullScreenGallery(ImageView imageView, List<GeekFile> files, int position);

    void goImageFullScreen(ImageView imageView, String imageLink);

    /**
     * There are two forms of goProductDetails: this one takes a loaded model with an image view
     * and a position, and the other takes only an id.
     */
    void goProductDetails(ImageView imageView, ShopProductModel shopProductModel, int position);

    void goPurchaseProducts(PurchaseModel purchase);

    void goVideoFullScreen(ImageView imageView, String videoLink, String uri);

    /**
     * There are two forms of goSubProducts: this one takes a sub-product category, and the other
     * takes a ready list of sub-products.
     */
    void goSubProducts(ShopProductModel product, ShopSubProductsCategory subProductsCategory);

    void goSubProducts(ShopProductModel product, List<ShopSubProductModel> network);

    void goSubProductCategories(ShopProductModel product);

    void goProductDetails(int productId);

    void goShopCategory();

    void goShopCategory(ShopCategoryModel shopCategory);

    void goMySettings();

    void goAboutUs();

    void goAppointmentInfo(AppointmentModel appointmentInSaloon);

    void goBooking();

    void goHomePage();

    void goFinalize();

    void goWebPayment(String url);

    void attemptShowRateDialog();

    void goAdminChatRoom();

    void goAdminChatRoom(ChatInitialMessage chatInitialMessage);

    void goSomeBusinessAbout(int businessId, String businessEmail);

    void goAllBusinessesMap();

    void goMySettingsAfterLogin();

    void goGalleryItem(ImageView sharedElement, String transitionName, List<GalleryItem> data, int position);

    void goGalleryAlbum(GalleryAlbum galleryAlbum);

    void goProfile(int authorId);

    void goProfileWithTransition(int authorId, ImageView sharedElement);

    /**
     * NavigationDrawerInitializer calls this once per drawer item, passing the item's type and
     * true, and stores the returned Runnable in that item's DrawerItem.
     */
    Runnable getDrawerRunnables(int type, boolean finishCurrentActivity);
}
