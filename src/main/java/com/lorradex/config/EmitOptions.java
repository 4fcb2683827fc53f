package com.lorradex.config;

/**
 * Options of Emitter.emit; the contract only names them.
 */
public class EmitOptions {
}
