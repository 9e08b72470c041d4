/*
 * Request model extending BaseReq that carries profile edits as five strings; UserInfoPresenter
 * sends it to editUserInfo either as given or after replacing avatar_url with the first uploaded
 * path.
 */
package com.evtera.trb.my.bean;

import com.evtera.trb.base.bean.req.BaseReq;

public class UserInfoEditReq extends BaseReq {
    private String nickname;
    private String sex;
    private String birthday;
    private String personal_sign;
    /**
     * Overwritten by UserInfoPresenter.uploadFiles when a new image is uploaded; otherwise
     * whatever the caller set goes out unchanged.
     */
    private String avatar_url;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPersonal_sign() {
        return personal_sign;
    }

    public void setPersonal_sign(String personal_sign) {
        this.personal_sign = personal_sign;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }
}
