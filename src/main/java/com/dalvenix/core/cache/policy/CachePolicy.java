package com.dalvenix.core.cache.policy;

/**
 * How a request uses the answers kept from earlier runs of the same request.
 */
public enum CachePolicy {
    /**
     * Ask the server first; when that fails, answer from the last answer kept for the same request
     * (delivered with fromCache true), and report the error only when none is kept.
     */
    NetFirst
}
