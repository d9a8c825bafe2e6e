// Stand-in for ShareSDK's Platform. No share service is rebuilt: it answers like a device without the
// WeChat app, so share() reports onError to the listener.
package cn.sharesdk.framework;

public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    private static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * params are ignored here; ShareSDK's Platform hands them to the WeChat client to share.
     */
    public void share(ShareParams params) {
        if (listener != null) {
            listener.onError(this, ACTION_SHARE, new Throwable("WeChat is not installed"));
        }
    }

    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private String imageUrl;
        private String url;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
