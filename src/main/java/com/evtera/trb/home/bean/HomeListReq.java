/*
 * Collects every parameter a home request may send as plain Strings, on top of what BaseReq holds.
 */
package com.evtera.trb.home.bean;

import com.evtera.trb.base.bean.req.BaseReq;

/**
 * Shared by the article, video and comment calls; each call fills the fields it needs.
 */
public class HomeListReq extends BaseReq {
    /**
     * id and note_id are separate fields, and nothing in this class keeps them in step.
     */
    private String id;
    private String note_id;
    /**
     * Unlike the int page of CommunListReq, page here is text, so a caller sets it as, for
     * example, String.valueOf(2); a field left unset stays null.
     */
    private String page;
    private String type;
    private String content;
    private String plate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNote_id() {
        return note_id;
    }

    public void setNote_id(String note_id) {
        this.note_id = note_id;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }
}
