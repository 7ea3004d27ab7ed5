/*
 * Plain holder for one ad's id, link and image link strings.
 */
package com.torravan.naofuntoys.MYADS;

public class MYADS {
    public String id;
    public String link;
    public String imageLink;

    public MYADS(String id, String link, String imageLink) {
        this.id = id;
        this.link = link;
        this.imageLink = imageLink;
    }
}
