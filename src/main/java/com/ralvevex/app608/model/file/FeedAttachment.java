package com.ralvevex.app608.model.file;

/**
 * An attachment of a post being written: either a file picked on the device or one already on
 * the server (when a post is edited). Exactly one of the two is set.
 */
public class FeedAttachment {

    private final AttachmentModel mLocalAttachment;

    private final ServerAttachment mServerAttachment;

    /**
     * Private so that only the two factories build instances, each leaving the other side null.
     */
    private FeedAttachment(AttachmentModel localAttachment, ServerAttachment serverAttachment) {
        mLocalAttachment = localAttachment;
        mServerAttachment = serverAttachment;
    }

    /**
     * A null argument here, or in the other factory, yields an instance with both sides null.
     */
    public static FeedAttachment newLocalAttachmentInstance(AttachmentModel localAttachment) {
        return new FeedAttachment(localAttachment, null);
    }

    public static FeedAttachment newServerAttachmentInstance(ServerAttachment serverAttachment) {
        return new FeedAttachment(null, serverAttachment);
    }

    public AttachmentModel localAttachment() {
        return mLocalAttachment;
    }

    public ServerAttachment serverAttachment() {
        return mServerAttachment;
    }

    @Override
    public String toString() {
        return FeedAttachment.class.getSimpleName() + ", localAttachment<" + mLocalAttachment + ">, serverAttachment<" + mServerAttachment + ">";
    }
}
