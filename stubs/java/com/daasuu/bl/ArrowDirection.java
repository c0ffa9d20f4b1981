// Stand-in for com.daasuu:BubbleLayout (not served): the side the bubble's arrow points to.
package com.daasuu.bl;

public enum ArrowDirection {
    LEFT, RIGHT, TOP, BOTTOM
}
