/*
 * JSON-shaped result for a titled text list: status, message and one page of title and content
 * pairs. HotIssueBean extends it unchanged, so the same rows serve both lists.
 */
package com.bm.hellozhibo.levin;

import java.util.List;

/**
 * 封禁规则说明列表；常见问题列表(HotIssueBean)是同样的结构
 */
public class CheckFreezeUserBean {

    private String status;//"0" 成功
    private String msg;//提示信息
    private List<PageDataEntity> pageData;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<PageDataEntity> getPageData() {
        return pageData;
    }

    public void setPageData(List<PageDataEntity> pageData) {
        this.pageData = pageData;
    }

    /**
     * One entry: the title and the body text shown under it.
     */
    public static class PageDataEntity {

        private String title;//规则标题 / 问题
        private String content;//规则内容 / 解答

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
    }
}
