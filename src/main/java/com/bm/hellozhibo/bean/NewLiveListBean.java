/*
 * Serializable live-list entry with three public String fields. toString prints all three, each
 * wrapped in single quotes. No serialVersionUID is declared, so adding or changing fields alters
 * the computed one, and older serialized copies would then fail to load.
 */
package com.bm.hellozhibo.bean;

import java.io.Serializable;

public class NewLiveListBean implements Serializable {
    public String coverImgUrl;
    public String location;
    public String level;

    @Override
    public String toString() {
        // A null field prints as 'null' inside the quotes, because string concatenation turns null
        // into "null".
        return "NewLiveListBean{" +
                "coverImgUrl='" + coverImgUrl + '\'' +
                ", location='" + location + '\'' +
                ", level='" + level + '\'' +
                '}';
    }
}
