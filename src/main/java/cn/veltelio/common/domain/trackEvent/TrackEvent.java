package cn.veltelio.common.domain.trackEvent;

import com.alibaba.fastjson.JSON;

import cn.veltelio.DataSender;

/**
 * An event for the tracking service. Its public fields, once filled, are written down as one JSON
 * record under the event's kind and sent; a send that fails is sent again, the same record.
 */
public abstract class TrackEvent {

    private final String kind;

    TrackEvent(String kind) {
        this.kind = kind;
    }

    public void saveAndSend() {
        // JSON.toJSONString writes public fields and getters; kind is private without a getter, so
        // it travels only as the e parameter.
        DataSender.getInstance().send(kind, JSON.toJSONString(this));
    }
}
