package com.velritia.rrdcommon.base.model;

import java.io.Serializable;

/**
 * 网页的分享内容（BaseWebActivity 持有）。
 */
public class ShareBean implements Serializable {
}
