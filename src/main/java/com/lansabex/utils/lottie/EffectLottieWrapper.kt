package com.lansabex.utils.lottie

/**
 * One loaded animation of a multi-animation package, with its name in package.json.
 */
class EffectLottieWrapper(
    val name: String?,
    val lottieDataInfo: LottieManager.LottieDataInfo
)
