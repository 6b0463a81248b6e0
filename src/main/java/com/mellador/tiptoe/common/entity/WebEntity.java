package com.mellador.tiptoe.common.entity;

/**
 * What a web page asks to share: a link (title, content, image, icon), a poster (shareType 5) or
 * a WeChat mini program (shareType 2: minTitle, minPath, minImage).
 */
public class WebEntity {
    private String title;
    private String content;
    private String img;
    private String icon;
    private String link;
    private String path;
    private String poster;
    private int shareType;
    private String minTitle;
    private String minPath;
    private String minImage;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }

    public String getPath() {
        return path;
    }

    public String getPoster() {
        return poster;
    }

    public int getShareType() {
        return shareType;
    }

    public String getMinTitle() {
        return minTitle;
    }

    public String getMinPath() {
        return minPath;
    }

    public String getMinImage() {
        return minImage;
    }
}
