package com.facebook.ads;

/*
 * Stand-in for the Facebook Audience Network SDK: there is no ad server here, so every load
 * reports onError to its listener and nothing is ever shown.
 */
public interface Ad {
}
