/*
 * Wraps each RalveVexApi endpoint in a method that builds the request from its arguments, runs the
 * call on a new background thread and delivers the result on the Android main thread to a
 * ResponseSubscriber supplied by the caller. Every public method except refreshToken goes through
 * subscribe(). Its error path, handleError(), answers an HTTP 401 for an existing account by
 * calling refreshToken() and then sending the same request once more. refreshToken() and that
 * retry both use subscribeWithoutRetry(), so a refresh never triggers another refresh.
 * AccountManager is the only shared state: it supplies the stored refresh token and receives the
 * new tokens.
 */
package com.ralvevex.app608.component.network;

import android.net.Uri;
import android.support.annotation.StringRes;

import com.ralvevex.app608.component.AccountManager;
import com.ralvevex.app608.model.DeviceLocationModel;
import com.ralvevex.app608.model.about.AppDetailsModel;
import com.ralvevex.app608.model.about.AppDetailsOnMapModel;
import com.ralvevex.app608.model.account.Account;
import com.ralvevex.app608.model.account.AccountSettings;
import com.ralvevex.app608.model.account.ClientContactInfo;
import com.ralvevex.app608.model.account.MyProfile;
import com.ralvevex.app608.model.account.User;
import com.ralvevex.app608.model.account.UserProfile;
import com.ralvevex.app608.model.booking.BookingDayHour;
import com.ralvevex.app608.model.booking.BookingId;
import com.ralvevex.app608.model.booking.BookingMonthDay;
import com.ralvevex.app608.model.booking.BookingReceiptModel;
import com.ralvevex.app608.model.booking.BookingServiceModel;
import com.ralvevex.app608.model.booking.BookingServicesModel;
import com.ralvevex.app608.model.booking.BookingStaffModel;
import com.ralvevex.app608.model.booking.CalendarRequestModel;
import com.ralvevex.app608.model.chat.ChatConversation;
import com.ralvevex.app608.model.chat.ChatCreateMessage;
import com.ralvevex.app608.model.chat.ChatMessage;
import com.ralvevex.app608.model.chat.ChatMessagesResponse;
import com.ralvevex.app608.model.chat.ChatSeenModel;
import com.ralvevex.app608.model.chat.ConversationId;
import com.ralvevex.app608.model.feed.EditCommentModel;
import com.ralvevex.app608.model.feed.EditFeedModel;
import com.ralvevex.app608.model.feed.FeedModel;
import com.ralvevex.app608.model.feed.LikeModel;
import com.ralvevex.app608.model.feed.NewCommentModel;
import com.ralvevex.app608.model.feed.NewFeedModel;
import com.ralvevex.app608.model.feed.ReportModel;
import com.ralvevex.app608.model.feed.ToggleFeedLikeModel;
import com.ralvevex.app608.model.feedback.AnswerModel;
import com.ralvevex.app608.model.feedback.FeedbackModel;
import com.ralvevex.app608.model.file.UploadedFileModel;
import com.ralvevex.app608.model.gallery.GalleryAlbum;
import com.ralvevex.app608.model.gallery.GalleryItem;
import com.ralvevex.app608.model.gallery.ToggleAlbumItemLikeModel;
import com.ralvevex.app608.model.network.AccessTokenResponseModel;
import com.ralvevex.app608.model.network.ChangePasswordRequest;
import com.ralvevex.app608.model.network.DeviceTokenModel;
import com.ralvevex.app608.model.network.ForgetPasswordRequest;
import com.ralvevex.app608.model.settings.AppConfig;
import com.ralvevex.app608.model.shop.DiscountAmount;
import com.ralvevex.app608.model.shop.ProductIdModel;
import com.ralvevex.app608.model.shop.PurchaseRequestModel;
import com.ralvevex.app608.model.shop.PurchaseResponse;
import com.ralvevex.app608.model.shop.ShopCategoryModel;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.util.ServerUrlBuilder;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no mutable state beyond its two final collaborators. The public calls return the Rx
 * Subscription, which the caller can unsubscribe to stop receiving callbacks; toggleFeedLike is
 * the exception and returns nothing.
 */
