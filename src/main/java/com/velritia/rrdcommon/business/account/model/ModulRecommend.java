package com.velritia.rrdcommon.business.account.model;

/**
 * Home block "recommend": goods in a list; the same fields as a "goods" block.
 */
public class ModulRecommend extends ModulGoods {
}
