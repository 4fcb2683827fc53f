/*
 * Eight render states; ordinals run from CREATED 0 to END 7.
 */
package com.lorradex.state;

public enum RenderState {
    CREATED,
    STARTED,
    LOADED,
    RENDER_STARTED,
    RENDERED,
    SHOWED,
    CLICKED,
    END
}
