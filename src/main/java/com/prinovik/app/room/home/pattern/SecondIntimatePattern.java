package com.prinovik.app.room.home.pattern;

/**
 * The second intimate room layout (pattern 60): the intimate seats as in pattern 21.
 */
public class SecondIntimatePattern extends RoomIntimatePattern {
}
