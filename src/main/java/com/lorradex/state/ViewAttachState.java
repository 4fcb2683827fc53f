/*
 * Seven attach states; ordinals run from CREATED 0 to END 6.
 */
package com.lorradex.state;

public enum ViewAttachState {
    CREATED,
    ATTACHED,
    FOCUSED,
    VISIBLED,
    INVISIBLED,
    DETACHED,
    END
}
