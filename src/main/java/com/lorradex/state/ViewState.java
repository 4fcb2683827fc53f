/*
 * Seven view states; ordinals run from CREATED 0 to END 6.
 */
package com.lorradex.state;

public enum ViewState {
    CREATED,
    STARTED,
    SHOWED,
    VISIBLED,
    INVISIBLED,
    CLICKED,
    END
}
