package cn.veltelio.advertisement.feed;

import android.util.SparseIntArray;

import cn.veltelio.advertisement.domain.FeedAdViewPojo;
import cn.veltelio.common.domain.response.Marketing;

import java.util.List;

/**
 * The feed ads kept for one key: the views' data and the marketing they come from (same order),
 * the next ad in rotation, and the ad each list position got.
 */
public class FeedAdEntry {

    /** Null until loaded; empty when the load found none. */
    public List<FeedAdViewPojo> pojos;
    /**
     * Parallel to pojos: index i in both describes the same ad.
     */
    public List<Marketing> marketings;
    /**
     * Index into pojos and marketings of the next ad to hand out.
     */
    public int currentIndex;
    public SparseIntArray positionIndexes;
}
