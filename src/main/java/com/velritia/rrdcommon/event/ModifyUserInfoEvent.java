package com.velritia.rrdcommon.event;

/**
 * The user's info changed: a new nickname, or a change made by an H5 page (fromProtocol).
 */
public class ModifyUserInfoEvent extends BaseEvent {

    private String nickName;
    private boolean fromProtocol;

    /**
     * Each constructor sets at most one field. The other stays null or false, so receivers must
     * check which one was set.
     */
    public ModifyUserInfoEvent() {
    }

    public ModifyUserInfoEvent(String nickName) {
        this.nickName = nickName;
    }

    public ModifyUserInfoEvent(boolean fromProtocol) {
        this.fromProtocol = fromProtocol;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isFromProtocol() {
        return fromProtocol;
    }
}
