/*
 * Stand-in for the Pangle dislike reason (com.bytedance.sdk.openadsdk).
 */
package com.bytedance.sdk.openadsdk;

/**
 * Keeps only a name, while Pangle's dislike reason also carries an id.
 */
public class FilterWord {
    private final String name;

    public FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
