/*
 * Holds a fixed palette and returns a random entry of it on each call.
 */
package com.SyraLor.util;

import java.util.Random;

/**
 * Picks colours for the initials badges.
 */
public class ColorGenerator {
    /**
     * Twelve opaque ARGB colours; the private constructor makes this the only palette.
     */
    public static final ColorGenerator MATERIAL = new ColorGenerator(new int[]{
            0xFFE57373, 0xFFF06292, 0xFFBA68C8, 0xFF9575CD, 0xFF7986CB, 0xFF64B5F6, 0xFF4DB6AC,
            0xFF81C784, 0xFFFFB74D, 0xFFFF8A65, 0xFFA1887F, 0xFF90A4AE});

    private final int[] colors;
    private final Random random = new Random();

    private ColorGenerator(int[] colors) {
        this.colors = colors;
    }

    public int getRandomColor() {
        // nextInt(length) yields 0 to 11, so the index stays in range.
        return colors[random.nextInt(colors.length)];
    }
}
