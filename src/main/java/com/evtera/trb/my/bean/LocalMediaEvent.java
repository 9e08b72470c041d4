package com.evtera.trb.my.bean;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Media picked in PictureSelector, with the request code (type) it was picked for.
 */
public class LocalMediaEvent {
    private List<LocalMedia> selectList;
    private int type;

    public LocalMediaEvent(List<LocalMedia> selectList, int type) {
        this.selectList = selectList;
        this.type = type;
    }

    public List<LocalMedia> getSelectList() {
        return selectList;
    }

    public int getType() {
        return type;
    }
}
