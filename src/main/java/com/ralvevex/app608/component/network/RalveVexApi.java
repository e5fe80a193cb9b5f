/*
 * Retrofit service interface for the server's endpoints. ServerApiModule turns it into a working
 * object with Retrofit.create, so each method becomes an HTTP request whose path, parameters and
 * body come from its annotations. Every method returns an RxJava Observable. Typed results and
 * @Body objects go through the Retrofit's converter, while ResponseBody results come back raw and
 * unconverted. Paths have no leading slash, so Retrofit resolves them beneath the base URL's path
 * rather than at the host root.
 */
package com.ralvevex.app608.component.network;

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

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface RalveVexApi {

    @FormUrlEncoded
    @POST("Token")
    Observable<AccessTokenResponseModel> login(@Field("username") String login,
                                               @Field("password") String password,
                                               @Field("grant_type") String grantType,
                                               @Field("role") int role,
                                               @Field("appId") int appId);

    /**
     * Combines a form body with a path segment. Field names are sent as written, capitalised
     * Password and AppId here unlike login's lowercase ones. The device identifier is URL-encoded
     * into the path, and a null value makes Retrofit throw IllegalArgumentException while building
     * the request.
     */
    @FormUrlEncoded
    @POST("account/register/{uniqueDeviceIdentifier}")
    Observable<AccessTokenResponseModel> register(@Field("email") String login,
                                                  @Field("Password") String password,
                                                  @Field("AppId") int appId,
                                                  @Path("uniqueDeviceIdentifier") String deviceIdentifier);

    @POST("account/App/ForgotPassword")
    Observable<ResponseBody> forgetPassword(@Body ForgetPasswordRequest forgetPasswordRequest);

    @POST("account/App/RefreshToken")
    Observable<AccessTokenResponseModel> refreshToken(@Body RefreshTokenBody token);

    @GET("AppDetails/App/{appId}")
    Observable<AppDetailsModel> getAppDetails(@Path("appId") int appId);

    @GET("Application/AppConfig/{appId}")
    Observable<AppConfig> getAppConfig(@Path("appId") int appId);

    @GET("AppDetails/AppAllOnMap")
    Observable<List<AppDetailsOnMapModel>> getAllBusinessesLocation();

    /**
     * Registration uses PUT and unregistration POSTs to Client/Logout, both carrying the same
     * DeviceTokenModel shape.
     */
    @PUT("Client/DeviceToken")
    Observable<ResponseBody> registerDevice(@Body DeviceTokenModel deviceTokenModel);

    @POST("Client/Logout")
    Observable<ResponseBody> unRegisterDevice(@Body DeviceTokenModel deviceTokenModel);

    @GET("Client/GetMe")
    Observable<Account> getAccount();

    @PUT("Client")
    Observable<Account> saveAccount(@Body Account account);

    /**
     * getSettings and setSettings share this path. The read takes only the device identifier,
     * while the write also sends the AccountSettings as the body and returns the raw response.
     */
    @GET("Settings/Device/{uniqueDeviceIdentifier}")
    Observable<AccountSettings> getSettings(@Path("uniqueDeviceIdentifier") String uniqueDeviceIdentifier);

    @PUT("Settings/Device/{uniqueDeviceIdentifier}")
    Observable<ResponseBody> setSettings(@Body AccountSettings settings, @Path("uniqueDeviceIdentifier") String uniqueDeviceIdentifier);

    @GET("Client/MyProfile")
    Observable<MyProfile> getMyProfile();

    @GET("Client/Profile/{id}")
    Observable<UserProfile> getUserProfile(@Path("id") int userId);

    /**
     * The keywords value is URL-encoded and appended as ?keywords=...; a null value drops the
     * parameter entirely.
     */
    @GET("Client/App/Search")
    Observable<List<User>> searchUsers(@Query("keywords") String keywords);

    @GET("Product/ByPurchase/{purchaseId}")
    Observable<List<ShopProductModel>> getPurchaseProducts(@Path("purchaseId") int purchaseId);

    @GET("Product/App/ByCategory/{categoryId}")
    Observable<List<ShopProductModel>> getShopCategoryProducts(@Path("categoryId") int categoryId);

    @GET("Product/App/{id}")
    Observable<ShopProductModel> getProductInfo(@Path("id") int productId);

    /**
     * parentId is a String, unlike the int ids elsewhere, so any text is substituted into the path
     * after URL-encoding.
     */
    @GET("CategoryProduct/app/{parentId}")
    Observable<List<ShopCategoryModel>> getShopCategories(@Path("parentId") String parentId);

    @POST("Wish")
    Observable<ResponseBody> addProductToWishlist(@Body ProductIdModel productIdModel);

    @GET("Wish")
    Observable<List<ShopProductModel>> getWishProducts();

    @DELETE("Wish/{id}")
    Observable<ResponseBody> deleteProductFromWishlist(@Path("id") int id);

    @POST("Purchase")
    Observable<PurchaseResponse> makePurchase(@Body PurchaseRequestModel purchaseRequest);

    /**
     * The id travels as ?purchaseId=... rather than in the path, and the DELETE has no body.
     * deleteBooking follows the same pattern.
     */
    @DELETE("Purchase")
    Observable<ResponseBody> deletePurchase(@Query("purchaseId") int purchaseId);

    @GET("Coupon/{couponCode}")
    Observable<DiscountAmount> getCouponDiscount(@Path("couponCode") String couponCode);

    @GET("Feed/App/{appId}")
    Observable<List<FeedModel>> getFeedList(@Path("appId") int appId);

    @GET("Feed/{id}/Comments")
    Observable<List<FeedModel>> getFeedComments(@Path("id") int feedId);

    @GET("Feed/{id}/Likes")
    Observable<List<LikeModel>> getFeedLikes(@Path("id") int feedId);

    /**
     * Whether this adds or removes a like is decided by the server; the client only POSTs the
     * ToggleFeedLikeModel.
     */
    @POST("Feed/App/Like")
    Observable<ResponseBody> toggleFeedLike(@Body ToggleFeedLikeModel likeModel);

    @PUT("Feed/Client")
    Observable<EditFeedModel> editFeed(@Body EditFeedModel editFeedModel);

    @POST("Feed/Client")
    Observable<FeedModel> postFeed(@Body NewFeedModel newFeedModel);

    @DELETE("Feed/Client/{id}")
    Observable<ResponseBody> deleteFeed(@Path("id") int id);

    @POST("Feed/App/AddComment")
    Observable<FeedModel> postComment(@Body NewCommentModel newCommentModel);

    @PUT("Comment")
    Observable<ResponseBody> editComment(@Body EditCommentModel editCommentModel);

    @DELETE("Feed/App/DeleteComment/{id}")
    Observable<ResponseBody> deleteComment(@Path("id") int id);

    @POST("Feed/App/AddReport")
    Observable<ResponseBody> reportFeed(@Body ReportModel reportModel);

    @GET
    Observable<ResponseBody> downloadFile(@Url String filename);

    @Multipart
    @POST("Upload/Sound")
    Observable<List<UploadedFileModel>> uploadAudio(@Part MultipartBody.Part image);

    @Multipart
    @POST("Upload")
    Observable<List<UploadedFileModel>> uploadImage(@Part MultipartBody.Part image);

    @Multipart
    @POST("Upload/File")
    Observable<List<UploadedFileModel>> uploadFile(@Part MultipartBody.Part image);

    /**
     * The static query convert=true is part of the path literal and is sent on every video upload.
     */
    @Multipart
    @POST("Upload/Video?convert=true")
    Observable<List<UploadedFileModel>> uploadVideo(@Part MultipartBody.Part video);

    @GET("Album")
    Observable<List<GalleryAlbum>> getGalleryAlbums();

    @GET("AlbumFiles/{albumId}")
    Observable<List<GalleryItem>> getGalleryAlbumItems(@Path("albumId") int albumId);

    @POST("AlbumFiles/Like")
    Observable<ResponseBody> toggleAlbumItemLike(@Body ToggleAlbumItemLikeModel likeModel);

    @POST("AlbumFiles/IncrementAmountOfShares/{albumFileId}")
    Observable<ResponseBody> incrementAmountOfShares(@Path("albumFileId") int albumFileId);

    @GET("Feedback/App/{type}")
    Observable<List<FeedbackModel>> getQuestions(@Path("type") int type);

    @POST("Answer/Create")
    Observable<ResponseBody> sendAnswer(@Body AnswerModel answerModel);

    @GET("Chat/App/Support")
    Observable<ChatConversation> getConversationWithAdmin();

    @GET("Chat/App")
    Observable<List<ChatConversation>> getConversations();

    /**
     * The conversation id is a String and is URL-encoded into the path.
     */
    @GET("Chat/App/{conversationId}")
    Observable<ChatMessagesResponse> getConversationMessages(@Path("conversationId") String id);

    @POST("Chat/App")
    Observable<ChatMessage> sendMessage(@Body ChatCreateMessage chatMessage);

    @PUT("Chat/Seen")
    Observable<ResponseBody> sendSeen(@Body ChatSeenModel conversationId);

    @PUT("Chat/IsTyping")
    Observable<ResponseBody> sendIsTyping(@Body ConversationId conversationId);

    /**
     * Uses POST so the CalendarRequestModel can travel as a JSON body even though this reads data.
     * getFreeHours takes the same model type.
     */
    @POST("Booking/App/GetCalendar")
    Observable<List<BookingMonthDay>> getCalendar(@Body CalendarRequestModel calendarRequest);

    @POST("Booking/App/GetFreeHoursByDay")
    Observable<List<BookingDayHour>> getFreeHours(@Body CalendarRequestModel requestModel);

    @GET("Staff/App/{appId}")
    Observable<List<BookingStaffModel>> getStaffList(@Path("appId") int appId);

    /**
     * Both path placeholders are filled by name, so the order of the Java parameters does not need
     * to match their order in the path.
     */
    @GET("Staff/App/{appId}/{staffId}")
    Observable<BookingServicesModel> getStaffServices(@Path("appId") int appId, @Path("staffId") int staffId);

    @PUT("Client/ContactInfo")
    Observable<ResponseBody> changeContactInfo(@Body ClientContactInfo contactInfo);

    @PUT("Client/ChangePassword")
    Observable<ResponseBody> changePassword(@Body ChangePasswordRequest body);

    @POST("Booking/App")
    Observable<ResponseBody> makeBook(@Body BookingReceiptModel receiptModel);

    @POST("Booking/App/Decline")
    Observable<ResponseBody> declineBooking(@Body BookingId id);

    @DELETE("Booking")
    Observable<ResponseBody> deleteBooking(@Query("bookingId") int bookingId);

    @PUT("PushTracker/Location")
    Observable<ResponseBody> sendLocation(@Body DeviceLocationModel locationModel);
}
