/*
 * Event that passes the entered search keyword to the menu list once the search button is pressed.
 */
package com.velritia.rrdcommon.event;

/**
 * 输入完搜索关键字点击搜索按钮之后，将此事件通知给吸引菜单列表
 */
public class SearchGoodsEvent extends BaseEvent {
	public static final int DO_SEARCH = 0;
	
	/**
	 * Stays null until setContent is called; the constructor does not set it.
	 */
	private String content;

	public SearchGoodsEvent(int event) {
		super(event);
	}

	/**
	 * 设置搜索内容
	 *
	 * @param content
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * @return 获得搜索内容
	 */
	public String getContent() {
		return content;
	}
}
