// Stand-in for card-stack-view's SwipeableMethod (see CardStackView).
package com.yuyakaido.android.cardstackview;

public enum SwipeableMethod {
    AutomaticAndManual,
    Automatic,
    Manual,
    None
}
