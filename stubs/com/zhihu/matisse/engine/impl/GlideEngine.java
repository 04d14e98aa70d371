// Stands in for Matisse's Glide image engine (com.zhihu.matisse.engine.impl, not served).
package com.zhihu.matisse.engine.impl;

/**
 * The engine that would draw the picker's thumbnails; the system picker this stand-in opens draws
 * its own.
 */
public class GlideEngine {
}
