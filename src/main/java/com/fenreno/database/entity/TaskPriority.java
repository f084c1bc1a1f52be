/*
 * Fixed set of five priority levels, each pairing a stored integer value from 0 to 4 with a color
 * resource id from R.color; of turns a stored integer back into a level.
 */
package com.fenreno.database.entity;

import com.fenreno.database.R;

public enum TaskPriority {

    LOWEST(0, R.color.priority0),
    LOW(1, R.color.priority1),
    NORMAL(2, R.color.priority2),
    HIGH(3, R.color.priority3),
    HIGHEST(4, R.color.priority4);

    private final int value;

    private final int color;

    TaskPriority(int value, int color) {
        this.value = value;
        this.color = color;
    }

    /**
     * Values 1 to 4 map to their matching level; 0 and any other number, such as -1 or 7, fall
     * back to LOWEST.
     */
    public static TaskPriority of(int priority) {
        switch (priority) {
            case 1:
                return LOW;
            case 2:
                return NORMAL;
            case 3:
                return HIGH;
            case 4:
                return HIGHEST;
            case 0:
            default:
                return LOWEST;
        }
    }

    public int getColor() {
        return color;
    }

    public int getValue() {
        return value;
    }
}
