// Stands in for Matisse's GlideEngine (com.zhihu.matisse.engine.impl), the image picker library (not served).
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * Thumbnails through Glide.
 */
public class GlideEngine implements ImageEngine {
}
