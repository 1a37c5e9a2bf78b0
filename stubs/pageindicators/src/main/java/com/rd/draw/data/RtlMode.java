// Stand-in for the PageIndicatorView library's RTL modes (not served by any registry): the values the app names.
package com.rd.draw.data;

public enum RtlMode { On, Off, Auto }
