package cn.veltelio.advertisement.domain;

import java.util.List;

/**
 * The answer to a feed ad load: the ads for the key, or why there are none.
 */
public interface FeedAdListener {

    /**
     * Gets the loaded ads' view data; failed is the other outcome.
     */
    void success(List<FeedAdViewPojo> pojos);

    void failed(String msg);
}