public class RequestManager {

    /**
     * Fixed value passed with every login call, right after the grant type; login() offers no way
     * to send a different one.
     */
    private static final int CLIENT_ROLE = 1;

    /**
     * Fixed grant type passed with every login call together with the username and password; token
     * renewal goes through the separate refreshToken endpoint instead.
     */
    private static final String GRANT_TYPE = "password";

    /**
     * Its methods return Rx Observables, so each call here only builds an Observable. Nothing is
     * sent until subscribe() or subscribeWithoutRetry() subscribes to it.
     */
    private final RalveVexApi mServerApi;
    /**
     * Supplies isAccountExist(), which decides whether a 401 may trigger a refresh, and the stored
     * refresh token. It is also where refreshed tokens are saved.
     */
    private final AccountManager mAccountManager;

    public RequestManager(RalveVexApi serverApi, AccountManager accountManager) {
        mServerApi = serverApi;
        mAccountManager = accountManager;
    }

    public Subscription sendLocation(DeviceLocationModel deviceLocationModel, ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.sendLocation(deviceLocationModel), subscriber);
    }

    public Subscription register(String email, String password, String uniqueDeviceIdentifier, ResponseSubscriber<AccessTokenResponseModel> subscriber) {
        // The fixed value 608 is sent here, as it is with login, app config, feed list, staff
        // list, staff services and calendar requests. The returned token model is handed to the
        // subscriber and is not stored by this class.
        return subscribe(mServerApi.register(email, password, 608, uniqueDeviceIdentifier), subscriber);
    }

    public Subscription login(String userName, String password, ResponseSubscriber<AccessTokenResponseModel> subscriber) {
        // Login errors, including a 401 for wrong credentials, pass through handleError. A refresh
        // is attempted there only if AccountManager already reports an account.
        return subscribe(mServerApi.login(userName, password, GRANT_TYPE, CLIENT_ROLE, 608), subscriber);
    }

    public Subscription forgotPassword(String email, ResponseSubscriber<ResponseBody> subscriber) {
        // Only the email is needed; ForgetPasswordRequest.create wraps it into the request body.
        return subscribe(mServerApi.forgetPassword(ForgetPasswordRequest.create(email)), subscriber);
    }

    /**
     * Unlike other calls, errors of the refresh itself go straight to the subscriber, so a 401 on
     * the refresh does not lead handleError to attempt another refresh.
     */
    public Subscription refreshToken(RefreshTokenBody tokenBody, ResponseSubscriber<AccessTokenResponseModel> subscriber) {
        return subscribeWithoutRetry(mServerApi.refreshToken(tokenBody), subscriber);
    }

    public Subscription registerDevice(DeviceTokenModel token, ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.registerDevice(token), subscriber);
    }

    public Subscription unRegisterDevice(DeviceTokenModel token, ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.unRegisterDevice(token), subscriber);
    }

    public Subscription getAppConfig(ResponseSubscriber<AppConfig> subscriber) {
        return subscribe(mServerApi.getAppConfig(608), subscriber);
    }

    public Subscription getSettings(String deviceId, ResponseSubscriber<AccountSettings> subscriber) {
        return subscribe(mServerApi.getSettings(deviceId), subscriber);
    }

    public Subscription setSettings(AccountSettings body, String deviceId, ResponseSubscriber<ResponseBody> subscriber) {
        // The settings body and the device id are passed to the API call as separate arguments;
        // getSettings takes only the device id.
        return subscribe(mServerApi.setSettings(body, deviceId), subscriber);
    }

    public Subscription getAccount(ResponseSubscriber<Account> subscriber) {
        return subscribe(mServerApi.getAccount(), subscriber);
    }

    public Subscription saveAccount(Account account, ResponseSubscriber<Account> subscriber) {
        return subscribe(mServerApi.saveAccount(account), subscriber);
    }

    public Subscription changePassword(String currentPassword, String newPassword, ResponseSubscriber<ResponseBody> subscriber) {
        // Both passwords are packed into a single ChangePasswordRequest body before the call is
        // built.
        ChangePasswordRequest request = ChangePasswordRequest.create(currentPassword, newPassword);
        return subscribe(mServerApi.changePassword(request), subscriber);
    }

    public Subscription searchUsers(String query, ResponseSubscriber<List<User>> subscriber) {
        return subscribe(mServerApi.searchUsers(query), subscriber);
    }

    public Subscription changeContactInfo(ClientContactInfo request, ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.changeContactInfo(request), subscriber);
    }

    public Subscription getFeedList(ResponseSubscriber<List<FeedModel>> subscriber) {
        return subscribe(mServerApi.getFeedList(608), subscriber);
    }

    public Subscription postFeed(NewFeedModel newFeedModel, ResponseSubscriber<FeedModel> subscriber) {
        return subscribe(mServerApi.postFeed(newFeedModel), subscriber);
    }

    public Subscription editFeed(EditFeedModel editFeedModel, ResponseSubscriber<EditFeedModel> subscriber) {
        return subscribe(mServerApi.editFeed(editFeedModel), subscriber);
    }

    public Subscription deleteFeed(int feedId, ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.deleteFeed(feedId), subscriber);
    }

    public Subscription getFeedComments(int feedId, ResponseSubscriber<List<FeedModel>> subscriber) {
        return subscribe(mServerApi.getFeedComments(feedId), subscriber);
    }

    public Subscription postComment(NewCommentModel newCommentModel, ResponseSubscriber<FeedModel> subscriber) {
        return subscribe(mServerApi.postComment(newCommentModel), subscriber);
    }

    public Subscription editComment(EditCommentModel editCommentModel, ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.editComment(editCommentModel), subscriber);
    }

    public Subscription deleteComment(int commentId, ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.deleteComment(commentId), subscriber);
    }

    public Subscription getFeedLikes(int feedId, ResponseSubscriber<List<LikeModel>> subscriber) {
        return subscribe(mServerApi.getFeedLikes(feedId), subscriber);
    }

    public void toggleFeedLike(final ToggleFeedLikeModel model, final ResponseSubscriber<ResponseBody> subscriber) {
        // Returns nothing, so the caller gets no Subscription for this call, but the result still
        // reaches the subscriber through subscribe().
        subscribe(mServerApi.toggleFeedLike(model), subscriber);
    }

    public Subscription reportFeed(ReportModel model, ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.reportFeed(model), subscriber);
    }

    public Subscription getGalleryAlbums(ResponseSubscriber<List<GalleryAlbum>> subscriber) {
        return subscribe(mServerApi.getGalleryAlbums(), subscriber);
    }

    public Subscription getGalleryAlbumItems(int albumId, ResponseSubscriber<List<GalleryItem>> subscriber) {
        return subscribe(mServerApi.getGalleryAlbumItems(albumId), subscriber);
    }

    public Subscription toggleAlbumItemLike(ToggleAlbumItemLikeModel model, ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.toggleAlbumItemLike(model), subscriber);
    }

    public Subscription incrementAmountOfShares(int albumItemId, final ResponseSubscriber<ResponseBody> subscriber) {
        // Sends only the album item id, and the response body is passed on as it is.
        return subscribe(mServerApi.incrementAmountOfShares(albumItemId), subscriber);
    }


    public Subscription getStaffList(ResponseSubscriber<List<BookingStaffModel>> subscriber) {
        return subscribe(mServerApi.getStaffList(608), subscriber);
    }

    public Subscription getStaffServices(int staffId, ResponseSubscriber<BookingServicesModel> subscriber) {
        return subscribe(mServerApi.getStaffServices(608, staffId), subscriber);
    }

    public Subscription getCalendar(BookingStaffModel staff, List<BookingServiceModel> services, long dateTime, ResponseSubscriber<List<BookingMonthDay>> subscriber) {
        // getCalendar and getFreeHours build the same CalendarRequestModel from staff, services,
        // 608 and dateTime and differ only in the endpoint. A change to the request shape must be
        // made in both.
        CalendarRequestModel request = CalendarRequestModel.create(staff, services, 608, dateTime);
        return subscribe(mServerApi.getCalendar(request), subscriber);
    }

    public Subscription getFreeHours(BookingStaffModel staff, List<BookingServiceModel> services, long dateTime, ResponseSubscriber<List<BookingDayHour>> subscriber) {
        CalendarRequestModel request = CalendarRequestModel.create(staff, services, 608, dateTime);
        return subscribe(mServerApi.getFreeHours(request), subscriber);
    }

    public Subscription makeBook(BookingStaffModel staff, List<BookingServiceModel> services, long dateTime, String comment, ResponseSubscriber<ResponseBody> subscriber) {
        // The booking itself uses BookingReceiptModel, which takes the comment and, unlike the
        // calendar requests, no fixed 608 value.
        BookingReceiptModel request = BookingReceiptModel.create(staff, services, dateTime, comment);
        return subscribe(mServerApi.makeBook(request), subscriber);
    }


    public Subscription getShopCategories(Integer parentId, ResponseSubscriber<List<ShopCategoryModel>> subscriber) {
        // A null parentId is sent as an empty string, and any other value as its decimal text; for
        // example, 12 becomes "12".
        return subscribe(mServerApi.getShopCategories(parentId != null ? String.valueOf(parentId) : ""), subscriber);
    }

    public Subscription getShopCategoryProducts(int categoryId, ResponseSubscriber<List<ShopProductModel>> subscriber) {
        return subscribe(mServerApi.getShopCategoryProducts(categoryId), subscriber);
    }

    public Subscription getProductInfo(int productId, ResponseSubscriber<ShopProductModel> subscriber) {
        return subscribe(mServerApi.getProductInfo(productId), subscriber);
    }

    public Subscription getCouponDiscount(String couponCode, ResponseSubscriber<DiscountAmount> subscriber) {
        return subscribe(mServerApi.getCouponDiscount(couponCode), subscriber);
    }

    public Subscription makePurchase(PurchaseRequestModel requestModel, ResponseSubscriber<PurchaseResponse> subscriber) {
        return subscribe(mServerApi.makePurchase(requestModel), subscriber);
    }

    public Subscription getWishProducts(ResponseSubscriber<List<ShopProductModel>> subscriber) {
        return subscribe(mServerApi.getWishProducts(), subscriber);
    }

    public Subscription addProductToWishlist(ProductIdModel model, ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.addProductToWishlist(model), subscriber);
    }

    public Subscription deleteProductFromWishlist(int productId, ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.deleteProductFromWishlist(productId), subscriber);
    }


    public Subscription getQuestions(int questionsType, ResponseSubscriber<List<FeedbackModel>> subscriber) {
        return subscribe(mServerApi.getQuestions(questionsType), subscriber);
    }

    public Subscription sendAnswers(AnswerModel body, ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.sendAnswer(body), subscriber);
    }


    public Subscription getMyProfile(ResponseSubscriber<MyProfile> subscriber) {
        return subscribe(mServerApi.getMyProfile(), subscriber);
    }

    public Subscription getUserProfile(int userId, ResponseSubscriber<UserProfile> subscriber) {
        return subscribe(mServerApi.getUserProfile(userId), subscriber);
    }

    public Subscription getPurchaseProducts(int purchaseId, ResponseSubscriber<List<ShopProductModel>> subscriber) {
        return subscribe(mServerApi.getPurchaseProducts(purchaseId), subscriber);
    }

    public Subscription deletePurchase(int purchaseId, ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.deletePurchase(purchaseId), subscriber);
    }


    public Subscription declineBooking(BookingId bookingId, ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.declineBooking(bookingId), subscriber);
    }

    public Subscription deleteBooking(int bookingId, ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.deleteBooking(bookingId), subscriber);
    }

    public Subscription sendMessage(ChatCreateMessage message, ResponseSubscriber<ChatMessage> subscriber) {
        return subscribe(mServerApi.sendMessage(message), subscriber);
    }

    public Subscription getConversationWithAdmin(ResponseSubscriber<ChatConversation> subscriber) {
        return subscribe(mServerApi.getConversationWithAdmin(), subscriber);
    }

    public Subscription getConversations(ResponseSubscriber<List<ChatConversation>> subscriber) {
        return subscribe(mServerApi.getConversations(), subscriber);
    }

    /**
     * The conversation id is a plain String here, while the typing and seen notices send
     * ConversationId and ChatSeenModel bodies.
     */
    public Subscription getConversationMessages(String conversationId, ResponseSubscriber<ChatMessagesResponse> subscriber) {
        return subscribe(mServerApi.getConversationMessages(conversationId), subscriber);
    }

    public Subscription sendIsTyping(ConversationId request, ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.sendIsTyping(request), subscriber);
    }

    public Subscription sendSeen(ChatSeenModel request, ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.sendSeen(request), subscriber);
    }

    public Subscription getAppDetails(int appId, ResponseSubscriber<AppDetailsModel> subscriber) {
        return subscribe(mServerApi.getAppDetails(appId), subscriber);
    }


    public Subscription getAllBusinessesLocation(ResponseSubscriber<List<AppDetailsOnMapModel>> subscriber) {
        return subscribe(mServerApi.getAllBusinessesLocation(), subscriber);
    }


    private MultipartBody.Part createMultipartBody(Uri fileUri, String formDataName, ProgressResponseSubscriber fileUploadProgressListener) {
        // The Uri's path is used directly as a local file path, so the Uri must name a file on the
        // device. The file's existence is not checked here.
        File file = new File(fileUri.getPath());

        // ProgressRequestBody streams the file and reports progress to the listener. The listener
        // is the same subscriber that later receives the upload response.
        RequestBody requestFile = new ProgressRequestBody(file, fileUploadProgressListener);
        // For a path ending in photo.jpg and the form name picture, the part is sent as form field
        // picture with the file name photo.jpg.
        return MultipartBody.Part.createFormData(formDataName, file.getName(), requestFile);
    }

    public Subscription uploadImage(Uri imageFile, ProgressResponseSubscriber<List<UploadedFileModel>> subscriber) {
        // Only the form field name differs between the upload kinds: picture, video, audio or
        // file. The subscriber serves both as progress listener and as response receiver, which
        // works because ProgressResponseSubscriber is accepted wherever a ResponseSubscriber is.
        MultipartBody.Part body = createMultipartBody(imageFile, "picture", subscriber);
        return subscribe(mServerApi.uploadImage(body), subscriber);
    }

    public Subscription uploadVideo(Uri videoFile, ProgressResponseSubscriber<List<UploadedFileModel>> subscriber) {
        MultipartBody.Part body = createMultipartBody(videoFile, "video", subscriber);
        return subscribe(mServerApi.uploadVideo(body), subscriber);
    }

    public Subscription uploadAudio(Uri audioFile, ProgressResponseSubscriber<List<UploadedFileModel>> subscriber) {
        MultipartBody.Part body = createMultipartBody(audioFile, "audio", subscriber);
        return subscribe(mServerApi.uploadAudio(body), subscriber);
    }

    public Subscription uploadFile(Uri file, ProgressResponseSubscriber<List<UploadedFileModel>> subscriber) {
        MultipartBody.Part body = createMultipartBody(file, "file", subscriber);
        return subscribe(mServerApi.uploadFile(body), subscriber);
    }

    public Subscription downloadImage(String imageName, ResponseSubscriber<ResponseBody> subscriber) {
        // All three download methods call the same downloadFile endpoint and differ only in how
        // ServerUrlBuilder turns the name into a URL. The raw ResponseBody reaches the subscriber
        // unread.
        return subscribe(mServerApi.downloadFile(ServerUrlBuilder.imageUrl(imageName)), subscriber);
    }

    public Subscription downloadVideo(String videoName, ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.downloadFile(ServerUrlBuilder.videoUrl(videoName)), subscriber);
    }

    public Subscription downloadFile(String fileName, ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.downloadFile(ServerUrlBuilder.fileUrl(fileName)), subscriber);
    }

    /**
     * Wraps the caller's subscriber instead of subscribing it directly so that errors can be
     * intercepted, while values and completion pass straight through.
     */
    private <T> Subscription subscribe(final Observable<T> observable, final ResponseSubscriber<T> subscriber) {
        // Each call starts its work on a fresh thread, and all callbacks are moved to the Android
        // main thread, so subscriber code may touch views.
        return observable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                        // ResponseSubscriber leaves onCompleted empty unless a subclass overrides
                        // it.
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are not forwarded here. handleError chooses between a token
                        // refresh with one retry and passing the error on, and it needs the
                        // original observable to resend the request.
                        handleError(observable, subscriber, e);
                    }

                    @Override
                    public void onNext(T t) {
                        // ResponseSubscriber turns each value into an onSuccess call.
                        subscriber.onNext(t);
                    }
                });
    }

    /**
     * As subscribe(), but errors go straight to the subscriber, with no token refresh.
     */
    private <T> Subscription subscribeWithoutRetry(Observable<T> observable, ResponseSubscriber<T> subscriber) {
        // The caller's subscriber is subscribed directly, so its own onError(Throwable) classifies
        // any error.
        return observable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Runs on the main thread for each error from subscribe(). The error is expected to be a
     * RetrofitException, which carries the HTTP response when one was received.
     */
    private <T> void handleError(final Observable<T> observable, final ResponseSubscriber<T> subscriber, final Throwable e) {
        RetrofitException error = (RetrofitException) e;
        // Null when no HTTP response arrived, for example on a network failure, so such errors go
        // straight to the subscriber.
        Response response = error.getResponse();
        // A refresh needs all three conditions: an HTTP response, status 401, and a stored
        // account. A 500, or a 401 while no account exists, is passed on unchanged.
        if (null != response && 401 == response.code() && mAccountManager.isAccountExist()) {
            RefreshTokenBody refreshTokenBody = new RefreshTokenBody();
            // The refresh token is read from AccountManager, not taken from the failed request.
            refreshTokenBody.setToken(mAccountManager.restoreRefreshToken());
            // Goes through the public refreshToken, which uses subscribeWithoutRetry, so a failing
            // refresh lands in the onError below instead of coming back into handleError.
            refreshToken(refreshTokenBody, new ResponseSubscriber<AccessTokenResponseModel>() {
                        @Override
                        public void onSuccess(AccessTokenResponseModel response) {
                            // The new access and refresh tokens are saved before the original
                            // request is sent again.
                            mAccountManager.storeToken(response.accessToken(), response.refreshToken());
                            // Subscribing again to the same Retrofit observable sends the original
                            // request again. The caller's subscriber receives that second result
                            // as if it were the first. Errors of this retry go straight to the
                            // caller's subscriber.
                            subscribeWithoutRetry(observable, subscriber);
                        }

                        @Override
                        public void onError(RetrofitException exception, @StringRes Integer errorId, String errorMsg) {
                            // The caller receives the original 401 error e, not the refresh
                            // failure. With the default ResponseSubscriber handling, it is
                            // therefore reported as unauthorized.
                            subscriber.onError(e);
                        }
                    });
        } else {
            // Any other error, or a 401 while no account exists, reaches the caller's
            // onError(Throwable) directly.
            subscriber.onError(e);
        }
    }
}
