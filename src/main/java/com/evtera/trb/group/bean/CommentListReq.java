/*
 * Request body for the comment-list call: it adds a note id and a page number to the fields
 * inherited from BaseReq.
 */
package com.evtera.trb.group.bean;

import com.evtera.trb.base.bean.req.BaseReq;

public class CommentListReq extends BaseReq {
	private String note_id;
	private int page;

	public String getNote_id() {
		return note_id;
	}

	public void setNote_id(String note_id) {
		this.note_id = note_id;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}
}
