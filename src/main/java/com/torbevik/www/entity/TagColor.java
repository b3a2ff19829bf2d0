package com.torbevik.www.entity;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Colours of one tag in a tag cloud (view.TagGroup): border, background and text, as ARGB ints.
 */
public class TagColor {
    /**
     * Text colours to pick from; the background is the same colour, faint, and the border a
     * stronger shade of it.
     */
    private static final String[] COLORS = {
            "#F44336", "#E91E63", "#9C27B0", "#3F51B5", "#2196F3",
            "#009688", "#4CAF50", "#FF9800", "#FF5722", "#795548"
    };
    private static final Random RANDOM = new Random();

    public int borderColor;
    public int backgroundColor;
    public int textColor;

    public TagColor(int borderColor, int backgroundColor, int textColor) {
        this.borderColor = borderColor;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    /**
     * size colours, each picked at random.
     */
    public static List<TagColor> getRandomColors(int size) {
        List<TagColor> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            int color = Color.parseColor(COLORS[RANDOM.nextInt(COLORS.length)]);
            int rgb = color & 0x00FFFFFF;
            list.add(new TagColor(0x99000000 | rgb, 0x1A000000 | rgb, color));
        }
        return list;
    }
}
