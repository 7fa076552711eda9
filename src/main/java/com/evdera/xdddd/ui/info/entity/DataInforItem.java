package com.evdera.xdddd.ui.info.entity;

import com.evdera.xdddd.ui.picshow.bean.ImgBaseInfo;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class DataInforItem implements Serializable {
    private String id;
    private String casekey;
    private int type;
    private String userid;
    private String title;
    private String content;
    private String date;
    private String photo;
    private ArrayList<ImgBaseInfo> imgs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCasekey() {
        return casekey;
    }

    public void setCasekey(String casekey) {
        this.casekey = casekey;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * 未单独设置时，从photo（图片的JSON数组）解析；解析失败为null。
     */
    public ArrayList<ImgBaseInfo> getImgs() {
        if (imgs == null && photo != null) {
            try {
                imgs = new ObjectMapper().readValue(photo, new TypeReference<ArrayList<ImgBaseInfo>>() {
                });
            } catch (Exception e) {
                imgs = null;
            }
        }
        return imgs;
    }

    public void setImgs(ArrayList<ImgBaseInfo> imgs) {
        this.imgs = imgs;
    }
}
