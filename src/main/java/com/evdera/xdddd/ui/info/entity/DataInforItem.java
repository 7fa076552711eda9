/*
 * Serializable info item holding id, case key, type, userid, title, content, date and a photo JSON
 * string; ContentActivity and GallaryActivity receive it as an intent extra. getImgs parses photo
 * into ImgBaseInfo objects on first use and caches the resulting list in imgs.
 */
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

    public String getCasekey() {
        return casekey;
    }

    public int getType() {
        return type;
    }

    public String getUserid() {
        return userid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * 未单独设置时，从photo（图片的JSON数组）解析；解析失败为null。
     */
    public ArrayList<ImgBaseInfo> getImgs() {
        // Parsing runs whenever imgs is still null, so a failed parse is tried again on every
        // call; a list set through setImgs is returned without looking at photo.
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
