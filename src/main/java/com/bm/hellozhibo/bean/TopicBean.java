/*
 * Serializable topic record with three public String fields. toString prints each field in single
 * quotes.
 */
package com.bm.hellozhibo.bean;

import java.io.Serializable;

public class TopicBean implements Serializable {
    public String count;
    public String title;
    public String topicId;

    @Override
    public String toString() {
        // Concatenation turns a null field into the text null, so an unset count appears as
        // count='null'.
        return "TopicBean{" +
                "count='" + count + '\'' +
                ", title='" + title + '\'' +
                ", topicId='" + topicId + '\'' +
                '}';
    }
}
