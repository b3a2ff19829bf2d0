/*
 * Holds one notice advert row for DataSupport with the same seven string fields, in the same
 * order, as NoticeEntity, but as its own class, so LitePal maps it to its own table. Fields are
 * set all at once by the constructor or singly by setters, with no checks, so any of them may be
 * null.
 */
package com.torbevik.www.entity.db;

import org.litepal.crud.DataSupport;

public class Notice_adEntity extends DataSupport {
    private String nid;
    private String title;
    private String url;
    private String loadjs;
    private String res_domain;//域名
    private String rel_domain;
    private String user_agent;

    /**
     * Every parameter is a String, so the compiler cannot catch arguments passed in the wrong
     * position; follow the order nid, title, url, loadjs, res_domain, rel_domain, user_agent.
     */
    public Notice_adEntity(String nid, String title, String url, String loadjs, String res_domain, String rel_domain, String user_agent) {
        this.nid = nid;
        this.title = title;
        this.url = url;
        this.loadjs = loadjs;
        this.res_domain = res_domain;
        this.rel_domain = rel_domain;
        this.user_agent = user_agent;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLoadjs() {
        return loadjs;
    }

    public void setLoadjs(String loadjs) {
        this.loadjs = loadjs;
    }

    public String getRes_domain() {
        return res_domain;
    }

    public void setRes_domain(String res_domain) {
        this.res_domain = res_domain;
    }

    public String getRel_domain() {
        return rel_domain;
    }

    public void setRel_domain(String rel_domain) {
        this.rel_domain = rel_domain;
    }

    public String getUser_agent() {
        return user_agent;
    }

    public void setUser_agent(String user_agent) {
        this.user_agent = user_agent;
    }
}
