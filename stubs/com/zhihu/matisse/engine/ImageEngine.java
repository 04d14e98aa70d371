// Stands in for Matisse's ImageEngine (com.zhihu.matisse.engine), the image picker library (not served).
package com.zhihu.matisse.engine;

/**
 * What loads the picker's thumbnails.
 */
public interface ImageEngine {
}
