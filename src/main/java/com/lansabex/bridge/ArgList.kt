package com.lansabex.bridge

/**
 * A list of arguments passed over the bridge.
 */
class ArgList : ArrayList<Any?>()
