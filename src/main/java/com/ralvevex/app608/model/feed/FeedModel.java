package com.ralvevex.app608.model.feed;

import com.ralvevex.app608.model.file.MediaSize;
import com.ralvevex.app608.model.file.ServerAttachment;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A post of the news feed, or a comment on one. Its type, the owner's details and the first
 * attachment's details are worked out from the stored fields, so a post read back from the database
 * gives the same answers. It is Serializable because it is passed through bundles.
 */
public class FeedModel implements Serializable {

    /**
     * Posts are passed through bundles. Changing this value makes instances written earlier fail
     * to read back.
     */
    private static final long serialVersionUID = -4801442336798716412L;

    @SerializedName("id")
    private int mId;

    @SerializedName("text")
    private String mText;

    /**
     * An Integer so that null can mean no product. type() tests this before anything else.
     */
    @SerializedName("productId")
    private Integer mProductId;

    @SerializedName("createdOn")
    private long mCreatedOn;

    @SerializedName("ownerType")
    private int mOwnerType;

    @SerializedName("isFixed")
    private boolean mIsFixed;

    @SerializedName("owner")
    private FeedOwner mOwner;

    @SerializedName("isLiked")
    private boolean mIsLiked;

    @SerializedName("likesCount")
    private int mLikesCount;

    @SerializedName("commentsCount")
    private int mCommentsCount;

    @SerializedName("attachments")
    private List<ServerAttachment> mAttachments;

    /**
     * Lets a post be built field by field, as when it is read back from the database.
     */
    public FeedModel() {
    }

    public int id() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String text() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public Integer productId() {
        return mProductId;
    }

    public void setProductId(Integer productId) {
        mProductId = productId;
    }

    public long createdOn() {
        return mCreatedOn;
    }

    public void setCreatedOn(long createdOn) {
        mCreatedOn = createdOn;
    }

    public int ownerType() {
        return mOwnerType;
    }

    public void setOwnerType(int ownerType) {
        mOwnerType = ownerType;
    }

    public boolean isFixed() {
        return mIsFixed;
    }

    public void setIsFixed(boolean isFixed) {
        mIsFixed = isFixed;
    }

    public FeedOwner owner() {
        return mOwner;
    }

    public void setFeedOwner(FeedOwner owner) {
        mOwner = owner;
    }

    public boolean isLiked() {
        return mIsLiked;
    }

    public void setIsLiked(boolean isLiked) {
        mIsLiked = isLiked;
    }

    public int likesCount() {
        return mLikesCount;
    }

    public void setLikesCount(int likesCount) {
        mLikesCount = likesCount;
    }

    public int commentsCount() {
        return mCommentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        mCommentsCount = commentsCount;
    }

    public List<ServerAttachment> attachments() {
        return mAttachments;
    }

    public void setAttachments(List<ServerAttachment> attachments) {
        mAttachments = attachments;
    }

    /**
     * 0 text only, 1 one image, 2 one video, 3 several attachments; with a product, 4 when its
     * first attachment is an image and 5 when it is a video.
     */
    public int type() {
        // The product test comes first. So a product post with several attachments is still 4 or
        // 5, and one with no attachment at all is 4.
        ServerAttachment first = firstAttachment();
        int type;
        if (mProductId != null) {
            // Attachment type 1 counts as a video and every other type as an image. For example, a
            // product with [video, image] gives 5, and with [image, video] gives 4.
            type = (first != null && first.type() == 1) ? 5 : 4;
        } else if (first == null) {
            type = 0;
        } else if (mAttachments.size() > 1) {
            type = 3;
        } else {
            type = first.type() == 1 ? 2 : 1;
        }
        return type;
    }

    /**
     * A post that is one video on its own, with or without a product.
     */
    public boolean isSingleVideo() {
        // The type is worked out again on every call; nothing is cached.
        int type = type();
        return type == 2 || type == 5;
    }

    /**
     * Written by a client (ownerType 1) rather than by the business.
     */
    public boolean isClient() {
        // Any value but 1, including 0 when the key is absent, counts as the business.
        return mOwnerType == 1;
    }

    public int userId() {
        // With no owner this gives 0 here and null from userName and userImageName.
        return mOwner != null ? mOwner.id() : 0;
    }

    public String userName() {
        return mOwner != null ? mOwner.userName() : null;
    }

    public String userImageName() {
        return mOwner != null ? mOwner.imageName() : null;
    }

    /**
     * Null when the post has no attachment.
     */
    public ServerAttachment firstAttachment() {
        // A null list and an empty list both give null.
        return (mAttachments != null && !mAttachments.isEmpty()) ? mAttachments.get(0) : null;
    }

    public String firstFileName() {
        ServerAttachment first = firstAttachment();
        return first != null ? first.fileName() : null;
    }

    public String firstThumbnail() {
        ServerAttachment first = firstAttachment();
        return first != null ? first.thumbnail() : null;
    }

    public MediaSize firstMediaSize() {
        ServerAttachment first = firstAttachment();
        return first != null ? first.mediaSize() : null;
    }

    @Override
    public String toString() {
        return FeedModel.class.getSimpleName() + ", id<" + mId + ">, text<" + mText + ">";
    }
}
