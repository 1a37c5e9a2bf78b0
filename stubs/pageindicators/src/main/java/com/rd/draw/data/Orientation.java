// Stand-in for the PageIndicatorView library's orientation (not served by any registry): the values the app names.
package com.rd.draw.data;

public enum Orientation { HORIZONTAL, VERTICAL }
