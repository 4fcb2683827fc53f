/*
 * Declares no methods, so implementing it only tags a type.
 */
package com.lorradex.handler;

public interface Marker {

}
