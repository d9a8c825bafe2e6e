package com.velritia.rrdcustomize.goods.model;

/**
 * 满减/满件活动的凑单商品，字段与商品列表的 Goods 相同
 */
public class DiscountGoods extends Goods {
}
