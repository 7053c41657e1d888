/*
 * Pairs a title with a list of Segments; Configuration keeps lists of these. toString calls
 * segments.toString() directly, so on an instance built by the no-arg constructor it throws
 * NullPointerException until segments is set.
 */
package com.calmeto.base.protocol.bean;

import java.util.List;

public class SystemVC {
    private ProTitle title;

    private List<Segment> segments;

    public SystemVC() {
    }

    public SystemVC(ProTitle title, List<Segment> segments) {
        this.title = title;
        this.segments = segments;
    }

    public ProTitle getTitle() {
        return title;
    }

    public void setTitle(ProTitle title) {
        this.title = title;
    }

    public List<Segment> getSegments() {
        return segments;
    }

    public void setSegments(List<Segment> segments) {
        this.segments = segments;
    }

    @Override
    public String toString() {
        return "SystemVC{" +
                "title=" + title +
                ", segments=" + segments.toString() +
                '}';
    }
}
