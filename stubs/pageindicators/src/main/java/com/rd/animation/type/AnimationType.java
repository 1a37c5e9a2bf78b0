// Stand-in for the PageIndicatorView library's animation types (not served by any registry): the values the app names.
package com.rd.animation.type;

public enum AnimationType { NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN }
