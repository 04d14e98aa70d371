package com.lansabex.utils.lottie

/**
 * The package.json of a package holding several Lottie animations: one entry per animation
 * folder.
 */
class LottieJson {
    var lotties: List<Item?>? = null

    class Item {
        /**
         * The animation's name in the package.
         */
        var name: String? = null

        /**
         * Its folder, relative to package.json, holding data.json and images/.
         */
        var folder: String? = null
    }
}
