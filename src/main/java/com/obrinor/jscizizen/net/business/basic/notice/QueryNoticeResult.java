/*
 * Holds one page of the news list reply: informationList carries the items as NoticeInfo objects,
 * and whetherBottom tells whether the list has reached its end. Both classes are Serializable bean
 * types. When Gson parses the reply, the JSON keys must match these field names, because the
 * fields are filled by name and not through the setters.
 */
package com.obrinor.jscizizen.net.business.basic.notice;

import java.io.Serializable;
import java.util.List;

/**
 * 查询城市资讯列表
 */
public class QueryNoticeResult implements Serializable {

    /**
     * Gson leaves this null when the reply has no informationList key, so callers must check for
     * null as well as for an empty list.
     */
    private List<NoticeInfo> informationList;
    // 是否已经是底部
    private String whetherBottom;

    public List<NoticeInfo> getInformationList() {
        return informationList;
    }

    /**
     * Returned as received; the text is never converted to a boolean here.
     */
    public String getWhetherBottom() {
        return whetherBottom;
    }

    public void setInformationList(List<NoticeInfo> informationList) {
        this.informationList = informationList;
    }

    public void setWhetherBottom(String whetherBottom) {
        this.whetherBottom = whetherBottom;
    }

    /**
     * 单个资讯信息
     */
    public class NoticeInfo implements Serializable {
        /**
         * Fields of one news item. NoticeInfo is declared without static, so code that creates one
         * directly needs an enclosing instance, as in result.new NoticeInfo().
         */
        private String appId; // 应用id
        private String author; // 作者
        /**
         * confirmTime stays the raw String from the reply; no date parsing happens in this class.
         */
        private String confirmTime; // 发布时间
        private String contentText; // 文章正文
        private String contentType; // 内容类型
        private String contentUrl; // 文章地址
        private String imgUrl; // 图片链接
        private String infoType; // 资讯类型编码
        private String infoTypeName; // 资讯类型名称
        private String summary; // 摘要
        private String title; // 标题

        public String getAuthor() {
            return author;
        }

        public String getConfirmTime() {
            return confirmTime;
        }

        public String getContentText() {
            return contentText;
        }

        public String getContentType() {
            return contentType;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getInfoType() {
            return infoType;
        }

        public String getInfoTypeName() {
            return infoTypeName;
        }

        public String getSummary() {
            return summary;
        }

        public String getTitle() {
            return title;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setConfirmTime(String confirmTime) {
            this.confirmTime = confirmTime;
        }

        public void setContentText(String contentText) {
            this.contentText = contentText;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setInfoType(String infoType) {
            this.infoType = infoType;
        }

        public void setInfoTypeName(String infoTypeName) {
            this.infoTypeName = infoTypeName;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
